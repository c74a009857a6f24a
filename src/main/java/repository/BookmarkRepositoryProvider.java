/*
 * Lazily creates and caches one BookmarkRepository, one BrowserConfig and one SettingsStore per
 * process. The methods are synchronized, so two threads asking at once still get the same object.
 */
package repository;

import android.content.Context;

import config.BrowserConfig;
import store.AppDatabase;
import store.SettingsStore;

/**
 * Hands out the one bookmark repository, browser config and settings store of the app.
 */
public class BookmarkRepositoryProvider {
    private static BookmarkRepository bookmarkRepository;
    private static BrowserConfig browserConfig;
    private static SettingsStore settings;

    public static synchronized BookmarkRepository getBookmarkRepository(Context context) {
        // AppDatabase.getInstance already switches to the application context.
        if (bookmarkRepository == null)
            bookmarkRepository = new BookmarkRepository(AppDatabase.getInstance(context).bookmarkDao());
        return bookmarkRepository;
    }

    public static synchronized BrowserConfig getBrowserConfig(Context context) {
        // Passes the application context, so the long-lived object is not handed an Activity.
        if (browserConfig == null)
            browserConfig = new BrowserConfig(context.getApplicationContext());
        return browserConfig;
    }

    public static synchronized SettingsStore getSettings(Context context) {
        if (settings == null)
            settings = new SettingsStore(context.getApplicationContext());
        return settings;
    }
}
