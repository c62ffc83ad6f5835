/*
 * Keeps the signed-in User as JSON under "user" and a first-open flag in the private preferences
 * file "islamic-cards". with builds a new instance on each call over that same file, so all
 * instances see the same stored state. Every write uses commit, which writes to disk before
 * returning.
 */
package com.soldezo.islamiccards.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.soldezo.islamiccards.api.models.User;
import com.google.gson.Gson;

public class SharedPrefrenceManager {
    Context context;
    SharedPreferences sharedPreferences;
    Gson gson;

    private SharedPrefrenceManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("islamic-cards", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public static SharedPrefrenceManager with(Context context) {
        return new SharedPrefrenceManager(context);
    }

    public void saveUser(User user) {
        sharedPreferences.edit().putString("user", gson.toJson(user)).commit();
    }

    /**
     * Both branches store the same JSON under "user", so the flag does not change what is saved.
     */
    public void saveUser(User user, boolean useSaveUser) {

        if (useSaveUser) {
            saveUser(user);
        } else {
            sharedPreferences.edit().putString("user", gson.toJson(user)).commit();

        }
    }

    public void setOpened() {
        sharedPreferences.edit().putBoolean("is_opened", true).commit();
    }


    public boolean isOpened() {
        return sharedPreferences.getBoolean("is_opened", false);
    }

    public User getUser() {
        // An empty string, whether from clearUserData or from a user never saved, yields null
        // without any JSON parse.
        String userString = sharedPreferences.getString("user", "");
        if (TextUtils.isEmpty(userString)) {
            return null;
        }

        return gson.fromJson(userString, User.class);
    }


    public void clearUserData() {
        sharedPreferences.edit().putString("user", "").commit();
    }


    public void clear() {
        // Also drops is_opened, so isOpened returns false again until setOpened runs.
        sharedPreferences.edit().clear().commit();
    }

}
