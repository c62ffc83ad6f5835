package com.soldezo.islamiccards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldezo.islamiccards.api.APIClient;
import com.soldezo.islamiccards.api.SharedPrefrenceManager;
import com.soldezo.islamiccards.api.models.User;
import com.soldezo.islamiccards.server.ApiServer;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Points the app at the stand-in server and waits for replies on the main looper.
 */
public final class TestApi {
    private static ApiServer server;
    private static HttpServer failing;

    /** The shared stand-in server, with the app pointed at it. */
    public static ApiServer server() throws Exception {
        if (server == null) {
            server = new ApiServer(0);
        }
        pointAt(server.url());
        return server;
    }

    /** The shared stand-in server, with a user that it knows stored in the app. */
    public static ApiServer signedIn() throws Exception {
        ApiServer server = server();
        JsonObject user = new JsonObject();
        user.addProperty("token", "known");
        server.users.put("known", user);
        SharedPrefrenceManager.with(RuntimeEnvironment.getApplication()).saveUser(new Gson().fromJson(user, User.class));
        return server;
    }

    /** Points the app at a server that answers every request with an HTML error page. */
    public static void failing() throws Exception {
        if (failing == null) {
            failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            failing.createContext("/", exchange -> {
                byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(502, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            });
            failing.start();
        }
        pointAt("http://127.0.0.1:" + failing.getAddress().getPort() + "/");
    }

    /** Sets api.url and drops the Retrofit that APIClient built for an earlier test. */
    public static void pointAt(String url) throws Exception {
        System.setProperty("api.url", url);
        Field retrofit = APIClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** Builds and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
