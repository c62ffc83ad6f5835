/*
 * Checks that SharedPrefrenceManager keeps the user and the opened flag across instances, and what
 * each clearing call removes. A user saved through one instance is read back through a new with()
 * call. clearUserData drops the user but keeps the opened flag, while clear drops both.
 */
package com.soldezo.islamiccards.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.soldezo.islamiccards.api.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefrenceManagerTest {

    @Test
    public void keepsAndClearsTheUserAndTheOpenedFlag() {
        SharedPrefrenceManager preferences = SharedPrefrenceManager.with(RuntimeEnvironment.getApplication());
        assertNull(preferences.getUser());
        preferences.saveUser(new Gson().fromJson("{\"id\":3,\"token\":\"abc\"}", User.class));
        preferences.setOpened();
        assertEquals("abc", SharedPrefrenceManager.with(RuntimeEnvironment.getApplication()).getUser().getToken());

        preferences.clearUserData();
        assertNull(preferences.getUser());
        assertTrue(preferences.isOpened());

        // The two-argument saveUser is called with false; the test checks only that the user is
        // still stored afterwards.
        preferences.saveUser(new Gson().fromJson("{\"token\":\"def\"}", User.class), false);
        assertEquals("def", preferences.getUser().getToken());
        preferences.clear();
        assertNull(preferences.getUser());
        assertFalse(preferences.isOpened());
    }
}
