package com.soldezo.islamiccards.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * The "self" link of a paginated response.
 */
public class Self {

    @SerializedName("href")
    private String mHref;
}
