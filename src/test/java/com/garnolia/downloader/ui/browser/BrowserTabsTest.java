/*
 * Robolectric tests for the browser's tabs inside MainActivity's home fragment. There the tabs
 * appear as pages in a ViewPager2, rows in a navigation drawer, and TabModel rows stored through
 * TabDatabaseHolder. The static helpers locate the home fragment, reach the pager's inner
 * RecyclerView for page views and holders, choose popup-menu items, lay out the drawer list so its
 * rows exist, and read stored tabs off the main thread; BrowserPageTest reuses them. Tests check
 * pager position, drawer rows, the toolbar tab count and stored rows, including after a restart
 * through app.after() and app.start().
 */
package com.garnolia.downloader.ui.browser;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garnolia.downloader.AppRule;
import com.garnolia.downloader.R;
import com.garnolia.downloader.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Comparator;
import java.util.List;

import app.browser.TabDatabaseHolder;
import app.browser.TabModel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserTabsTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Finds the home fragment by tag f0; requireView throws if that fragment has no view yet, so
     * this is only usable after app.start().
     */
    static View home(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("f0").requireView();
    }

    static ViewPager2 pager(MainActivity activity) {
        return home(activity).findViewById(R.id.view_pager2);
    }

    /** The browser page of the tab at this position. */
    static View page(MainActivity activity, int position) {
        // ViewPager2 holds its pages in a RecyclerView as its first child. The holder for a
        // position is null when that page is not bound, which ends in a NullPointerException here.
        RecyclerView pages = (RecyclerView) pager(activity).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page holder of the current tab. */
    static BrowserViewHolder holder(MainActivity activity) {
        // The position is the pager's current item, so the result follows the selected tab; the
        // cast assumes every page holder is a BrowserViewHolder.
        RecyclerView pages = (RecyclerView) pager(activity).getChildAt(0);
        return (BrowserViewHolder) pages.findViewHolderForAdapterPosition(pager(activity).getCurrentItem());
    }

    /** Opens the page menu and chooses the item. */
    static void choose(BrowserViewHolder h, int itemId) {
        // The first idle lets the menu shown by the more button exist. The item action is then
        // invoked directly, and the second idle runs whatever the action posted.
        h.moreButton.performClick();
        AppRule.idle();
        h.popupMenu.performItemAction(h.popupMenu.findItem(itemId), 0);
        AppRule.idle();
    }

    /**
     * Public form of choose for callers outside this package, acting on the current tab's page.
     */
    public static void chooseMenuItem(MainActivity activity, int itemId) {
        choose(holder(activity), itemId);
    }

    static RecyclerView drawerList(MainActivity activity) {
        return home(activity).findViewById(R.id.nav_recycler_view);
    }

    static String drawerTitle(MainActivity activity, int position) {
        RecyclerView list = drawerList(activity);
        // Without a layout pass the list binds no rows, so it is measured and laid out at 600 by
        // 1200. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 600, list.getTop() + 1200);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_navdrawer)).getText().toString();
    }

    /** The host draws nothing, so the drawer's slide is stepped here as drawing would step it. */
    static void settle(DrawerLayout drawer) {
        // Forty steps of 20 ms give the slide 800 ms of clock time, with computeScroll advancing
        // the drawer after each step.
        for (int i = 0; i < 40; i++) {
            AppRule.idleFor(20);
            drawer.computeScroll();
        }
    }

    static List<TabModel> storedTabs() {
        // The DAO is called through AppRule.offMain rather than on the main thread. Rows are
        // sorted by tab id so that list index matches id order.
        List<TabModel> tabs = AppRule.offMain(() ->
                TabDatabaseHolder.getInstance(RuntimeEnvironment.getApplication()).getDatabase().tabDao().getAllTabs());
        tabs.sort(Comparator.comparingLong(TabModel::getTabModelID));
        return tabs;
    }

    /**
     * A first start creates one tab with id 0, listed in the drawer as Home and stored with both
     * URL and name Home.
     */
    @Test
    public void firstStartShowsAndStoresTheHomeTab() throws Exception {
        MainActivity activity = app.start();
        assertEquals(1, drawerList(activity).getAdapter().getItemCount());
        assertEquals("Home", drawerTitle(activity, 0));
        List<TabModel> stored = storedTabs();
        assertEquals(1, stored.size());
        assertEquals(0, stored.get(0).getTabModelID());
        assertEquals("Home", stored.get(0).getWebUrl());
        assertEquals("Home", stored.get(0).getWebName());
    }

    /**
     * The add button appends a tab with the next id, 1, selects it, names it New tab and sets the
     * toolbar count to 2.
     */
    @Test
    public void addButtonOpensAnEmptyTabWithTheNextId() throws Exception {
        MainActivity activity = app.start();
        home(activity).findViewById(R.id.addBtn).performClick();
        AppRule.idle();
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("New tab", drawerTitle(activity, 1));
        assertEquals("2", ((TextView) page(activity, 1).findViewById(R.id.num_tabs_toolBar)).getText().toString());
        List<TabModel> stored = storedTabs();
        assertEquals(2, stored.size());
        assertEquals(1, stored.get(1).getTabModelID());
        assertEquals("New tab", stored.get(1).getWebName());
    }

    /**
     * The tab-count cover opens the drawer. Rows are checked to sit below the header that holds
     * the add button. Tapping a row closes the drawer and selects that tab.
     */
    @Test
    public void drawerListsTheTabsAndSelectingOneShowsIt() {
        MainActivity activity = app.start();
        home(activity).findViewById(R.id.addBtn).performClick();
        AppRule.idle();
        DrawerLayout drawer = home(activity).findViewById(R.id.drawer_layout);
        page(activity, 1).findViewById(R.id.cover_num_tooBar).performClick();
        AppRule.idle();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(home(activity).findViewById(R.id.nav_view)));
        assertEquals("Home", drawerTitle(activity, 0));
        assertEquals("New tab", drawerTitle(activity, 1));
        int[] header = new int[2], row = new int[2];
        View headerView = (View) home(activity).findViewById(R.id.addBtn).getParent();
        headerView.getLocationInWindow(header);
        drawerList(activity).findViewHolderForAdapterPosition(0).itemView.getLocationInWindow(row);
        // The row's top must be at or below the header's bottom: a header at y 0 with height 100
        // needs the row at y 100 or more.
        assertTrue(row[1] >= header[1] + headerView.getHeight());

        drawerList(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.navdrawer_item_holder).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(home(activity).findViewById(R.id.nav_view)));
        assertEquals(0, pager(activity).getCurrentItem());
    }

    /**
     * With three tabs, ids 0 to 2, removing row 1 leaves two tabs in the drawer, pager and
     * database, and the count shows 2. Back on the last tab still goes back inside its own
     * WebView. Removing row 0 is refused, so all counts stay at two.
     */
    @Test
    public void removeIconRemovesAnyTabButTheFirstAndBackStillWorksOnTheLaterTabs() throws Exception {
        MainActivity activity = app.start();
        home(activity).findViewById(R.id.addBtn).performClick();
        AppRule.idle();
        home(activity).findViewById(R.id.addBtn).performClick();
        AppRule.idle();
        // Called only for its layout side effect, so that row 1's holder exists before the click.
        drawerTitle(activity, 1);
        drawerList(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon_remove_navdrawer).performClick();
        AppRule.idle();
        assertEquals(2, drawerList(activity).getAdapter().getItemCount());
        assertEquals(2, pager(activity).getAdapter().getItemCount());
        assertEquals("2", ((TextView) page(activity, 0).findViewById(R.id.num_tabs_toolBar)).getText().toString());
        assertEquals(2, storedTabs().size());

        drawerTitle(activity, 1);
        drawerList(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.navdrawer_item_holder).performClick();
        AppRule.idle();
        // After the removal the former third tab sits at position 1; two history entries give back
        // somewhere to go.
        WebView last = page(activity, 1).findViewById(R.id.webView);
        shadowOf(last).pushEntryToHistory("https://one.test/");
        shadowOf(last).pushEntryToHistory("https://two.test/");
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        AppRule.idle();
        assertEquals(1, shadowOf(last).getGoBackInvocations());

        drawerTitle(activity, 0);
        drawerList(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_remove_navdrawer).performClick();
        AppRule.idle();
        assertEquals(2, drawerList(activity).getAdapter().getItemCount());
        assertEquals(2, storedTabs().size());
    }

    /** Opens a shortcut site in the tab's page and lets the page start. */
    static WebView visit(MainActivity activity, int position, int shortcut, String url) {
        View page = page(activity, position);
        page.findViewById(shortcut).performClick();
        WebView webView = page.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        return webView;
    }

    /**
     * Page start sets the tab's drawer title and stored URL, and onReceivedIcon stores a favicon
     * image. After a restart, drawer titles, image bytes and the first page's loaded URL all come
     * back from storage.
     */
    @Test
    public void pageStartAndFaviconUpdateTheTabsWhichComeBackAfterARestart() throws Exception {
        MainActivity activity = app.start();
        WebView webView = visit(activity, 0, R.id.apkpureBtn, "https://www.apkpure.com/");
        shadowOf(webView).getWebChromeClient().onReceivedIcon(webView, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        home(activity).findViewById(R.id.addBtn).performClick();
        AppRule.idle();
        visit(activity, 1, R.id.unsplashBtn, "https://www.unsplash.com/");
        // Idle lets the tab updates reach the database before storedTabs reads it.
        AppRule.idle();
        assertEquals("https://www.apkpure.com/", drawerTitle(activity, 0));
        List<TabModel> stored = storedTabs();
        assertEquals("https://www.apkpure.com/", stored.get(0).getWebUrl());
        assertNotNull(stored.get(0).getImage());
        assertEquals("https://www.unsplash.com/", stored.get(1).getWebUrl());

        app.after();
        MainActivity restarted = app.start();
        assertEquals("https://www.apkpure.com/", drawerTitle(restarted, 0));
        assertEquals("https://www.unsplash.com/", drawerTitle(restarted, 1));
        assertArrayEquals(stored.get(0).getImage(), storedTabs().get(0).getImage());
        assertEquals("https://www.apkpure.com/", shadowOf((WebView) page(restarted, 0).findViewById(R.id.webView)).getLastLoadedUrl());

        // Selecting the second tab after the restart shows its page with its stored URL loaded.
        drawerList(restarted).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.navdrawer_item_holder).performClick();
        AppRule.idle();
        assertEquals(1, pager(restarted).getCurrentItem());
        assertEquals("https://www.unsplash.com/", shadowOf((WebView) page(restarted, 1).findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void popupWindowAndLinkDialogOpenANewTab() {
        // onCreateWindow is driven as the WebView would drive it: the message carries a
        // WebViewTransport, and the handler puts a popup WebView into it. The popup's first
        // navigation opens a new tab at position 1 with that URL and shows the open-in-new-tab
        // toast. The opener page never loads it.
        MainActivity activity = app.start();
        WebView webView = page(activity, 0).findViewById(R.id.webView);
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = webView.new WebViewTransport();
        shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true, message);
        WebView popup = ((WebView.WebViewTransport) message.obj).getWebView();
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, "https://popup.test/"));
        AppRule.idle();
        assertEquals(activity.getString(R.string.open_in_new_tab), ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager(activity).getCurrentItem());
        WebView opened = page(activity, 1).findViewById(R.id.webView);
        assertEquals("https://popup.test/", shadowOf(opened).getLastLoadedUrl());
        assertFalse("https://popup.test/".equals(shadowOf(webView).getLastLoadedUrl()));

        // A long press on a link in the new tab shows the link as the dialog title. Its new-tab
        // choice opens a third tab at position 2 loading the link and leaves the popup tab's page
        // unchanged.
        shadowOf(opened).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://link.test/"));
        shadowOf(opened).getOnLongClickListener().onLongClick(opened);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("https://link.test/", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.newTabDialog).performClick();
        AppRule.idle();
        assertEquals(2, pager(activity).getCurrentItem());
        assertEquals("https://link.test/", shadowOf((WebView) page(activity, 2).findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("https://popup.test/", shadowOf(opened).getLastLoadedUrl());
    }
}
