/*
 * Shows the storage settings built from the pref_storage XML; the preference library reads and
 * saves each value itself.
 */
package sections;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.garnolia.downloader.R;

/**
 * The storage settings section.
 */
public class StorageSettingsFragment extends PreferenceFragmentCompat {
    public static StorageSettingsFragment newInstance() {
        return new StorageSettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey, when given, opens a nested screen of that XML.
        setPreferencesFromResource(R.xml.pref_storage, rootKey);
    }
}
