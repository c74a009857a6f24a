/*
 * Shows the limitations settings built from the pref_limitations XML; the preference library reads
 * and saves each value itself.
 */
package sections;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.garnolia.downloader.R;

/**
 * The limitations settings section.
 */
public class LimitationsSettingsFragment extends PreferenceFragmentCompat {
    public static LimitationsSettingsFragment newInstance() {
        return new LimitationsSettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey, when given, opens a nested screen of that XML.
        setPreferencesFromResource(R.xml.pref_limitations, rootKey);
    }
}
