/*
 * Process-wide store that writes any object as Gson JSON under a key and reads it back as a
 * requested class. init must run before getInstance, which returns null until then. A later init
 * replaces the instance and the file it uses.
 */
package com.example.module.trainclass;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 以 JSON 保存对象的 SharedPreferences
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;

    private SharedPreferencesUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context context, String name, int mode) {
        // Uses the application context, so the singleton does not hold on to an activity.
        instance = new SharedPreferencesUtil(context.getApplicationContext().getSharedPreferences(name, mode));
    }

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    public void putObject(String key, Object value) {
        if (value == null) {
            // Storing null removes the key, so getObject then returns null.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    public <T> T getObject(String key, Class<T> cls) {
        String json = preferences.getString(key, null);
        // A missing key returns null without calling Gson; a stored value is rebuilt as the given
        // class.
        return json == null ? null : GSON.fromJson(json, cls);
    }
}
