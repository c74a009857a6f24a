/*
 * Callbacks a host implements to react to tab and browser actions. TabAdapter calls onTabSelected
 * and onTabRemoved with the tab's database id and its list position.
 */
package app.browser;

public interface TabListener {

    /**
     * TabAdapter calls this while the removed tab is still in its list.
     */
    void onTabRemoved(long databaseTabID, int position, TabModel tabModel);

    void onTabSelected(long databaseTabID, int position);

    void onTabSaved(long tabId, String url, String name, byte[] image, TabModel tabModel);

    void onEditBookmark(TabModel tabModel);

    void onOpenBookmarks();

    void onAddBookmark(TabModel tabModel);

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onCopyUrl(String url);

    void onOpenInNewTab(String url);

    void onOpenSettings();

    void onShareUrl(String url);


}
