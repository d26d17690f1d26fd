/*
 * Thin wrapper over one private SharedPreferences file, chosen by name, so two stores built with
 * the same name share their values. Writes use apply, which updates memory at once and writes to
 * disk in the background. Only booleans can be read back through this class.
 */
package com.evriVan.huiwanSdk.huiwan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the SharedPreferences of the given name.
 */
public class LocalDataStore {
    private final SharedPreferences preferences;

    public LocalDataStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
