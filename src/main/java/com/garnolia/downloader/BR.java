/*
 * Holds the integer ids under which bindable properties and binding variables are announced and
 * looked up. Listeners such as the add-download screen compare a changed id against these, and
 * _all (0) means every property changed.
 */
package com.garnolia.downloader;

/**
 * Ids of the bindable properties and variables, as the hand-kept bindings use them.
 */
public class BR {
    public static final int _all = 0;
    public static final int fileName = 1;
    public static final int url = 2;
    public static final int timeout = 4;
    public static final int username = 8;
    public static final int maxSpeed = 11;
    public static final int referer = 12;
    public static final int resume = 13;
    public static final int overwrite = 14;
    public static final int storageFreeSpace = 17;
    public static final int downloadSize = 18;
    public static final int sslEnabled = 19;
    public static final int wifiOnly = 20;
    public static final int password = 21;
    public static final int viewModel = 22;
}
