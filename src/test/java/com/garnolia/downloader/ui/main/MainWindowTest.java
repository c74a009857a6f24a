/*
 * Robolectric tests that drive the main window through AppRule, which starts MainActivity and
 * drains queued work with AppRule.idle, and then check what the user would see. They cover
 * bottom-tab tint and paging, the back key in the list search, the storage-permission and battery
 * dialogs, the about dialog, the shutdown path from the notification, and settings read at start.
 * Pager pages are found by the fragment tags f0, f1 and f2, which follow the page index (home,
 * downloading, done). Several private fields and methods are reached through ReflectionHelpers, so
 * renaming them breaks these tests.
 */
package com.garnolia.downloader.ui.main;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.garnolia.downloader.AppRule;
import com.garnolia.downloader.R;
import com.garnolia.downloader.service.DownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Selected tabs are expected to be tinted BLUE and unselected ones GREY, and assertTab
     * compares these exact colours, so a palette change must be made here too.
     */
    private static final int BLUE = Color.rgb(43, 135, 248), GREY = Color.rgb(150, 150, 150);

    /**
     * Checks one bottom tab in three ways: its icon carries a SRC_ATOP colour filter of the given
     * colour, its label text has that colour, and its container has the given top padding. The
     * comparison works because PorterDuffColorFilter compares colour and mode. In the test below
     * the selected tab has padding 5 and the others have 7, so selection also shows as a small
     * upward shift.
     */
    private static void assertTab(MainActivity activity, int icon, int text, int tab, int color, int padding) {
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), ((ImageView) activity.findViewById(icon)).getColorFilter());
        assertEquals(color, ((TextView) activity.findViewById(text)).getCurrentTextColor());
        assertEquals(padding, activity.findViewById(tab).getPaddingTop());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void bottomTabsSwitchPagesAndTints() {
        MainActivity activity = app.start();
        ViewPager2 pager = activity.findViewById(R.id.download_list_viewpager);

        // The pager item is read right after performClick without idling, so each tab click must
        // change the page at once.
        activity.findViewById(R.id.linear_layout_down).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTab(activity, R.id.downloading, R.id.downloading_txt, R.id.linear_layout_down, BLUE, 5);
        assertTab(activity, R.id.home, R.id.home_txt, R.id.linear_layout_home, GREY, 7);
        assertTab(activity, R.id.done_download, R.id.done_txt, R.id.linear_layout_done, GREY, 7);

        activity.findViewById(R.id.linear_layout_done).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTab(activity, R.id.done_download, R.id.done_txt, R.id.linear_layout_done, BLUE, 5);
        // The add button's mark shows: the middle of its "+" stays white.
        AppRule.idle();
        View add = activity.getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.add_fab);
        // The bitmap takes the button's own size, and createBitmap throws on a zero width or
        // height, which happens if the page was never laid out.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(add.getWidth(), add.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        add.draw(new android.graphics.Canvas(picture));
        // Only the centre pixel, at (width / 2, height / 2), is sampled.
        assertEquals(Color.WHITE, picture.getPixel(add.getWidth() / 2, add.getHeight() / 2));

        // Going back to home also checks that the downloading tab, selected earlier, returns to
        // GREY with padding 7.
        activity.findViewById(R.id.linear_layout_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTab(activity, R.id.home, R.id.home_txt, R.id.linear_layout_home, BLUE, 5);
        assertTab(activity, R.id.downloading, R.id.downloading_txt, R.id.linear_layout_down, GREY, 7);
    }

    @Test
    public void backResetsTheListSearch() {
        MainActivity activity = app.start();
        activity.findViewById(R.id.linear_layout_down).performClick();
        AppRule.idle();
        View list = activity.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        list.findViewById(R.id.search_button).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.search_view).getVisibility());
        // The back key goes to the activity, not the fragment, so the open list page has to be
        // reached through the activity for search to close.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRule.idle();
        // After idling, search has closed: the search view is GONE and the toolbar it replaced is
        // VISIBLE again.
        assertEquals(View.GONE, list.findViewById(R.id.search_view).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.toolbar).getVisibility());
    }

    /**
     * Reads, from the registry's private mKeyToRc map, the request code given to the first
     * launcher the activity registered (key suffix #0). The permission test passes this code to
     * onRequestPermissionsResult so that it matches the pending request, which means the code
     * depends on the order in which the activity registers launchers.
     */
    private static int launcherRequestCode(MainActivity activity) {
        java.util.Map<String, Integer> codes = org.robolectric.util.ReflectionHelpers.getField(activity.getActivityResultRegistry(), "mKeyToRc");
        return codes.get("activity_rq#0");
    }

    /**
     * Returns the AlertDialog of the DialogFragment with the given tag, or null when no fragment
     * has that tag, so tests can assert that a dialog was dismissed or never shown.
     */
    private static AlertDialog dialog(MainActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    @Test
    public void refusedStoragePermissionShowsTheDeniedDialogThatAsksAgain() {
        Application application = RuntimeEnvironment.getApplication();
        // The rationale flag is set before start so that it is already in effect when the activity
        // handles the denial.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        MainActivity activity = app.start();
        int requestCode = launcherRequestCode(activity);

        // The denial is delivered by hand with the launcher's request code, as the system would
        // after a refused prompt.
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AppRule.idle();
        AlertDialog denied = dialog(activity, "perm_denied_dialog");
        assertTrue(denied.isShowing());

        // The negative button is the one that asks again: the last permission request must reuse
        // the same request code, and the dialog fragment must be gone.
        denied.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.idle();
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("perm_denied_dialog"));
    }

    @Test
    public void batteryDialogOpensTheSettingsAndIsNotShownAgain() {
        MainActivity activity = app.start();
        // On a fresh start, with no preference stored, the battery dialog is expected to be
        // showing.
        AlertDialog battery = dialog(activity, "battery_dialog");
        assertTrue(battery.isShowing());

        // The positive button opens the battery-optimisation settings and removes the dialog
        // fragment.
        battery.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, opened.getAction());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("battery_dialog"));

        // Tearing down and starting again shows that the choice is stored, because the second
        // window has no battery dialog.
        app.after();
        MainActivity again = app.start();
        assertNull(dialog(again, "battery_dialog"));
    }

    @Test
    public void aboutMenuShowsVersionAndOpensTheChangelog() {
        MainActivity activity = app.start();
        activity.findViewById(R.id.linear_layout_done).performClick();
        AppRule.idle();
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag("f2");
        // Clicking menu_button fills the done page's private optionsMenu field;
        // performIdentifierAction then runs the about item as a tap would.
        list.requireView().findViewById(R.id.menu_button).performClick();
        androidx.appcompat.view.menu.MenuBuilder menu = org.robolectric.util.ReflectionHelpers.getField(list, "optionsMenu");
        menu.performIdentifierAction(R.id.about_menu, 0);
        AppRule.idle();
        AlertDialog about = dialog(activity, "about_dialog");
        // The about dialog must show the version 1.0, and its description must hold exactly one
        // URLSpan, which can be clicked because the text uses LinkMovementMethod.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        TextView description = about.findViewById(R.id.about_description);
        assertTrue(description.getMovementMethod() instanceof android.text.method.LinkMovementMethod);
        assertEquals(1, ((android.text.Spanned) description.getText()).getSpans(0, description.length(), android.text.style.URLSpan.class).length);

        // The negative button opens the changelog link from resources with ACTION_VIEW.
        about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(activity.getString(R.string.about_changelog_link), opened.getDataString());
    }

    @Test
    public void notificationShutdownStopsTheServiceAndClosesTheWindowBeforeAnythingIsBuilt() {
        Application application = RuntimeEnvironment.getApplication();
        // startCommand(0, 0) runs the service's start path so that it posts its foreground
        // notification, whose first action must be the shutdown action.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 0).get();
        android.app.Notification.Action action = shadowOf(service).getLastForegroundNotification().actions[0];
        assertEquals(application.getString(R.string.shutdown_app), action.title.toString());
        // The action's PendingIntent wraps an intent for MainActivity with CLEAR_TASK set, and the
        // test replays that intent below.
        Intent intent = shadowOf(action.actionIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Only create is run. The activity must finish inside it before setting its content, so
        // the pager view is absent, and it must start the service with ACTION_SHUTDOWN.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.download_list_viewpager));
        Intent shutdown = shadowOf(application).getNextStartedService();
        assertEquals(DownloadService.ACTION_SHUTDOWN, shutdown.getAction());
        // A fresh service that receives the shutdown intent must stop itself.
        assertTrue(shadowOf(Robolectric.buildService(DownloadService.class, shutdown).create().startCommand(0, 1).get()).isStoppedBySelf());
    }

    @Test
    public void themeAndBehaviourSettingsApplyAtStart() {
        Application application = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the dark theme and keep-alive are both stored before the
        // activity reads them at start.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString(application.getString(R.string.pref_key_theme), application.getString(R.string.pref_theme_dark))
                .putBoolean(application.getString(R.string.pref_key_keep_alive), true)
                .commit();
        MainActivity activity = app.start();
        assertEquals(R.style.AppTheme_Dark, (int) org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity, "getThemeResId"));
        // With keep-alive on, starting the window also starts DownloadService.
        Intent service = shadowOf(application).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The address field stays readable on the dark theme's top bar.
        View page = ((androidx.recyclerview.widget.RecyclerView) ((ViewPager2) activity.getSupportFragmentManager().findFragmentByTag("f0")
                .requireView().findViewById(R.id.view_pager2)).getChildAt(0)).getChildAt(0);
        // The page is the first child of the inner RecyclerView that the home fragment's
        // ViewPager2 holds, and its toolbar background must be a ColorDrawable for this cast. The
        // 4.5 ratio is the WCAG minimum contrast for normal text.
        int bar = ((android.graphics.drawable.ColorDrawable) page.findViewById(R.id.Toolbar).getBackground()).getColor();
        int text = ((TextView) page.findViewById(R.id.editText_toolbar)).getCurrentTextColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(text, bar) >= 4.5);
    }

    @Test
    public void startButtonRunsTheReviewFlow() {
        MainActivity activity = app.start();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(org.robolectric.util.ReflectionHelpers.getField(page, "reviewInfo") != null);
        // The test only checks that the start button's click and the work it queues leave the
        // window open; the private field checked first must already be set during start.
        page.requireView().findViewById(R.id.startBtn).performClick();
        AppRule.idle();
        assertTrue(!activity.isFinishing());
    }
}
