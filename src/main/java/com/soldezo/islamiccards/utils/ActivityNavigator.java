/*
 * Static calls that start an intent from the given activity or finish that activity. Both pass
 * straight through to Activity.
 */
package com.soldezo.islamiccards.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts and closes the app's screens.
 */
public class ActivityNavigator {

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }
}
