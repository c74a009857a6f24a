/*
 * Reads each browser setting from the default SharedPreferences on every call, resolving the key
 * from a string resource first. Nothing is cached, so a value saved by the settings screen is seen
 * on the next call.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.garnolia.downloader.R;

/**
 * The browser settings, read from the default preferences that the browser settings screen
 * writes.
 */
public class BrowserConfig {
    private final Context context;
    private final SharedPreferences prefs;

    public BrowserConfig(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * key is a string resource id, not the preference key itself; it is turned into the key text
     * through the context.
     */
    private boolean flag(int key, boolean defaultValue) {
        return prefs.getBoolean(context.getString(key), defaultValue);
    }

    /**
     * Every flag getter passes true, so a preference never written reads as enabled.
     */
    public boolean isDoNotTrack() {
        return flag(R.string.pref_key_browser_do_not_track, true);
    }

    public boolean isJavaScriptEnabled() {
        return flag(R.string.pref_key_browser_javascript, true);
    }

    public boolean isCookiesEnabled() {
        return flag(R.string.pref_key_browser_cookies, true);
    }

    public boolean isCacheEnabled() {
        return flag(R.string.pref_key_browser_cache, true);
    }

    public boolean isMultiWindowEnabled() {
        return flag(R.string.pref_key_browser_multiple_windows, true);
    }

    public boolean isAdBlockEnabled() {
        return flag(R.string.pref_key_browser_ad_block, true);
    }

    public String getStartPage() {
        // The defaults are string resources, so an unset start page or search engine gives that
        // resource's text.
        return prefs.getString(context.getString(R.string.pref_key_browser_start_page),
                context.getString(R.string.pref_browser_start_page_default));
    }

    public String getSearchEngine() {
        return prefs.getString(context.getString(R.string.pref_key_browser_search_engine),
                context.getString(R.string.pref_browser_search_engine_default));
    }
}
