/*
 * Binds the address bar layout to a BrowserViewModel: viewModel.text fills addressInput and edits
 * flow back through a text watcher, while viewModel.flag makes iconView VISIBLE or GONE. The
 * reasons for a pass collect as bits in dirtyFlags, from onFieldChange, setViewModel or
 * invalidateAll. executeBindings clears those bits under the lock and updates only the views whose
 * masks they hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.garnolia.downloader.ui.browser.BrowserViewModel;
import com.garnolia.downloader.ui.customview.FixHintTextInputEditText;

public class AddressBarBinding extends AddressBarBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ImageView iconView;

    /**
     * A full pass attaches this listener, which then runs on each text change. It copies the input
     * into viewModel.text and drops the edit when the model or its text field is null.
     */
    private InverseBindingListener addressTextWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Writes the edited address back to viewModel.text
            String inputValText = TextViewBindingAdapter.getTextString(addressInput);
            // Set it to the viewModel
            BrowserViewModel viewModelData = viewModel;

            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModelData) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> viewModelText = viewModelData.text;

                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {

                    viewModelText.set(inputValText);
                }
            }
        }
    };
  /**
   * Bits: 0x1 flag changed, 0x2 text changed, 0x4 model replaced, 0x8 full pass. The initial -1 is
   * replaced by 0x8 in the constructor's invalidateAll.
   */
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public AddressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Three slots, all found by binding tag: 0 iconView, 1 addressLayout, 2 addressInput, matching
    // the casts in the private constructor.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }

  private AddressBarBinding(DataBindingComponent bindingComponent, View[] roots,
      @NonNull Object[] bindings) {
    super(bindingComponent, roots[0], 2
        , (FixHintTextInputEditText) bindings[2]
        , (TextInputLayout) bindings[1]
        );
    this.addressInput.setTag(null);
    this.addressLayout.setTag(null);
    this.iconView = (ImageView) bindings[0];
    this.iconView.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigned rather than OR'd, because 0x8 alone already passes every mask in
        // executeBindings (0xd, 0xe and 0x8).
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelText((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
    // fieldId 0 is a whole-value change, such as ObservableBoolean.set sends; returning true makes
    // the parent schedule a rebind.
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
  private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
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
  public void setViewModel(@Nullable BrowserViewModel ViewModel) {
    // Stored before bit 0x4 is raised, so the pass it schedules reads the new model.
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
    // Copying and clearing under the lock keeps any bits set during this pass for the next one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableBoolean viewModelFlag = null;
    ObservableField<String> viewModelText = null;
    int viewModelFlagViewModelGone = 0;
    boolean viewModelFlagGet = false;
    BrowserViewModel viewModel = this.viewModel;
    String viewModelTextGet = null;

    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd = flag change, new model or full pass. Example: a lone text change (0x2) gives 0x2 &
      // 0xd = 0, so the icon is left alone.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewModel != null) {
            // read viewModel.flag
            viewModelFlag = viewModel.flag;
          }
          // Moves registration 0 onto the current model's flag. With no model nothing stays
          // registered, viewModelFlagGet stays false and the icon becomes GONE.
          updateRegistration(0, viewModelFlag);

          if (viewModelFlag != null) {
              // read viewModel.flag.get()
              viewModelFlagGet = viewModelFlag.get();
          }
        if((dirtyFlags & 0xdL) != 0) {
          if(viewModelFlagGet) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x10L;
          }
        }

          // read viewModel.flag.get() ? View.VISIBLE : View.GONE
          viewModelFlagViewModelGone = ((viewModelFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // 0xe = text change, new model or full pass; registration 1 follows the current text field.
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewModel != null) {
            // read viewModel.text
            viewModelText = viewModel.text;
          }
          updateRegistration(1, viewModelText);

          if (viewModelText != null) {
            // read viewModel.text.get()
            viewModelTextGet = viewModelText.get();
          }
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // TextViewBindingAdapter.setText leaves the view alone when its content already matches, so
      // text the watcher just wrote back does not reset the input.
      TextViewBindingAdapter.setText(this.addressInput, viewModelTextGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // inverse binding:
        TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, addressTextWatcher);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.iconView.setVisibility(viewModelFlagViewModelGone);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Other ids return false, and a value that is not a BrowserViewModel fails the cast.
    if (com.garnolia.downloader.BR.viewModel == variableId) {
      setViewModel((BrowserViewModel) variable);
      return true;
    }
    return false;
  }
}
