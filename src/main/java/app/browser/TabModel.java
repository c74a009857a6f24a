/*
 * Room entity for one browser tab, stored as a row of Tab_table and mapped column by column by
 * TabDaoImpl. Three flags are stored under column names that differ from their field names, while
 * isLoaded keeps its own name.
 */
package app.browser;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Tab_table")
public class TabModel {
    boolean isLoaded;
    @ColumnInfo(name = "isDesktopMode")
    boolean desktopMode;
    @ColumnInfo(name = "isLoading")
    boolean websiteLoading;
    @ColumnInfo(name = "isWebViewVisible")
    boolean webViewVisible;

    /**
     * Primary key supplied by the caller, not by the database, so each new tab needs an id not
     * already in the table, or TabDaoImpl's insert aborts.
     */
    @PrimaryKey
    @ColumnInfo(name = "tabModelID")
    long databaseWebViewId;

    String webUrl;
    String webName;
    /**
     * Raw image bytes stored as a blob; getImage and setImage hand over this same array, not a
     * copy.
     */
    private byte[] image;

    /**
     * Null unless set, in which case it is written as SQL NULL.
     */
    private String mobileUserAgent;
    private String desktopUserAgent;

    /**
     * Sets only the key, URL and name. webViewVisible, the image and both user agents keep the
     * Java defaults of false or null until a setter runs.
     */
    public TabModel(long databaseWebViewId, String webUrl, String webName) {
        this.isLoaded = false;
        this.desktopMode = false;
        this.websiteLoading = false;
        this.databaseWebViewId = databaseWebViewId;
        this.webUrl = webUrl;
        this.webName = webName;
    }

    public String getDesktopUserAgent() {
        return desktopUserAgent;
    }

    public byte[] getImage() {
        return this.image;
    }

    public String getMobileUserAgent() {
        return mobileUserAgent;
    }

    public long getTabModelID() {
        return this.databaseWebViewId;
    }

    public String getWebName() {
        return this.webName;
    }

    public String getWebUrl() {
        return this.webUrl;
    }

    public boolean isDesktopMode() {
        return this.desktopMode;
    }

    public boolean isLoaded() {
        return this.isLoaded;
    }

    public boolean isLoading() {
        return this.websiteLoading;
    }

    public boolean isWebViewVisible() {
        return this.webViewVisible;
    }

    public void setDesktopMode(boolean desktopMode) {
        this.desktopMode = desktopMode;
    }

    public void setDesktopUserAgent(String desktopUserAgent) {
        this.desktopUserAgent = desktopUserAgent;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;

    }

    public void setLoading(boolean loading) {
        this.websiteLoading = loading;
    }

    public void setMobileUserAgent(String mobileUserAgent) {
        this.mobileUserAgent = mobileUserAgent;
    }

    public void setWebName(String name) {
        this.webName = name;
    }

    public void setWebUrl(String url) {
        this.webUrl = url;
    }

    public void setWebViewVisible(boolean visible) {
        this.webViewVisible = visible;
    }
}
