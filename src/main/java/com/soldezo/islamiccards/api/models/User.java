package com.soldezo.islamiccards.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the signed-in user; AuthInterceptor sends its token with every request.
 */
public class User {

    @SerializedName("id")
    private int id;
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
