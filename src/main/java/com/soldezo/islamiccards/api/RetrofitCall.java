/*
 * Wraps a Retrofit call so that asynchronous results reach a BaseCallback as separate hooks run on
 * a supplied executor. enqueue calls onStart at once; when the inner call ends, it calls onFinish
 * and then the outcome hooks. Those are onSuccess for codes 200 to 399, onUnAuthorized for 401,
 * and both onError overloads for other codes. A canceled call gets onCancel, and any other failure
 * gets onNoInternetConnection. Synchronous execute, cancel, clone and the query methods pass
 * straight to the wrapped call.
 */
package com.soldezo.islamiccards.api;

import android.util.Log;

import com.soldezo.islamiccards.api.models.HttpError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCall<T> implements Call<T> {
    private String TAG = "RetrofitCall";
    private Call<T> call;
    private Executor executor;


    public RetrofitCall(Call<T> call, Executor executor) {
        this.call = call;
        this.executor = executor;
    }

    @Override
    public Response<T> execute() throws IOException {
        // Runs synchronously and calls none of the BaseCallback hooks; the caller gets the raw
        // response.
        return call.execute();
    }


    @Override
    public void enqueue(final Callback<T> callback) {

        // The callback must be a BaseCallback; any other Callback makes this cast throw
        // ClassCastException before the request is queued.
        final BaseCallback baseCallback = (BaseCallback) callback;
        // onStart runs on the calling thread, before the request is handed to the inner call.
        baseCallback.onStart();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                // Each result is posted to the executor, so the hooks run there rather than on the
                // thread that delivered the response.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // In both the response and the failure path, onFinish comes before the
                        // outcome hook.
                        baseCallback.onFinish();
                        Log.i(TAG, "run: 1");
                        if (isCallSuccess(response)) {
                            Log.i(TAG, "run: 3");
                            baseCallback.onSuccess(response.body());
                        } else {
                            Log.i(TAG, "run: 4" + response.code());
                            // A 401 goes only to onUnAuthorized; neither onError overload sees it.
                            if (response.code() == 401) {
                                baseCallback.onUnAuthorized();
                            } else {

                                Gson gson = new Gson();
                                HttpError error = null;
                                try {
                                    // Other non-success codes are parsed into HttpError. If
                                    // the body can't be read or isn't JSON, the error is null;
                                    // both overloads still run.
                                    error = gson.fromJson(response.errorBody().string(), HttpError.class);
                                } catch (IOException | JsonParseException e) {
                                    e.printStackTrace();
                                }
                                baseCallback.onError(error);
                                baseCallback.onError(response.errorBody());
                            }

                        }
                    }
                });
            }


            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                t.printStackTrace();

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        baseCallback.onFinish();


                        Log.i(TAG, "run:222");
                        // Only cancellation is told apart; every other throwable, such as a
                        // timeout or a body that fails to convert, is reported as no internet
                        // connection.
                        if (call.isCanceled()) {
                            baseCallback.onCancel();
                        } else {
                            baseCallback.onNoInternetConnection();
                        }
                    }

                });
            }
        });


    }

    /**
     * Runs onFailure on the executor unless the call is null or already canceled; enqueue reports
     * through the BaseCallback hooks instead.
     */
    private void handleErrorResponse(final Call<T> call, final Throwable t, final Callback<T> callback) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (call != null && !call.isCanceled()) {
                    callback.onFailure(call, t);
                }

            }
        });
    }

    /**
     * Same guard as handleErrorResponse, applied to onResponse.
     */
    private void handleSuccessResponse(final Call<T> call, final Response<T> response, final Callback<T> callback) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (call != null && !call.isCanceled()) {
                    callback.onResponse(call, response);
                }

            }
        });
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public RetrofitCall<T> clone() {
        // The copy wraps a fresh clone of the inner call and shares this executor, so it can be
        // enqueued even after this one has run.
        return new RetrofitCall<T>(call.clone(), executor);
    }


    // 2xx and 3xx status codes count as success
    private boolean isCallSuccess(Response<T> response) {
        // For example, 200 and 302 pass, while 400, 401 and 500 fail and take the error branch.
        int code = response.code();
        return code >= 200 && code < 400;
    }


    @Override
    public Request request() {
        return call.request();
    }

}
