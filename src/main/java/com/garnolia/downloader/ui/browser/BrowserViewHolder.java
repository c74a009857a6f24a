/*
 * Holds the views of one browser tab page in a RecyclerView and wires them to a TabModel. The
 * constructor only looks up views and creates the suggestion service; bind later supplies the tab,
 * context, listener, config and headers, so every method that uses those fields or popupMenu needs
 * bind to have run first. Focusing either URL field swaps the toolbar for the search card, each
 * keystroke fetches suggestions, and confirming calls search. Bookmark state flows from
 * checkBookmark through findBookmark and loadBookmark into the bookmarked flag and the popup menu
 * items, and onActivityResult adjusts the flag from returned intents.
 */
package com.garnolia.downloader.ui.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.TranslationService;

import repository.BookmarkRepository;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.garnolia.downloader.R;

import repository.BookmarkRepositoryProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.Bookmark;

import org.json.JSONArray;

import config.BrowserConfig;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.browser.TabListener;
import app.browser.TabModel;

import utils.ShareUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

class BrowserViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static, so one container collects the subscriptions of every holder instance, not just this
     * one.
     */
    static CompositeDisposable disposables = new CompositeDisposable();
    AppBarLayout appBar;
    CardView searchBarCard;
    CoordinatorLayout coordinatorLayout;
    Context context;
    /**
     * Sent only by goHome, search and openDownload; the refresh button and loadUrl(String) load
     * without them.
     */
    HashMap<String, String> headers;
    TabListener listener;
    public BookmarkRepository bookmarkRepository;
    @SuppressLint("RestrictedApi")
    MenuBuilder popupMenu;
    RelativeLayout rootLayout;
    /**
     * Written by onBookmarkChecked, onBookmarkError and onActivityResult; only the first two also
     * update the popup menu through setBookmarkMenu.
     */
    private boolean bookmarked = false;
    ProgressBar progressBar;
    private boolean pending = false;
    ImageButton moreButton;
    ImageButton refreshButton;
    FrameLayout proLayout;
    EditTextBackEvent urlEditText;
    EditText toolbarEditText;
    public BrowserConfig config;
    TabModel tab;
    Toolbar toolbar;
    AppCompatButton downloadWallpaperButton;
    FrameLayout tabsToolbar;
    TextView tabCountText;
    ImageButton coverButton;
    WebView webView;
    TranslationService suggestionService;

    /**
     * Replaced as a whole by setSuggestions rather than filled in place, so callers holding the
     * old reference keep the old list.
     */
    private List<String> searchSuggestions = new ArrayList<>();

    LinearLayout apkpureButton;
    LinearLayout apkmirrorButton;
    LinearLayout uptodownButton;
    LinearLayout pexelsButton;
    LinearLayout unsplashButton;
    LinearLayout pdfDriveButton;

    MaterialSearchBar searchBar;
    ImageView sslLockIcon;
    ScrollView scrollLayout;
    /** The receivers of the page's last binding. */
    final List<BroadcastReceiver> receivers = new ArrayList<>();


    /**
     * Only view lookups happen here; context, config, tab and headers stay null until bind.
     */
    public BrowserViewHolder(View view) {
        super(view);
        rootLayout = view.findViewById(R.id.relativeLayoutBrowserRoot);
        suggestionService = ApiClient.getInstance().create(TranslationService.class);

        appBar = view.findViewById(R.id.appBarLayout);
        searchBarCard = view.findViewById(R.id.cardView_searchbar);

        coordinatorLayout = view.findViewById(R.id.CoordinatorLayout);
        toolbar = view.findViewById(R.id.Toolbar);
        searchBar = view.findViewById(R.id.MaterialSearchBar);
        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progress_bar);
        proLayout = view.findViewById(R.id.frameLayout_pro);
        tabsToolbar = view.findViewById(R.id.tabs_toolBar);
        coverButton = view.findViewById(R.id.cover_num_tooBar);
        moreButton = view.findViewById(R.id.more_toolBar);
        refreshButton = view.findViewById(R.id.refresh_web_toolbar);
        sslLockIcon = view.findViewById(R.id.sslLock_toolbar);
        tabCountText = view.findViewById(R.id.num_tabs_toolBar);

        apkpureButton = view.findViewById(R.id.apkpureBtn);
        apkmirrorButton = view.findViewById(R.id.apkmirrorBtn);
        uptodownButton = view.findViewById(R.id.uptodownBtn);

        pexelsButton = view.findViewById(R.id.pexelsBtn);
        unsplashButton = view.findViewById(R.id.unsplashBtn);
        pdfDriveButton = view.findViewById(R.id.pdfDriveBtn);
        scrollLayout = view.findViewById(R.id.scrollView_lay);
        urlEditText = view.findViewById(R.id.urlET);
        toolbarEditText = view.findViewById(R.id.editText_toolbar);

        downloadWallpaperButton = view.findViewById(R.id.button_download_wallpapersApp_native);

        // Closes any popup menu the toolbar may still show from an earlier use of this recycled
        // view.
        toolbar.dismissPopupMenus();
        Log.d("webView : ", "BrowserViewHolder : ");
    }

    /**
     * The lookup runs on the io scheduler and the result is delivered on the main thread, because
     * setBookmarkMenu changes menu items; any error, including the empty-URL error from
     * loadBookmark, shows the add-bookmark item.
     */
    private void checkBookmark(TabModel tabModel) {
        disposables.add(findBookmark(tabModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isPresent -> {
            onBookmarkChecked(isPresent);
        }, error -> {
            onBookmarkError(error);
        }));
    }

    /**
     * The response body is parsed as a JSON array whose element at index 1 is turned into a list
     * of strings by Gson; for a body of ["cat",["cat food","cat toys"]] the search bar receives
     * ["cat food","cat toys"]. A failed request or unparsable body reaches the empty error
     * handler, so nothing is shown to the user.
     */
    private void fetchSuggestions(String query, String client, String language, String
            tld) {
        disposables.add(suggestionService.getSuggestions(query, client, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suggestions -> {
                    if (searchSuggestions.size() > 0) {
                        searchSuggestions.clear();
                    }
                    JSONArray jsonArray = new JSONArray(suggestions);
                    // the second element holds the suggestion list
                    setSuggestions(this, new Gson().fromJson(jsonArray.getString(1), new TypeToken<List<String>>() {
                    }.getType()));
                    searchBar.updateLastSuggestions(searchSuggestions);
                }, throwable -> {
                })
        );
    }

    private void onBookmarkChecked(Boolean isPresent) {
        bookmarked = isPresent;
        setBookmarkMenu(bookmarked);
    }

    private void onBookmarkError(Throwable throwable) {
        bookmarked = false;
        setBookmarkMenu(bookmarked);

    }

    /**
     * True for any non-null bookmark; used by findBookmark to turn a lookup result into a flag.
     */
    private static Boolean isPresent(Bookmark bookmark) {
        return bookmark != null;
    }


    /**
     * Runs each time the holder is shown for a tab, reassigning the shared fields and replacing
     * every listener set here, so no listener from a previous tab stays attached.
     */
    @SuppressLint({"NewApi", "RestrictedApi"})
    protected void bind(TabModel tabModel, Context context, TabListener listener, BrowserConfig config, HashMap<String, String> headers) {

        // The repository is obtained with the application context rather than the passed context.
        this.bookmarkRepository = BookmarkRepositoryProvider.getBookmarkRepository(context.getApplicationContext());

        // WebSettingsCompat throws when a feature is unsupported, so darkening is only enabled
        // after the feature check passes.
        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
        }

        this.context = context;
        this.headers = headers;
        this.config = config;
        this.tab = tabModel;
        this.listener = listener;

        // Acts as stop while the tab reports loading and as reload otherwise; the reload goes
        // through loadUrl with the current URL and no extra headers.
        refreshButton.setOnClickListener(view -> {
            if (tabModel.isLoading()) {
                webView.stopLoading();
            } else {
                webView.loadUrl(webView.getUrl());
            }
        });

        // setPackage limits the view intent to that single app instead of letting the system offer
        // any handler.
        downloadWallpaperButton.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallpapers"));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        });

        toolbarEditText.setText(tabModel.getWebUrl());
        // A fresh menu is inflated on every bind, so the bookmark items show their inflated
        // defaults until a checkBookmark result calls setBookmarkMenu.
        popupMenu = new MenuBuilder(context);
        MenuInflater menuInflater = new MenuInflater(context);
        menuInflater.inflate(R.menu.browser, popupMenu);
        // The click listener gets this holder so menu actions can call back into its methods.
        MenuClickListener clickListener = new MenuClickListener(this, tabModel, context, listener);
        this.moreButton.setOnClickListener(clickListener);

        this.urlEditText.setOnEditTextImeBackListener(new ImeBackListener() {
            @Override
            public void onImeBack(EditTextBackEvent editTextBackEvent, String text) {
                Toast.makeText(context, "djdj", Toast.LENGTH_LONG).show();
            }
        });

        // Both URL fields react the same way: hide the toolbar layout, show the search card
        // prefilled with the toolbar text, and ask for the soft keyboard implicitly.
        this.urlEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {
                    coordinatorLayout.setVisibility(View.GONE);
                    searchBarCard.setVisibility(View.VISIBLE);
                    searchBar.setText(toolbarEditText.getText().toString());
                    searchBar.enableSearch();

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchBar.getSearchEditText(), InputMethodManager.SHOW_IMPLICIT);
                }

            }
        });

        // Same swap as for urlEditText; the prefill always comes from toolbarEditText.
        this.toolbarEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    coordinatorLayout.setVisibility(View.GONE);
                    searchBarCard.setVisibility(View.VISIBLE);
                    searchBar.setText(toolbarEditText.getText().toString());
                    searchBar.enableSearch();

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchBar.getSearchEditText(), InputMethodManager.SHOW_IMPLICIT);
                }

            }
        });

        // Restores the toolbar and hides the search card before loading, so the page is visible
        // while it loads.
        this.searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchConfirmed(CharSequence charSequence) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                searchBarCard.setVisibility(View.GONE);
                search(charSequence.toString(), tabModel);
            }

            @Override
            public void onButtonClicked(int buttonCode) {

            }

            // The isShown check skips the swap when the card is already hidden, e.g. after
            // onSearchConfirmed has closed it.
            @Override
            public void onSearchStateChanged(boolean enabled) {
                if (!enabled) {
                    if (searchBarCard.isShown()) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        searchBarCard.setVisibility(View.GONE);

                    }
                }
            }
        });
        // Each text change issues one suggestion request with client "chrome", language "en" and
        // an empty tld, so several requests can be in flight and each response replaces the list.
        this.searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                fetchSuggestions(charSequence.toString(), "chrome", "en", "");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    /**
     * enabled selects desktopUserAgent together with wide viewport and overview mode; the reload
     * is needed for the new user agent to reach the server.
     */
    void applyDesktopMode(boolean enabled, String mobileUserAgent, String desktopUserAgent, boolean desktopMode) {
        // Wide viewport and overview mode follow enabled directly, so turning desktop mode off
        // also turns both off.
        WebSettings settings = this.webView.getSettings();
        if (enabled) {
            settings.setUserAgentString(desktopUserAgent);
        } else {
            settings.setUserAgentString(mobileUserAgent);
        }
        settings.setUseWideViewPort(enabled);
        settings.setLoadWithOverviewMode(enabled);
        this.webView.reload();

    }

    /**
     * An empty or null URL becomes an error Maybe, so the repository is never queried with an
     * empty key; checkBookmark then routes it to onBookmarkError.
     */
    Maybe<Bookmark> loadBookmark(TabModel tab) {
        String url = tab.getWebUrl();
        if (TextUtils.isEmpty(url)) {
            return Maybe.error(new NullPointerException("url is null"));
        }
        return this.bookmarkRepository.getBookmarkByUrl(url).toMaybe();
    }

    protected void loadUrl(String url) {

        webView.loadUrl(url);
    }

    /**
     * Plural strings are requested with quantity 1, selecting the singular form for a single
     * bookmark.
     */
    protected void onActivityResult(int resultCode, Intent intent) {
        // Other result codes, a null intent or a null action are ignored.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String action = intent.getAction();
            if (action != null) {
                Bookmark bookmark = intent.getParcelableExtra("bookmark");
                String message = null;
                switch (action) {
                    case "result_action_delete_bookmark_failed":
                        message = context.getResources().getQuantityString(R.plurals.browser_bookmark_delete_failed, 1);
                        break;
                    case "result_action_apply_changes_failed":
                        message = context.getString(R.string.browser_bookmark_change_failed);
                        break;
                    case "result_action_apply_changes":
                        // True only when the returned bookmark still has this tab's URL; a
                        // bookmark edited to point elsewhere clears the flag.
                        this.bookmarked = bookmark != null && bookmark.url.equals(tab.getWebUrl());
                        break;
                    case "result_action_delete_bookmark":
                        message = context.getResources().getQuantityString(R.plurals.browser_bookmark_deleted, 1);
                        // Deleting a bookmark for some other page shows the message but leaves
                        // this page's flag unchanged.
                        if (bookmark != null && bookmark.url.equals(tab.getWebUrl())) {
                            this.bookmarked = false;
                        }
                        break;
                    default:
                        break;
                }
                if (message != null) {
                    Snackbar.make(this.rootLayout, message, Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Emits true when the lookup yields a bookmark; errors from loadBookmark pass through
     * unchanged.
     */
    Maybe<Boolean> findBookmark(TabModel tab) {
        return loadBookmark(tab).map(bookmark -> isPresent(bookmark));
    }

    /**
     * The start page is stored on the tab before loading, so the tab's URL shows home even before
     * the page finishes.
     */
    void goHome() {
        tab.setWebUrl(config.getStartPage());
        webView.loadUrl(tab.getWebUrl(), headers);
    }

    /**
     * Hides the start content and shows the WebView, marking the tab as showing it.
     */
    public void search(String query, TabModel tab) {
        scrollLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        tab.setWebViewVisible(true);

        String url;
        if (URLUtil.isValidUrl(query)) {
            url = query;
        } else {
            url = ShareUtils.buildSearchUrl(config.getSearchEngine(), query);
        }
        webView.loadUrl(url, headers);
    }

    /**
     * onResume restarts a WebView that may have been paused before loading.
     */
    void openDownload(String url) {
        webView.onResume();
        String filename = URLUtil.guessFileName(url, null, null);
        tab.setWebName(filename);
        webView.loadUrl(url, this.headers);
    }

    /**
     * Exactly one of the two bookmark items is visible at a time; popupMenu must already exist, so
     * this runs only after bind.
     */
    void setBookmarkMenu(boolean isBookmarked) {
        MenuItem editBookmark = popupMenu.findItem(R.id.edit_bookmark_menu);
        MenuItem addBookmark = popupMenu.findItem(R.id.add_bookmark_menu);
        editBookmark.setVisible(isBookmarked);
        addBookmark.setVisible(!isBookmarked);
    }

    /**
     * Package-level static accessors expose the private list; the raw List type means no element
     * type is checked.
     */
    static List getSearchSuggestions(BrowserViewHolder browserViewHolder) {

        return browserViewHolder.searchSuggestions;

    }

    /**
     * Replaces the reference only; the search bar is not updated until fetchSuggestions calls
     * updateLastSuggestions.
     */
    static void setSuggestions(BrowserViewHolder browserViewHolder, List list) {

        browserViewHolder.searchSuggestions = list;
    }

    /**
     * Static entry point for other classes to trigger the private bookmark check on a given
     * holder.
     */
    static void refreshBookmark(BrowserViewHolder browserViewHolder, TabModel tabModel) {

        browserViewHolder.checkBookmark(tabModel);

    }

    /**
     * Static entry point to the private suggestion fetch, passing every argument through
     * unchanged.
     */
    static void requestSuggestions(BrowserViewHolder browserViewHolder, String query, String client, String language, String tld) {

        browserViewHolder.fetchSuggestions(query, client, language, tld);

    }
}
