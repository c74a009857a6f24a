/*
 * Binds the bottom-bar browser layout purely through its two included bindings. The model given to
 * setViewModel is handed to addressBar and progressBar on the next pass, after which their own
 * pending bindings run. Invalidation, pending checks and the lifecycle owner are forwarded to both
 * children, so the three act as one unit; the coordinator and bottom bar get no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.garnolia.downloader.ui.browser.BrowserViewModel;

public class BrowserBinding extends BrowserBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1;

  static {
    // Five slots. The coordinator root (0) includes browser_progress_bar as slot 3, and the
    // BottomAppBar (1) includes browser_address_bar as slot 2. The web view is found by id as slot
    // 4, and the private constructor's casts follow this numbering.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0
        , new String[] {"browser_progress_bar"}
        , new int[] {3}
        , new int[] {com.garnolia.downloader.R.layout.browser_progress_bar});
    sIncludes.setIncludes(1
        , new String[] {"browser_address_bar"}
        , new int[] {2}
        , new int[] {com.garnolia.downloader.R.layout.browser_address_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garnolia.downloader.R.id.web_view, 4);
  }

  public BrowserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BrowserBinding(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 2
        , (AddressBarBaseBinding) bindings[2]
        , (BottomAppBar) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (AbstractProgressBinding) bindings[3]
        , (WebView) bindings[4]
        );
    // Registers the included binding as contained by this one, so its rebind requests are
    // scheduled through this binding.
    setContainedBinding(this.addressBar);
    this.bottomAppBar.setTag(null);
    this.coordinatorLayout.setTag(null);
    setContainedBinding(this.progressBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Sets 0x8, which passes the 0xc mask, so the next pass hands the current model, possibly
        // null, to both children; the children are invalidated as well.
        dirtyFlags = 0x8L;
    }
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
    // A child's pending work counts as this binding's, because this binding's pass runs theirs.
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
    addressBar.setLifecycleOwner(lifecycleOwner);
    progressBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable BrowserViewModel ViewModel) {
    // Stored before bit 0x4 is raised, so the scheduled pass reads the new model.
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
    // Example: a change reported for local field 0 sets only 0x1, and 0x1 & 0xc = 0, so the
    // children keep the model they already have and just run their pending bindings.
    if ((dirtyFlags & 0xcL) != 0) {
      this.addressBar.setViewModel(viewModel);
      this.progressBar.setViewModel(viewModel);
    }
    // The children run here, in this pass; their own dirty bits decide which of their views they
    // touch.
    ViewDataBinding.executeBindingsOn(addressBar);
    ViewDataBinding.executeBindingsOn(progressBar);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (com.garnolia.downloader.BR.viewModel == variableId) {
      setViewModel((BrowserViewModel) variable);
      return true;
    }
    return false;
  }
}
