/*
 * Checks the order of RetrofitCall callbacks using the app's real APIClient against the local
 * ApiServer. Recorder adds one string to hooks for each BaseCallback hook. Each test runs the main
 * looper until enough entries arrive and then compares the sequence. The @Before step stores a
 * user the server knows, so requests carry its token unless a test clears it. TestApi.failing and
 * a closed port steer later calls to an HTML error page or a refused connection.
 */
package com.soldezo.islamiccards.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.soldezo.islamiccards.TestApi;
import com.soldezo.islamiccards.api.models.Category;
import com.soldezo.islamiccards.api.models.HttpError;
import com.soldezo.islamiccards.api.services.CardService;
import com.soldezo.islamiccards.api.services.CategoryService;
import com.soldezo.islamiccards.utils.BusHelper;
import com.squareup.otto.Subscribe;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The API client as the app builds it, against the stand-in server: AuthInterceptor's token and
 * RetrofitCall's routing of each outcome to the BaseCallback hooks, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitCallTest {
    private final List<String> hooks = new ArrayList<>();

    /**
     * An inner, non-static class, so every Recorder writes into this test instance's hooks list.
     * onError(HttpError) records only whether the body parsed into an object.
     */
    private class Recorder<T> extends BaseCallback<T> {
        @Override
        public void onStart() {
            hooks.add("start");
        }

        @Override
        public void onFinish() {
            hooks.add("finish");
        }

        @Override
        public void onCancel() {
            hooks.add("cancel");
        }

        @Override
        public void onSuccess(T t) {
            hooks.add("success " + t);
        }

        @Override
        public void onError(HttpError error) {
            hooks.add(error == null ? "error null" : "error");
        }

        @Override
        public void onError(ResponseBody body) {
            hooks.add("error body");
        }

        @Override
        public void onNoInternetConnection() {
            hooks.add("no connection");
        }
    }

    @Before
    public void signIn() throws Exception {
        TestApi.signedIn();
    }

    private void await(int count) throws InterruptedException {
        // Waits for at least count entries. A late extra hook would then show up only in the
        // equality checks that follow.
        TestApi.waitUntil(() -> hooks.size() >= count);
    }

    @Test
    public void lahaCategoriesComeWithTheStoredToken() throws Exception {
        CategoryService service = APIClient.getService(CategoryService.class, RuntimeEnvironment.getApplication());
        List<Category> laha = new ArrayList<>();
        // onSuccess keeps the parsed list and then calls super, so the success entry is still
        // recorded after start and finish.
        service.getLahaCategories().enqueue(new Recorder<ArrayList<Category>>() {
            @Override
            public void onSuccess(ArrayList<Category> categories) {
                laha.addAll(categories);
                super.onSuccess(categories);
            }
        });
        await(3);
        assertEquals("start", hooks.get(0));
        assertEquals("finish", hooks.get(1));
        assertEquals(2, laha.size());
        // Ids 2 and 4 are the two categories the server returns for this request.
        assertEquals(2, laha.get(0).getId());
        assertEquals(4, laha.get(1).getId());
        // No log line may contain the first category's name, which shows that the response body
        // text is not written to the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(laha.get(0).getName()));
        }
    }

    @Test
    public void unauthorizedWithoutAUserPostsUnAuth() throws Exception {
        // With no stored user, no token is sent. The server's refusal is expected to end in a
        // BusHelper.UnAuth post rather than an error hook.
        SharedPrefrenceManager.with(RuntimeEnvironment.getApplication()).clearUserData();
        Object subscriber = new Object() {
            @Subscribe
            public void onUnAuth(BusHelper.UnAuth unAuth) {
                hooks.add("unauth");
            }
        };
        // Unregistered in finally, so this subscriber does not stay on the bus after the test,
        // even if an assertion fails.
        BusHelper.provideBus().register(subscriber);
        try {
            APIClient.getService(CategoryService.class, RuntimeEnvironment.getApplication()).getCategories().enqueue(new Recorder<>());
            await(3);
            assertEquals(List.of("start", "finish", "unauth"), hooks);
        } finally {
            BusHelper.provideBus().unregister(subscriber);
        }
    }

    @Test
    public void otherErrorsAreParsedAndPassedOn() throws Exception {
        // The server does not know card 999. Its error body parses, so onError(HttpError) gets an
        // object, and onError(ResponseBody) also runs.
        APIClient.getService(CardService.class, RuntimeEnvironment.getApplication()).getCard(999).enqueue(new Recorder<>());
        await(4);
        assertEquals(List.of("start", "finish", "error", "error body"), hooks);

        hooks.clear();
        TestApi.failing();
        // The 502 HTML page cannot be parsed as HttpError. The first error hook therefore receives
        // null, while the raw-body hook still runs.
        APIClient.getService(CardService.class, RuntimeEnvironment.getApplication()).getCard(1).enqueue(new Recorder<>());
        await(4);
        assertEquals(List.of("start", "finish", "error null", "error body"), hooks);
    }

    @Test
    public void failureIsNoConnectionUnlessCancelled() throws Exception {
        CardService service = APIClient.getService(CardService.class, RuntimeEnvironment.getApplication());
        RetrofitCall<?> call = service.getCard(1);
        call.enqueue(new Recorder<>());
        // Cancelled before the looper runs, so the failure is reported as cancel and not as no
        // connection.
        call.cancel();
        await(3);
        assertEquals(List.of("start", "finish", "cancel"), hooks);

        hooks.clear();
        // The port is bound and released straight away, so it is normally closed when the request
        // arrives and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            TestApi.pointAt("http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        APIClient.getService(CardService.class, RuntimeEnvironment.getApplication()).getCard(1).enqueue(new Recorder<>());
        await(3);
        assertEquals(List.of("start", "finish", "no connection"), hooks);
    }
}
