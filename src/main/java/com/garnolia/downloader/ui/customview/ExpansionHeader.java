/*
 * A tap calls toggle, which flips the linked layout and then sets the header activated to match
 * whether that layout is now expanded.
 */
package com.garnolia.downloader.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * A header row that expands and collapses the ExpandableLayout it is linked with when tapped.
 */
public class ExpansionHeader extends LinearLayout {
    private ExpandableLayout target;

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public void setExpandableLayout(ExpandableLayout target) {
        this.target = target;
    }

    public void toggle() {
        if (target != null) target.toggle();
        // With no target linked, the header is always set not activated.
        setActivated(target != null && target.isExpanded());
    }
}
