/*
 * Shows the behavior settings built from the pref_behavior XML; the preference library reads and
 * saves each value itself.
 */
package sections;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.garnolia.downloader.R;

/**
 * The behavior settings section.
 */
public class BehaviorSettingsFragment extends PreferenceFragmentCompat {
    public static BehaviorSettingsFragment newInstance() {
        return new BehaviorSettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey, when given, opens a nested screen of that XML.
        setPreferencesFromResource(R.xml.pref_behavior, rootKey);
    }
}
