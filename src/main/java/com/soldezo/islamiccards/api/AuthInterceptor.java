package com.soldezo.islamiccards.api;

import android.content.Context;

import com.soldezo.islamiccards.api.models.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored user's token as a Bearer Authorization header; without a stored user the
 * request goes out unchanged.
 */
public class AuthInterceptor implements Interceptor {
    private Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        User user = SharedPrefrenceManager.with(context).getUser();
        if (user != null) {
            request = request.newBuilder().header("Authorization", "Bearer " + user.getToken()).build();
        }
        return chain.proceed(request);
    }
}
