/*
 * Holds one card as read from the API's JSON. Gson fills each field from the key named in its
 * annotation, so Java field names need not match the keys. The getters and setters only read and
 * write those fields.
 */
package com.soldezo.islamiccards.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so a card can be put in an Intent or Bundle extra.
 */
public class Card implements Serializable {

    @SerializedName("image")
    private String image;
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    /**
     * Counts are primitives, so a response that lacks "shares" or "views" leaves them at 0, not
     * null.
     */
    @SerializedName("shares")
    private int shares;
    @SerializedName("views")
    private int views;

    /**
     * The m prefix is only the Java field name; the JSON still uses the plain "youtube", "thumb"
     * and "text" keys.
     */
    @SerializedName("youtube")
    private String mYoutube;

    @SerializedName("thumb")
    private String mThumb;

    @SerializedName("text")
    private String mText;

    public String getThumb() {
        return mThumb;
    }

    public void setThumb(String thumb) {
        mThumb = thumb;
    }

    public String getYoutube() {
        return mYoutube;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setYoutube(String youtube) {
        mYoutube = youtube;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getShares() {
        return shares;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getViews() {
        return views;
    }
}
