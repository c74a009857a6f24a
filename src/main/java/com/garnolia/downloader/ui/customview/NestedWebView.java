/*
 * Adds no behaviour to WebView; its two-argument constructor only lets layouts inflate it.
 */
package com.garnolia.downloader.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the browser screens that sit in a CoordinatorLayout.
 */
public class NestedWebView extends WebView {
    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
