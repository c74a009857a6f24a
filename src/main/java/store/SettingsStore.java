/*
 * Reads and writes app settings on the default SharedPreferences, with each key taken from a
 * string resource. Each getter supplies its own default when the key was never written.
 * observeChanges turns preference edits into a stream of keys.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.preference.PreferenceManager;

import com.garnolia.downloader.R;

import java.io.File;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

/**
 * The app's behaviour, storage and limitation settings on the default preferences.
 */
public class SettingsStore {
    private final Context context;
    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Resume interrupted downloads when the app starts. */
    public boolean startupOption() {
        return prefs.getBoolean(context.getString(R.string.pref_key_resume_on_start), true);
    }

    /** Keep the download service in the foreground from the start. */
    public boolean startupFlag() {
        return prefs.getBoolean(context.getString(R.string.pref_key_keep_alive), false);
    }

    public boolean showBatteryDialog() {
        return prefs.getBoolean(context.getString(R.string.pref_key_show_battery_dialog), true);
    }

    public void setShowBatteryDialog(boolean show) {
        // apply writes to disk in the background, while readers see the new value at once.
        prefs.edit().putBoolean(context.getString(R.string.pref_key_show_battery_dialog), show).apply();
    }

    public String saveDownloadsIn() {
        // A missing or empty setting falls back to the app's own external Downloads folder, or to
        // its internal files folder when external storage is not available.
        String dir = prefs.getString(context.getString(R.string.pref_key_save_downloads_in), null);
        if (dir == null || dir.isEmpty()) {
            File downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            dir = (downloads != null ? downloads : context.getFilesDir()).getAbsolutePath();
        }
        return dir;
    }

    public int maxActiveDownloads() {
        // Stored as text and defaulting to "3"; a value that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(prefs.getString(context.getString(R.string.pref_key_max_active_downloads), "3"));
    }

    /** Emits the key of each preference that changes, for as long as it is subscribed. */
    public Flowable<String> observeChanges() {
        // BUFFER keeps every key when the consumer falls behind the edits.
        return Flowable.create(emitter -> {
            // Each subscriber gets its own listener, which is removed again when the subscription
            // is cancelled; null keys are dropped because Flowable does not accept null.
            SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> {
                if (key != null) emitter.onNext(key);
            };
            prefs.registerOnSharedPreferenceChangeListener(listener);
            emitter.setCancellable(() -> prefs.unregisterOnSharedPreferenceChangeListener(listener));
        }, BackpressureStrategy.BUFFER);
    }
}
