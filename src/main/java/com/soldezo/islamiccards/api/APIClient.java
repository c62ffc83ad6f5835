package com.soldezo.islamiccards.api;

import android.content.Context;

import com.soldezo.islamiccards.BuildConfig;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    private static Retrofit retrofit = null;
    private Context context;

    public APIClient(Context context) {
        this.context = context;
    }

    /**
     * Builds one shared Retrofit on first use; the context matters only on that first call, and
     * later calls ignore it. The system property api.url overrides the base URL.
     */
    public static Retrofit getInstance(Context context) {

        if (retrofit == null) {


            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            AuthInterceptor authInterceptor = new AuthInterceptor(context);
            // Bodies carry user data and tokens, so only a debug build logs them.
            interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // Interceptors run in the order added, so logging sees each request before
            // AuthInterceptor handles it.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(authInterceptor).build();
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("api.url", "https://api.service-host.example/v1/")).client(client).addCallAdapterFactory(RetrofitCallAdapterFactory.getInstance()).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;

    }

    public static <T> T getService(Class<T> tClass, Context context) {
        return APIClient.getInstance(context).create(tClass);
    }
}
