/*
 * Robolectric tests of the splash screen: guest sign-in and token upload ending on the categories
 * screen, the retry panel when no server listens or the API fails, and how push extras on the
 * starting intent choose the next intent. API state is arranged before each activity is built,
 * because setup() already begins the loading, and the tests then wait for its asynchronous
 * outcome.
 */
package com.soldezo.islamiccards.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.TestApi;
import com.soldezo.islamiccards.api.SharedPrefrenceManager;
import com.soldezo.islamiccards.api.models.Card;
import com.soldezo.islamiccards.api.models.Category;
import com.soldezo.islamiccards.api.models.User;
import com.soldezo.islamiccards.categories.CategoryActivity;
import com.soldezo.islamiccards.server.ApiServer;
import com.soldezo.islamiccards.utils.Constants;

import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void signsInAsGuestSendsTokenAndOpensCategories() throws Exception {
        // No user is saved at this point, so the splash has to sign in as a guest before it loads
        // categories.
        ApiServer server = TestApi.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = TestApi.nextStarted(splash);
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Category> categories = (ArrayList<Category>) next.getSerializableExtra(Constants.Extras.CATEGORIES);
        // Four categories are expected from the server's data.
        assertEquals(4, categories.size());
        assertTrue(splash.isFinishing());
        String token = SharedPrefrenceManager.with(splash).getUser().getToken();
        // The FCM token is posted in the background, so the test polls until the server's record
        // for the saved token carries the fcm field that /user/fcm sets.
        TestApi.waitUntil(() -> server.users.get(token).has("fcm"));
        assertNotNull(TestApi.open(next));
    }

    @Test
    public void withoutConnectionShowsRetryThatLoadsOnceTheApiAnswers() throws Exception {
        int port;
        // Binding port 0 reserves a free port, and closing the socket at once leaves nothing
        // listening there, so the app's calls are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        TestApi.pointAt("http://127.0.0.1:" + port + "/");
        JsonObject user = new Gson().fromJson("{\"id\":7,\"token\":\"returning\"}", JsonObject.class);
        // A saved user makes the splash skip guest sign-in and go straight to the authorized calls
        // with the token returning.
        SharedPrefrenceManager.with(RuntimeEnvironment.getApplication()).saveUser(new Gson().fromJson(user, User.class));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View retry = splash.findViewById(R.id.ll_no_internet);
        // The failed call reports back asynchronously, hence the wait before checking that the
        // spinner is hidden.
        TestApi.waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.pr_loading).getVisibility());

        // This server runs on the very port the app was pointed at; registering the token
        // returning keeps its calls from getting 401.
        ApiServer server = new ApiServer(port);
        try {
            server.users.put("returning", user);
            splash.findViewById(R.id.btn_retry).performClick();
            assertEquals(CategoryActivity.class.getName(), TestApi.nextStarted(splash).getComponent().getClassName());
        } finally {
            // Stopping frees the port even if an assertion fails.
            server.stop();
        }
    }

    @Test
    public void anApiErrorShowsRetryForTheCategoriesAndForTheGuestSignIn() throws Exception {
        TestApi.failing();
        User returning = new Gson().fromJson("{\"id\":7,\"token\":\"returning\"}", User.class);
        // In phase one a user is saved, so the failure hits the authorized loading; phase two
        // below clears the user, so the failure hits the guest sign-in.
        SharedPrefrenceManager.with(RuntimeEnvironment.getApplication()).saveUser(returning);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApi.waitUntil(() -> splash.findViewById(R.id.ll_no_internet).getVisibility() == View.VISIBLE);

        SharedPrefrenceManager.with(RuntimeEnvironment.getApplication()).clearUserData();
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApi.waitUntil(() -> first.findViewById(R.id.ll_no_internet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, first.findViewById(R.id.pr_loading).getVisibility());
        // A working server is in place before retry, so the retried guest sign-in can succeed.
        TestApi.server();
        first.findViewById(R.id.btn_retry).performClick();
        assertEquals(CategoryActivity.class.getName(), TestApi.nextStarted(first).getComponent().getClassName());
    }

    @Test
    public void pushExtrasRouteTheStart() throws Exception {
        TestApi.server();
        assertEquals("https://example.org/news", route("type", "link", "link", "https://example.org/news").getDataString());
        Intent intent = route("type", "open_category", "category_id", "3");
        assertEquals(3, ((Category) intent.getSerializableExtra(Constants.Extras.CATEGORY)).getId());
        intent = route("type", "open_card", "card_id", "5");
        assertEquals(5, ((Card) intent.getSerializableExtra(Constants.Extras.CARD)).getId());
        assertEquals(CategoryActivity.class.getName(), route("type", "open_app").getComponent().getClassName());
        // The fb and app types turn a bare page name or package name into a full link, as the
        // expected data strings show.
        assertEquals("https://www.facebook.com/page", route("type", "fb", "fb", "page").getDataString());
        assertEquals("market://details?id=org.example", route("type", "app", "app", "org.example").getDataString());
    }

    /**
     * Takes extras as alternating key and value strings and returns the intent the splash starts;
     * an odd count would fail at extras[i + 1].
     */
    private static Intent route(String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return TestApi.nextStarted(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }
}
