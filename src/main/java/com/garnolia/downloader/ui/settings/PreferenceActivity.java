/*
 * Shows one settings section on its own screen when the layout is single-pane, and finishes at
 * once in two-pane mode. The "config" extra, a PreferenceConfig, supplies the section's simple
 * class name and the toolbar title. onCreate turns the name into a fragment with createFragment
 * and puts it in the container with replaceFragment.
 */
package com.garnolia.downloader.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.garnolia.downloader.R;

import model.PreferenceConfig;

import sections.AppearanceSettingsFragment;
import sections.BehaviorSettingsFragment;
import sections.BrowserSettingsFragment;
import sections.LimitationsSettingsFragment;
import sections.StorageSettingsFragment;

import utils.ShareUtils;

public class PreferenceActivity extends AppCompatActivity {
    private Toolbar toolbar;

    /**
     * Matches the tag against the simple class names of the five section fragments, the same names
     * SettingsFragment puts in the config. A null or unknown tag returns null, and the cast to F
     * is unchecked.
     */
    private <F extends PreferenceFragmentCompat> F createFragment(String tag) {
        if (tag != null) {
            if (tag.equals(AppearanceSettingsFragment.class.getSimpleName()))
                return (F) AppearanceSettingsFragment.newInstance();

            else if (tag.equals(BehaviorSettingsFragment.class.getSimpleName()))
                return (F) BehaviorSettingsFragment.newInstance();

            else if (tag.equals(StorageSettingsFragment.class.getSimpleName()))
                return (F) StorageSettingsFragment.newInstance();

            else if (tag.equals(BrowserSettingsFragment.class.getSimpleName()))
                return (F) BrowserSettingsFragment.newInstance();

            else if (tag.equals(LimitationsSettingsFragment.class.getSimpleName()))
                return (F) LimitationsSettingsFragment.newInstance();
        }

        return null;
    }

    /**
     * A null fragment, as from an unknown tag, is ignored, leaving the container empty.
     */
    public <F extends PreferenceFragmentCompat> void replaceFragment(F fragment) {
        if (fragment == null) return;

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ShareUtils.getSettingsTheme(getApplicationContext()));

        super.onCreate(savedInstanceState);

        // not used in dual pane mode
        if (ShareUtils.isTwoPane(this)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_preference);

        Intent intent = getIntent();
        String tag = null;
        String title = null;

        // Without a config extra both stay null: the toolbar keeps its own title and no section is
        // added.
        if (intent.hasExtra("config")) {
            PreferenceConfig config = intent.getParcelableExtra("config");
            tag = config.getFragment();
            title = config.getTitle();
        }

        toolbar = findViewById(R.id.toolbar);

        if (title != null) toolbar.setTitle(title);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the FragmentManager restores the section itself, so a new one is added
        // only on first creation.
        if (tag != null && savedInstanceState == null) {
            PreferenceFragmentCompat fragment = createFragment(tag);
            replaceFragment(fragment);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only the home arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }
}
