/*
 * Loads the blocked host list from the app assets into UrlBlocker once per process.
 */
package startup;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import app.browser.UrlBlocker;

/**
 * Work done once per process when the main window first starts.
 */
public class AppInitializer {
    private static boolean done;

    public static synchronized void init(Context context) {
        if (done) return;
        // Marked done before loading, so a failed load is logged and never retried.
        done = true;
        try (InputStream in = context.getAssets().open("blocked_hosts.txt")) {
            UrlBlocker.loadHosts(in);
        } catch (IOException e) {
            Log.e("AppInitializer", "Blocked hosts not loaded", e);
        }
    }
}
