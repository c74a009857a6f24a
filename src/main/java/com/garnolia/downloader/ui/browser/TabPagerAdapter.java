/*
 * Backs a ViewPager2 of browser tabs, one page per TabModel in tabs, each a BrowserViewHolder
 * whose WebView reports navigation, icons, popups and downloads to a TabListener. onBindViewHolder
 * drops the page's old local-broadcast receivers and registers new ones for the back key, pause
 * and resume, and the tab count. It then installs the WebView's clients and listeners and ends
 * with setupWebView and holder.bind. setupWebView applies fixed settings, writes mobile and
 * desktop user agents onto the TabModel, then applies BrowserConfig preferences, which read those
 * agents back. Which page is current is read from the static BrowserHomeFragment.viewPager, and
 * extraHeaders and scrolledUp are shared by all pages.
 */
package com.garnolia.downloader.ui.browser;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.browser.TabListener;
import app.browser.TabModel;
import app.browser.UrlBlocker;

import com.garnolia.downloader.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import repository.BookmarkRepository;
import utils.ShareUtils;
import repository.BookmarkRepositoryProvider;
import config.BrowserConfig;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each adapter position maps to the TabModel at the same index in tabs, while the tab counter
 * shows the size of navTabs.
 */
public class TabPagerAdapter extends RecyclerView.Adapter<BrowserViewHolder> {
    private final List<TabModel> tabs;
    private final List<TabModel> navTabs;
    private final Context context;
    /**
     * One flag for the whole adapter, not one per page, so scroll direction seen on one page
     * carries over to the next page scrolled.
     */
    boolean scrolledUp = false;
    public ViewPager2 viewPager;
    boolean pendingReload = false;
    public BrowserConfig browserPreferences;
    public BookmarkRepository bookmarkRepository;
    /**
     * One map handed to every holder.bind call, so adding or removing DNT in applyBrowserSettings
     * changes the headers of every page that kept it.
     */
    HashMap<String, String> extraHeaders = null;
    /**
     * Only ever reset to false in the code shown; when something sets it, onPageStarted skips its
     * URL and loading updates once.
     */
    boolean skipNextPageStart = false;
    TabListener browserCallback;
    private boolean restoreFlag = false;
    private boolean savedFlag = false;
    private String mobileUserAgent;
    private String desktopUserAgent;


    /**
     * Preferences and bookmarks come from the application context, so they outlive the Activity
     * held in context.
     */
    public TabPagerAdapter(TabListener browserCallback, Context context, List<TabModel> tabs, List<TabModel> navTabs, ViewPager2 viewPager) {
        this.context = context;
        this.tabs = tabs;
        this.navTabs = navTabs;
        this.viewPager = viewPager;
        this.browserCallback = browserCallback;
        browserPreferences = BookmarkRepositoryProvider.getBrowserConfig(context.getApplicationContext());
        bookmarkRepository = BookmarkRepositoryProvider.getBookmarkRepository(context.getApplicationContext());
        extraHeaders = new HashMap();
        Log.d("webView : ", "NavigationTabAdapter : ");
    }

    private void setJavaScriptState(WebView webView, boolean enabled) {
        // Called from applyBrowserSettings, after onBindViewHolder has already enabled JavaScript,
        // so the preference decides the final state.
        webView.getSettings().setJavaScriptEnabled(enabled);
    }

    /**
     * Popup support and script-opened windows are switched together, so onCreateWindow runs only
     * when both are on.
     */
    private void setMultiWindowState(WebView webView, boolean enabled) {
        WebSettings s = webView.getSettings();
        if (enabled) {
            s.setSupportMultipleWindows(true);
            s.setJavaScriptCanOpenWindowsAutomatically(true);
        } else {
            s.setSupportMultipleWindows(false);
            s.setJavaScriptCanOpenWindowsAutomatically(false);
        }
    }

    /**
     * Turning the cache off also wipes WebStorage for every WebView in the app and clears this
     * view's cache including disk files, so it repeats on each setup while the preference stays
     * off.
     */
    private void setCacheState(WebView webView, boolean enabled) {
        WebSettings s = webView.getSettings();
        if (enabled) {
            s.setCacheMode(WebSettings.LOAD_DEFAULT);
            s.setDatabaseEnabled(true);
            s.setDomStorageEnabled(true);
        } else {
            s.setCacheMode(WebSettings.LOAD_NO_CACHE);
            s.setDatabaseEnabled(false);
            s.setDomStorageEnabled(false);
            WebStorage.getInstance().deleteAllData();
            webView.clearCache(true);
        }
    }

    /**
     * CookieManager is one instance for the process, so this setting and the clearing apply to all
     * tabs, not only the WebView being set up.
     */
    private void setCookiesAccepted(boolean enabled) {
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(enabled);
        if (!enabled) {
            ShareUtils.clearCookies();
        }
    }

    private void applyUserAgent(WebSettings settings, TabModel tabModel) {
        // The WebView's own default agent, not the current one, which may be a desktop agent set
        // by an earlier run.
        String defaultUA = WebSettings.getDefaultUserAgent(context);

        // Splits the agent into the text up to and including the first " (", the contents of that
        // parenthesis, and the rest from ")". For "Mozilla/5.0 (Linux; Android 10; K; wv)
        // AppleWebKit/537.36 ... Mobile Safari/537.36" the groups are "Mozilla/5.0 (", "Linux;
        // Android 10; K; wv" and ") AppleWebKit/537.36 ... Mobile Safari/537.36".
        String regex = "([^)]+ \\()([^)]+)(\\) .*)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(defaultUA);
        if (matcher.matches()) {
            String s2 = matcher.group(2).replace("; wv", "");
            // With the example above, the mobile agent is "Mozilla/5.0 (Linux; Android 10; K)
            // AppleWebKit/537.36 ... Mobile Safari/537.36" and the desktop agent swaps the
            // parenthesis for "X11; Linux x86_64" and drops " Mobile ".
            mobileUserAgent = matcher.group(1) + s2 + matcher.group(3);
            desktopUserAgent = matcher.group(1) + "X11; Linux x86_64" + matcher.group(3).replace(" Mobile ", " ");
            settings.setUserAgentString(s2);
        } else {
            // When the default agent has no parenthesis followed by a space, the mobile agent is
            // the default unchanged and the desktop agent is a fixed string.
            Log.e("ContentValues", "Couldn't parse the user agent: " + defaultUA);
            mobileUserAgent = defaultUA;
            desktopUserAgent = "Mozilla/5.0 (Linux; diordnA 7.1.1; suxeN 6 Build/N6F26U; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 eliboM Safari/537.36";
        }
        // Both agents are stored on the tab so applyDesktopMode can pick one later; this must run
        // before applyBrowserSettings or that pick reads values from an earlier setup.
        tabModel.setMobileUserAgent(mobileUserAgent);
        tabModel.setDesktopUserAgent(desktopUserAgent);
    }

    /**
     * Link, image and image-link hits consume the long press even when getExtra is null, so no
     * dialog shows and the default long-press handling is skipped; any other hit returns false and
     * the default runs.
     */
    private boolean onWebLongClick(WebView webView, View v) {
        WebView.HitTestResult result = webView.getHitTestResult();

        switch (result.getType()) {
            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
            case WebView.HitTestResult.IMAGE_TYPE:
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                String url = result.getExtra();
                if (url != null) {
                    showLinkDialog(url);
                }
                return true;
            default:
                return false;
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void showLinkDialog(String url) {
        // A new dialog is built for each long press, and every action dismisses it after passing
        // the URL to the listener.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_browser_popup);
        TextView title = dialog.findViewById(R.id.title);
        title.setText(url);

        TextView shareView = dialog.findViewById(R.id.shareDialog);
        TextView downloadView = dialog.findViewById(R.id.download_from_link);
        TextView copyView = dialog.findViewById(R.id.copy_link);
        TextView newTabView = dialog.findViewById(R.id.newTabDialog);
        // Clicking the view with id newTabDialog calls onOpenInNewTab, shareDialog calls
        // onShareUrl, download_from_link starts a download, and copy_link calls onCopyUrl.
        newTabView.setOnClickListener(view -> {
            browserCallback.onOpenInNewTab(url);
            dialog.dismiss();
        });
        shareView.setOnClickListener(view -> {
            browserCallback.onShareUrl(url);
            dialog.dismiss();
        });
        downloadView.setOnClickListener(view -> {
            // Nothing is known about the link yet, so user agent, content disposition and mime
            // type are empty and the length is 0.
            browserCallback.onDownloadStart(url, "", "", "", 0L);
            dialog.dismiss();
        });
        copyView.setOnClickListener(view -> {
            browserCallback.onCopyUrl(url);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Called on every setupWebView, so changed preferences reach a page the next time it is bound
     * or reloadCurrentTab runs.
     */
    void applyBrowserSettings(WebView webView, TabModel tabModel) {
        if (browserPreferences.isDoNotTrack()) {
            extraHeaders.put("DNT", "1");
        } else {
            extraHeaders.remove("DNT");
        }

        setJavaScriptState(webView, browserPreferences.isJavaScriptEnabled());
        setCookiesAccepted(browserPreferences.isCookiesEnabled());
        setCacheState(webView, browserPreferences.isCacheEnabled());
        setMultiWindowState(webView, browserPreferences.isMultiWindowEnabled());

        applyDesktopMode(webView, tabModel.isDesktopMode(), tabModel);
    }

    /**
     * Desktop mode pairs the desktop agent with a wide viewport and overview zoom; mobile mode
     * turns both off, overriding the true values set earlier in setupWebView.
     */
    void applyDesktopMode(WebView webView, boolean isDesktopModeEnabled, TabModel tabModel) {
        WebSettings s = webView.getSettings();
        s.setUserAgentString(isDesktopModeEnabled ? tabModel.getDesktopUserAgent() : tabModel.getMobileUserAgent());
        s.setUseWideViewPort(isDesktopModeEnabled);
        s.setLoadWithOverviewMode(isDesktopModeEnabled);
    }

    /**
     * The broadcast carries the pager's current item, which each page's onKeyDown receiver
     * compares with its own position.
     */
    public void broadcastCurrentItem(int position) {
        Intent localIntent = new Intent("onKeyDown")
                .putExtra("CurrentItem", BrowserHomeFragment.viewPager.getCurrentItem());

        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
    }

    void setupWebView(WebView webView, TabModel tabModel) {

        // These view cache calls are made only on API 22 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            webView.setAnimationCacheEnabled(false);
            webView.setAlwaysDrawnWithCacheEnabled(false);
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLongClickable(true);
        webView.setOnLongClickListener(v -> onWebLongClick(webView, v));

        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // File URLs can read neither other files nor other origins, while file: and content: URLs
        // themselves can still be opened.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setGeolocationDatabasePath(context.getCacheDir().getAbsolutePath());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, an https page may load some http content under the WebView's
            // compatibility rules.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Order matters: applyUserAgent fills the tab's agents, then applyBrowserSettings ends in
        // applyDesktopMode, which sets the agent from them.
        applyUserAgent(settings, tabModel);
        applyBrowserSettings(webView, tabModel);
    }

    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    @Override
    public void onBindViewHolder(final BrowserViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // position is captured by the receivers and clients below, so they keep comparing against
        // the position this page had when bound.
        final TabModel tabModel = tabs.get(position);
        final ObservableBoolean secure = new ObservableBoolean(false);
        // Every bind registers a new set of receivers in place of the page's earlier ones. The
        // search-bar check runs before the position check, so any bound page that shows its search
        // bar closes it, not just the current page.
        onViewRecycled(holder);
        // Handles back presses. On the current page it goes back when there is history and then
        // returns to the home layout if the page is about:blank; with no history it blanks the
        // WebView and shows the home layout, unless that layout is already showing.
        BroadcastReceiver onKeyDown = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (holder.searchBarCard.isShown()) {
                    holder.coordinatorLayout.setVisibility(View.VISIBLE);
                    holder.searchBarCard.setVisibility(View.GONE);
                    return;
                }
                final int currentItem = intent.getIntExtra("CurrentItem", 0);
                Log.d("webView : ", "BroadcastReceiver : " + position + " CurrentItem : " + currentItem);
                if (currentItem == position) {
                    Log.d("webView : ", "BroadcastReceiver inside if message : " + position + " CurrentItem : " + currentItem);
                    if (holder.webView.canGoBack()) {
                        Log.d("webView : ", "BroadcastReceiver inside if : " + position + " CurrentItem : " + currentItem);
                        holder.webView.goBack();

                        if (holder.webView.getUrl().equals("about:blank") && !holder.scrollLayout.isShown()) {
                            Log.d("webView : ", "BroadcastReceiver inside else if : " + position + " CurrentItem : " + currentItem);
                            tabModel.setWebViewVisible(false);
                            holder.webView.setVisibility(View.GONE);
                            holder.webView.loadUrl("about:blank");
                            holder.scrollLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!holder.scrollLayout.isShown()) {
                            tabModel.setWebViewVisible(false);
                            holder.webView.setVisibility(View.GONE);
                            holder.webView.loadUrl("about:blank");
                            holder.scrollLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

        };
        LocalBroadcastManager.getInstance(context).registerReceiver(onKeyDown, new IntentFilter("onKeyDown"));
        holder.receivers.add(onKeyDown);

        // Resumes the WebView of the page the pager now shows and pauses the WebViews of every
        // other bound page.
        BroadcastReceiver attachWebView = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                final int currentItem = BrowserHomeFragment.viewPager.getCurrentItem();
                if (currentItem == position) {
                    holder.webView.onResume();
                } else {
                    holder.webView.onPause();
                }
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(attachWebView, new IntentFilter("attachDetachWebView"));
        holder.receivers.add(attachWebView);

        BroadcastReceiver setTabsSize = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The count shown is the size of navTabs, not of tabs.
                holder.tabCountText.setText("" + navTabs.size());
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(setTabsSize, new IntentFilter("setTabsSize"));
        holder.receivers.add(setTabsSize);

        // Only the current page loads its URL here, and only if its web view is visible; other
        // pages are just configured below and load nothing until rebound as current.
        final int currentItem = BrowserHomeFragment.viewPager.getCurrentItem();
        if (currentItem == position) {
            if (tabModel.isWebViewVisible()) {
                setupWebView(holder.webView, tabModel);
                holder.bind(tabModel, context, browserCallback, browserPreferences, extraHeaders);
                holder.webView.loadUrl(tabModel.getWebUrl());
            }
            holder.webView.setVisibility(tabModel.isWebViewVisible() ? View.VISIBLE : View.GONE);
            // Marked loaded whether or not a URL was loaded, so a current tab on the home layout
            // also counts as loaded.
            tabModel.setLoaded(true);
        }
        // The web view and the home layout always get opposite visibility, for current and other
        // pages alike.
        holder.webView.setVisibility(tabModel.isWebViewVisible() ? View.VISIBLE : View.GONE);
        holder.scrollLayout.setVisibility(tabModel.isWebViewVisible() ? View.GONE : View.VISIBLE);
        holder.tabCountText.setText("" + navTabs.size());

        // Set actionbar
        ((AppCompatActivity) Objects.requireNonNull(context)).setSupportActionBar(holder.toolbar);


        holder.tabsToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserHomeFragment.openDrawer();
            }
        });

        holder.coverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserHomeFragment.openDrawer();
            }
        });


        // setupWebView at the end of this method sets this again from the multi-window preference,
        // so the preference wins.
        holder.webView.getSettings().setSupportMultipleWindows(true);
        holder.webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the log, and returning true marks it handled.
                Log.d("MyApplication", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean dialog,
                                          boolean isUserGesture, Message resultMsg) {

                // A popup gets a hidden child WebView. Its first navigation goes to onOpenInNewTab
                // and is never loaded.
                WebView newWebView = new WebView(context);
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setSupportZoom(true);
                newWebView.getSettings().setBuiltInZoomControls(true);
                newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                newWebView.getSettings().setSupportMultipleWindows(true);

                // The child is added to the parent WebView and later hidden, so it never shows; it
                // only exists to catch the popup's first navigation.
                webView.addView(newWebView);

                ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
                // The transport must hold the child before the message is sent, since that is how
                // the parent WebView receives the new window.
                resultMsg.sendToTarget();

                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Hand the popup's URL to the listener instead of loading it here
                        browserCallback.onOpenInNewTab(url);


                        return true;
                    }
                });
                newWebView.setVisibility(View.GONE);
                return true;
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap favicon) {
                super.onReceivedIcon(view, favicon);
                // With a null favicon an empty array is passed to onTabSaved and the tab's stored
                // image is left as it was.
                byte[] faviconByte = new byte[0];
                if (favicon != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality of 100 does not change the output.
                    favicon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    faviconByte = stream.toByteArray();
                    tabModel.setImage(faviconByte);
                }
                // Every received icon saves the tab again with the page's current URL and title.
                browserCallback.onTabSaved(tabModel.getTabModelID(), view.getUrl(), view.getTitle(), faviconByte, tabModel);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                holder.progressBar.setProgress(newProgress);
                // The progress layout is hidden only at 100; onPageStarted and
                // shouldOverrideUrlLoading show it again.
                if (newProgress == 100) {
                    holder.proLayout.setVisibility(View.GONE);
                }

                super.onProgressChanged(view, newProgress);
            }

        });

        // Read once per bind, so turning ad blocking on or off reaches this page only when it is
        // bound again.
        boolean adBlockEnabled = browserPreferences.isAdBlockEnabled();
        holder.webView.setWebViewClient(new WebViewClient() {
            // Per client and so per bind: each distinct URL is checked by UrlBlocker once, and
            // later requests reuse the stored answer. The map only grows.
            private Map<String, Boolean> blockCache = new HashMap<>();

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Runs after every resource load and forces any viewport meta tag to a width of
                // 1024; on a 412-pixel-wide screen the initial scale becomes 412/1024, about 0.40.
                view.evaluateJavascript("var v = document.querySelector('meta[name=\"viewport\"]');" +
                        "if (v) v.setAttribute('content', 'width=1024, initial-scale=' + " +
                        "(window.screen.width / 1024));", null);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                if (adBlockEnabled) {
                    boolean isUrlBlocked;
                    if (!blockCache.containsKey(url)) {
                        isUrlBlocked = UrlBlocker.isUrlBlocked(url);
                        blockCache.put(url, isUrlBlocked);
                    } else {
                        isUrlBlocked = blockCache.get(url);
                    }

                    // Blocked requests get UrlBlocker's empty response, and all others fall
                    // through to the default, which loads normally.
                    return isUrlBlocked ? UrlBlocker.createEmptyResponse() : super.shouldInterceptRequest(view, request);
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }

            @SuppressLint({"NewApi", "UseCompatLoadingForDrawables"})
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the loading state: the progress layout is hidden and the refresh button
                // returns from the stop icon to refresh.
                holder.proLayout.setVisibility(View.GONE);
                tabModel.setLoading(false);
                holder.refreshButton.setImageResource(R.drawable.ic_refresh_menu_24dp);


                Log.d("webView : ", "onPageFinished : ");

            }

            @SuppressLint({"UseCompatLoadingForDrawables", "ResourceType"})
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("webView : ", "onPageStarted : ");
                // Saves the tab before the new page's title is known, so the title can still
                // belong to the previous page.
                browserCallback.onTabSaved(tabModel.getTabModelID(), view.getUrl(), view.getTitle(), tabModel.getImage(), tabModel);

                holder.appBar.setExpanded(true, true);
                secure.set(url != null && url.startsWith("https"));
                Drawable icon = secure.get() ? context.getResources().getDrawable(R.drawable.ic_baseline_lock_24) : context.getResources().getDrawable(R.drawable.ic_baseline_warning_24);
                // The drawable is cleared before the new one is set.
                holder.sslLockIcon.setImageDrawable(null);
                holder.sslLockIcon.setImageDrawable(icon);

                holder.proLayout.setVisibility(View.VISIBLE);

                // Unless skipped, the tab takes the new URL, enters the loading state and shows it
                // in the address field, and the refresh button turns into a stop button.
                if (!skipNextPageStart) {
                    tabModel.setWebUrl(url);
                    tabModel.setLoading(true);
                    holder.refreshButton.setImageResource(R.drawable.ic_close_menu_24dp);
                    holder.toolbarEditText.setText(tabModel.getWebUrl());
                }
                skipNextPageStart = false;

                Log.d("webView : ", "  holder.frameLayout_pro.setVisibility(View.VISIBLE); : ");


                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                holder.appBar.setExpanded(true, true);
                holder.proLayout.setVisibility(View.VISIBLE);
                // The progress bar is reset and shown before the scheme check, so links handed to
                // another app also show it.
                holder.progressBar.setProgress(0);
                // Null and http or https URLs return false so the WebView loads them itself.
                if (url == null ||
                        url.startsWith("http://") ||
                        url.startsWith("https://")) {
                    return false;
                }

                // Otherwise allow the OS to handle things like tel, mailto, etc.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // Even when no app can take the intent, true is returned so the WebView does
                    // not try to load a scheme it cannot show.
                    Log.i("ContentValues", "shouldOverrideUrlLoading Exception:" + e);
                    // Could not send intent.
                    return true;
                }
            }
        });

        // Enabled for every bind, then overridden by the JavaScript preference in setupWebView at
        // the end of this method.
        holder.webView.getSettings().setJavaScriptEnabled(true);

        holder.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long length) {
                // WebView downloads go to the listener with all their details, unlike the link
                // dialog, which sends empty values.
                browserCallback.onDownloadStart(url, userAgent, contentDisposition, mimetype, length);
            }
        });
        holder.webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("webView : ", "onScrollChange : ");
                // A move must pass 20 pixels to count: from oldScrollY 100, scrollY 130 counts as
                // scrolling down, but 115 counts as neither.
                int threshold = 20;
                if (scrollY > oldScrollY + threshold) {
                    // Scrolling down
                    if (scrolledUp) {
                        Log.d("webView : ", "scroll down scrollY : " + scrollY + " oldScrollY : " + oldScrollY);
                        holder.appBar.setExpanded(false, true);
                        scrolledUp = false;
                    }
                } else if (oldScrollY > scrollY + threshold && !scrolledUp) {
                    // Scrolling up
                    Log.d("webView : ", "scroll up scrollY : " + scrollY + " oldScrollY : " + oldScrollY);
                    holder.appBar.setExpanded(true, true);
                    scrolledUp = true;
                }
            }
        });

        holder.apkpureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("webView : ", "dailymotionBtn : ");
                // Each quick-link button opens a fixed site through holder.search on this tab.
                holder.search("https://www.apkpure.com/", tabModel);
            }
        });
        holder.apkmirrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("webView : ", "vimeoBtn : ");

                holder.search("https://www.apkmirror.com/", tabModel);
            }
        });
        holder.uptodownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("webView : ", "twitterBtn : ");

                holder.search("https://www.uptodown.com/", tabModel);
            }
        });
        holder.pexelsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("webView : ", "instagramBtn : ");

                holder.search("https://www.pexels.com/", tabModel);
            }
        });
        holder.unsplashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("webView : ", "youtubeBtn : ");

                holder.search("https://www.unsplash.com/", tabModel);
            }
        });
        holder.pdfDriveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("webView : ", "googleBtn : ");

                holder.search("https://www.pdfdrive.com/", tabModel);
            }
        });

        // Runs for every page, current or not, so the current visible tab is set up twice in one
        // bind and later settings replace the ones made earlier in this method.
        setupWebView(holder.webView, tabModel);
        holder.bind(tabModel, context, browserCallback, browserPreferences, extraHeaders);

    }

    /** A page gives up the receivers of its last binding. */
    @Override
    public void onViewRecycled(BrowserViewHolder holder) {
        // Emptying the list after unregistering lets onBindViewHolder call this first without
        // unregistering the same receiver twice.
        for (BroadcastReceiver receiver : holder.receivers)
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        holder.receivers.clear();
    }

    @Override
    public BrowserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.browser_item, parent, false);
        Log.d("webView : ", "onCreateViewHolder : ");

        return new BrowserViewHolder(view);
    }


    /** The page of the tab that the pager shows; null until that page is bound. */
    BrowserViewHolder currentHolder() {
        ViewPager2 pager = BrowserHomeFragment.viewPager;
        // ViewPager2's first child is its inner RecyclerView; findViewHolderForAdapterPosition
        // gives null when that position has no bound view.
        return (BrowserViewHolder) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    }

    void reloadCurrentTab() {
        // Settings are applied again before reloading so preference changes take effect.
        final BrowserViewHolder h = currentHolder();
        // Must be called only while the current page is bound, since the holder is used without a
        // null check.
        setupWebView(h.webView, h.tab);
        h.webView.reload();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the tab's hashCode, so two tabs with equal hash codes get the same id.
        return tabs.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Every page uses the same layout, so the default view type is kept.
        return super.getItemViewType(position);

    }

}
