/*
 * Shows the appearance settings built from the pref_appearance XML; the preference library reads
 * and saves each value itself.
 */
package sections;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.garnolia.downloader.R;

/**
 * The appearance settings section.
 */
public class AppearanceSettingsFragment extends PreferenceFragmentCompat {
    public static AppearanceSettingsFragment newInstance() {
        return new AppearanceSettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey, when given, opens a nested screen of that XML.
        setPreferencesFromResource(R.xml.pref_appearance, rootKey);
    }
}
