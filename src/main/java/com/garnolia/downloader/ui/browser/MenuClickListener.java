/*
 * Opens a tab's overflow menu from the clicked view. It refreshes the bookmark items, syncs the
 * desktop check from the tab, and hands item clicks to a MenuItemListener. That listener reads
 * this object's holder, tab and listener fields.
 */
package com.garnolia.downloader.ui.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

import com.garnolia.downloader.R;

import app.browser.TabListener;
import app.browser.TabModel;

class MenuClickListener implements View.OnClickListener {

    final BrowserViewHolder holder;
    final Context context;
    final TabListener listener;
    final TabModel tab;

    MenuClickListener(BrowserViewHolder browserViewHolder, TabModel tabModel, Context context, TabListener tabListener) {
        this.holder = browserViewHolder;

        this.tab = tabModel;
        this.context = context;
        this.listener = tabListener;

    }

    @SuppressLint("RestrictedApi")
    @Override

    public void onClick(View view) {
        // The bookmark check is asynchronous, so its result may change the add/edit items after
        // the menu is already showing.
        BrowserViewHolder.refreshBookmark(holder, tab);
        // A new helper on each click anchors the shared popupMenu to the view that was tapped.
        // setForceShowIcon is restricted library API, hence the suppression.
        MenuPopupHelper menuHelper = new MenuPopupHelper(context, holder.popupMenu, view);
        menuHelper.setForceShowIcon(true);
        MenuItem item = holder.popupMenu.findItem(R.id.desktop_version_menu);
        // Re-synced from the tab on every open because the menu instance outlives single clicks.
        item.setChecked(tab.isDesktopMode());
        // Set on each open so that choices act on this listener's tab.
        holder.popupMenu.setCallback(new MenuItemListener(this));
        menuHelper.show();
    }
}
