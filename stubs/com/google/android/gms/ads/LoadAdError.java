// Stand-in for Google Mobile Ads (ads are not served here): no ad ever loads; a load answers "no fill".
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
