/*
 * Hosts the settings screen under a toolbar titled from resources. Its detail_title view follows
 * the title LiveData in the activity-scoped SettingsViewModel, which SettingsFragment sets when it
 * shows a section. setDetailTitle ignores a null title and a layout without that view.
 */
package com.garnolia.downloader.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.garnolia.downloader.R;

import model.SettingsViewModel;

import utils.ShareUtils;

public class SettingsActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView detailTitle;
    private SettingsViewModel viewModel;

    private void setDetailTitle(String title) {
        if (title != null && detailTitle != null)
            detailTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ShareUtils.getSettingsTheme(getApplicationContext()));

        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);

        setContentView(R.layout.activity_settings);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.settings));

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        detailTitle = findViewById(R.id.detail_title);
        // With this activity as owner, updates stop when it is destroyed, and the current title is
        // delivered when observation becomes active.
        viewModel.title.observe(this, this::setDetailTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }
}
