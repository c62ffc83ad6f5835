// Stand-in for the ads SDK (stubs/android): only what the app calls; no ad is fetched.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
