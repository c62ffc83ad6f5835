/*
 * Callback base that splits a request's outcome into hooks: start, finish, cancel, success, parsed
 * or raw error, no connection and unauthorized. Only onSuccess and the parsed onError must be
 * written; the others do nothing except unauthorized, which posts an UnAuth event on the shared
 * bus. RetrofitCall calls these hooks directly rather than through the empty onResponse and
 * onFailure.
 */
package com.soldezo.islamiccards.api;

import com.soldezo.islamiccards.api.models.HttpError;
import com.soldezo.islamiccards.utils.BusHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {
    public void onStart() {

    }

    public void onFinish() {

    }

    public void onCancel() {

    }

    public abstract void onSuccess(T t);

    public abstract void onError(HttpError error);

    public void onError(ResponseBody body) {

    }

    public void onNoInternetConnection() {

    }

    public void onUnAuthorized() {
        BusHelper.provideBus().post(new BusHelper.UnAuth());
    }
    @Override
    public void onFailure(Call<T> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

    }
}
