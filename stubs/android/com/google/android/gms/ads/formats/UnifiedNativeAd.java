// Stand-in for the ads SDK (stubs/android): only what the app calls; no ad is fetched.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
