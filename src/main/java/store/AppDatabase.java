/*
 * Defines the Room database with bookmark, download and piece tables. It hands out one shared
 * instance, built on the application context under the file name downloader.db.
 */
package store;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import model.Bookmark;
import y6.DownloadInfo;
import y6.DownloadPiece;

/**
 * The bookmarks and downloads store.
 */
@Database(entities = {Bookmark.class, DownloadInfo.class, DownloadPiece.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract BookmarkDao bookmarkDao();

    public abstract DownloadDao downloadDao();

    public static synchronized AppDatabase getInstance(Context context) {
        // Synchronized lazy creation keeps two threads from building two databases on the same
        // file.
        if (instance == null)
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "downloader.db").build();
        return instance;
    }
}
