/*
 * Checks the browser's bookmarks from the tab's popup menu through to storage. It covers adding
 * the current page and the add and edit items swapping with the page. It also covers the editor's
 * apply, failure and delete results reported back as snackbars, and the bookmark list opening,
 * editing, deleting and returning a bookmark to open. Pages are not really loaded: visit() feeds
 * the WebView client the page start, and results from child activities are passed back by hand
 * with receiveResult. Stored bookmarks are read off the main thread after each action to confirm
 * what reached the repository.
 */
package com.garnolia.downloader.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolia.downloader.AppRule;
import com.garnolia.downloader.R;
import com.garnolia.downloader.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.garnolia.downloader.ui.browser.bookmarks.EditBookmarkActivity;
import com.garnolia.downloader.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import model.Bookmark;
import repository.BookmarkRepositoryProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    @Rule
    public AppRule app = new AppRule();

    private static List<Bookmark> stored() {
        // blockingGet waits on the helper thread for the repository's query; reading on the main
        // thread would be refused by Room.
        return AppRule.offMain(() -> BookmarkRepositoryProvider.getBookmarkRepository(RuntimeEnvironment.getApplication()).getAllBookmarks().blockingGet());
    }

    /** The text of the snackbar now shown in the window, or null. */
    private static String snackbar(Activity activity) {
        // Looks up the Material snackbar's text view in the whole window, so it finds the snackbar
        // wherever it is attached; null means none is shown.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static void visit(BrowserViewHolder h, String url) {
        // Robolectric's WebView loads no page, so after asking the holder to open the URL the test
        // itself calls the client's onPageStarted with that URL, as a page start would.
        h.search(url, h.tab);
        org.robolectric.shadows.ShadowWebView web = shadowOf(h.webView);
        web.getWebViewClient().onPageStarted(h.webView, url, null);
    }

    @Test
    public void addBookmarkStoresThePageAndSwitchesTheMenuToEdit() {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        visit(h, "https://news.test/");
        BrowserTabsTest.choose(h, R.id.add_bookmark_menu);
        List<Bookmark> bookmarks = stored();
        assertEquals(1, bookmarks.size());
        assertEquals("https://news.test/", bookmarks.get(0).url);
        // The name equals the URL, since no page ever loads to give a title.
        assertEquals("https://news.test/", bookmarks.get(0).name);
        assertTrue(bookmarks.get(0).dateAdded > 0);
        assertEquals(activity.getString(R.string.browser_bookmark_added), snackbar(activity));
        // The snackbar's action opens the editor for the new bookmark, which is carried as the
        // "bookmark" extra.
        activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditBookmarkActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("https://news.test/", ((Bookmark) edit.getParcelableExtra("bookmark")).url);

        BrowserTabsTest.choose(h, R.id.close_menu);
        // On a bookmarked page the menu offers edit instead of add; after moving to an
        // unbookmarked URL it flips back.
        assertTrue(h.popupMenu.findItem(R.id.edit_bookmark_menu).isVisible());
        assertFalse(h.popupMenu.findItem(R.id.add_bookmark_menu).isVisible());
        visit(h, "https://other.test/");
        BrowserTabsTest.choose(h, R.id.close_menu);
        assertTrue(h.popupMenu.findItem(R.id.add_bookmark_menu).isVisible());
        assertFalse(h.popupMenu.findItem(R.id.edit_bookmark_menu).isVisible());
    }

    @Test
    public void emptyUrlCannotBeBookmarked() {
        MainActivity activity = app.start();
        // A new tab from addBtn has no URL yet, so adding it as a bookmark must fail and store
        // nothing.
        BrowserTabsTest.home(activity).findViewById(R.id.addBtn).performClick();
        AppRule.idle();
        BrowserTabsTest.choose(BrowserTabsTest.holder(activity), R.id.add_bookmark_menu);
        assertEquals(activity.getString(R.string.browser_bookmark_add_failed), snackbar(activity));
        assertTrue(stored().isEmpty());
    }

    /**
     * Builds the editor from the same intent each time, so every reopening starts from the
     * bookmark as it was when the intent was made, not from later edits.
     */
    private static ActivityController<EditBookmarkActivity> openEditor(Intent intent) {
        assertEquals(EditBookmarkActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EditBookmarkActivity> editor = Robolectric.buildActivity(EditBookmarkActivity.class, intent).setup();
        return editor;
    }

    @Test
    public void editorAppliesChangesDeletesAndReportsFailures() {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        visit(h, "https://other.test/");
        BrowserTabsTest.choose(h, R.id.add_bookmark_menu);
        visit(h, "https://news.test/");
        BrowserTabsTest.choose(h, R.id.add_bookmark_menu);

        BrowserTabsTest.choose(h, R.id.edit_bookmark_menu);
        Intent editIntent = shadowOf(activity).getNextStartedActivity();
        EditBookmarkActivity editor = openEditor(editIntent).get();
        assertNotNull(((androidx.appcompat.widget.Toolbar) editor.findViewById(R.id.toolbar)).getNavigationIcon());
        EditText name = editor.findViewById(R.id.bookmark_name);
        assertEquals("https://news.test/", name.getText().toString());
        assertEquals("https://news.test/", ((EditText) editor.findViewById(R.id.bookmark_url)).getText().toString());
        name.setText("News");
        editor.findViewById(R.id.apply_button).performClick();
        AppRule.idle();
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals("result_action_apply_changes", result.getAction());
        assertEquals("News", ((Bookmark) result.getParcelableExtra("bookmark")).name);
        assertTrue(editor.isFinishing());
        // The stored order is not assumed: the row whose URL is news.test is picked before its
        // name is compared.
        assertEquals("News", stored().get(1).url.equals("https://news.test/") ? stored().get(1).name : stored().get(0).name);

        editor = openEditor(editIntent).get();
        ((EditText) editor.findViewById(R.id.bookmark_url)).setText("https://other.test/");
        editor.findViewById(R.id.apply_button).performClick();
        AppRule.idle();
        result = shadowOf(editor).getResultIntent();
        assertEquals("result_action_apply_changes_failed", result.getAction());
        // The editor's result is passed back to the main window by hand, and the window then shows
        // the matching snackbar.
        shadowOf(activity).receiveResult(editIntent, Activity.RESULT_OK, result);
        AppRule.idle();
        assertEquals(activity.getString(R.string.browser_bookmark_change_failed), snackbar(activity));

        editor = openEditor(editIntent).get();
        editor.findViewById(R.id.delete_button).performClick();
        AppRule.idle();
        result = shadowOf(editor).getResultIntent();
        assertEquals("result_action_delete_bookmark", result.getAction());
        // Deleting from the editor removes the bookmark from storage at once; the main window
        // reports it only once it is given the result.
        assertEquals(1, stored().size());
        shadowOf(activity).receiveResult(editIntent, Activity.RESULT_OK, result);
        AppRule.idle();
        assertEquals(activity.getResources().getQuantityString(R.plurals.browser_bookmark_deleted, 1), snackbar(activity));
    }

    private static RecyclerView list(BrowserBookmarksActivity activity) {
        RecyclerView list = activity.findViewById(R.id.bookmarks_list);
        list.measure(0, 0);
        // Measuring and laying out the list creates the view holders that are read below; nothing
        // else lays it out here.
        list.layout(0, 0, 600, 1200);
        return list;
    }

    @Test
    public void bookmarkListOpensEditsAndDeletesBookmarksWhichSurviveARestart() {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        BrowserTabsTest.choose(h, R.id.bookmarks_menu);
        Intent listIntent = shadowOf(activity).getNextStartedActivity();
        BrowserBookmarksActivity empty = Robolectric.buildActivity(BrowserBookmarksActivity.class, listIntent).setup().get();
        AppRule.idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view_bookmarks_list).getVisibility());

        visit(h, "https://one.test/");
        BrowserTabsTest.choose(h, R.id.add_bookmark_menu);
        visit(h, "https://two.test/");
        BrowserTabsTest.choose(h, R.id.add_bookmark_menu);

        // Restarting the activity checks that the bookmarks come back from storage; the database
        // singletons are kept, since AppRule.before() does not run again.
        app.after();
        activity = app.start();
        // Three tabs, the first one shown: the chosen bookmark opens there.
        BrowserTabsTest.home(activity).findViewById(R.id.addBtn).performClick();
        AppRule.idle();
        BrowserTabsTest.home(activity).findViewById(R.id.addBtn).performClick();
        AppRule.idle();
        BrowserTabsTest.drawerTitle(activity, 0);
        BrowserTabsTest.drawerList(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.navdrawer_item_holder).performClick();
        AppRule.idle();
        h = BrowserTabsTest.holder(activity);
        BrowserTabsTest.choose(h, R.id.bookmarks_menu);
        listIntent = shadowOf(activity).getNextStartedActivity();
        BrowserBookmarksActivity bookmarks = Robolectric.buildActivity(BrowserBookmarksActivity.class, listIntent).setup().get();
        AppRule.idle();
        assertNotNull(((androidx.appcompat.widget.Toolbar) bookmarks.findViewById(R.id.toolbar)).getNavigationIcon());
        RecyclerView rows = list(bookmarks);
        // Both bookmarks are listed, the newer one, two.test, first, and the empty view is hidden.
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("https://two.test/", ((TextView) first.findViewById(R.id.url)).getText().toString());
        assertEquals(View.GONE, bookmarks.findViewById(R.id.empty_view_bookmarks_list).getVisibility());

        first.findViewById(R.id.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The row's overflow menu is a PopupMenu, so its click listener is called directly with
        // the delete item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_bookmark_menu));
        AppRule.idle();
        assertEquals(1, list(bookmarks).getAdapter().getItemCount());
        assertEquals(1, stored().size());

        View remaining = list(bookmarks).findViewHolderForAdapterPosition(0).itemView;
        remaining.findViewById(R.id.menu).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit_bookmark_menu));
        assertEquals(EditBookmarkActivity.class.getName(), shadowOf(bookmarks).getNextStartedActivity().getComponent().getClassName());

        // Clicking a row returns action_open_bookmark; once given to the main window, it loads
        // one.test in the shown tab's WebView.
        remaining.performClick();
        Intent chosen = shadowOf(bookmarks).getResultIntent();
        assertEquals("action_open_bookmark", chosen.getAction());
        shadowOf(activity).receiveResult(listIntent, Activity.RESULT_OK, chosen);
        AppRule.idle();
        assertEquals("https://one.test/", shadowOf(h.webView).getLastLoadedUrl());
    }
}
