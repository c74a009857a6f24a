/*
 * Robolectric tests for the settings screens. SettingsActivity lists the sections: in single-pane
 * layouts each section opens as a PreferenceActivity named by a PreferenceConfig extra, and in
 * two-pane layouts it is shown in a detail pane. The tests reach the screens as a user would, take
 * the started intent from the shadow and build the next activity from it. They then change
 * preferences through the Preference objects they find and check that the changes reach the
 * browser page, the theme and the add-download form.
 */
package com.garnolia.downloader.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolia.downloader.AppRule;
import com.garnolia.downloader.R;
import com.garnolia.downloader.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

import app.databinding.AdvancedDownloadBinding;
import model.PreferenceConfig;
import sections.AppearanceSettingsFragment;
import sections.BehaviorSettingsFragment;
import sections.BrowserSettingsFragment;
import sections.LimitationsSettingsFragment;
import sections.StorageSettingsFragment;
import ui.downloadlist.DownloadListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public AppRule app = new AppRule();

    /** The settings screen as the download list's menu opens it. */
    private SettingsActivity openFromList() {
        MainActivity main = app.start();
        main.findViewById(R.id.linear_layout_down).performClick();
        AppRule.idle();
        DownloadListFragment list = (DownloadListFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        list.requireView().findViewById(R.id.menu_button).performClick();
        // The menu lives in the list page's private optionsMenu field, which is why menu_button is
        // clicked first.
        androidx.appcompat.view.menu.MenuBuilder menu = org.robolectric.util.ReflectionHelpers.getField(list, "optionsMenu");
        menu.performIdentifierAction(R.id.settings_menu, 0);
        // The settings intent is taken from main's shadow and built with setup, which runs create
        // through resume.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * Checks that the intent targets PreferenceActivity, builds it, and idles so that the section
     * fragment is attached and can be found in fragment_container.
     */
    private static PreferenceActivity openSection(Intent intent) {
        assertEquals(PreferenceActivity.class.getName(), intent.getComponent().getClassName());
        PreferenceActivity section = Robolectric.buildActivity(PreferenceActivity.class, intent).setup().get();
        AppRule.idle();
        return section;
    }

    /**
     * Returns whatever fragment sits in the container, cast to PreferenceFragmentCompat; any other
     * fragment there makes the cast throw.
     */
    private static PreferenceFragmentCompat shown(androidx.fragment.app.FragmentActivity activity, int container) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void sectionListOpensEachSectionUnderItsTitle() {
        SettingsActivity settings = openFromList();
        // The four arrays are read at the same index, so they must keep the same length and the
        // same section order.
        int[] buttons = {R.id.button_appearance, R.id.button_behavior, R.id.button_storage, R.id.button_browser, R.id.button_limitations};
        Class<?>[] sections = {AppearanceSettingsFragment.class, BehaviorSettingsFragment.class, StorageSettingsFragment.class,
                BrowserSettingsFragment.class, LimitationsSettingsFragment.class};
        int[] keys = {R.string.pref_key_theme, R.string.pref_key_show_battery_dialog, R.string.pref_key_save_downloads_in,
                R.string.pref_key_browser_javascript, R.string.pref_key_max_active_downloads};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            // Each click must start exactly one activity, because each pass of the loop takes the
            // next started activity once.
            Intent intent = shadowOf(settings).getNextStartedActivity();
            // The config extra names the section by the fragment's simple class name, for example
            // BrowserSettingsFragment.
            PreferenceConfig config = intent.getParcelableExtra("config");
            assertEquals(sections[i].getSimpleName(), config.getFragment());
            PreferenceActivity section = openSection(intent);
            // The section's toolbar title must equal the text of the button that opened it.
            assertEquals(((TextView) settings.findViewById(buttons[i])).getText().toString(),
                    ((Toolbar) section.findViewById(R.id.toolbar)).getTitle().toString());
            PreferenceFragmentCompat fragment = shown(section, R.id.fragment_container);
            assertEquals(sections[i], fragment.getClass());
            // Finding a key that belongs to this section shows that the right preferences were
            // loaded.
            assertNotNull(fragment.findPreference(section.getString(keys[i])));
        }
    }

    @Test
    @Config(qualifiers = "large-land")
    public void twoPaneShowsSectionsInTheDetailPane() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppRule.idle();
        // Appearance is shown before any click, with its title in detail_title.
        assertTrue(shown(settings, R.id.detail_fragment_container) instanceof AppearanceSettingsFragment);
        assertEquals("Appearance", ((TextView) settings.findViewById(R.id.detail_title)).getText().toString());

        // Choosing Browser swaps the detail fragment and the title in place.
        settings.findViewById(R.id.button_browser).performClick();
        AppRule.idle();
        assertTrue(shown(settings, R.id.detail_fragment_container) instanceof BrowserSettingsFragment);
        assertEquals("Browser", ((TextView) settings.findViewById(R.id.detail_title)).getText().toString());
        // In this configuration, a PreferenceActivity built without an intent finishes during
        // create.
        assertTrue(Robolectric.buildActivity(PreferenceActivity.class).create().get().isFinishing());
    }

    private static RecyclerView pages(MainActivity main) {
        // The home page's inner RecyclerView, which ViewPager2 keeps as its first child.
        return (RecyclerView) ((androidx.viewpager2.widget.ViewPager2) main.getSupportFragmentManager()
                .findFragmentByTag("f0").requireView().findViewById(R.id.view_pager2)).getChildAt(0);
    }

    @Test
    public void browserMenuOpensTheBrowserSectionWhoseChangesReachThePage() {
        MainActivity main = app.start();
        // The helper from BrowserTabsTest chooses the settings item from the browser menu.
        com.garnolia.downloader.ui.browser.BrowserTabsTest.chooseMenuItem(main, R.id.settings_menu);
        Intent open = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        // The list screen finishes at once and starts the browser section in its place.
        assertTrue(settings.isFinishing());
        Intent sectionIntent = shadowOf(settings).getNextStartedActivity();
        // The section answers the page in the finished list's place, so the result comes when it closes.
        assertTrue((sectionIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        PreferenceActivity section = openSection(sectionIntent);
        BrowserSettingsFragment browser = (BrowserSettingsFragment) shown(section, R.id.fragment_container);
        ((SwitchPreferenceCompat) browser.findPreference(section.getString(R.string.pref_key_browser_javascript))).setChecked(false);

        // The home item finishes the section. The result for the first request is then handed to
        // main by hand, as the system would deliver it on return.
        section.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(section.isFinishing());
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        AppRule.idle();
        // The WebView of the first browser page must now have JavaScript off.
        WebView webView = pages(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.webView);
        assertFalse(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void themeAndFolderSettingsApplyToTheNextStartAndTheAddForm() {
        SettingsActivity settings = openFromList();
        // Both sections are opened from the same list screen, and each writes its preference as
        // soon as the value is set.
        settings.findViewById(R.id.button_appearance).performClick();
        PreferenceActivity appearance = openSection(shadowOf(settings).getNextStartedActivity());
        ((ListPreference) shown(appearance, R.id.fragment_container).findPreference(appearance.getString(R.string.pref_key_theme)))
                .setValue(appearance.getString(R.string.pref_theme_dark));
        settings.findViewById(R.id.button_storage).performClick();
        PreferenceActivity storage = openSection(shadowOf(settings).getNextStartedActivity());
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chosen");
        ((EditTextPreference) shown(storage, R.id.fragment_container).findPreference(storage.getString(R.string.pref_key_save_downloads_in)))
                .setText(folder.getAbsolutePath());
        // Up on the list screen finishes it; the values must still apply at the next start.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());

        // After a restart the theme must be dark, and a fresh AddDownloadActivity must show the
        // chosen path as its save path, even though that folder was never created.
        app.after();
        MainActivity main = app.start();
        assertEquals(R.style.AppTheme_Dark, (int) org.robolectric.util.ReflectionHelpers.callInstanceMethod(main, "getThemeResId"));
        com.garnolia.downloader.ui.adddownload.AddDownloadActivity add =
                Robolectric.buildActivity(com.garnolia.downloader.ui.adddownload.AddDownloadActivity.class).setup().get();
        assertEquals(folder.getAbsolutePath(), ((TextView) add.findViewById(R.id.save_path)).getText().toString());
    }
}
