/*
 * One row per download in download_info, holding where it comes from, its target folder and name,
 * and the form's options. Status is one of six int codes that the engine moves between. Only the
 * finished code counts as finished, so failed downloads stay on the in-progress page.
 */
package y6;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.UUID;

/**
 * One download: where it comes from, where it goes, the form's choices and its state.
 */
@Entity(tableName = "download_info")
public class DownloadInfo {
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_STOPPED = 3;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_ERROR = 5;

    @PrimaryKey
    @NonNull
    public UUID id = UUID.randomUUID();
    public String url;
    public String fileName;
    public String dirPath;
    /** -1 while unknown. */
    public long totalBytes = -1;
    /**
     * When false, fetch always starts from byte zero, even if part of the file is already on disk.
     */
    public boolean partialSupport;
    public int status = STATUS_PENDING;
    public String statusMessage;
    public String referer;
    public String userName;
    public String password;
    /** Milliseconds; 0 keeps the default. */
    public int timeout;
    /** Bytes a second; 0 is no limit. */
    public int maxSpeed;
    public boolean overwrite;
    /**
     * On by default; only turning it off changes how the connection is made.
     */
    public boolean sslEnabled = true;
    public boolean wifiOnly;
    public long dateAdded = System.currentTimeMillis();

    public boolean isFinished() {
        return status == STATUS_FINISHED;
    }
}
