/*
 * Binds a bookmark row layout that has no variables or observed fields. Construction locates the
 * views, and each rebind only clears dirtyFlags. The name, url and menu views are found by id
 * through sViewsWithIds, while the root RelativeLayout is found by its binding tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BookmarkItemBinding extends BookmarkItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The id lookups fill slots 1 to 3 and slot 0 is the tagged root, so mapBindings is asked for
    // 4 slots.
    sViewsWithIds.put(com.garnolia.downloader.R.id.name, 1);
    sViewsWithIds.put(com.garnolia.downloader.R.id.url, 2);
    sViewsWithIds.put(com.garnolia.downloader.R.id.menu, 3);
  }

  public BookmarkItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BookmarkItemBinding(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageButton) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Only the root had a binding tag to clear; views found by id keep their tags.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so a pass only clears the bits that hasPendingBindings checks.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id because the layout declares no variable.
    return false;
  }
}
