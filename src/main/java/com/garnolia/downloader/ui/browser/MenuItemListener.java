/*
 * Carries out the tab menu's choices using the holder, tab and TabListener of the
 * MenuClickListener that opened the menu. The bookmark, settings, share and bookmarks items go to
 * the TabListener, while forward, start page and desktop mode act on the holder directly.
 */
package com.garnolia.downloader.ui.browser;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.garnolia.downloader.R;

class MenuItemListener implements MenuBuilder.Callback {

    final MenuClickListener clickListener;

    MenuItemListener(MenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The lint check covers switching on R ids, which are not compile-time constants in every
     * module.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returning true for a handled id tells the menu the click was consumed.
        switch (item.getItemId()) {
            case R.id.add_bookmark_menu:
                this.clickListener.listener.onAddBookmark(clickListener.tab);
                return true;
            case R.id.desktop_version_menu:
                // Flip the check first; the tab and applyDesktopMode both read the new state, so
                // checked means the desktop user agent.
                item.setChecked(!item.isChecked());
                clickListener.tab.setDesktopMode(item.isChecked());
                // Example: tapping an unchecked item makes it checked, the tab stores desktop mode
                // true, and applyDesktopMode gets true along with both user agents.
                clickListener.holder.applyDesktopMode(item.isChecked(), clickListener.tab.getMobileUserAgent(), clickListener.tab.getDesktopUserAgent(), clickListener.tab.isDesktopMode());
                return true;
            case R.id.edit_bookmark_menu:
                this.clickListener.listener.onEditBookmark(clickListener.tab);

                return true;
            case R.id.forward_menu:
                // Without this check, tapping forward with no forward history would do nothing
                // anyway; the check skips the call.
                if (clickListener.holder.webView.canGoForward()) {
                    clickListener.holder.webView.goForward();
                }
                return true;
            case R.id.settings_menu:
                this.clickListener.listener.onOpenSettings();
                return true;
            case R.id.share_menu:
                this.clickListener.listener.onShareUrl(this.clickListener.tab.getWebUrl());
                return true;
            case R.id.start_page_menu:
                clickListener.holder.goHome();
                return true;
            case R.id.bookmarks_menu:
                this.clickListener.listener.onOpenBookmarks();
                return true;
            // close_menu is consumed here with no further action.
            case R.id.close_menu:
                return true;
            // Returning false leaves unknown ids unhandled by this callback.
            default:
                return false;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
