/*
 * Shows or hides a single ProgressBar according to a BrowserViewModel's fetch-state LiveData.
 * setViewModel and LiveData change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-registers the LiveData in
 * observation slot 0, and writes progress and visibility to the bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garnolia.downloader.ui.browser.BrowserViewModel;

public class ProgressBinding extends AbstractProgressBinding {

    private static final SparseIntArray sViewsWithIds = null;

    // Bit 1: fetch state changed, bit 2: view model changed, bit 4: invalidate all
    private long dirtyFlags = -1L;

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for slot 0. Only fieldId 0 sets bit 1 and returns true so a
     * rebind is scheduled; any other id is ignored.
     */
    private boolean onChangeViewModelFetchState(LiveData<BrowserViewModel.FetchState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelFetchState((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(BrowserViewModel browserViewModel) {
        this.viewModel = browserViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BrowserViewModel browserViewModel;
        long flags;
        boolean fetching;
        int progress = 0;
        // Copying and zeroing the flags in one locked step means a change arriving mid-bind sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        browserViewModel = this.viewModel;
        int visibility=0;
        if ((dirtyFlags & 7L) != 0) {
            // With no model, null is registered in slot 0, and the bar ends hidden with progress
            // 0.
            LiveData<BrowserViewModel.FetchState> fetchStateData = browserViewModel != null ? browserViewModel.getFetchState() : null;
            updateLiveDataRegistration(0, fetchStateData);
            BrowserViewModel.FetchState fetchValue = null;
            if (fetchStateData != null) {
                fetchValue = fetchStateData.getValue();
            }
            // Example: a FETCHING state whose getProgress() returns 40 gives setProgress(40) and
            // visibility 0 (View.VISIBLE). Any other state, or null, gives visibility 8
            // (View.GONE).
            fetching = (fetchValue == BrowserViewModel.FetchState.FETCHING);
            if ((dirtyFlags & 7L) != 0) {
                if (fetching) {
                    flags = dirtyFlags | 16;
                } else {
                    flags = dirtyFlags | 8;
                }
                dirtyFlags = flags;
            }
            if (fetchValue != null) {
                progress = fetchValue.getProgress();
            }
            // The progress bar is only shown while fetching
            if (!fetching) {
                visibility = 8;
            }
        } else {
            fetching = false;
        }
        // Bits 8 and 16 added above leave the low three bits unchanged, so the views are written
        // only when bit 1, 2 or 4 was set.
        if ((dirtyFlags & 7L) != 0) {
            this.progressBar.setProgress(progress);
            this.progressBar.setVisibility(visibility);
            return;
        }
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ProgressBar) bindings[0]);
        // invalidateAll sets bit 4, so if no model is set before the first pass, that pass hides
        // the bar with progress 0.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.garnolia.downloader.BR.viewModel == variableId) {
            setViewModel((BrowserViewModel) variable);
            return true;
        }
        return false;
    }
}
