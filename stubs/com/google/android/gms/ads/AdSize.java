// Stand-in for the Mobile Ads SDK (not served here): only the members the app calls. It serves blank ads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The full width given, in dp, at the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK chooses this height from the device, so it is not always 50 dp.
        return new AdSize(width, 50);
    }
}
