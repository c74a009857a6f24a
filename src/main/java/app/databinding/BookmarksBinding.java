/*
 * Binds the bookmarks screen layout, which has no variables. The constructor maps the root by its
 * binding tag and the toolbar, list and empty view by id. It then schedules one pass, which only
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnolia.downloader.ui.customview.EmptyRecyclerView;

public class BookmarksBinding extends BookmarksBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids map to slots 1 to 3 and the root takes slot 0, hence four slots in mapBindings. The
    // private constructor's casts must follow the same numbering.
    sViewsWithIds.put(com.garnolia.downloader.R.id.toolbar, 1);
    sViewsWithIds.put(com.garnolia.downloader.R.id.bookmarks_list, 2);
    sViewsWithIds.put(com.garnolia.downloader.R.id.empty_view_bookmarks_list, 3);
  }

  public BookmarksBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BookmarksBinding(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (EmptyRecyclerView) bindings[2]
        , (CoordinatorLayout) bindings[0]
        , (TextView) bindings[3]
        , (Toolbar) bindings[1]
        );
    // rootLayout is the root view; its binding tag is cleared, while views found by id keep
    // theirs.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x1L;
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
    // The local field count is 0 and nothing is registered, so no observable change can reach this
    // binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
