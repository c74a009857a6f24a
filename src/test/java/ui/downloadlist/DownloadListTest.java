/*
 * Robolectric tests for the two download list pages, unfinished at f1 and finished at f2, run
 * against the real database and download engine with a local FileServer as the source. store
 * writes rows the way the engine would. Tests then open a page through its bottom tab, wait with
 * AppRule.waitFor until the adapter reflects the database, and act on rows by click, long press
 * and action-mode menus. The selection tracker, action mode, options menu and view binding are
 * reached through fragment fields, several of them private, so renaming those fields breaks these
 * tests.
 */
package ui.downloadlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolia.downloader.AppRule;
import com.garnolia.downloader.FileServer;
import com.garnolia.downloader.R;
import com.garnolia.downloader.service.DownloadService;
import com.garnolia.downloader.ui.main.MainActivity;
import com.garnolia.downloader.ui.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import store.AppDatabase;
import store.DownloadDao;
import w6.DownloadEngine;
import y6.DownloadInfo;
import y6.DownloadPiece;
import y6.InfoAndPieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1000dp")
public class DownloadListTest {
    @Rule
    public AppRule app = new AppRule();
    @Rule
    public FileServer server = new FileServer();
    private File dir;

    @Before
    public void folder() {
        // All test files go under files/dl, and mkdirs creates the folder before any finished
        // download writes into it.
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
        dir.mkdirs();
    }

    /** Stores a download as the engine stores it; a finished one gets its file. */
    private DownloadInfo store(String name, int status, long added) throws Exception {
        DownloadInfo info = new DownloadInfo();
        // Each download points at the server's /ranges/ path with its own name, and its totalBytes
        // is the length of the server payload.
        info.url = server.url("/ranges/" + name);
        info.fileName = name;
        info.dirPath = dir.getAbsolutePath();
        info.status = status;
        info.totalBytes = server.data.length;
        info.partialSupport = true;
        info.dateAdded = added;
        // One piece, index 0, covers the whole file. For a finished download its curBytes equals
        // the payload length and the file on disk holds the same bytes, so the stored state agrees
        // with the disk.
        DownloadPiece piece = new DownloadPiece(info.id, 0);
        if (status == DownloadInfo.STATUS_FINISHED) {
            piece.curBytes = server.data.length;
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(server.data);
            }
        }
        // The info row is added before its piece, which carries info.id; both calls run through
        // AppRule.offMain.
        DownloadDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).downloadDao();
        AppRule.offMain(() -> {
            dao.addInfo(info);
            dao.addPieces(Collections.singletonList(piece));
            return null;
        });
        return info;
    }

    private static List<InfoAndPieces> stored() {
        // Returns every download the engine knows, finished or not, fetched through
        // AppRule.offMain.
        return AppRule.offMain(() -> DownloadEngine.getInstance(RuntimeEnvironment.getApplication()).getDownloads());
    }

    private MainActivity main;

    /**
     * Starts the main window on first use and reuses it afterwards. Page 1 clicks the downloading
     * tab and any other value clicks the done tab, so only 1 and 2 match the f tag that is
     * returned.
     */
    private DownloadListFragment page(int page) {
        if (main == null) main = app.start();
        main.findViewById(page == 1 ? R.id.linear_layout_down : R.id.linear_layout_done).performClick();
        AppRule.idle();
        return (DownloadListFragment) main.getSupportFragmentManager().findFragmentByTag("f" + page);
    }

    private static RecyclerView rows(DownloadListFragment page) {
        // Idles first so that submitted list changes are laid out before view holders are looked
        // up.
        AppRule.idle();
        return page.binding.downloadList;
    }

    private static String rowText(DownloadListFragment page, int position, int id) {
        return ((TextView) rows(page).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static List<String> names(DownloadListFragment page) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's current list, not from laid-out rows, so rows off screen
        // are included.
        for (DownloadItem item : page.adapter.getCurrentList()) names.add(item.info.fileName);
        return names;
    }

    @Test
    public void pagesListUnfinishedAndFinishedDownloadsAndFollowProgress() throws Exception {
        DownloadListFragment empty = page(1);
        // The page starts empty and shows its empty view; this same fragment must then pick up the
        // rows stored afterwards.
        assertEquals(View.VISIBLE, empty.binding.emptyViewDownloadList.getVisibility());

        store("old.bin", DownloadInfo.STATUS_PAUSED, 1);
        store("new.bin", DownloadInfo.STATUS_PAUSED, 3);
        store("done.bin", DownloadInfo.STATUS_FINISHED, 2);
        // Only the two paused rows reach the unfinished page. The list is newest first by
        // dateAdded, so new.bin (3) comes before old.bin (1).
        AppRule.waitFor(() -> empty.adapter.getItemCount() == 2);
        DownloadListFragment inProgress = page(1);
        assertEquals(List.of("new.bin", "old.bin"), names(inProgress));
        assertEquals(View.GONE, inProgress.binding.emptyViewDownloadList.getVisibility());
        assertEquals("Paused", rowText(inProgress, 0, R.id.download_status));
        DownloadListFragment finished = page(2);
        AppRule.waitFor(() -> finished.adapter.getItemCount() == 1);
        assertEquals("done.bin", rowText(finished, 0, R.id.download_name));
        assertEquals("Finished", rowText(finished, 0, R.id.download_status));

        page(1);
        // The button on the paused new.bin row starts it, and it completes from the local server.
        // The finished page goes from 1 row to 2 and the unfinished page from 2 rows to 1.
        rows(inProgress).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pause_button).performClick();
        AppRule.waitFor(() -> finished.adapter.getItemCount() == 2 && inProgress.adapter.getItemCount() == 1);
    }

    @Test
    public void searchFiltersByNameUntilDismissed() throws Exception {
        store("alpha.bin", DownloadInfo.STATUS_PAUSED, 1);
        store("beta.bin", DownloadInfo.STATUS_PAUSED, 2);
        DownloadListFragment page = page(1);
        AppRule.waitFor(() -> page.adapter.getItemCount() == 2);
        // Opening search hides the toolbar and shows the search view.
        page.searchButton.performClick();
        assertEquals(View.GONE, page.toolbar.getVisibility());
        assertEquals(View.VISIBLE, page.searchView.getVisibility());

        // Typing already filters without a submit, and matching ignores case, so BET finds
        // beta.bin.
        page.searchView.setQuery("alp", false);
        AppRule.waitFor(() -> names(page).equals(List.of("alpha.bin")));
        page.searchView.setQuery("BET", true);
        AppRule.waitFor(() -> names(page).equals(List.of("beta.bin")));
        // Submitting brings the toolbar back and shows a dismiss button while the filter stays on.
        assertEquals(View.VISIBLE, page.toolbar.getVisibility());
        assertEquals(View.VISIBLE, page.dismissSearchButton.getVisibility());

        // Dismissing clears the filter, which brings back both rows, and hides the button.
        page.dismissSearchButton.performClick();
        AppRule.waitFor(() -> page.adapter.getItemCount() == 2);
        assertEquals(View.GONE, page.dismissSearchButton.getVisibility());
    }

    @Test
    public void rowOpensItsDetails() throws Exception {
        DownloadInfo info = store("done.bin", DownloadInfo.STATUS_FINISHED, 1);
        DownloadListFragment page = page(2);
        AppRule.waitFor(() -> page.adapter.getItemCount() == 1);
        // A plain click opens the details dialog. Its fields fill in later, so the test waits for
        // the name before reading the rest.
        rows(page).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRule.idle();
        DialogFragment details = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("download_details");
        View view = details.getDialog().findViewById(R.id.details_name).getRootView();
        AppRule.waitFor(() -> "done.bin".equals(((TextView) view.findViewById(R.id.details_name)).getText().toString()));
        assertEquals(info.url, ((TextView) view.findViewById(R.id.details_url)).getText().toString());
        assertEquals(dir.getAbsolutePath(), ((TextView) view.findViewById(R.id.details_folder)).getText().toString());
        assertEquals("Finished", ((TextView) view.findViewById(R.id.details_status)).getText().toString());
    }

    /**
     * Simulates a long press through the window's root view so that the list's touch handling sees
     * a real down and up. The down lands 10 px inside the row's top-left corner, the clock then
     * runs 50 ms past the long-press timeout, and the up reuses the down time so that both events
     * form one gesture.
     */
    private static void longPress(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView, window = row.getRootView();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        AppRule.idleFor(android.view.ViewConfiguration.getLongPressTimeout() + 50);
        window.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        AppRule.idle();
    }

    private static ActionMode actionMode(DownloadListFragment page) {
        // Reads the fragment's private actionMode field, which is null when no action mode is
        // active.
        return ReflectionHelpers.getField(page, "actionMode");
    }

    private static void act(DownloadListFragment page, int itemId) {
        ((MenuBuilder) actionMode(page).getMenu()).performIdentifierAction(itemId, 0);
        AppRule.idle();
    }

    @Test
    public void longPressSelectsAndSelectAllSelectsEveryRow() throws Exception {
        store("a.bin", DownloadInfo.STATUS_PAUSED, 1);
        store("b.bin", DownloadInfo.STATUS_PAUSED, 2);
        store("c.bin", DownloadInfo.STATUS_PAUSED, 3);
        DownloadListFragment page = page(1);
        AppRule.waitFor(() -> page.adapter.getItemCount() == 3);
        // A long press on the middle row starts the action mode with the selection count, 1, as
        // its title; select all raises the count to 3.
        longPress(rows(page), 1);
        assertEquals("1", actionMode(page).getTitle().toString());
        act(page, R.id.select_all_menu);
        assertEquals("3", actionMode(page).getTitle().toString());
        // Finishing the action mode must clear both the field and the tracker's selection.
        actionMode(page).finish();
        AppRule.idle();
        assertNull(actionMode(page));
        androidx.recyclerview.selection.SelectionTracker<?> tracker = ReflectionHelpers.getField(page, "selectionTracker");
        assertFalse(tracker.hasSelection());
    }

    private AlertDialog deleteDialog() {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("delete_downloads_dialog");
        return dialog == null ? null : (AlertDialog) dialog.getDialog();
    }

    @Test
    public void deleteRemovesSelectedDownloadsAndOnRequestTheirFiles() throws Exception {
        // Rows are newest first: gone.bin at 0, drop.bin at 1 and keep.bin at 2.
        store("keep.bin", DownloadInfo.STATUS_FINISHED, 1);
        store("drop.bin", DownloadInfo.STATUS_FINISHED, 2);
        store("gone.bin", DownloadInfo.STATUS_FINISHED, 3);
        DownloadListFragment page = page(2);
        AppRule.waitFor(() -> page.adapter.getItemCount() == 3);

        // The long press on keep.bin selects it without opening details. The delete is then
        // cancelled with the negative button, which removes the dialog and leaves all three
        // downloads stored.
        longPress(rows(page), 2);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("download_details"));
        act(page, R.id.delete_menu);
        deleteDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.idle();
        assertNull(deleteDialog());
        assertEquals(3, stored().size());
        actionMode(page).finish();
        AppRule.idle();

        // With the first action mode finished, pressing rows 1 and 0 selects drop.bin and
        // gone.bin.
        longPress(rows(page), 1);
        longPress(rows(page), 0);
        act(page, R.id.delete_menu);
        AlertDialog dialog = deleteDialog();
        assertEquals(main.getString(R.string.delete_selected_downloads), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.delete_with_file)).setChecked(true);
        // With delete_with_file checked, confirming removes both downloads and their files, keeps
        // keep.bin and its file, and ends the action mode.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> page.adapter.getItemCount() == 1);
        assertEquals("keep.bin", stored().get(0).info.fileName);
        assertFalse(new File(dir, "drop.bin").exists());
        assertFalse(new File(dir, "gone.bin").exists());
        assertTrue(new File(dir, "keep.bin").exists());
        assertNull(actionMode(page));
    }

    @Test
    public void shareSendsFilesOrUrls() throws Exception {
        store("one.bin", DownloadInfo.STATUS_FINISHED, 1);
        // Only one.bin is finished, so each page holds one row.
        DownloadInfo unfinished = store("two.bin", DownloadInfo.STATUS_PAUSED, 2);
        DownloadListFragment finished = page(2);
        AppRule.waitFor(() -> finished.adapter.getItemCount() == 1);
        longPress(rows(finished), 0);
        act(finished, R.id.share_menu);
        // Sharing a finished file starts a chooser that wraps an ACTION_SEND intent with a content
        // URI for the file.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        DownloadListFragment inProgress = page(1);
        AppRule.waitFor(() -> inProgress.adapter.getItemCount() == 1);
        longPress(rows(inProgress), 0);
        act(inProgress, R.id.share_menu);
        // Sharing the file of an unfinished download only shows the singular unable_sharing toast.
        // The row is then pressed again so that its URL can be shared, and the URL arrives as
        // EXTRA_TEXT.
        assertEquals(main.getResources().getQuantityString(R.plurals.unable_sharing, 1), ShadowToast.getTextOfLatestToast());
        longPress(rows(inProgress), 0);
        act(inProgress, R.id.share_url_menu);
        Intent urls = ((Intent) shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(unfinished.url, urls.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuPausesResumesOpensSettingsAndShutsDown() throws Exception {
        store("run.bin", DownloadInfo.STATUS_PAUSED, 1);
        DownloadListFragment page = page(1);
        AppRule.waitFor(() -> page.adapter.getItemCount() == 1);
        page.menuButton.performClick();
        page.optionsMenu.performIdentifierAction(R.id.resume_all_menu, 0);
        // The row may finish and leave the page before its status is seen, so an empty list also
        // counts as resumed.
        AppRule.waitFor(() -> page.adapter.getItemCount() == 0
                || page.adapter.getCurrentList().get(0).info.status != DownloadInfo.STATUS_PAUSED);

        page.menuButton.performClick();
        page.optionsMenu.performIdentifierAction(R.id.settings_menu, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        page.menuButton.performClick();
        page.optionsMenu.performIdentifierAction(R.id.shutdown_app_menu, 0);
        // Other services may have been started earlier in the test, so started services are
        // skipped until the shutdown one. If none is found, shutdown is null and the next line
        // throws.
        Intent shutdown = shadowOf(main).getNextStartedService();
        while (shutdown != null && !DownloadService.ACTION_SHUTDOWN.equals(shutdown.getAction()))
            shutdown = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), shutdown.getComponent().getClassName());
        // Shutting down from the menu also finishes the window.
        assertTrue(main.isFinishing());
    }

    @Test
    public void pauseAllFromTheMenuPausesRunningDownloads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadInfo info = store("slow.bin", DownloadInfo.STATUS_PENDING, 1);
        // maxSpeed is set to 20 * 1024 = 20480 and saved to the database before the page opens, so
        // this slowed download is what pause all acts on.
        info.maxSpeed = 20 * 1024;
        AppRule.offMain(() -> {
            AppDatabase.getInstance(context).downloadDao().updateInfo(info);
            return null;
        });
        DownloadListFragment page = page(1);
        // The engine must start the pending download, and the row must show it as running, before
        // pause all is chosen.
        AppRule.waitFor(() -> page.adapter.getItemCount() == 1 && page.adapter.getCurrentList().get(0).info.status == DownloadInfo.STATUS_RUNNING);
        page.menuButton.performClick();
        page.optionsMenu.performIdentifierAction(R.id.pause_all_menu, 0);
        AppRule.waitFor(() -> page.adapter.getCurrentList().get(0).info.status == DownloadInfo.STATUS_PAUSED);
    }

    @Test
    public void rateCardShowsWithoutAdsAndOpensTheStorePage() {
        DownloadListFragment page = page(1);
        AppRule.idle();
        // With no ad fill the card still shows and carries the rate button, and the failed load is
        // logged under the fragment's tag.
        assertEquals(View.VISIBLE, page.adCardView.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("DownloadListFragment").stream().anyMatch(log -> log.msg.equals("Native ad failed to load: No fill")));
        page.rateButton.performClick();
        // The rate button opens an ACTION_VIEW intent aimed at the store app's package.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void scrollPositionAndSelectionSurviveRecreation() throws Exception {
        // Thirty paused rows with dateAdded 0 to 29, so f29.bin heads the list; the first-visible
        // check below needs the list to scroll even on the tall screen.
        for (int i = 0; i < 30; i++) store("f" + i + ".bin", DownloadInfo.STATUS_PAUSED, i);
        DownloadListFragment page = page(1);
        AppRule.waitFor(() -> page.adapter.getItemCount() == 30);
        // Row 0 is selected before scrolling, and the extra rows call idles so the scroll is laid
        // out before the first visible position is read.
        longPress(rows(page), 0);
        rows(page).scrollToPosition(25);
        rows(page);
        int first = ((LinearLayoutManager) rows(page).getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);

        // The number of receivers for each broadcast action is taken before recreation, to compare
        // with the number after.
        int searchResets = AppRule.receivers("onKeyDownDownloadsFragment"), browser = AppRule.receivers("DownloadFragmentCreated"), pages = AppRule.receivers("onKeyDown");
        app.controller.recreate();
        AppRule.idle();
        // The destroyed pages' receivers are gone; the new pages have their own.
        assertEquals(searchResets, AppRule.receivers("onKeyDownDownloadsFragment"));
        assertEquals(browser, AppRule.receivers("DownloadFragmentCreated"));
        assertEquals(pages, AppRule.receivers("onKeyDown"));
        // controller.get now returns the new activity. Its f1 page must reload all 30 rows, scroll
        // to the same first row and restore the one-row selection along with its action mode.
        main = app.controller.get();
        DownloadListFragment again = (DownloadListFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        AppRule.waitFor(() -> again.adapter.getItemCount() == 30);
        assertEquals(first, ((LinearLayoutManager) rows(again).getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("1", actionMode(again).getTitle().toString());
    }
}
