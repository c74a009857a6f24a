/*
 * Shows five buttons, one per settings section. The chosen section opens in the host's detail
 * container when the layout is two-pane, or in a separate PreferenceActivity otherwise. Sections
 * are named by the simple class names of their fragments, the same strings PreferenceActivity
 * matches. The section title travels through a SettingsViewModel scoped to the host activity,
 * which SettingsActivity observes. onViewCreated can also open a section straight from an
 * open_preference extra, or fill an empty detail pane on a large screen with the appearance
 * section.
 */
package com.garnolia.downloader.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.garnolia.downloader.R;

import databinding.FragmentSettingBinding;

import model.PreferenceConfig;
import model.SettingsViewModel;

import sections.AppearanceSettingsFragment;
import sections.BehaviorSettingsFragment;
import sections.BrowserSettingsFragment;
import sections.LimitationsSettingsFragment;
import sections.StorageSettingsFragment;

import utils.ShareUtils;

public class SettingsFragment extends Fragment {
    // fragment tag control
    private static final String TAG = SettingsFragment.class.getSimpleName();

    // fragment binding
    FragmentSettingBinding binding;

    // the activity that host this fragment
    private AppCompatActivity hostActivity;

    // settings view model
    private SettingsViewModel viewModel;

    // buttons support
    Button appearanceButton;
    Button limitationsButton;
    Button behaviorButton;
    Button browserButton;
    Button storageButton;

    /**
     * Every case follows one pattern: two-pane swaps the detail fragment in place, and otherwise a
     * PreferenceActivity is started for the section. A tag that matches no case does nothing.
     */
    private void showPreferenceFragment(String tag) {
        switch (tag) {
            case "AppearanceSettingsFragment":
                // if dual pane supported
                if (ShareUtils.isTwoPane(hostActivity))
                    replaceDetailFragment(AppearanceSettingsFragment.newInstance(), getString(R.string.pref_header_appearance));
                else {
                    startPreferenceActivity(AppearanceSettingsFragment.class, getString(R.string.pref_header_appearance));
                }
                break;

            case "BehaviorSettingsFragment":
                // if dual pane supported
                if (ShareUtils.isTwoPane(hostActivity))
                    replaceDetailFragment(BehaviorSettingsFragment.newInstance(), getString(R.string.pref_header_behavior));
                else {
                    startPreferenceActivity(BehaviorSettingsFragment.class, getString(R.string.pref_header_behavior));
                }
                break;

            case "StorageSettingsFragment":
                // if dual pane supported
                if (ShareUtils.isTwoPane(hostActivity))
                    replaceDetailFragment(StorageSettingsFragment.newInstance(), getString(R.string.pref_header_storage));
                else {
                    startPreferenceActivity(StorageSettingsFragment.class, getString(R.string.pref_header_storage));
                }
                break;

            case "BrowserSettingsFragment":
                // if dual pane supported
                if (ShareUtils.isTwoPane(hostActivity))
                    replaceDetailFragment(BrowserSettingsFragment.newInstance(), getString(R.string.pref_header_browser));
                else {
                    startPreferenceActivity(BrowserSettingsFragment.class, getString(R.string.pref_header_browser));
                }
                break;

            case "LimitationsSettingsFragment":
                // if dual pane supported
                if (ShareUtils.isTwoPane(hostActivity))
                    replaceDetailFragment(LimitationsSettingsFragment.newInstance(), getString(R.string.pref_header_limitations));
                else {
                    startPreferenceActivity(LimitationsSettingsFragment.class, getString(R.string.pref_header_limitations));
                }
                break;
        }
    }

    /**
     * The title is published to the shared view model on every call. The fragment is swapped into
     * the host's detail container, with a fade transition, only in two-pane mode.
     */
    private <F extends PreferenceFragmentCompat> void replaceDetailFragment(F fragment, String title) {
        viewModel.title.setValue(title); // change the title

        if (ShareUtils.isTwoPane(hostActivity))
            hostActivity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.detail_fragment_container, fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit();
    }

    /**
     * Packs the section name and title into a PreferenceConfig under "config", the key
     * PreferenceActivity reads. For example, AppearanceSettingsFragment.class gives
     * "AppearanceSettingsFragment", which createFragment maps back to that fragment.
     */
    private <F extends PreferenceFragmentCompat> void startPreferenceActivity(Class<F> fragment, String title) {
        Intent intent = new Intent(hostActivity, PreferenceActivity.class);

        PreferenceConfig config = new PreferenceConfig(fragment.getSimpleName(), title);

        intent.putExtra("config", config);
        // The section answers the settings screen's caller, so a result comes when it closes.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof AppCompatActivity) {
            hostActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);

        // The five buttons are cached from the binding so onViewCreated can attach their
        // listeners.
        appearanceButton = binding.buttonAppearance;
        behaviorButton = binding.buttonBehavior;
        browserButton = binding.buttonBrowser;
        storageButton = binding.buttonStorage;
        limitationsButton = binding.buttonLimitations;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // hostActivity is normally set in onAttach. If the context there was not an
        // AppCompatActivity it is still null, so requireActivity() is cast instead, which assumes
        // an AppCompatActivity host.
        if (hostActivity == null) hostActivity = (AppCompatActivity) requireActivity();

        // Scoped to the host activity, so this fragment and SettingsActivity get the same instance
        // and therefore the same title.
        viewModel = new ViewModelProvider(hostActivity).get(SettingsViewModel.class);

        String intentTag = hostActivity.getIntent().getStringExtra("open_preference");
        // An open_preference extra opens that section directly; a recreated two-pane host keeps
        // the section it shows. In single-pane mode the host then finishes, so back from
        // PreferenceActivity skips the section list.
        if (intentTag != null && (savedInstanceState == null || !ShareUtils.isTwoPane(hostActivity))) {
            // open preference fragment based on intent data
            showPreferenceFragment(intentTag);

            // only finish activity if not config to dual pane
            if (!ShareUtils.isTwoPane(hostActivity))
                hostActivity.finish();

        } else if (ShareUtils.isLargeScreen(hostActivity)) {
            // On a large screen with no open_preference handled, an empty detail container gets
            // the appearance section. A fragment already there, such as one restored after
            // recreation, is left alone.
            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.detail_fragment_container);

            // load default preference if still empty
            if (fragment == null)
                replaceDetailFragment(AppearanceSettingsFragment.newInstance(), getString(R.string.pref_header_appearance));
        }

        // handle button
        appearanceButton.setOnClickListener(v -> navigateTo(SettingsFragment.this, "AppearanceSettingsFragment"));

        behaviorButton.setOnClickListener(v -> navigateTo(SettingsFragment.this, "BehaviorSettingsFragment"));

        storageButton.setOnClickListener(v -> navigateTo(SettingsFragment.this, "StorageSettingsFragment"));

        limitationsButton.setOnClickListener(v -> navigateTo(SettingsFragment.this, "LimitationsSettingsFragment"));

        browserButton.setOnClickListener(v -> navigateTo(SettingsFragment.this, "BrowserSettingsFragment"));
    }

    /**
     * Static entry point for the button lambdas; it only forwards the tag to the private
     * showPreferenceFragment.
     */
    static void navigateTo(SettingsFragment settingsFragment, String tag) {
        settingsFragment.showPreferenceFragment(tag);
    }
}
