/*
 * Runs a tabbed browser screen: a drawer list of tabs and a ViewPager2 of pages, both fed from the
 * static lists navTabs and pagerTabs, which hold the same TabModel objects. onCreate loads saved
 * tabs from the database reached through TabDatabaseHolder on a worker thread, then adds them to
 * both lists on the UI thread. New tabs take ids from a counter in default shared preferences, are
 * appended to both lists, stored on a worker thread and announced with a "setTabsSize" local
 * broadcast. Page holders call back through TabListener for sharing, copying, downloads, settings
 * and bookmarks. Bookmark queries run as RxJava streams on the io scheduler and deliver on the
 * main thread. Many fields are static so that static helpers such as goBack and openDrawer work
 * without an instance, which means onCreate and onCreateView must have run first.
 */
package com.garnolia.downloader.ui.browser;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.material.snackbar.Snackbar;
import com.garnolia.downloader.R;
import com.garnolia.downloader.ui.SendTextToClipboard;
import com.garnolia.downloader.ui.adddownload.AddDownloadActivity;
import com.garnolia.downloader.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.garnolia.downloader.ui.browser.bookmarks.EditBookmarkActivity;
import com.garnolia.downloader.ui.settings.SettingsActivity;

import repository.BookmarkRepositoryProvider;

import downloads.DownloadRequest;

import java.util.ArrayList;
import java.util.List;

import model.Bookmark;

import repository.BookmarkRepository;

import app.browser.TabAdapter;
import app.browser.TabDatabaseHolder;
import app.browser.TabListener;
import app.browser.TabModel;

import utils.ShareUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Acts as the TabListener for its adapters, so each page action reaches one of the private helpers
 * below.
 */
public class BrowserHomeFragment extends Fragment implements TabListener {

    private static final String TAG = BrowserHomeFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * This is static; newInstance sets it, and onCreate sets it again for a fragment that the
     * FragmentManager restores. onCreate and every worker thread read it.
     */
    static FragmentActivity activity;
    /**
     * Request code passed with the storage permission request in onCreate.
     */
    int storagePermissionRequestCode = 123;
    /**
     * The drawer views and viewPager are assigned in onCreateView and the adapters in onCreate;
     * static callers such as openDrawer and goBack dereference them and throw NullPointerException
     * if called earlier.
     */
    static NavigationView navigationView;
    static DrawerLayout drawerLayout;
    static TabAdapter navAdapter;
    public static ViewPager2 viewPager;
    static TabPagerAdapter pagerAdapter;


    static boolean tabsVisible = true;
    /**
     * Same default preferences file as preferences; only the "tabModelIDs" counter is read through
     * it.
     */
    SharedPreferences tabIdPreferences;

    /**
     * Last tab id handed out. If "tabModelIDs" holds 4, the next tab gets id 5 and 5 is stored
     * back.
     */
    long lastTabId;
    /**
     * Holds the bookmark subscriptions so that onDestroy can cancel any still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public BookmarkRepository bookmarkRepository;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Static, so they outlive one fragment instance until onDestroy clears them. onTabRemoved
     * removes entries only from pagerTabs.
     */
    static List<TabModel> navTabs = new ArrayList<>();
    static List<TabModel> pagerTabs = new ArrayList<>();

    /**
     * Set through setScrollingToTop, which onTabRemoved calls before scrolling the drawer list.
     */
    static boolean scrollingToTop = false;
    private String firstArg;
    private String secondArg;
    RecyclerView navRecyclerView;
    ImageView addButton;
    ImageView startButton;


    ReviewManager reviewManager;
    Task<ReviewInfo> reviewRequest;
    ReviewInfo reviewInfo;

    /**
     * bookmarked mirrors whether the current page's URL is stored as a bookmark; the bookmark
     * callbacks below update it.
     */
    private boolean dataLoaded = false, tabsReady = false, bookmarked = false;
    /**
     * Set by downloadFragmentReceiver when a "DownloadFragmentCreated" broadcast arrives.
     */
    boolean downloadFragmentCreated = false;
    private BroadcastReceiver visibilityReceiver, downloadFragmentReceiver;
    /**
     * Replaced by the worker thread in onCreate with the rows read from the database.
     */
    List<TabModel> savedTabs = new ArrayList<>();

    /**
     * Launchers are created in field initializers because registerForActivityResult must be called
     * before the fragment is created. Each one routes its result to one handler below.
     */
    final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult(result));
    final ActivityResultLauncher<Intent> editBookmarkLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onEditBookmarkResult(result));

    final ActivityResultLauncher<Intent> bookmarksLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onBookmarksResult(result));


    /**
     * Starts an asynchronous request for review info. reviewInfo stays null until
     * onReviewInfoLoaded receives a successful result.
     */
    private void requestReviewInfo() {

        reviewManager = ReviewManagerFactory.create(requireContext());
        reviewRequest = reviewManager.requestReviewFlow();

        reviewRequest.addOnCompleteListener(result -> onReviewInfoLoaded(result));
    }

    /**
     * Inserts the bookmark off the main thread. Success shows a snackbar and updates bookmarked;
     * failure logs the error and shows an error snackbar.
     */
    private void addTabBookmark(final TabModel tabModel) {
        disposables.add(createBookmark(tabModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmark -> onBookmarkResolved(tabModel, bookmark), error -> showBookmarkError(error)));
    }


    /**
     * The counter is stored before the tab is built, so a later call reads the new value. commit
     * writes synchronously and apply queues the same value again.
     */
    private void openUrlInNewTab(String url) {
        lastTabId = tabIdPreferences.getLong("tabModelIDs", 0) + 1;
        preferencesEditor.remove("tabModelIDs");
        preferencesEditor.putLong("tabModelIDs", lastTabId);
        preferencesEditor.commit();
        preferencesEditor.apply();
        // With no content disposition and no MIME type, the name comes from the URL's last path
        // segment: a path ending in page.html gives page.html.
        String fileName = URLUtil.guessFileName(url, null, null);
        TabModel tabModel = new TabModel(lastTabId, url, fileName);
        tabModel.setWebViewVisible(true);
        navTabs.add(tabModel);
        pagerTabs.add(tabModel);
        // Both lists have just grown by one, so size - 1 is the new tab's index in each. With 3
        // tabs the new one is at 3, and the pager then moves to 3.
        navAdapter.notifyItemInserted(navTabs.size() - 1);
        pagerAdapter.notifyItemInserted(pagerTabs.size() - 1);
        // The database insert runs on its own thread, so the tab can appear before its row exists.
        new Thread(new Runnable() {
            @SuppressLint("UseRequireInsteadOfGet")
            @Override
            public void run() {
                TabDatabaseHolder.getInstance(activity.getApplicationContext()).getDatabase().tabDao().insertTab(tabModel);
            }
        }).start();

        // Tells receivers registered elsewhere that the tab count has changed.
        Intent i = new Intent("setTabsSize");
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(i);

        Toast.makeText(requireContext(), requireContext().getString(R.string.open_in_new_tab), Toast.LENGTH_SHORT).show();
        viewPager.setCurrentItem(pagerTabs.size() - 1);
    }

    /**
     * Same id and list steps as openUrlInNewTab, but the title is the new_tab string, the web view
     * flag is left unset and no toast is shown. The add button passes "".
     */
    private void openEmptyTab(String navUrl) {
        lastTabId = tabIdPreferences.getLong("tabModelIDs", 0) + 1;
        preferencesEditor.remove("tabModelIDs");
        preferencesEditor.putLong("tabModelIDs", lastTabId);
        preferencesEditor.commit();
        preferencesEditor.apply();

        TabModel tabModel = new TabModel(lastTabId, navUrl, getString(R.string.new_tab));
        navTabs.add(tabModel);
        pagerTabs.add(tabModel);
        navAdapter.notifyItemInserted(navTabs.size() - 1);
        pagerAdapter.notifyItemInserted(pagerTabs.size() - 1);


        new Thread(new Runnable() {
            @SuppressLint("UseRequireInsteadOfGet")
            @Override
            public void run() {
                TabDatabaseHolder.getInstance(activity.getApplicationContext()).getDatabase().tabDao().insertTab(tabModel);
            }
        }).start();

        Intent intent = new Intent("setTabsSize");
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
        viewPager.setCurrentItem(pagerTabs.size() - 1);
    }


    /**
     * isBookmarked emits true when a bookmark is found. If the Maybe completes empty, neither
     * callback runs and the menu keeps its previous state. An empty URL errors, so the menu is
     * reset.
     */
    private void refreshBookmarkState(TabModel tabModel) {
        disposables.add(isBookmarked(tabModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isBookmarked -> onBookmarkStateLoaded(isBookmarked), error -> onBookmarkStateError(error)));
    }

    /**
     * Any lookup error counts as not bookmarked, and the current page's bookmark menu is updated
     * to match.
     */
    private void onBookmarkStateError(Throwable throwable) {
        bookmarked = false;
        pagerAdapter.currentHolder().setBookmarkMenu(false);
    }

    /**
     * Copies the lookup result into bookmarked and pushes it to the current page's bookmark menu.
     */
    private void onBookmarkStateLoaded(Boolean isBookmarked) {
        bookmarked = isBookmarked;

        pagerAdapter.currentHolder().setBookmarkMenu(bookmarked);
    }

    /**
     * A null intent or any action other than "action_open_bookmark" re-checks the current tab's
     * bookmark state, since the bookmarks screen may have changed it.
     */
    private void handleBookmarksResult(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        final Bookmark bookmark;

        // Loads the chosen bookmark in the current page instead of opening a new tab. A missing
        // extra does nothing.
        if ("action_open_bookmark".equals(action)) {
            bookmark = intent.getParcelableExtra("bookmark");

            if (bookmark == null) {
                return;
            }

            pagerAdapter.currentHolder().loadUrl(bookmark.url);
        } else {
            refreshBookmarkState(pagerAdapter.currentHolder().tab);
        }


    }

    /**
     * Uses the static activity and the reviewInfo cached by onReviewInfoLoaded, which needs
     * requestReviewInfo to have finished first.
     */
    private void launchReview() {

        reviewManager.launchReviewFlow(activity, reviewInfo)
                .addOnCompleteListener(result -> ignoreReviewResult(result));
    }
    /**
     * Completion listener for the review flow.
     */
    private static void ignoreReviewResult(Task<Void> result) {
        // The outcome of the launched flow is not used.
    }

    /**
     * reviewInfo is replaced only when result.isSuccessful() is true. Otherwise it keeps its
     * previous value, possibly null, which launchReview then passes on.
     */
    private void onReviewInfoLoaded(Task<ReviewInfo> result) {
        if (result.isSuccessful()) {
            reviewInfo = result.getResult();
        }
    }

    /**
     * Compares the bookmark against the tab's URL at the time the insert finishes. If the tab has
     * moved on, bookmarked becomes false.
     */
    private void onBookmarkResolved(final TabModel tabModel, final Bookmark bookmark) {
        showBookmarkAddedSnackbar(bookmark);
        bookmarked = bookmark.url.equals(tabModel.getWebUrl());
    }

    /**
     * Used in map after addBookmark. The new id is discarded and the same object is passed on.
     */
    private static Bookmark keepBookmark(Bookmark bookmark, Long id) {
        return bookmark;
    }

    /**
     * RxJava 3 streams carry no null items, so any bookmark reaching this gives true. A missing
     * bookmark shows up as an empty Maybe instead.
     */
    private static Boolean hasBookmark(Bookmark bookmark) {
        return bookmark != null;
    }

    /**
     * Static because it uses only the static pagerAdapter. It reloads the current tab whatever the
     * settings screen returns.
     */
    private static void onSettingsResult(ActivityResult activityResult) {
        pagerAdapter.reloadCurrentTab();
    }

    /**
     * Passes the editor's result code and data to the current page holder, which handles them.
     */
    private static void onEditBookmarkResult(ActivityResult activityResult) {
        final Intent intent = activityResult.getData();
        pagerAdapter.currentHolder().onActivityResult(activityResult.getResultCode(), intent);
    }

    /**
     * Unwraps the result data, which may be null, for handleBookmarksResult.
     */
    private void onBookmarksResult(ActivityResult activityResult) {
        final Intent intent = activityResult.getData();
        handleBookmarksResult(intent);
    }

    /**
     * Logs the full stack trace under TAG.
     */
    private static void logError(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    /**
     * Snackbar action that opens the editor for the bookmark just added.
     */
    private void onEditBookmarkClick(Bookmark bookmark, View snackbarView) {
        openBookmarkEditor(bookmark);
    }

    /**
     * Opens a chooser with the share intent built by ShareUtils. A null URL is ignored.
     */
    private void shareUrl(final String url) {
        if (url == null) {
            return;
        }

        final Intent intent = ShareUtils.createShareIntent(url);
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    /**
     * Passes the visible page's index to the pager adapter, which handles the back step.
     */
    public static void goBack() {
        int currentItem = viewPager.getCurrentItem();
        pagerAdapter.broadcastCurrentItem(currentItem);
    }


    /**
     * Stores the activity statically before the fragment is attached. The arguments bundle is
     * empty, so firstArg and secondArg read null in onCreate.
     */
    public static BrowserHomeFragment newInstance(FragmentActivity context) {


        BrowserHomeFragment homeFragment = new BrowserHomeFragment();
        activity = context;
        Bundle args = new Bundle();

        homeFragment.setArguments(args);
        return homeFragment;
    }

    /**
     * Opens the drawer set in onCreateView.
     */
    public static void openDrawer() {
        drawerLayout.openDrawer(navigationView);
    }

    public static void setScrollingToTop(boolean scrollingToTop) {
        BrowserHomeFragment.scrollingToTop = scrollingToTop;
    }

    /**
     * Static entry points for the button listeners. Each one forwards to an instance method.
     */
    static void openNewTabFromAdd(BrowserHomeFragment fragment, String url) {
        fragment.openEmptyTab(url);
    }

    static void startReview(BrowserHomeFragment fragment) {
        fragment.launchReview();
    }

    /**
     * Logs the error and reports the failed bookmark insert with a short snackbar.
     */
    private void showBookmarkError(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
        Snackbar.make(drawerLayout, R.string.browser_bookmark_add_failed, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Only the URL goes into the DownloadRequest. The other values from onDownloadStart are not
     * passed on.
     */
    private void openDownloadDialog(String url) {
        if (url == null) {
            return;
        }

        final DownloadRequest request = new DownloadRequest();
        request.url = url;

        final Intent intent = new Intent(requireContext(), AddDownloadActivity.class);
        intent.putExtra("init_params", request);

        startActivity(intent);
    }


    /**
     * The snackbar's edit action passes this bookmark to the editor.
     */
    private void showBookmarkAddedSnackbar(Bookmark bookmark) {
        Snackbar.make(drawerLayout, R.string.browser_bookmark_added, Snackbar.LENGTH_SHORT)
                .setAction(R.string.browser_bookmark_edit_menu, view -> onEditBookmarkClick(bookmark, view))
                .show();
    }


    /**
     * A null or empty URL gives an error Single, which ends in showBookmarkError. An empty title
     * falls back to the URL, and the creation time is the current clock in milliseconds.
     */
    Single<Bookmark>  createBookmark(TabModel tabModel) {
        final String url = tabModel.getWebUrl();
        if (TextUtils.isEmpty(url)) {
            return Single.error(new NullPointerException("Url is empty or null"));
        }

        String title = tabModel.getWebName();
        if (TextUtils.isEmpty(title)) {
            title = url;
        }

        final Bookmark bookmark = new Bookmark(url, title, System.currentTimeMillis());

        return bookmarkRepository.addBookmark(bookmark)
                .map(id -> keepBookmark(bookmark, id));
    }


    /**
     * Maps a found bookmark to true. The empty and error cases pass through unchanged.
     */
    Maybe<Boolean> isBookmarked(final TabModel tabModel) {
        final Maybe<Bookmark> bookmarkOnce = findBookmark(tabModel);
        return bookmarkOnce.map(bookmark -> hasBookmark(bookmark));
    }

    /**
     * The repository's Single becomes a Maybe, so its success gives one item and its error reaches
     * onError. An empty URL fails before the repository is asked.
     */
    Maybe<Bookmark> findBookmark(final TabModel tabModel) {
        final String url = tabModel.getWebUrl();
        if (TextUtils.isEmpty(url)) {
            return Maybe.error(new NullPointerException("url is null"));
        }

        return bookmarkRepository.getBookmarkByUrl(url).toMaybe();
    }

    /**
     * Results come back through bookmarksLauncher to handleBookmarksResult.
     */
    private void openBookmarks() {
        Intent intent = new Intent(requireContext(), BrowserBookmarksActivity.class);
        bookmarksLauncher.launch(intent);
    }

    /**
     * SendTextToClipboard receives the URL in EXTRA_TEXT. A null URL is ignored.
     */
    private void copyToClipboard(String url) {
        if (url == null) {
            return;
        }

        final Intent intent = new Intent(requireContext(), SendTextToClipboard.class);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(intent);
    }

    /**
     * A null bookmark is ignored. The editor's result goes to onEditBookmarkResult.
     */
    private void openBookmarkEditor(Bookmark bookmark) {
        if (bookmark == null) {
            return;
        }

        final Intent intent = new Intent(requireContext(), EditBookmarkActivity.class);
        intent.putExtra("bookmark", bookmark);
        editBookmarkLauncher.launch(intent);
    }

    /**
     * The "open_preference" extra names the settings page to show.
     */
    private void openSettings() {
        final Intent intent = new Intent(requireContext(), SettingsActivity.class);
        intent.putExtra("open_preference", "BrowserSettingsFragment");
        settingsLauncher.launch(intent);
    }


    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = requireActivity();
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }

        // preferences and tabIdPreferences are the same default preferences file. Values written
        // through preferencesEditor are read back through tabIdPreferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        preferencesEditor = preferences.edit();
        tabIdPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        navAdapter = new TabAdapter(this, activity, navTabs);
        pagerAdapter = new TabPagerAdapter(this, activity, pagerTabs, navTabs, viewPager);
        bookmarkRepository = BookmarkRepositoryProvider.getBookmarkRepository(requireContext().getApplicationContext());


        // The database read runs off the main thread. Every loaded tab is marked not loaded, so
        // onTabSelected binds its page the first time it is chosen.
        new Thread(new Runnable() {
            @SuppressLint("UseRequireInsteadOfGet")
            @Override
            public void run() {
                savedTabs = TabDatabaseHolder.getInstance(activity.getApplicationContext()).getDatabase().tabDao().getAllTabs();

                for (TabModel tab : savedTabs) {
                    tab.setLoaded(false);
                }

                // With no stored tabs, a home page tab with id 0 is created and stored. The id
                // counter defaults to 0, so the first added tab then gets id 1.
                if (savedTabs.isEmpty()) {
                    TabModel newTab = new TabModel(0, activity.getString(R.string.home_page), activity.getString(R.string.home_page));
                    savedTabs.add(newTab);
                    TabDatabaseHolder.getInstance(activity.getApplicationContext()).getDatabase().tabDao().insertTab(newTab);
                }

                // The lists and the adapters change on the UI thread, where the adapters read the
                // lists; RecyclerView data changes must happen there.
                activity.runOnUiThread(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        // A fragment destroyed meanwhile has cleared the lists for the next one.
                        if (!isAdded()) return;
                        navTabs.addAll(savedTabs);
                        pagerTabs.addAll(savedTabs);
                        navAdapter.notifyDataSetChanged();
                        pagerAdapter.notifyDataSetChanged();

                    }
                });
            }
        }).start();

        // Logs the fragment's visibility flags each time an "isVisible" broadcast arrives.
        LocalBroadcastManager.getInstance(activity).registerReceiver(visibilityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                Log.d("  isVisible : ", isVisible() + " isAdded : " + isAdded() + " isInLayout : " + isInLayout() + " isHidden : " + isHidden());
            }
        }, new IntentFilter("isVisible"));

        // Asks the host activity for storage write permission when it is not yet granted.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    storagePermissionRequestCode);
        }

        LocalBroadcastManager.getInstance(activity).registerReceiver(downloadFragmentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                downloadFragmentCreated = true;
            }
        }, new IntentFilter("DownloadFragmentCreated"));


    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility", "SetJavaScriptEnabled", "UseRequireInsteadOfGet"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Review info is requested while the view is built, so it may be ready by the time
        // startButton is pressed.
        View view = inflater.inflate(R.layout.fragment_home, container, false);


        requestReviewInfo();


        navRecyclerView = view.findViewById(R.id.nav_recycler_view);
        navRecyclerView.setAdapter(navAdapter);
        // Vertical drawer list with dividers between tab rows.
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        navRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        navRecyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));


        drawerLayout = view.findViewById(R.id.drawer_layout);
        navigationView = view.findViewById(R.id.nav_view);
        // Sets the views that the static drawer helpers use.
        setHasOptionsMenu(true);


        viewPager = view.findViewById(R.id.view_pager2);
        viewPager.setLayoutTransition((new LayoutTransition()));
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to 100 pages on each side of the current one alive, so web pages are not
        // rebuilt when tabs are switched.
        viewPager.setOffscreenPageLimit(100);
        viewPager.setUserInputEnabled(false); // disable user swiping
        // Child 0 of ViewPager2 is its internal RecyclerView. Turning off its overscroll removes
        // the edge glow.
        viewPager.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);


        addButton = view.findViewById(R.id.addBtn);
        startButton = view.findViewById(R.id.startBtn);
        // startButton launches the review flow and addButton opens an empty tab.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startReview(BrowserHomeFragment.this);
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNewTabFromAdd(BrowserHomeFragment.this, "");
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        // The pager recycles its pages, which unregister their receivers.
        viewPager.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Unregisters both receivers and cancels the pending subscriptions, including the static ones
     * in BrowserViewHolder. Clearing the static lists lets the next instance's loader start from
     * empty.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(visibilityReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(downloadFragmentReceiver);
        BrowserViewHolder.disposables.clear();
        disposables.clear();
        navTabs.clear();
        pagerTabs.clear();
        super.onDestroy();
    }

    @Override
    public void onShareUrl(String url) {
        shareUrl(url);
    }

    @Override
    public void onOpenInNewTab(String url) {
        openUrlInNewTab(url);
    }

    @Override
    public void onOpenSettings() {
        openSettings();
    }

    /**
     * Scans pagerTabs for the id, with j tracking the position. If id 7 is at position 2, the
     * pager jumps there without animation, and a tab not yet loaded gets notifyItemChanged(2) to
     * bind its page and is marked loaded.
     */
    @Override
    public void onTabSelected(long id, int i) {
        drawerLayout.closeDrawers();
        int j = 0;
        for (TabModel item : pagerTabs) {
            if (id == item.getTabModelID()) {
                viewPager.setCurrentItem(j, false);
                if (!item.isLoaded()) {
                    pagerAdapter.notifyItemChanged(j);
                    item.setLoaded(true);
                }
            }
            j++;
        }

    }

    /**
     * Updates the drawer entry with this id and rebinds its row. The database update writes the
     * tabModel passed in, not the list item.
     */
    @Override
    public void onTabSaved(long id, String path, String name, byte[] iconBytes, TabModel tabModel) {
        int i = 0;
        for (TabModel item : navTabs) {
            if (id == item.getTabModelID()) {
                item.setWebName(name);
                item.setWebUrl(path);
                item.setImage(iconBytes);
                navAdapter.notifyItemChanged(i);
                new Thread(new Runnable() {
                    @SuppressLint("UseRequireInsteadOfGet")
                    @Override
                    public void run() {
                        TabDatabaseHolder.getInstance(activity.getApplicationContext()).getDatabase().tabDao().updateTab(tabModel);
                    }
                }).start();
            }
            i++;
        }

    }

    @Override
    public void onAddBookmark(TabModel tabModel) {
        addTabBookmark(tabModel);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        openDownloadDialog(url);
    }

    @Override
    public void onCopyUrl(String url) {
        copyToClipboard(url);
    }

    @Override
    public void onOpenBookmarks() {
        openBookmarks();
    }

    /**
     * Treats i as the tab's position in both lists. The pager moves to page 0 before the removal.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onTabRemoved(long id, int i, TabModel tabModel) {
        setScrollingToTop(true);
        navRecyclerView.smoothScrollToPosition(i);
        viewPager.setCurrentItem(0, true);
        pagerTabs.remove(tabModel);
        pagerAdapter.notifyItemRemoved(i);
        // Rebinds the pages shifted by the removal. With 5 tabs and i = 2, 4 remain, so positions
        // 2 and 3 are rebound.
        pagerAdapter.notifyItemRangeChanged(i, pagerTabs.size() - i);
        // Broadcasts "attachDetachWebView" to the pages after the removal. The database delete
        // then runs on its own thread, and "setTabsSize" reports the new count.
        Intent intentData = new Intent("attachDetachWebView");
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intentData);

        new Thread(new Runnable() {
            @SuppressLint("UseRequireInsteadOfGet")
            @Override
            public void run() {
                TabDatabaseHolder.getInstance(activity.getApplicationContext()).getDatabase().tabDao().deleteTab(tabModel);
            }
        }).start();

        Intent intent = new Intent("setTabsSize");
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * Looks up the bookmark for the tab's URL and opens the editor with it. An empty result opens
     * nothing, and errors are only logged.
     */
    @Override
    public void onEditBookmark(TabModel tabModel) {

        disposables.add(findBookmark(tabModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmark -> openBookmarkEditor(bookmark), error -> logError(error)));
    }

}
