/*
 * Holds the add-download form's values for two-way data binding. Each bindable getter is paired
 * with a setter that calls notifyPropertyChanged, so a bound view redraws when code sets that
 * property. dirPath and partialSupport are plain fields with no notification, so changing them
 * refreshes nothing on screen. Number-like fields start at -1 for unknown, and the text fields
 * start empty rather than null.
 */
package model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.garnolia.downloader.BR;

/**
 * The add-download form's values; each setter tells the binding which property changed.
 */
public class DownloadFormData extends BaseObservable {
    private String url = "";
    private String fileName = "";
    /**
     * Has no default and stays null until setDirPath is called.
     */
    private String dirPath;
    /**
     * Kept as the typed text; it is parsed to a number only when the download is created.
     */
    private String timeout = "";
    private String username = "";
    private String password = "";
    private String referer = "";
    private int maxSpeed;
    private boolean resume = true;
    private boolean overwrite;
    private boolean sslEnabled = true;
    private boolean wifiOnly;
    /**
     * -1 means the size is not known yet, for example before the server was asked or when it sent
     * no length.
     */
    private long downloadSize = -1;
    /**
     * -1 until a folder has been measured.
     */
    private long storageFreeSpace = -1;
    /**
     * Starts true, so range support is assumed until a server answer says otherwise.
     */
    private boolean partialSupport = true;

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(BR.url);
    }

    @Bindable
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        notifyPropertyChanged(BR.fileName);
    }

    public String getDirPath() {
        return dirPath;
    }

    /**
     * There is no notifyPropertyChanged here, so bound views do not see a new folder through this
     * setter.
     */
    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    @Bindable
    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
        notifyPropertyChanged(BR.timeout);
    }

    @Bindable
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(BR.username);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(BR.password);
    }

    @Bindable
    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
        notifyPropertyChanged(BR.referer);
    }

    /** The speed limit in KiB a second; 0 is no limit. */
    @Bindable
    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
        notifyPropertyChanged(BR.maxSpeed);
    }

    @Bindable
    public boolean isResume() {
        return resume;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
        notifyPropertyChanged(BR.resume);
    }

    @Bindable
    public boolean isOverwrite() {
        return overwrite;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
        notifyPropertyChanged(BR.overwrite);
    }

    @Bindable
    public boolean isSslEnabled() {
        return sslEnabled;
    }

    public void setSslEnabled(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
        notifyPropertyChanged(BR.sslEnabled);
    }

    @Bindable
    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        notifyPropertyChanged(BR.wifiOnly);
    }

    @Bindable
    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
        notifyPropertyChanged(BR.downloadSize);
    }

    @Bindable
    public long getStorageFreeSpace() {
        return storageFreeSpace;
    }

    public void setStorageFreeSpace(long storageFreeSpace) {
        this.storageFreeSpace = storageFreeSpace;
        notifyPropertyChanged(BR.storageFreeSpace);
    }

    public boolean isPartialSupport() {
        return partialSupport;
    }

    /**
     * Like dirPath, this is not bindable and does not notify; it only carries the server answer
     * into the created download.
     */
    public void setPartialSupport(boolean partialSupport) {
        this.partialSupport = partialSupport;
    }
}
