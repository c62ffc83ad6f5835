package com.soldezo.islamiccards.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soldezo.islamiccards.TestApi;
import com.soldezo.islamiccards.api.SharedPrefrenceManager;
import com.soldezo.islamiccards.api.models.Category;
import com.soldezo.islamiccards.categories.CategoryActivity;
import com.soldezo.islamiccards.server.ApiServer;
import com.soldezo.islamiccards.utils.Constants;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void signsInAsGuestSendsTokenAndOpensCategories() throws Exception {
        ApiServer server = TestApi.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = TestApi.nextStarted(splash);
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Category> categories = (ArrayList<Category>) next.getSerializableExtra(Constants.Extras.CATEGORIES);
        assertEquals(4, categories.size());
        assertTrue(splash.isFinishing());
        String token = SharedPrefrenceManager.with(splash).getUser().getToken();
        TestApi.waitUntil(() -> server.users.get(token).has("fcm"));
        assertNotNull(TestApi.open(next));
    }
}
