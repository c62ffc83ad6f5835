/*
 * Envelope for one page of a list endpoint: the items of type T plus the links and meta objects.
 * The caller's declared type fixes T, such as PaginatedResponse<Card> for card lists.
 */
package com.soldezo.islamiccards.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaginatedResponse<T> {

    /**
     * One page of items; CardsActivity appends these to its running list.
     */
    @SerializedName("items")
    private List<T> mItems;
    @SerializedName("links")
    private Links mLinks;
    @SerializedName("meta")
    private Meta mMeta;


    public List<T> getItems() {
        return mItems;
    }

    public void setItems(List<T> items) {
        mItems = items;
    }

    public Links getLinks() {
        return mLinks;
    }

    public void setLinks(Links links) {
        mLinks = links;
    }

    public Meta getMeta() {
        return mMeta;
    }

    public void setMeta(Meta meta) {
        mMeta = meta;
    }

}
