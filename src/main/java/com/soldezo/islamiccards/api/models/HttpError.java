package com.soldezo.islamiccards.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an error body.
 */
public class HttpError {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
}
