package com.soldezo.islamiccards.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one category. It is Serializable, so it can be put into an Intent extra.
 */
public class Category implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
