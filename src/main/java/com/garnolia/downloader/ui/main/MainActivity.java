/*
 * Runs the main screen: a ViewPager2 of three pages switched only by three bottom tabs, plus the
 * about, permission-denied and battery dialogs. onCreate applies the theme and stops early for the
 * shutdown action. Otherwise it obtains view models, re-finds dialogs by tag, requests storage
 * permission, inflates the layout, loads settings, starts the controller and builds the pager.
 * Dialog shown and button events arrive from a shared view model and are routed by dialog tag in
 * onDialogEvent. Subscriptions live from onStart to onStop in one CompositeDisposable, and the
 * back key is routed by the current page index.
 */
package com.garnolia.downloader.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.garnolia.downloader.R;
import com.garnolia.downloader.service.DownloadService;
import com.garnolia.downloader.ui.browser.BrowserHomeFragment;

import core.MainController;

import dialogs.AboutDialogFragment;
import dialogs.BatteryDialogFragment;
import dialogs.PermissionDeniedDialogFragment;

import downloads.DownloadPagerAdapter;

import l7.BaseAlertDialog;

import repository.BookmarkRepositoryProvider;

import startup.AppInitializer;

import store.SettingsStore;

import ui.downloadlist.DownloadListViewModel;

import utils.ShareUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class MainActivity extends AppCompatActivity {

    /* 다른 페이지 이동 시 변수들 */
    LinearLayout homeTab;
    LinearLayout downloadTab;
    LinearLayout doneTab;

    ImageView homeIcon;
    TextView homeText;

    ImageView downloadingIcon;
    TextView downloadingText;

    ImageView doneIcon;
    TextView doneText;

    /**
     * Loaded in onCreate after the layout is set, then read by the battery dialog handler and
     * observed in subscribeSettings.
     */
    private SettingsStore settings;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Every subscription made in onStart is added here, and onStop calls clear() on it, so each
     * start/stop cycle pairs one set of subscriptions with one call.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Obtained with the application context, so it is not tied to this activity instance; start()
     * runs in each onCreate that gets past the shutdown check.
     */
    private MainController mainController;

    /* ViewPager2 support */
    private ViewPager2 viewPager;
    private DownloadPagerAdapter pagerAdapter;

    /* ViewModel */
    private DownloadListViewModel downloadViewModel;
    /**
     * Activity-scoped view model shared with the dialogs; their events reach onDialogEvent through
     * observeEvents.
     */
    private BaseAlertDialog.SharedViewModel dialogViewModel;

    /* Dialogs */
    private AboutDialogFragment aboutDialog;
    /**
     * These references are re-found by tag in onCreate, so after recreation they point at the
     * restored fragments that onDialogEvent dismisses.
     */
    private PermissionDeniedDialogFragment permDeniedDialog;
    private BatteryDialogFragment batteryDialog;

    /**
     * Local broadcast sent when back is pressed on page 1 or 2; only receivers registered for this
     * action string get it.
     */
    Intent downloadsIntent;
    /**
     * Registered during field initialisation, because the activity result API requires
     * registration before the activity is started; the answer goes to onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onPermissionResult
    );

    /**
     * Runs on DIALOG_SHOWN, when the Dialog and its views exist. It re-finds the fragment by tag
     * and returns quietly if the fragment or its Dialog is absent. A null version leaves the
     * version view as laid out. The description is parsed as HTML, and LinkMovementMethod makes
     * its links respond to taps.
     */
    private void updateAboutDialog() {
        // get dialog
        aboutDialog = (AboutDialogFragment) getSupportFragmentManager().findFragmentByTag("about_dialog");
        if (aboutDialog == null) return;
        Dialog dialog = aboutDialog.getDialog();
        if (dialog == null) return;

        TextView versionView = dialog.findViewById(R.id.about_version);
        TextView descriptionView = dialog.findViewById(R.id.about_description);

        String version = ShareUtils.getAppVersion(this);
        if (version != null) {
            versionView.setText(version);
        }
        descriptionView.setText(Html.fromHtml(getString(R.string.about_description)));
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Must run after setContentView and after downloadViewModel is set, since it looks up views
     * and calls initialize() before the adapter is built. An offscreen limit of 3 keeps all three
     * pages alive rather than rebuilding them on each tab switch.
     */
    private void setupViewPager() {
        // View Pager 설정
        viewPager = findViewById(R.id.download_list_viewpager);
        coordinatorLayout = findViewById(R.id.coordinator);
        downloadViewModel.initialize();
        // Adapter 설정
        pagerAdapter = new DownloadPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);  // Adapter를 ViewPager2에 설정
        viewPager.setOffscreenPageLimit(3);
        // Btn_Navitation setting
        homeTab = findViewById(R.id.linear_layout_home);
        downloadTab = findViewById(R.id.linear_layout_down);
        doneTab = findViewById(R.id.linear_layout_done);

        homeIcon = findViewById(R.id.home);
        downloadingIcon = findViewById(R.id.downloading);
        doneIcon = findViewById(R.id.done_download);

        homeText = findViewById(R.id.home_txt);
        downloadingText = findViewById(R.id.downloading_txt);
        doneText = findViewById(R.id.done_txt);


        // Swiping is off, so the tabs are the only way to change page and the highlight stays in
        // step with the shown page.
        viewPager.setUserInputEnabled(false);
        // Initial state is page 0: the active tab takes the blue colour and padding 5, and the
        // other two take grey and padding 7.
        homeIcon.setColorFilter(Color.rgb(43, 135, 248));
        downloadingIcon.setColorFilter(Color.rgb(150, 150, 150));
        doneIcon.setColorFilter(Color.rgb(150, 150, 150));

        homeText.setTextColor(Color.rgb(43, 135, 248));
        downloadingText.setTextColor(Color.rgb(150, 150, 150));
        doneText.setTextColor(Color.rgb(150, 150, 150));

        viewPager.setCurrentItem(0, false);
        homeTab.setPadding(5, 5, 5, 5);
        downloadTab.setPadding(7, 7, 7, 7);
        doneTab.setPadding(7, 7, 7, 7);

        // Each tab listener follows the same pattern for its own index. It recolours all three
        // icons and labels, jumps to the page without animation, gives itself padding 5 and gives
        // the others padding 7. Indices 0, 1 and 2 are the ones onKeyDown switches on.
        homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeIcon.setColorFilter(Color.rgb(43, 135, 248));
                downloadingIcon.setColorFilter(Color.rgb(150, 150, 150));
                doneIcon.setColorFilter(Color.rgb(150, 150, 150));

                homeText.setTextColor(Color.rgb(43, 135, 248));
                downloadingText.setTextColor(Color.rgb(150, 150, 150));
                doneText.setTextColor(Color.rgb(150, 150, 150));

                getViewPager(MainActivity.this).setCurrentItem(0, false);
                homeTab.setPadding(5, 5, 5, 5);
                downloadTab.setPadding(7, 7, 7, 7);
                doneTab.setPadding(7, 7, 7, 7);
            }
        });
        downloadTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadingIcon.setColorFilter(Color.rgb(43, 135, 248));
                homeIcon.setColorFilter(Color.rgb(150, 150, 150));
                doneIcon.setColorFilter(Color.rgb(150, 150, 150));

                downloadingText.setTextColor(Color.rgb(43, 135, 248));
                homeText.setTextColor(Color.rgb(150, 150, 150));
                doneText.setTextColor(Color.rgb(150, 150, 150));

                getViewPager(MainActivity.this).setCurrentItem(1, false);
                downloadTab.setPadding(5, 5, 5, 5);
                homeTab.setPadding(7, 7, 7, 7);
                doneTab.setPadding(7, 7, 7, 7);
            }
        });
        doneTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneIcon.setColorFilter(Color.rgb(43, 135, 248));
                downloadingIcon.setColorFilter(Color.rgb(150, 150, 150));
                homeIcon.setColorFilter(Color.rgb(150, 150, 150));

                doneText.setTextColor(Color.rgb(43, 135, 248));
                downloadingText.setTextColor(Color.rgb(150, 150, 150));
                homeText.setTextColor(Color.rgb(150, 150, 150));

                getViewPager(MainActivity.this).setCurrentItem(2, false);
                doneTab.setPadding(5, 5, 5, 5);
                downloadTab.setPadding(7, 7, 7, 7);
                homeTab.setPadding(7, 7, 7, 7);
            }
        });
    }

    /**
     * The explanation dialog appears only when the request was refused and the system still allows
     * asking again; a grant, or a refusal with no rationale, does nothing. The tag check stops a
     * second copy from being added. commitAllowingStateLoss lets the add go through even if the
     * result arrives after state was saved.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (!isGranted && ShareUtils.shouldShowPermissionRationale(this)) {
            // show denied dialog if permission is not granted
            FragmentManager fm = getSupportFragmentManager();
            if (fm.findFragmentByTag("perm_denied_dialog") == null) {
                permDeniedDialog = PermissionDeniedDialogFragment.newInstance();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(permDeniedDialog, "perm_denied_dialog");
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * An event with no tag is dropped. For the about dialog, DIALOG_SHOWN fills it and the
     * negative button opens the changelog. For the other two dialogs, any event other than
     * DIALOG_SHOWN dismisses them. The permission dialog's negative button asks again. Any closing
     * event from the battery dialog also turns its future display off, and its positive button
     * opens battery settings.
     */
    private void onDialogEvent(BaseAlertDialog.Event event) {
        if (event.dialogTag == null) return;

        if (event.dialogTag.equals("about_dialog")) {
            switch (event.type) {
                case DIALOG_SHOWN:
                    // update dialog
                    updateAboutDialog();
                    break;

                case NEGATIVE_BUTTON_CLICKED:
                    // open changelog
                    openChangelog();
                    break;
            }

        } else if (event.dialogTag.equals("perm_denied_dialog")) {
            if (event.type != BaseAlertDialog.EventType.DIALOG_SHOWN)
                permDeniedDialog.dismiss();

            if (event.type == BaseAlertDialog.EventType.NEGATIVE_BUTTON_CLICKED) {
                // request permission again
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        } else if (event.dialogTag.equals("battery_dialog")) {
            if (event.type != BaseAlertDialog.EventType.DIALOG_SHOWN) {
                batteryDialog.dismiss();
                settings.setShowBatteryDialog(false);
            }

            if (event.type == BaseAlertDialog.EventType.POSITIVE_BUTTON_CLICKED) {
                // open battery setting
                ShareUtils.openBatterySettings(this);
            }
        }
    }

    /**
     * Only the menu-icon preference triggers a menu rebuild; other keys are ignored.
     */
    private void onPrefChanged(String key) {
        if (key.equals(getString(R.string.pref_key_browser_hide_menu_icon)))
            invalidateOptionsMenu();
    }

    /**
     * Opens the changelog address from a string resource with ACTION_VIEW, so the system chooses
     * the app that handles it.
     */
    private void openChangelog() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.about_changelog_link)));
        startActivity(intent);
    }

    /**
     * Adds the battery dialog unless one with its tag is already attached, for example one
     * restored after recreation.
     */
    private void showBatteryDialog() {
        FragmentManager fm = getSupportFragmentManager();

        if (fm.findFragmentByTag("battery_dialog") == null) {
            batteryDialog = BatteryDialogFragment.newInstance();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(batteryDialog, "battery_dialog");
            ft.commitAllowingStateLoss();
        }
    }

    private void subscribeDialogEvents() {
        Disposable disposable = dialogViewModel.observeEvents()
                .subscribe(this::onDialogEvent);

        disposables.add(disposable);
    }

    /**
     * The menu is invalidated first because changes made while stopped produced no events here.
     */
    private void subscribeSettings() {
        invalidateOptionsMenu();

        disposables.add(settings.observeChanges().subscribe(this::onPrefChanged));
    }

    /**
     * The theme is set before super.onCreate so the window is built with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* 테마 적용 */
        setTheme(ShareUtils.getAppTheme(getApplicationContext()));
        super.onCreate(savedInstanceState);
        /* 종료 작업을 알리는 Action이 들어온 경우 메인 액티비티 생성 안함.*/
        if (getIntent().getAction() != null && getIntent().getAction().equals("com.garnolia.downloader.receiver.NotificationReceiver.NOTIFY_ACTION_SHUTDOWN_APP")) {
            startService(new Intent(this, DownloadService.class).setAction(DownloadService.ACTION_SHUTDOWN));
            finish();
            return;
        }


        AppInitializer.init(this);
        downloadsIntent = new Intent("onKeyDownDownloadsFragment");
        ViewModelProvider provider = new ViewModelProvider(this);
        downloadViewModel = provider.get(DownloadListViewModel.class);
        dialogViewModel = provider.get(BaseAlertDialog.SharedViewModel.class);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // After recreation these find the restored dialog fragments; on a fresh start they are
        // null.
        aboutDialog = (AboutDialogFragment) fragmentManager.findFragmentByTag("about_dialog");
        permDeniedDialog = (PermissionDeniedDialogFragment) fragmentManager.findFragmentByTag("perm_denied_dialog");
        batteryDialog = (BatteryDialogFragment) fragmentManager.findFragmentByTag("battery_dialog");

        // Permission is requested only when it is missing and the denied dialog is not already
        // restored, so recreation while that dialog is showing does not fire a second request.
        if (!ShareUtils.hasStoragePermission(this) && permDeniedDialog == null)
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        setContentView(R.layout.activity_main);


        settings = BookmarkRepositoryProvider.getSettings(getApplicationContext());

        ShareUtils.applyStartupOption(getApplicationContext(), settings.startupOption());
        ShareUtils.applyStartupFlag(getApplicationContext(), settings.startupFlag());

        mainController = MainController.getInstance(getApplicationContext());
        setupViewPager();

        mainController.start();

        if (ShareUtils.shouldShowBatteryDialog(this)) {
            showBatteryDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never reaches the default handling. Page 0 hands it to the
        // shown browser tab, and pages 1 and 2 both forward downloadsIntent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int currentIndex = getViewPager(this).getCurrentItem();
            switch (currentIndex) {
                case 0:
                    BrowserHomeFragment.goBack();
                    Log.d("mainActivity : ", "case 0 : HomeFragment.myKeyDown() ");
                    break;
                case 1:
                case 2:
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(downloadsIntent); // downloads list view 백 버튼 이벤트 전달
                    break;
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        subscribeDialogEvents();
        subscribeSettings();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // clear() disposes every subscription but keeps the container usable for the next onStart;
        // dispose() would make later additions be disposed at once.
        disposables.clear();
    }

    /**
     * Static accessor used by the tab listeners and onKeyDown; it returns null until
     * setupViewPager has run.
     */
    static ViewPager2 getViewPager(MainActivity mainActivity) {
        return mainActivity.viewPager;
    }
}
