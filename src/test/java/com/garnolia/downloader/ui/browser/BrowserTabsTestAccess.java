package com.garnolia.downloader.ui.browser;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolia.downloader.AppRule;
import com.garnolia.downloader.ui.main.MainActivity;

/** Lets tests of other packages use the current browser page's menu. */
public class BrowserTabsTestAccess {
    public static void chooseMenuItem(MainActivity activity, int itemId) {
        RecyclerView pages = (RecyclerView) BrowserTabsTest.pager(activity).getChildAt(0);
        BrowserViewHolder h = (BrowserViewHolder) pages.findViewHolderForAdapterPosition(BrowserTabsTest.pager(activity).getCurrentItem());
        h.moreButton.performClick();
        h.popupMenu.performItemAction(h.popupMenu.findItem(itemId), 0);
        AppRule.idle();
    }
}
