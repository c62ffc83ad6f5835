/*
 * Lazily creates a single shared Otto Bus on the first provideBus call and returns that instance
 * from then on; UnAuth is an empty class that can serve as an event type.
 */
package com.soldezo.islamiccards.utils;

import com.squareup.otto.Bus;

public class BusHelper {
    public static Bus instance;

    public static Bus provideBus() {

        if (instance == null) {
            instance = new Bus();
        }
        return instance;
    }

    public static class UnAuth {

    }
}
