/*
 * Holds the views of the bookmarks screen for a subclass that locates them: a CoordinatorLayout
 * root, a Toolbar, an EmptyRecyclerView list and the TextView emptyView. No variable is declared,
 * so callers work with these references directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.garnolia.downloader.ui.customview.EmptyRecyclerView;

public abstract class BookmarksBaseBinding extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView bookmarksList;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * toolbar2 is stored in the toolbar field; every other parameter goes to the field of the same
   * name.
   */
  protected BookmarksBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull EmptyRecyclerView bookmarksList,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextView emptyView, @NonNull Toolbar toolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarksList = bookmarksList;
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.toolbar = toolbar2;
  }
}
