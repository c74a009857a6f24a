/*
 * Binds the app-bar browser layout by delegating to two included bindings. setViewModel stores the
 * model and marks bit 0x4, and the next pass hands the model to addressBar and progressBar before
 * running their pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * also act on both children, so the three bindings are refreshed and queried as one unit. The
 * layout's own views take no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.garnolia.downloader.ui.browser.BrowserViewModel;
import com.garnolia.downloader.ui.customview.NestedWebView;

public class BrowserAppBarBinding extends BrowserAppBarBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1;

  static {
    // Six slots in all. Slot 1, the AppBarLayout, includes browser_progress_bar as slot 4, and
    // slot 2, the Toolbar, includes browser_address_bar as slot 3. The web view is found by id as
    // slot 5, and the root is slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1
        , new String[] {"browser_progress_bar"}
        , new int[] {4}
        , new int[] {com.garnolia.downloader.R.layout.browser_progress_bar});
    sIncludes.setIncludes(2
        , new String[] {"browser_address_bar"}
        , new int[] {3}
        , new int[] {com.garnolia.downloader.R.layout.browser_address_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garnolia.downloader.R.id.web_view, 5);
  }

  public BrowserAppBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BrowserAppBarBinding(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 2
        , (AddressBarBaseBinding) bindings[3]
        , (AppBarLayout) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (AbstractProgressBinding) bindings[4]
        , (Toolbar) bindings[2]
        , (NestedWebView) bindings[5]
        );
    // Links the included binding to this one, so its rebind requests are handled by this binding's
    // pass.
    setContainedBinding(this.addressBar);
    this.appBarLayout.setTag(null);
    this.coordinatorLayout.setTag(null);
    setContainedBinding(this.progressBar);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x8L;
    }
    // The children are invalidated too, so a full pass also refreshes every view in the included
    // layouts.
    addressBar.invalidateAll();
    progressBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in either child counts as pending here, since this binding runs their
    // passes.
    if (addressBar.hasPendingBindings()) {
      return true;
    }
    if (progressBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProgressBar((AbstractProgressBinding) object, fieldId);
      case 1 :
        return onChangeAddressBar((AddressBarBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgressBar(AbstractProgressBinding ProgressBar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                    dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeAddressBar(AddressBarBaseBinding AddressBar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                    dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both included bindings get the same owner as this binding.
    addressBar.setLifecycleOwner(lifecycleOwner);
    progressBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable BrowserViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BrowserViewModel viewModel = this.viewModel;
    // 0xc = new model (0x4) or full pass (0x8). Example: after setViewModel the bits are 0x4, and
    // 0x4 & 0xc = 4, so both children receive the model.
    if ((dirtyFlags & 0xcL) != 0) {
      this.addressBar.setViewModel(viewModel);
      this.progressBar.setViewModel(viewModel);
    }
    // Each child's pending bindings run now, whether or not this binding changed; the child's own
    // dirty bits decide what it updates.
    ViewDataBinding.executeBindingsOn(addressBar);
    ViewDataBinding.executeBindingsOn(progressBar);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel id is accepted; other ids return false.
    if (com.garnolia.downloader.BR.viewModel == variableId) {
      setViewModel((BrowserViewModel) variable);
      return true;
    }
    return false;
  }
}
