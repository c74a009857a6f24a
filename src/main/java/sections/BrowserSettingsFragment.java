/*
 * Shows the browser settings built from the pref_browser XML; the preference library reads and
 * saves each value itself.
 */
package sections;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.garnolia.downloader.R;

/**
 * The browser settings section.
 */
public class BrowserSettingsFragment extends PreferenceFragmentCompat {
    public static BrowserSettingsFragment newInstance() {
        return new BrowserSettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey, when given, opens a nested screen of that XML.
        setPreferencesFromResource(R.xml.pref_browser, rootKey);
    }
}
