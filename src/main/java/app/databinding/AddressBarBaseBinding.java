/*
 * Declares the view references and view model slot shared by address bar bindings. A subclass
 * supplies the views through the constructor and implements setViewModel to store the model and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garnolia.downloader.ui.browser.BrowserViewModel;
import com.garnolia.downloader.ui.customview.FixHintTextInputEditText;

public abstract class AddressBarBaseBinding extends ViewDataBinding {
  @NonNull
  public final FixHintTextInputEditText addressInput;

  @NonNull
  public final TextInputLayout addressLayout;

  protected BrowserViewModel viewModel;

  /**
   * _localFieldCount sizes the parent's table of observable registrations, so a subclass must pass
   * at least one more than the highest registration id it uses.
   */
  protected AddressBarBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull FixHintTextInputEditText addressInput,
      @NonNull TextInputLayout addressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
  }

  public abstract void setViewModel(@Nullable BrowserViewModel viewModel);
}
