// Stand-in for the ads SDK (stubs/android): only what the app calls; no ad is fetched.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
