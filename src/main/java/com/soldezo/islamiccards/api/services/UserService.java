/*
 * Retrofit declarations for user calls: a GET that returns a guest User, and a form-encoded POST
 * that sends a string in the "fcm" field and returns a User.
 */
package com.soldezo.islamiccards.api.services;

import com.soldezo.islamiccards.api.RetrofitCall;
import com.soldezo.islamiccards.api.models.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserService {

    @GET("user/guest")
    RetrofitCall<User> guest();


    @FormUrlEncoded
    @POST("user/fcm")
    RetrofitCall<User> fcm(@Field("fcm") String fcm);

}
