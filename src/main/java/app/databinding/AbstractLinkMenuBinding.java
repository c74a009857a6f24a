/*
 * Abstract binding for a four-entry link menu. It keeps final references to the title and the
 * copy, download and share TextViews, which LinkMenuBinding supplies after locating them in the
 * inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinkMenuBinding extends ViewDataBinding {
    public final TextView copyLink;
    public final TextView downloadFromLink;
    public final TextView share;
    public final TextView title;

    protected AbstractLinkMenuBinding(Object bindingComponent, View root, int localFieldCount,
                                      TextView copyLink, TextView downloadFromLink, TextView share, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.copyLink = copyLink;
        this.downloadFromLink = downloadFromLink;
        this.share = share;
        this.title = title;
    }
}
