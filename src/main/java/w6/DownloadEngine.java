/*
 * Singleton that owns all download work. Public calls hand their work to a cached thread pool and
 * record state changes in the Room store. runPending starts queued downloads up to the configured
 * limit. Each started download streams its single piece into the target file and ends in finish,
 * which stores the final status and refills the free slot. Stops are cooperative: the copy loop
 * checks stopRequests, and the running map holds the status to store once the loop exits. Every
 * write to the two tables pushes a fresh list to observers.
 */
package w6;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.room.InvalidationTracker;

import com.garnolia.downloader.service.DownloadService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.BehaviorProcessor;
import repository.BookmarkRepositoryProvider;
import store.AppDatabase;
import store.DownloadDao;
import y6.DownloadInfo;
import y6.DownloadPiece;
import y6.InfoAndPieces;

/**
 * Runs downloads over HTTP into their folders, saving progress and state in the store as they go,
 * at most as many at once as the limitations settings allow.
 */
public class DownloadEngine {
    /**
     * Created on first use and never replaced.
     */
    private static DownloadEngine instance;

    private final Context context;
    private final DownloadDao dao;
    /**
     * Runs both the short store tasks and the long transfers; a cached pool adds threads as
     * needed, so a transfer never blocks queued tasks.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** Running downloads and whether each has been asked to stop, with the state to stop in. */
    private final Map<UUID, Integer> running = new ConcurrentHashMap<>();
    /**
     * An id is added here by stop and removed when the worker finishes. The copy loop polls this
     * set between reads.
     */
    private final Set<UUID> stopRequests = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Starts holding a value so that a new subscriber gets a list at once, before any table
     * changes.
     */
    private final BehaviorProcessor<Boolean> changes = BehaviorProcessor.createDefault(true);

    private DownloadEngine(Context context) {
        // The application context is kept, so holding this singleton does not keep a screen alive.
        this.context = context.getApplicationContext();
        AppDatabase db = AppDatabase.getInstance(this.context);
        this.dao = db.downloadDao();
        // Any change to either download table, including the engine's own progress saves, makes
        // observers reload the full list.
        db.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("download_info", "download_pieces") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
                changes.onNext(true);
            }
        });
    }

    /**
     * Synchronized so that two threads calling first at the same moment cannot create two engines.
     */
    public static synchronized DownloadEngine getInstance(Context context) {
        if (instance == null)
            instance = new DownloadEngine(context);
        return instance;
    }

    /** The stored downloads, again after every change to the store. */
    public Flowable<List<InfoAndPieces>> observeDownloads() {
        // Each signal triggers a full reload from the store. When changes arrive faster than the
        // subscriber takes them, only the latest signal is kept.
        return changes.onBackpressureLatest().map(changed -> dao.getAll());
    }

    public List<InfoAndPieces> getDownloads() {
        return dao.getAll();
    }

    /** Stores a new download with one piece and queues it. */
    public void addDownload(DownloadInfo info) {
        // The store and queue work runs on the pool, so callers on the main thread never touch the
        // database.
        executor.execute(() -> {
            dao.addInfo(info);
            // Every download gets exactly one piece, index 0, and fetch reads and writes only that
            // piece.
            dao.addPieces(Collections.singletonList(new DownloadPiece(info.id, 0)));
            runPending();
        });
    }

    public void deleteDownloads(List<DownloadInfo> infos, boolean withFiles) {
        executor.execute(() -> {
            for (DownloadInfo info : infos) {
                // A running download is asked to stop before its row is removed.
                if (running.containsKey(info.id)) stop(info.id, DownloadInfo.STATUS_STOPPED);
                // The file is located from the download's folder and name, so it is deleted even
                // if the transfer never began.
                if (withFiles) new File(info.dirPath, info.fileName).delete();
            }
            // Pieces go with their info rows because of the cascading foreign key on
            // download_pieces.
            dao.deleteInfo(infos);
        });
    }

    /** Starts the queued downloads, off the calling thread. */
    public void start() {
        executor.execute(this::runPending);
    }

    /** Starts queued downloads while fewer than the allowed number run. */
    private synchronized void runPending() {
        // The limit is read from settings on every pass, so a changed limit applies the next time
        // a slot is filled.
        int max = BookmarkRepositoryProvider.getSettings(context).maxActiveDownloads();
        for (InfoAndPieces item : dao.getAll()) {
            // start adds the id to running before it returns, so the size grows within this same
            // loop. For example, with a limit of 2 and one running, only the first pending row
            // found is started.
            if (running.size() >= max) break;
            // Downloads are started in the order the store returns them.
            if (item.info.status == DownloadInfo.STATUS_PENDING && !running.containsKey(item.info.id))
                start(item);
        }
    }

    /** Pauses a running download, or one still waiting in the queue. */
    public void pauseDownload(UUID id) {
        // Only affects a download that is running right now; a queued one is handled in the task
        // below.
        stop(id, DownloadInfo.STATUS_PAUSED);
        executor.execute(() -> {
            InfoAndPieces item = dao.getById(id);
            // The running check keeps a download that started in the meantime from being marked
            // paused while it transfers.
            if (item != null && item.info.status == DownloadInfo.STATUS_PENDING && !running.containsKey(id)) {
                item.info.status = DownloadInfo.STATUS_PAUSED;
                dao.updateInfo(item.info);
            }
        });
    }

    public void resumeDownload(UUID id) {
        executor.execute(() -> {
            InfoAndPieces item = dao.getById(id);
            // Failed, paused and stopped rows are all requeued; finished ones are left alone.
            // runPending runs even when the id is unknown.
            if (item != null && !item.info.isFinished()) requeue(item);
            runPending();
        });
    }

    /** Pauses the running and the queued downloads. */
    public void pauseAllDownloads() {
        stopAll(DownloadInfo.STATUS_PAUSED);
    }

    /** Stops the running and the queued downloads; they resume as interrupted ones. */
    public void stopAllDownloads() {
        stopAll(DownloadInfo.STATUS_STOPPED);
    }

    /** Holds off runPending until the queue is taken too, so that no stopping download starts another. */
    private void stopAll(int status) {
        executor.execute(() -> {
            // Takes the same lock as runPending, so a download that finishes meanwhile cannot
            // start a pending row before that row is changed here.
            synchronized (this) {
                for (InfoAndPieces item : dao.getAll()) {
                    if (running.containsKey(item.info.id)) {
                        stop(item.info.id, status);
                    } else if (item.info.status == DownloadInfo.STATUS_PENDING) {
                        item.info.status = status;
                        dao.updateInfo(item.info);
                    }
                }
            }
        });
    }

    /**
     * Queues the interrupted downloads again (stopped, or cut off while running), and with
     * onlyInterrupted false the paused and failed ones too.
     */
    public void resumeDownloads(boolean onlyInterrupted) {
        executor.execute(() -> {
            for (InfoAndPieces item : dao.getAll()) {
                int s = item.info.status;
                // For example, a row stored as running but missing from the running map was cut
                // off, perhaps when the process ended. It is requeued even when onlyInterrupted is
                // true.
                if (s == DownloadInfo.STATUS_STOPPED
                        || (s == DownloadInfo.STATUS_RUNNING && !running.containsKey(item.info.id))
                        || (!onlyInterrupted && (s == DownloadInfo.STATUS_PAUSED || s == DownloadInfo.STATUS_ERROR)))
                    requeue(item);
            }
            runPending();
        });
    }

    private void requeue(InfoAndPieces item) {
        // Only the stored row changes; runPending starts it later if a slot is free.
        item.info.status = DownloadInfo.STATUS_PENDING;
        // The message from the previous stop or failure is cleared so that the row does not show
        // it once queued.
        item.info.statusMessage = null;
        dao.updateInfo(item.info);
    }

    private void stop(UUID id, int status) {
        // Does nothing for an id that is not running, so the status passed in never reaches a
        // queued row.
        if (running.containsKey(id)) {
            running.put(id, status);
            stopRequests.add(id);
        }
    }

    private void start(InfoAndPieces item) {
        // Taking the slot before the worker starts keeps the running-map size check in runPending
        // correct. Stopped is the default status to store if a stop comes without an explicit
        // status.
        running.put(item.info.id, DownloadInfo.STATUS_STOPPED);
        item.info.status = DownloadInfo.STATUS_RUNNING;
        dao.updateInfo(item.info);
        // Every start makes sure the service is up; finish stops it once nothing runs.
        ContextCompat.startForegroundService(context, new Intent(context, DownloadService.class));
        executor.execute(() -> {
            DownloadInfo info = item.info;
            try {
                // A Wi-Fi-only download off Wi-Fi is stored as stopped with a message, so a later
                // resumeDownloads(true) picks it up again.
                if (info.wifiOnly && !onWifi()) {
                    finish(info, DownloadInfo.STATUS_STOPPED, "Waiting for Wi-Fi");
                    return;
                }
                fetch(item);
                // If the server gave no length, the bytes written so far become the total.
                if (info.totalBytes < 0) info.totalBytes = item.pieces.get(0).curBytes;
                // A stop request seen here means the loop ended early, so the status stored by
                // stop is used instead of finished.
                if (stopRequests.remove(info.id))
                    finish(info, running.get(info.id), null);
                else
                    finish(info, DownloadInfo.STATUS_FINISHED, null);
            } catch (Exception e) {
                // The request is cleared so that a later run of the same download does not end at
                // once.
                stopRequests.remove(info.id);
                finish(info, DownloadInfo.STATUS_ERROR, e.getMessage() == null ? e.toString() : e.getMessage());
            }
        });
    }

    private void finish(DownloadInfo info, int status, String message) {
        info.status = status;
        info.statusMessage = message;
        dao.updateInfo(info);
        // Frees the slot before runPending, so one of the pending rows can take it.
        running.remove(info.id);
        // Runs on the worker thread and waits for the engine lock if stopAll holds it.
        runPending();
        // With the keep-alive setting on, the service stays up even when nothing runs.
        if (running.isEmpty() && !BookmarkRepositoryProvider.getSettings(context).startupFlag())
            context.stopService(new Intent(context, DownloadService.class));
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the capabilities are null, which counts as not on Wi-Fi.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private void fetch(InfoAndPieces item) throws IOException {
        DownloadInfo info = item.info;
        DownloadPiece piece = item.pieces.get(0);
        File file = new File(info.dirPath, info.fileName);
        // The download restarts from zero when the file is gone or the server does not support
        // ranges.
        if (!file.exists() || !info.partialSupport) piece.curBytes = 0;
        HttpURLConnection conn = open(info, piece.curBytes);
        int code = conn.getResponseCode();
        if (code >= 400)
            throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
        // A reply other than 206 Partial Content carries the whole file, so writing restarts at
        // zero even if a range was asked for.
        if (code != HttpURLConnection.HTTP_PARTIAL) piece.curBytes = 0;
        // For example, resuming at 1000 bytes with a 206 reply whose Content-Length is 4000 gives
        // a total of 5000.
        if (info.totalBytes < 0 && conn.getContentLengthLong() >= 0)
            info.totalBytes = piece.curBytes + conn.getContentLengthLong();
        file.getParentFile().mkdirs();
        long started = System.currentTimeMillis(), startBytes = piece.curBytes, saved = 0;
        try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Cuts off any bytes past the saved position, so a restart from zero truncates the old
            // file instead of leaving a stale tail.
            out.setLength(piece.curBytes);
            out.seek(piece.curBytes);
            byte[] buf = new byte[8192];
            int n;
            // A stop request is checked before each read, so a pause takes effect after at most
            // one buffer.
            while (!stopRequests.contains(info.id) && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                piece.curBytes += n;
                // The limit applies to the bytes of this run only, measured from when this run
                // started.
                if (info.maxSpeed > 0) throttle(info.maxSpeed, piece.curBytes - startBytes, started);
                long now = System.currentTimeMillis();
                // Progress is saved at most once every 300 ms, because each save also wakes the
                // observers of the list.
                if (now - saved > 300) {
                    dao.updatePiece(piece);
                    saved = now;
                }
            }
        } finally {
            conn.disconnect();
            // The final count is always stored, including after a stop or failure, so a resume
            // continues from the last written byte.
            dao.updatePiece(piece);
        }
    }

    private static void throttle(int bytesPerSecond, long bytes, long started) {
        // Sleeps until the time the bytes so far are due at the given rate. For example, at 1000
        // bytes a second with 5000 bytes sent, they are due 5000 ms after the start; if 3000 ms
        // have passed, it sleeps 2000 ms.
        long due = started + bytes * 1000 / bytesPerSecond;
        long wait = due - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // The interrupt flag is restored instead of being swallowed.
                Thread.currentThread().interrupt();
            }
        }
    }

    private HttpURLConnection open(DownloadInfo info, long from) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(info.url).openConnection();
        if (!info.sslEnabled && conn instanceof HttpsURLConnection) trustAll((HttpsURLConnection) conn);
        // A timeout of 0 leaves the connection's own defaults in place.
        if (info.timeout > 0) {
            conn.setConnectTimeout(info.timeout);
            conn.setReadTimeout(info.timeout);
        }
        if (info.referer != null && !info.referer.isEmpty())
            conn.setRequestProperty("Referer", info.referer);
        if (info.userName != null && !info.userName.isEmpty()) {
            // A missing password is sent as empty, so the header still has the user:password form.
            String creds = info.userName + ":" + (info.password == null ? "" : info.password);
            conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP));
        }
        // A range is asked for only when resuming from a position past zero.
        if (from > 0) conn.setRequestProperty("Range", "bytes=" + from + "-");
        return conn;
    }

    /** With SSL checks off, any certificate and host name are taken. */
    private static void trustAll(HttpsURLConnection conn) throws IOException {
        try {
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            conn.setSSLSocketFactory(ssl.getSocketFactory());
            conn.setHostnameVerifier((host, session) -> true);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
