/*
 * Wraps the "links" object of a paged response and exposes only its "self" entry.
 */
package com.soldezo.islamiccards.api.models;

import com.google.gson.annotations.SerializedName;

public class Links {

    @SerializedName("self")
    private Self mSelf;


    public Self getSelf() {
        return mSelf;
    }

    public void setSelf(Self self) {
        mSelf = self;
    }

}
