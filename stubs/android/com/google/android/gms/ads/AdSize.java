// Stand-in for the ads SDK (stubs/android): only what the app calls; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner size; the adaptive banner here is always 50dp high.
 */
public class AdSize {
    private final int height;

    public AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }
}
