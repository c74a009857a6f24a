/*
 * Holds the views of the browser screen variant that has a top app bar: the coordinator root,
 * AppBarLayout, Toolbar and NestedWebView. It also keeps the two included layouts as bindings,
 * addressBar and progressBar. The subclass fills these fields and forwards the view model given to
 * setViewModel into both included bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garnolia.downloader.ui.browser.BrowserViewModel;
import com.garnolia.downloader.ui.customview.NestedWebView;

public abstract class BrowserAppBarBaseBinding extends ViewDataBinding {
  /**
   * This is a binding rather than a view, so callers reach addressInput, addressLayout and the
   * address bar's view model slot through it.
   */
  @NonNull
  public final AddressBarBaseBinding addressBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AbstractProgressBinding progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedWebView webView;

  protected BrowserViewModel viewModel;

  protected BrowserAppBarBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AddressBarBaseBinding addressBar,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AbstractProgressBinding progressBar, @NonNull Toolbar toolbar2,
      @NonNull NestedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBar = addressBar;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar2;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable BrowserViewModel viewModel);
}
