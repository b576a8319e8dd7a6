package com.zenrofen.etdriver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenrofen.etdriver.network.bean.UserBean;

/**
 * App preferences: the logged-in user (as JSON) and a few plain values. One instance, kept on the
 * application context; App creates it first, so a null context (e.g. from the map SDK) still
 * finds it.
 */
public class SharedPreferencesHelp {
    private static final String KEY_USER = "user";
    private static SharedPreferencesHelp instance;

    private final Context appContext;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private SharedPreferencesHelp(Context appContext) {
        this.appContext = appContext;
        sp = appContext.getSharedPreferences("etdriver", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelp getInstance(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // a new application object (e.g. the next test) gets its own preferences
            if (instance == null || instance.appContext != app) {
                instance = new SharedPreferencesHelp(app);
            }
        }
        return instance;
    }

    // null clears the stored user (logout)
    public void putUser(UserBean user) {
        if (user == null) {
            sp.edit().remove(KEY_USER).apply();
        } else {
            sp.edit().putString(KEY_USER, gson.toJson(user)).apply();
        }
    }

    // null when nobody is logged in
    public UserBean getUser() {
        String json = sp.getString(KEY_USER, null);
        return json == null ? null : gson.fromJson(json, UserBean.class);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
