// Stand-in for Google Mobile Ads (ads are not served here): no ad ever loads; a load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Keeps the width only; the SDK also computes a height.
        return new AdSize(width);
    }
}
