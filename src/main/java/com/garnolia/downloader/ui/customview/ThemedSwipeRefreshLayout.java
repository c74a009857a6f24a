/*
 * Sets the refresh spinner's colour scheme to the accent colour resource at construction, so every
 * layout using it gets that colour without setting it.
 */
package com.garnolia.downloader.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnolia.downloader.R;

/**
 * A SwipeRefreshLayout in the app's accent colour.
 */
public class ThemedSwipeRefreshLayout extends SwipeRefreshLayout {
    public ThemedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.accent);
    }
}
