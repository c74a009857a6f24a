/*
 * Holds the views of the browser screen variant that has a BottomAppBar: the coordinator root, the
 * bottom bar, a WebView, and the included layouts addressBar and progressBar kept as bindings. The
 * subclass's setViewModel sets the view model slot and passes the model on to the included
 * bindings.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.garnolia.downloader.ui.browser.BrowserViewModel;

public abstract class BrowserBaseBinding extends ViewDataBinding {
  @NonNull
  public final AddressBarBaseBinding addressBar;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AbstractProgressBinding progressBar;

  /**
   * Declared as android.webkit.WebView, so only the platform WebView API is available through this
   * field.
   */
  @NonNull
  public final WebView webView;

  protected BrowserViewModel viewModel;

  protected BrowserBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AddressBarBaseBinding addressBar,
      @NonNull BottomAppBar bottomAppBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AbstractProgressBinding progressBar, @NonNull WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBar = addressBar;
    this.bottomAppBar = bottomAppBar;
    this.coordinatorLayout = coordinatorLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable BrowserViewModel viewModel);
}
