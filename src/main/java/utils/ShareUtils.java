/*
 * Static helpers that read the preferences, resources and system services of the given context and
 * return plain values or intents. Two of them act on the download engine and service at startup,
 * depending on the flag passed in. The rest are independent of one another and hold no state.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.webkit.CookieManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.garnolia.downloader.R;
import com.garnolia.downloader.service.DownloadService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import repository.BookmarkRepositoryProvider;
import w6.DownloadEngine;

/**
 * Helpers shared by the screens: theme, permissions, battery, sharing, search and pane layout.
 */
public class ShareUtils {

    public static int getAppTheme(Context context) {
        // When no theme has been chosen yet, the light value is used as the default.
        String theme = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_key_theme), context.getString(R.string.pref_theme_light));
        // Only the exact dark value selects the dark style; any other stored string falls back to
        // the normal theme.
        return context.getString(R.string.pref_theme_dark).equals(theme) ? R.style.AppTheme_Dark : R.style.AppTheme;
    }

    /**
     * Settings currently share the main app theme.
     */
    public static int getSettingsTheme(Context context) {
        return getAppTheme(context);
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowPermissionRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static String getAppVersion(Context context) {
        try {
            // Returns the version name from the package manager for this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must handle null here, since a missing package yields no version.
            return null;
        }
    }

    /**
     * Resuming on start: downloads that were interrupted (not paused by the user) go on.
     */
    public static void applyStartupOption(Context context, boolean resumeOnStart) {
        // Only interrupted downloads are requeued, meaning stopped ones or ones marked running
        // that no longer run. Paused and failed downloads stay as they are.
        if (resumeOnStart)
            DownloadEngine.getInstance(context).resumeDownloads(true);
    }

    /**
     * Keeping alive: the download service runs in the foreground from the start.
     */
    public static void applyStartupFlag(Context context, boolean keepAlive) {
        // The service is started as a foreground service, and the engine leaves it running while
        // the startup flag setting is on.
        if (keepAlive)
            ContextCompat.startForegroundService(context, new Intent(context, DownloadService.class));
    }

    public static boolean shouldShowBatteryDialog(Context context) {
        // The user's setting to hide the dialog wins before any system check is made.
        if (!BookmarkRepositoryProvider.getSettings(context).showBatteryDialog())
            return false;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The API level is tested first, so isIgnoringBatteryOptimizations is only called on
        // Marshmallow and later; older devices never show the dialog.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void openBatterySettings(Context context) {
        // Opens the system list of battery optimization exemptions rather than a request for this
        // app alone.
        context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    public static void clearCookies() {
        // A null callback means the caller is not told when the removal completes.
        CookieManager.getInstance().removeAllCookies(null);
    }

    public static Intent createShareIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /**
     * The engine is a url with %s where the encoded query goes.
     */
    public static String buildSearchUrl(String engine, String query) {
        try {
            return String.format(engine, URLEncoder.encode(query, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both layout checks read boolean resources, so their values follow the device's resource
     * qualifiers.
     */
    public static boolean isTwoPane(Context context) {
        return context.getResources().getBoolean(R.bool.is_two_pane);
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getBoolean(R.bool.is_large_screen);
    }
}
