/*
 * Holds typed references to the download list page's views, looked up once when the binding is
 * built. mapBindings walks the root's view tree and puts each view whose id appears in
 * sViewsWithIds into the slot given there, producing the array that the private constructor casts
 * into fields. The layout has no variables or observed fields, so setVariable, onFieldChange and
 * executeBindings do no work and a rebind changes nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.garnolia.downloader.ui.customview.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Download list page binding. Every view comes from its id; slot 0 is the root
 * CoordinatorLayout, so mapBindings needs 13 slots.
 */
public class FragmentDownloadListBinding extends ViewDataBinding {
  /**
   * Null because this layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the mapBindings array. Every slot must stay below the 13
   * passed to mapBindings and must match the cast for that index in the constructor.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garnolia.downloader.R.id.toolbar, 1);
    sViewsWithIds.put(com.garnolia.downloader.R.id.search_view, 2);
    sViewsWithIds.put(com.garnolia.downloader.R.id.menu_button, 3);
    sViewsWithIds.put(com.garnolia.downloader.R.id.search_button, 4);
    sViewsWithIds.put(com.garnolia.downloader.R.id.dismiss_search_button, 5);
    sViewsWithIds.put(com.garnolia.downloader.R.id.download_list, 6);
    sViewsWithIds.put(com.garnolia.downloader.R.id.empty_view_download_list, 7);
    sViewsWithIds.put(com.garnolia.downloader.R.id.ad_card, 8);
    sViewsWithIds.put(com.garnolia.downloader.R.id.rate_button, 9);
    sViewsWithIds.put(com.garnolia.downloader.R.id.ad_container, 10);
    sViewsWithIds.put(com.garnolia.downloader.R.id.native_banner_ad_container, 11);
    sViewsWithIds.put(com.garnolia.downloader.R.id.add_fab, 12);
  }

  @NonNull
  public final CoordinatorLayout rootLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final SearchView searchView;
  @NonNull
  public final ImageButton menuButton;
  @NonNull
  public final ImageButton searchButton;
  @NonNull
  public final ImageButton dismissSearchButton;
  @NonNull
  public final EmptyRecyclerView downloadList;
  @NonNull
  public final TextView emptyViewDownloadList;
  @NonNull
  public final CardView adCard;
  @NonNull
  public final AppCompatButton rateButton;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;
  @NonNull
  public final FloatingActionButton addFab;

  public FragmentDownloadListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is one slot for the root plus the twelve id slots 1 to 12. Adding a view needs a new id
    // entry, a larger count and a new cast.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentDownloadListBinding(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // The 0 is the number of observable local fields, which matches onFieldChange never handling
    // one.
    super(bindingComponent, root, 0);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.toolbar = (Toolbar) bindings[1];
    this.searchView = (SearchView) bindings[2];
    this.menuButton = (ImageButton) bindings[3];
    this.searchButton = (ImageButton) bindings[4];
    this.dismissSearchButton = (ImageButton) bindings[5];
    this.downloadList = (EmptyRecyclerView) bindings[6];
    this.emptyViewDownloadList = (TextView) bindings[7];
    this.adCard = (CardView) bindings[8];
    this.rateButton = (AppCompatButton) bindings[9];
    this.adContainer = (FrameLayout) bindings[10];
    this.nativeBannerAdContainer = (NativeAdLayout) bindings[11];
    this.addFab = (FloatingActionButton) bindings[12];
    // Clears the layout tag from the root once mapping is done. setRootTag then stores this
    // binding on the root so DataBindingUtil.getBinding can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // executeBindings is empty, so the pass this schedules has nothing to apply.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
