/*
 * Drives the add-download screen and the download engine end to end against the local FileServer.
 * Each test opens AddDownloadActivity from the download list's add button, fetches a URL into its
 * form, changes options and confirms from the menu. It then polls the engine's stored downloads
 * off the main thread until a status is reached, and compares the file on disk with the served
 * bytes. Real engine threads transfer the data, so every wait is polled with AppRule.waitFor; the
 * speed limit slows transfers enough to pause them midway.
 */
package com.garnolia.downloader.ui.adddownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolia.downloader.AppRule;
import com.garnolia.downloader.FileServer;
import com.garnolia.downloader.R;
import com.garnolia.downloader.service.DownloadService;
import com.garnolia.downloader.ui.filemanager.FileManagerActivity;
import com.garnolia.downloader.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.databinding.AdvancedDownloadBinding;
import app.databinding.FileManagerBinding;
import downloads.DownloadRequest;
import w6.DownloadEngine;
import y6.DownloadInfo;
import y6.InfoAndPieces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    @Rule
    public AppRule app = new AppRule();
    @Rule
    public FileServer server = new FileServer();
    /**
     * Started by the first openFromList() call and kept, so several downloads in one test share
     * one MainActivity.
     */
    private MainActivity main;

    static List<InfoAndPieces> downloads() {
        // getDownloads is read on another thread because Room refuses the main thread; each call
        // reads the store afresh.
        return AppRule.offMain(() -> DownloadEngine.getInstance(RuntimeEnvironment.getApplication()).getDownloads());
    }

    static DownloadInfo only() {
        List<InfoAndPieces> list = downloads();
        // Null while nothing is stored; otherwise the first listed download, which is the only one
        // in tests that add a single download.
        return list.isEmpty() ? null : list.get(0).info;
    }

    static AdvancedDownloadBinding form(Activity activity) {
        // The activity's layout root is a data-binding layout, so its binding is fetched from the
        // content view's first child.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The add screen as the download list's add button opens it. */
    private AddDownloadActivity openFromList() {
        if (main == null) {
            main = app.start();
            // Moves the pager to the downloads page so that the fragment tagged "f1" exists, with
            // its add button.
            main.findViewById(R.id.linear_layout_down).performClick();
            AppRule.idle();
        }
        main.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.add_fab).performClick();
        // Robolectric records the started activity instead of launching it, so the test checks the
        // target and builds AddDownloadActivity from the same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddDownloadActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddDownloadActivity.class, intent).setup().get();
    }

    private static void fetch(AdvancedDownloadBinding form, String url) {
        form.urlInput.setText(url);
        // The fetch is over when the loading bar hides, or when an error is set on folderLayout,
        // which is where an invalid link is reported.
        AppRule.waitFor(() -> form.loadingBar.getVisibility() != View.VISIBLE || form.folderLayout.getError() != null);
        AppRule.idle();
    }

    private static void waitForStatus(int status) {
        AppRule.waitFor(() -> only() != null && only().status == status);
    }

    @Test
    public void addScreenOpensEmptyFromTheListAndFilledFromABrowserRequest() {
        AddDownloadActivity empty = openFromList();
        assertEquals("", form(empty).urlInput.getText().toString());
        // The buttons that nothing gives a function stay hidden.
        ViewGroup linkRow = (ViewGroup) empty.findViewById(R.id.layout_link).getParent();
        // Starts at 1: every child after the first in the link row must stay hidden.
        for (int i = 1; i < linkRow.getChildCount(); i++)
            assertEquals(View.GONE, linkRow.getChildAt(i).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.add_user_agent).getVisibility());

        DownloadRequest request = new DownloadRequest();
        request.url = server.url("/ranges/a.bin");
        // A browser hands its request over as the "init_params" extra; the form then shows the URL
        // and fetches the name served.bin from the server's Content-Disposition.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDownloadActivity.class).putExtra("init_params", request);
        AddDownloadActivity filled = Robolectric.buildActivity(AddDownloadActivity.class, intent).setup().get();
        AdvancedDownloadBinding form = form(filled);
        assertEquals(request.url, form.urlInput.getText().toString());
        AppRule.waitFor(() -> "served.bin".equals(form.fileNameInput.getText().toString()));
    }

    @Test
    public void fetchShowsNameSizeFreeSpaceAndRangeSupport() {
        AdvancedDownloadBinding form = form(openFromList());
        fetch(form, server.url("/plain/file.bin"));
        assertEquals("served.bin", form.fileNameInput.getText().toString());
        // The served size is 307 200 bytes; only the leading "Size: 307" is checked, so the unit
        // and rounding are not tied down.
        assertTrue(form.retryLabel.getText().toString().startsWith("Size: 307"));
        assertTrue(form.statusText.getText().toString().startsWith("Free space: "));
        // /plain/ sends no Accept-Ranges and the header layout is shown; /ranges/ sends it and the
        // layout is hidden.
        assertEquals(View.VISIBLE, form.headerLayout.getVisibility());

        fetch(form, server.url("/ranges/file.bin"));
        assertEquals(View.GONE, form.headerLayout.getVisibility());
        assertNull(form.folderLayout.getError());

        // Both unparsable text and an empty URL set the invalid-link error.
        fetch(form, "not a url");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_invalid_link), form.folderLayout.getError().toString());
        fetch(form, "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_invalid_link), form.folderLayout.getError().toString());
    }

    @Test
    public void folderChooserPicksTheFolderAndTheStorageSettingGivesTheDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File base = new File(context.getFilesDir(), "store");
        new File(base, "sub").mkdirs();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_save_downloads_in), base.getAbsolutePath()).commit();
        AddDownloadActivity add = openFromList();
        AdvancedDownloadBinding form = form(add);
        assertEquals(base.getAbsolutePath(), ((TextView) add.findViewById(R.id.save_path)).getText().toString());

        // This button starts the folder chooser, FileManagerActivity.
        form.refreshButton.performClick();
        Intent chooser = shadowOf(add).getNextStartedActivity();
        assertEquals(FileManagerActivity.class.getName(), chooser.getComponent().getClassName());
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class, chooser).setup().get();
        FileManagerBinding fileBinding = DataBindingUtil.getBinding(((ViewGroup) files.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView rows = fileBinding.recyclerView;
        // RecyclerView makes no view holders until it is measured and laid out, which does not
        // happen by itself here; 600 by 1200 leaves room for the first rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 1200);
        // Folders are listed with a trailing slash; clicking sub/ moves the chooser into that
        // folder.
        assertEquals("sub/", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRule.idle();
        assertEquals(new File(base, "sub").getAbsolutePath(), fileBinding.pathText.getText().toString());
        new File(base, "sub/new").mkdirs();
        fileBinding.swipeContainer.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(fileBinding.swipeContainer, "mListener")).onRefresh();
        assertFalse(fileBinding.swipeContainer.isRefreshing());
        rows = fileBinding.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 1200);
        assertEquals("new/", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // The fab returns the chooser's current folder, sub, as EXTRA_PATH.
        fileBinding.fab.performClick();
        Intent picked = shadowOf(files).getResultIntent();
        assertEquals(new File(base, "sub").getAbsolutePath(), picked.getStringExtra(FileManagerActivity.EXTRA_PATH));

        // Delivers the chooser's result to the add screen as if the user had returned from it.
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, picked);
        AppRule.idle();
        assertEquals(new File(base, "sub").getAbsolutePath(), ((TextView) add.findViewById(R.id.save_path)).getText().toString());
    }

    /** The user sets the speed limit to 100 KiB/s. */
    private static void slow(AdvancedDownloadBinding form) {
        limit(form, 100);
    }

    private static void limit(AdvancedDownloadBinding form, int kibPerSecond) {
        // Progress counts from 0 for 1 KiB/s: a limit of 100 sets progress 99, which the engine
        // stores as a maxSpeed of 102 400 bytes per second.
        shadowOf(form.speedSeekBar).getOnSeekBarChangeListener().onProgressChanged(form.speedSeekBar, kibPerSecond - 1, true);
    }

    /**
     * Adds one download through the form; options runs after the fetch, so it can override fetched
     * values. It returns the first stored download, which is the one just added only when the
     * store was empty before.
     */
    private DownloadInfo download(String path, java.util.function.Consumer<AdvancedDownloadBinding> options) {
        AddDownloadActivity add = openFromList();
        AdvancedDownloadBinding form = form(add);
        fetch(form, server.url(path));
        options.accept(form);
        // Choosing add_menu must start the download and finish the screen; the row reaches the
        // store asynchronously, hence the wait.
        shadowOf(add).clickMenuItem(R.id.add_menu);
        assertTrue(add.isFinishing());
        AppRule.waitFor(() -> only() != null);
        return only();
    }

    @Test
    public void addedDownloadsEndAsFilesWithTheServedBytes() throws Exception {
        // The chunked path gives no length in advance; the test checks that the download still
        // completes with every byte and a totalBytes of 307 200.
        DownloadInfo info = download("/chunked/one.bin", form -> {
            form.proxyInput.setText("https://from.test/");
            form.usernameInput.setText("user");
            form.passwordInput.setText("secret");
        });
        waitForStatus(DownloadInfo.STATUS_FINISHED);
        assertArrayEquals(server.data, Files.readAllBytes(new File(info.dirPath, "served.bin").toPath()));
        // The last request shows the headers the engine sent: the proxy field's text as Referer,
        // and the username and password as Basic Authorization.
        com.sun.net.httpserver.Headers last = server.requests.get(server.requests.size() - 1);
        assertEquals("https://from.test/", last.getFirst("Referer"));
        assertEquals("Basic dXNlcjpzZWNyZXQ=", last.getFirst("Authorization"));
        assertEquals(server.data.length, downloads().get(0).downloadedBytes());
        assertEquals(server.data.length, only().totalBytes);
        // Adding a download must have started DownloadService.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName()
                .equals(DownloadService.class.getName()));
    }

    @Test
    public void overwriteAndWifiOnlyChoicesAreApplied() throws Exception {
        download("/plain/one.bin", form -> { });
        waitForStatus(DownloadInfo.STATUS_FINISHED);
        // The same file added again without overwrite gets a numbered name; with overwrite it
        // reuses served.bin. The indices rely on getDownloads listing downloads in the order they
        // were added.
        download("/plain/one.bin", form -> { });
        AppRule.waitFor(() -> downloads().size() == 2 && downloads().get(1).info.status == DownloadInfo.STATUS_FINISHED);
        assertEquals("served (1).bin", downloads().get(1).info.fileName);
        download("/plain/one.bin", form -> form.overwriteCheckBox.setChecked(true));
        AppRule.waitFor(() -> downloads().size() == 3 && downloads().get(2).info.status == DownloadInfo.STATUS_FINISHED);
        assertEquals("served.bin", downloads().get(2).info.fileName);

        download("/plain/one.bin", form -> form.wifiOnlyCheckBox.setChecked(true));
        // A Wi-Fi-only download must end stopped with the waiting message instead of running here.
        AppRule.waitFor(() -> downloads().size() == 4 && downloads().get(3).info.status == DownloadInfo.STATUS_STOPPED);
        assertEquals("Waiting for Wi-Fi", downloads().get(3).info.statusMessage);
    }

    @Test
    public void missingFileEndsWithItsErrorShown() throws Exception {
        // Paths outside the three FileServer prefixes answer 404 and serve no name, so the name is
        // typed by hand; the error status message must carry the code.
        download("/nothing/here.bin", form -> form.fileNameInput.setText("here.bin"));
        waitForStatus(DownloadInfo.STATUS_ERROR);
        assertTrue(only().statusMessage.contains("404"));
    }

    @Test
    public void pausedDownloadResumesFromItsBytesToTheSameFile() throws Exception {
        DownloadInfo info = download("/ranges/slow.bin", form -> slow(form));
        assertEquals(100 * 1024, only().maxSpeed);
        AppRule.waitFor(() -> only().status == DownloadInfo.STATUS_RUNNING);
        // At 100 KiB/s, one second of real time writes roughly a third of the 300 KiB file, so the
        // pause lands midway.
        Thread.sleep(1000);
        DownloadEngine.getInstance(RuntimeEnvironment.getApplication()).pauseAllDownloads();
        waitForStatus(DownloadInfo.STATUS_PAUSED);
        // If, say, 102 400 bytes were written when paused, resuming must send "bytes=102400-", and
        // the remaining 204 800 bytes of the 206 reply complete the same file.
        long written = downloads().get(0).downloadedBytes();
        assertTrue(written > 0 && written < server.data.length);

        DownloadEngine.getInstance(RuntimeEnvironment.getApplication()).resumeDownloads(false);
        waitForStatus(DownloadInfo.STATUS_FINISHED);
        assertArrayEquals(server.data, Files.readAllBytes(new File(info.dirPath, "served.bin").toPath()));
        assertEquals("bytes=" + written + "-", server.requests.get(server.requests.size() - 1).getFirst("Range"));
    }

    @Test
    public void pausedDownloadWithoutRangesStartsOver() throws Exception {
        DownloadInfo info = download("/plain/slow.bin", form -> slow(form));
        AppRule.waitFor(() -> only().status == DownloadInfo.STATUS_RUNNING);
        Thread.sleep(1000);
        DownloadEngine.getInstance(RuntimeEnvironment.getApplication()).pauseAllDownloads();
        waitForStatus(DownloadInfo.STATUS_PAUSED);
        DownloadEngine.getInstance(RuntimeEnvironment.getApplication()).resumeDownloads(false);
        waitForStatus(DownloadInfo.STATUS_FINISHED);
        assertArrayEquals(server.data, Files.readAllBytes(new File(info.dirPath, "served.bin").toPath()));
        // /plain/ does not offer ranges, so the resume asks for no Range and the whole file is
        // fetched again, still ending identical.
        assertNull(server.requests.get(server.requests.size() - 1).getFirst("Range"));
    }

    @Test
    public void limitQueuesDownloadsWhichPauseAllAndShutdownTakeWithTheRunningOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Allows one active download at a time, with keep-alive set so the service is not stopped
        // when downloads end.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_max_active_downloads), "1")
                .putBoolean(context.getString(R.string.pref_key_keep_alive), true).commit();
        // At 20 KiB/s each 300 KiB file takes about 15 s, so neither finishes during the checks:
        // one runs and the other waits as pending.
        download("/ranges/a.bin", form -> limit(form, 20));
        download("/ranges/b.bin", form -> limit(form, 20));
        AppRule.waitFor(() -> count(DownloadInfo.STATUS_RUNNING) == 1 && count(DownloadInfo.STATUS_PENDING) == 1);
        DownloadEngine.getInstance(context).pauseAllDownloads();
        AppRule.waitFor(() -> count(DownloadInfo.STATUS_PAUSED) == 2);
        // Sleeps and counts again to see that the paused state holds, rather than the queue
        // starting the next download.
        Thread.sleep(500);
        assertEquals(2, count(DownloadInfo.STATUS_PAUSED));
        // Keeping downloading in the background: the service stays when the last download ends.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());

        DownloadEngine.getInstance(context).resumeDownloads(false);
        // Once the downloads are running again, the following loop drains Robolectric's
        // started-service records, so the check after shutdown sees only new starts.
        AppRule.waitFor(() -> count(DownloadInfo.STATUS_RUNNING) == 1 && count(DownloadInfo.STATUS_PENDING) == 1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        // Sends the shutdown action as a start command with startId 1; it must stop both downloads
        // with status STOPPED and make the service stop itself.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                new Intent(DownloadService.ACTION_SHUTDOWN)).create().startCommand(0, 1);
        AppRule.waitFor(() -> count(DownloadInfo.STATUS_STOPPED) == 2);
        Thread.sleep(500);
        assertEquals(2, count(DownloadInfo.STATUS_STOPPED));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // The next start resumes the interrupted downloads (the resume-at-start setting).
        app.after();
        app.start();
        AppRule.waitFor(() -> count(DownloadInfo.STATUS_RUNNING) == 1 && count(DownloadInfo.STATUS_PENDING) == 1);
        // Pauses both again so the test ends with no transfer in progress.
        DownloadEngine.getInstance(context).pauseAllDownloads();
        AppRule.waitFor(() -> count(DownloadInfo.STATUS_PAUSED) == 2);
    }

    private static long count(int status) {
        // Counts stored downloads with the given status, reading the store anew on each call.
        return downloads().stream().filter(d -> d.info.status == status).count();
    }
}
