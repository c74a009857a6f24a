/*
 * Robolectric tests drive one browser tab's page through its view holder, taken from
 * BrowserTabsTest.holder, and check what the page does to its WebView, its views and the
 * activities it starts. Each test starts MainActivity through the AppRule rule. It then acts by
 * clicking views, choosing popup-menu items with BrowserTabsTest.choose, or calling the WebView's
 * clients and listeners as the shadow exposes them. Results are read back from the shadow WebView,
 * the intents the activity started, and WebSettings. Preferences written by setPref before
 * app.start() change how the page is set up, and a settings-screen result makes the page apply
 * them again.
 */
package com.garnolia.downloader.ui.browser;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolia.downloader.AppRule;
import com.garnolia.downloader.R;
import com.garnolia.downloader.ui.SendTextToClipboard;
import com.garnolia.downloader.ui.adddownload.AddDownloadActivity;
import com.garnolia.downloader.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.garnolia.downloader.ui.main.MainActivity;
import com.garnolia.downloader.ui.settings.SettingsActivity;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebSettings;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import api.ApiClient;
import downloads.DownloadRequest;
import suggest.SuggestionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserPageTest {
    /**
     * Tests here obtain their activity only through this rule's start(); app.after() ends a run
     * before a second start() in the same test.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Writes into the default shared preferences under the string that the resource id key
     * resolves to. A Boolean is stored with putBoolean and any other value is cast to String, so
     * passing another type throws ClassCastException. commit() writes synchronously, so a
     * following app.start() already sees the value.
     */
    private static void setPref(int key, Object value) {
        Context context = RuntimeEnvironment.getApplication();
        if (value instanceof Boolean)
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(key), (Boolean) value).commit();
        else
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(key), (String) value).commit();
    }

    /**
     * Resource id the view's current drawable was created from, as recorded by Robolectric's
     * shadow, so icons can be compared by R.drawable id.
     */
    private static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Takes the next intent the activity has started and removes it, so successive calls return
     * successive intents; null when none are left.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Focusing the toolbar field hides the page layout and shows the search card, prefilled with
     * the field's text. The IME search action then hides the card again and loads the text. A URL
     * loads as is with a DNT header of 1, which is the default do-not-track setting. Free text
     * becomes a search query on the start page, with the space encoded as a plus.
     */
    @Test
    public void addressFieldOpensTheSearchCardWhichLoadsUrlsAndSearches() {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        h.toolbarEditText.setText("https://start.test/");
        h.toolbarEditText.requestFocus();
        assertEquals(View.GONE, h.coordinatorLayout.getVisibility());
        assertEquals(View.VISIBLE, h.searchBarCard.getVisibility());
        EditText search = h.searchBar.getSearchEditText();
        assertEquals("https://start.test/", search.getText().toString());

        search.setText("https://page.test/a");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, h.coordinatorLayout.getVisibility());
        assertEquals(View.GONE, h.searchBarCard.getVisibility());
        assertEquals("https://page.test/a", shadowOf(h.webView).getLastLoadedUrl());
        assertEquals("1", shadowOf(h.webView).getLastAdditionalHttpHeaders().get("DNT"));

        h.urlEditText.requestFocus();
        // Text that is not a URL is not loaded directly; only the search URL built from it reaches
        // the WebView.
        search.setText("cat videos");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://duckduckgo.com/?q=cat+videos", shadowOf(h.webView).getLastLoadedUrl());
    }

    /**
     * Sends a BACK key-down only, with no key-up, then drains the looper so any posted handling
     * finishes before the next assertion.
     */
    private static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        AppRule.idle();
    }

    /**
     * Back is handled in layers. It first closes the search card without touching history. Next it
     * steps the WebView back one entry without reloading. Once no history is left, one more press
     * hides the WebView, shows the home scroll layout and clears the tab's web-visible flag.
     */
    @Test
    public void backClosesTheSearchCardGoesBackAndThenShowsTheHomeLayout() {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        // The shortcut load makes the WebView visible, which is the state in which back navigates
        // page history.
        h.pexelsButton.performClick();
        ShadowWebView web = shadowOf(h.webView);
        // Two pushed entries make canGoBack true, so the second press calls goBack rather than
        // leaving the page.
        web.pushEntryToHistory("https://one.test/");
        web.pushEntryToHistory("https://two.test/");
        h.toolbarEditText.requestFocus();
        back(activity);
        assertEquals(View.GONE, h.searchBarCard.getVisibility());
        assertEquals(View.VISIBLE, h.coordinatorLayout.getVisibility());
        assertEquals(0, web.getGoBackInvocations());

        back(activity);
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(0, web.getReloadInvocations());
        assertEquals(View.VISIBLE, h.webView.getVisibility());
        while (h.webView.canGoBack()) back(activity);
        // With history exhausted, this press leaves the page instead of calling goBack.
        back(activity);
        assertEquals(View.GONE, h.webView.getVisibility());
        assertEquals(View.VISIBLE, h.scrollLayout.getVisibility());
        assertFalse(h.tab.isWebViewVisible());
    }

    /**
     * Suggestions come from a local SuggestionServer whose base URL is passed in the system
     * property named by ApiClient.BASE_URL_PROPERTY. The finally block stops the server and clears
     * the property, so later tests do not inherit it.
     */
    @Test
    public void searchTextAsksTheSuggestionServer() throws Exception {
        SuggestionServer server = new SuggestionServer();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        try {
            MainActivity activity = app.start();
            BrowserViewHolder h = BrowserTabsTest.holder(activity);
            MaterialSearchBar bar = h.searchBar;
            // The search bar's second child is the layout holding one TextView per suggestion row.
            LinearLayout suggestions = (LinearLayout) bar.getChildAt(1);
            bar.getSearchEditText().setText("kittens");
            AppRule.idle();
            // After typing kittens and then kit, there are two rows: the current text first, then
            // the earlier query kittens.
            bar.getSearchEditText().setText("kit");
            AppRule.idle();
            assertEquals(2, suggestions.getChildCount());
            assertEquals("kit", ((TextView) suggestions.getChildAt(0)).getText().toString());
            assertEquals("kittens", ((TextView) suggestions.getChildAt(1)).getText().toString());

            // Once the server is stopped, typing again still leaves kittens as the second row, so
            // a failed request does not clear the rows already shown.
            server.stop();
            bar.getSearchEditText().setText("ki");
            AppRule.idle();
            assertEquals("kittens", ((TextView) suggestions.getChildAt(1)).getText().toString());
        } finally {
            // stop() runs again here even on the success path, after the earlier stop.
            server.stop();
            System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        }
    }

    /**
     * Shortcut buttons load fixed sites and make the WebView visible. At onPageStarted the page
     * shows the lock icon for https, shows the progress layout, and turns the refresh button into
     * a close icon. Progress 100 hides the progress layout, and onPageFinished restores the
     * refresh icon.
     */
    @Test
    public void shortcutsRefreshSecurityIconAndProgressFollowThePage() {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        h.pexelsButton.performClick();
        assertEquals("https://www.pexels.com/", shadowOf(h.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, h.webView.getVisibility());

        shadowOf(h.webView).getWebViewClient().onPageStarted(h.webView, "https://www.pexels.com/", null);
        assertEquals(R.drawable.ic_baseline_lock_24, drawableId(h.sslLockIcon));
        assertEquals(View.VISIBLE, h.proLayout.getVisibility());
        assertEquals(R.drawable.ic_close_menu_24dp, drawableId(h.refreshButton));
        shadowOf(h.webView).getWebChromeClient().onProgressChanged(h.webView, 100);
        assertEquals(View.GONE, h.proLayout.getVisibility());
        shadowOf(h.webView).getWebViewClient().onPageFinished(h.webView, "https://www.pexels.com/");
        assertEquals(R.drawable.ic_refresh_menu_24dp, drawableId(h.refreshButton));

        h.apkmirrorButton.performClick();
        h.refreshButton.performClick();
        assertEquals("https://www.apkmirror.com/", shadowOf(h.webView).getLastLoadedUrl());
        // An http URL at page start swaps the security icon for the warning drawable.
        shadowOf(h.webView).getWebViewClient().onPageStarted(h.webView, "http://plain.test/", null);
        assertEquals(R.drawable.ic_baseline_warning_24, drawableId(h.sslLockIcon));
    }

    /**
     * Each item is chosen through BrowserTabsTest.choose, which opens the popup menu first and
     * idles after the action.
     */
    @Test
    public void pageMenuActions() {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        ShadowWebView web = shadowOf(h.webView);

        // With no forward history, choosing forward does not reach the WebView.
        BrowserTabsTest.choose(h, R.id.forward_menu);
        assertEquals(0, web.getGoForwardInvocations());
        web.pushEntryToHistory("https://one.test/");
        web.pushEntryToHistory("https://two.test/");
        // Going back from two entries creates forward history, so the same menu item now calls
        // goForward once.
        h.webView.goBack();
        BrowserTabsTest.choose(h, R.id.forward_menu);
        assertEquals(1, web.getGoForwardInvocations());

        // The start-page item loads the start page and also records it as the tab's URL.
        BrowserTabsTest.choose(h, R.id.start_page_menu);
        assertEquals("https://duckduckgo.com/", web.getLastLoadedUrl());
        assertEquals("https://duckduckgo.com/", h.tab.getWebUrl());

        // Share starts a chooser that wraps an intent whose EXTRA_TEXT is the tab's current URL.
        BrowserTabsTest.choose(h, R.id.share_menu);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://duckduckgo.com/", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Desktop mode checks its menu item, swaps in the tab's desktop user agent, turns on wide
        // viewport and overview mode, and reloads exactly once. Choosing it again restores the
        // mobile agent and turns wide viewport off.
        int reloads = web.getReloadInvocations();
        BrowserTabsTest.choose(h, R.id.desktop_version_menu);
        WebSettings settings = h.webView.getSettings();
        assertTrue(h.popupMenu.findItem(R.id.desktop_version_menu).isChecked());
        assertEquals(h.tab.getDesktopUserAgent(), settings.getUserAgentString());
        assertTrue(settings.getUseWideViewPort() && settings.getLoadWithOverviewMode());
        assertEquals(reloads + 1, web.getReloadInvocations());
        BrowserTabsTest.choose(h, R.id.desktop_version_menu);
        assertEquals(h.tab.getMobileUserAgent(), settings.getUserAgentString());
        assertFalse(settings.getUseWideViewPort());

        // Settings opens SettingsActivity with an open_preference extra naming the browser
        // settings fragment.
        BrowserTabsTest.choose(h, R.id.settings_menu);
        Intent settingsIntent = nextStarted(activity);
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        assertEquals("BrowserSettingsFragment", settingsIntent.getStringExtra("open_preference"));

        BrowserTabsTest.choose(h, R.id.bookmarks_menu);
        assertEquals(BrowserBookmarksActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Idle runs pending work before the bookmark items are read; for a page with no bookmark,
        // add is visible and edit is hidden.
        AppRule.idle();
        assertTrue(h.popupMenu.findItem(R.id.add_bookmark_menu).isVisible());
        assertFalse(h.popupMenu.findItem(R.id.edit_bookmark_menu).isVisible());
    }

    /**
     * The long-press listener is called again before each choice, so every choice is made on a
     * fresh dialog from ShadowDialog.getLatestDialog.
     */
    @Test
    public void linkLongPressOffersShareDownloadAndCopy() {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        // The shadow WebView reports an image hit with this URL; the long-press handler reads it
        // from there.
        shadowOf(h.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://img.test/a.png"));

        shadowOf(h.webView).getOnLongClickListener().onLongClick(h.webView);
        ShadowDialog.getLatestDialog().findViewById(R.id.shareDialog).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals("https://img.test/a.png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(h.webView).getOnLongClickListener().onLongClick(h.webView);
        // Download opens AddDownloadActivity with a DownloadRequest under init_params whose url is
        // the pressed link.
        ShadowDialog.getLatestDialog().findViewById(R.id.download_from_link).performClick();
        Intent add = nextStarted(activity);
        assertEquals(AddDownloadActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("https://img.test/a.png", ((DownloadRequest) add.getParcelableExtra("init_params")).url);

        shadowOf(h.webView).getOnLongClickListener().onLongClick(h.webView);
        // Copy starts SendTextToClipboard as its own activity. Only running that activity with the
        // intent puts the link on the clipboard, which is why it is built and set up next.
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_link).performClick();
        Intent copy = nextStarted(activity);
        assertEquals(SendTextToClipboard.class.getName(), copy.getComponent().getClassName());
        Robolectric.buildActivity(SendTextToClipboard.class, copy).setup();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://img.test/a.png", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The WebView's download listener hands the URL to AddDownloadActivity the same way the
     * long-press download does; only the request's url is checked.
     */
    @Test
    public void webViewDownloadOpensTheAddScreen() {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        shadowOf(h.webView).getDownloadListener().onDownloadStart("https://files.test/f.zip", "ua", "", "application/zip", 10);
        Intent add = nextStarted(activity);
        assertEquals(AddDownloadActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("https://files.test/f.zip", ((DownloadRequest) add.getParcelableExtra("init_params")).url);
    }

    /**
     * shouldOverrideUrlLoading returns false for web URLs so the WebView keeps them, and true for
     * other schemes. A ResolveInfo registered for the exact tel intent makes it resolvable.
     * checkActivities(true) makes starts with no handler fail, so for an unhandled scheme nothing
     * is started, yet true is still returned. clearNextStartedActivities drops intents from
     * start-up, so the next read sees only these.
     */
    @Test
    public void otherSchemesGoToTheSystem() {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:123"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.dialer";
        info.activityInfo.name = "Dialer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(dial, info);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        assertFalse(shadowOf(h.webView).getWebViewClient().shouldOverrideUrlLoading(h.webView, "https://web.test/"));
        assertTrue(shadowOf(h.webView).getWebViewClient().shouldOverrideUrlLoading(h.webView, "tel:123"));
        assertEquals("tel:123", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(h.webView).getWebViewClient().shouldOverrideUrlLoading(h.webView, "nothing:here"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds a minimal sub-frame GET request with no headers, redirect or gesture, carrying just
     * the URL that shouldInterceptRequest reads.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * With ad blocking on, a blocked host and its subdomain both get a response whose data stream
     * is empty. Any other host gets null, so the WebView loads it normally.
     */
    @Test
    public void adBlockAnswersBlockedHostsWithAnEmptyResponse() throws Exception {
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        android.webkit.WebViewClient client = shadowOf(h.webView).getWebViewClient();
        assertEquals(0, client.shouldInterceptRequest(h.webView, request("https://ad.doubleclick.net/x.js")).getData().available());
        assertNotNull(client.shouldInterceptRequest(h.webView, request("https://doubleclick.net/")));
        assertNull(client.shouldInterceptRequest(h.webView, request("https://example.com/")));

        // app.after() ends the first run so that the changed preference is read by the next
        // start().
        app.after();
        setPref(R.string.pref_key_browser_ad_block, false);
        activity = app.start();
        h = BrowserTabsTest.holder(activity);
        assertNull(shadowOf(h.webView).getWebViewClient().shouldInterceptRequest(h.webView, request("https://ad.doubleclick.net/x.js")));
    }

    /**
     * Preferences written before start shape the page's WebSettings: JavaScript off, cache mode
     * LOAD_NO_CACHE, and no DNT header on loads. Multiple windows and cookies stay on by default.
     */
    @Test
    public void browserSettingsApplyToThePageAndAgainAfterTheSettingsScreen() {
        setPref(R.string.pref_key_browser_javascript, false);
        setPref(R.string.pref_key_browser_do_not_track, false);
        setPref(R.string.pref_key_browser_cache, false);
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        WebSettings settings = h.webView.getSettings();
        assertFalse(settings.getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertTrue(settings.supportMultipleWindows());
        assertTrue(CookieManager.getInstance().acceptCookie());
        h.pdfDriveButton.performClick();
        assertNull(shadowOf(h.webView).getLastAdditionalHttpHeaders().get("DNT"));

        // Preferences changed while the settings screen is open take effect only when it returns
        // RESULT_OK. The page then applies its settings again and reloads once.
        BrowserTabsTest.choose(h, R.id.settings_menu);
        Intent settingsIntent = nextStarted(activity);
        setPref(R.string.pref_key_browser_javascript, true);
        setPref(R.string.pref_key_browser_cookies, false);
        setPref(R.string.pref_key_browser_multiple_windows, false);
        int reloads = shadowOf(h.webView).getReloadInvocations();
        shadowOf(activity).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        AppRule.idle();
        assertTrue(settings.getJavaScriptEnabled());
        assertFalse(settings.supportMultipleWindows());
        assertFalse(CookieManager.getInstance().acceptCookie());
        assertEquals(reloads + 1, shadowOf(h.webView).getReloadInvocations());
    }

    /**
     * The tab derives two agents from the WebView default. The mobile one drops the "; wv" marker.
     * The desktop one swaps the Android platform part for an X11 Linux one and drops "Mobile ".
     * The mobile agent is applied at start.
     */
    @Test
    public void userAgentIsSplitIntoMobileAndDesktopForms() {
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; Android 14; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36");
        MainActivity activity = app.start();
        BrowserViewHolder h = BrowserTabsTest.holder(activity);
        String mobile = "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36";
        assertEquals(mobile, h.tab.getMobileUserAgent());
        assertEquals("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36", h.tab.getDesktopUserAgent());
        assertEquals(mobile, h.webView.getSettings().getUserAgentString());

        // A reload in desktop mode sets the page up again; back in mobile mode the agent is mobile.
        BrowserTabsTest.choose(h, R.id.desktop_version_menu);
        BrowserTabsTest.choose(h, R.id.settings_menu);
        // This RESULT_OK reapplies the settings while desktop mode is still on.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, null);
        AppRule.idle();
        BrowserTabsTest.choose(h, R.id.desktop_version_menu);
        assertEquals(mobile, h.webView.getSettings().getUserAgentString());
    }
}
