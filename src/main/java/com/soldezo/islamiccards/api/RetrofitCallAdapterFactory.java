/*
 * Lets Retrofit service methods declared to return RetrofitCall get one that wraps Retrofit's own
 * Call. Retrofit asks get() about each return type. For any other raw type it returns null, so
 * Retrofit moves on to its other factories. For a RetrofitCall, the adapter reports the response
 * type and passes each Call to RetrofitCall together with an executor that posts every command to
 * the main looper.
 */
package com.soldezo.islamiccards.api;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets service methods return RetrofitCall; every result is delivered on the main thread.
 */
public class RetrofitCallAdapterFactory extends CallAdapter.Factory {
    private static RetrofitCallAdapterFactory instance;
    private final Executor mainThreadExecutor = command -> new Handler(Looper.getMainLooper()).post(command);

    public static RetrofitCallAdapterFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitCallAdapterFactory();
        }
        return instance;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != RetrofitCall.class) {
            return null;
        }
        // The cast needs RetrofitCall declared with a type argument. For
        // RetrofitCall<ArrayList<Category>> the bound is ArrayList<Category>, which is the type
        // the converter parses the body into.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, RetrofitCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public RetrofitCall<Object> adapt(Call<Object> call) {
                return new RetrofitCall<>(call, mainThreadExecutor);
            }
        };
    }
}
