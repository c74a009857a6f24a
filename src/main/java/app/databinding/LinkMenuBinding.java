/*
 * Binds a static link-menu layout that has no variables. mapBindings fills a five-slot array, with
 * the root LinearLayout in slot 0 and the four menu TextViews in slots 1 to 4, and the constructor
 * hands these to the base class. Its binding cycle only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnolia.downloader.R;

public class LinkMenuBinding extends AbstractLinkMenuBinding {

    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1.
     * executeBindings resets it to 0, which is what hasPendingBindings checks.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public LinkMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private LinkMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds below, so bindings[4] is copy_link and bindings[1]
        // is title. Changing one side without the other swaps menu items.
        super(bindingComponent, root, 0, (TextView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.share, 2);
        sViewsWithIds.put(R.id.download_from_link, 3);
        sViewsWithIds.put(R.id.copy_link, 4);
    }

    /**
     * The layout declares no variables, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
