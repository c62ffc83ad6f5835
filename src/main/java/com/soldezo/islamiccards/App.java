/*
 * Application subclass that adds nothing; all behavior comes from the platform base class.
 */
package com.soldezo.islamiccards;

import android.app.Application;

public class App extends Application {
}
