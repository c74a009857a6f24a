/*
 * Abstract binding for a lone ProgressBar driven by a BrowserViewModel. ProgressBinding implements
 * setViewModel and updates the bar from the model's fetch state whenever bindings execute.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.garnolia.downloader.ui.browser.BrowserViewModel;

public abstract class AbstractProgressBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    protected BrowserViewModel viewModel;

    protected AbstractProgressBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(BrowserViewModel viewModel);
}
