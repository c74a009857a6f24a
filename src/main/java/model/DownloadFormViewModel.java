/*
 * Backs the add-download form. fetch probes the url with one HTTP request and yields a
 * FetchResult, which apply copies into formData. setDirPath measures the chosen folder's free
 * space. addDownload turns whatever formData holds at that moment into a DownloadInfo and passes
 * it to DownloadEngine.
 */
package model;

import android.app.Application;
import android.os.StatFs;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.rxjava3.core.Single;
import repository.BookmarkRepositoryProvider;
import w6.DownloadEngine;
import y6.DownloadInfo;

/**
 * The add-download form: learns a url's file name, size and range support, keeps the chosen
 * folder's free space, and hands the download to the engine.
 */
public class DownloadFormViewModel extends AndroidViewModel {
    /**
     * One server answer; size is whatever Content-Length said, or -1 when it was absent.
     */
    public static class FetchResult {
        public final String fileName;
        public final long size;
        public final boolean partialSupport;

        FetchResult(String fileName, long size, boolean partialSupport) {
            this.fileName = fileName;
            this.size = size;
            this.partialSupport = partialSupport;
        }
    }

    public final DownloadFormData formData = new DownloadFormData();
    public final ObservableBoolean buttonsVisible = new ObservableBoolean();
    public final ObservableBoolean sslCheckBoxVisible = new ObservableBoolean(false);
    /** Steps of the speed limit bar; step n is n KiB a second. */
    public final ObservableInt speedSteps = new ObservableInt(1025);

    public DownloadFormViewModel(@NonNull Application application) {
        super(application);
        setDirPath(BookmarkRepositoryProvider.getSettings(application).saveDownloadsIn());
    }

    public void setDirPath(String dirPath) {
        formData.setDirPath(dirPath);
        File dir = new File(dirPath);
        // Creates the folder first so StatFs measures an existing path; the mkdirs result is not
        // checked.
        dir.mkdirs();
        formData.setStorageFreeSpace(new StatFs(dir.getAbsolutePath()).getAvailableBytes());
    }

    /**
     * Asks the server about the form's url; fails with IllegalArgumentException for an empty or
     * malformed url.
     */
    public Single<FetchResult> fetch() {
        // A null url is treated as empty, and surrounding spaces are dropped before checking.
        String url = formData.getUrl() == null ? "" : formData.getUrl().trim();
        // Set at once on the calling thread, before the Single runs; the prefix test is
        // case-sensitive.
        sslCheckBoxVisible.set(url.startsWith("https"));
        // Nothing runs until subscribed, and the request runs on whatever scheduler the subscriber
        // picks.
        return Single.fromCallable(() -> {
            if (!URLUtil.isNetworkUrl(url))
                throw new IllegalArgumentException(url);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Asking for the whole file as a range makes a server that supports ranges answer
                // 206 instead of 200.
                conn.setRequestProperty("Range", "bytes=0-");
                if (conn.getResponseCode() >= 400)
                    throw new IOException("HTTP " + conn.getResponseCode());
                // Either a 206 reply or an Accept-Ranges: bytes header counts as range support.
                boolean ranges = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL
                        || "bytes".equals(conn.getHeaderField("Accept-Ranges"));
                String name = URLUtil.guessFileName(url, conn.getHeaderField("Content-Disposition"), conn.getContentType());
                return new FetchResult(name, conn.getContentLengthLong(), ranges);
            } finally {
                conn.disconnect();
            }
        });
    }

    public void apply(FetchResult result) {
        formData.setFileName(result.fileName);
        formData.setDownloadSize(result.size);
        formData.setPartialSupport(result.partialSupport);
    }

    /** Stores the download as the form describes it and lets the engine run it. */
    public DownloadInfo addDownload() {
        DownloadInfo info = new DownloadInfo();
        info.url = formData.getUrl().trim();
        info.dirPath = formData.getDirPath();
        // Without overwrite, freeName picks a name not yet used in the folder.
        info.fileName = formData.isOverwrite() ? formData.getFileName() : freeName(info.dirPath, formData.getFileName());
        info.totalBytes = formData.getDownloadSize();
        // Resume only when the user asked for it and the server answered with range support.
        info.partialSupport = formData.isPartialSupport() && formData.isResume();
        info.referer = formData.getReferer();
        info.userName = formData.getUsername();
        info.password = formData.getPassword();
        // The form takes seconds and the download takes milliseconds, so "30" becomes 30000 and
        // empty becomes 0; text that is not a number throws NumberFormatException.
        info.timeout = formData.getTimeout().isEmpty() ? 0 : Integer.parseInt(formData.getTimeout().trim()) * 1000;
        // Converts KiB to bytes, so 512 becomes 524288 and 0 stays 0.
        info.maxSpeed = formData.getMaxSpeed() * 1024;
        info.overwrite = formData.isOverwrite();
        info.sslEnabled = formData.isSslEnabled();
        info.wifiOnly = formData.isWifiOnly();
        DownloadEngine.getInstance(getApplication()).addDownload(info);
        return info;
    }

    /** The name, or name (1), name (2), ... when a file of that name is already in the folder. */
    static String freeName(String dir, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        String candidate = name;
        // Counts up from 1 until a name is free: with a.txt and a (1).txt in the folder, a.txt
        // gives a (2).txt. Only a dot after the first character splits off an extension, so
        // .bashrc becomes .bashrc (1).
        for (int i = 1; new File(dir, candidate).exists(); i++)
            candidate = base + " (" + i + ")" + ext;
        return candidate;
    }
}
