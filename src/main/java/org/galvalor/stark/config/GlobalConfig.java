/*
 * Keeps one JSON object per key in a private SharedPreferences file, shared through a lazily
 * created singleton. put stores an entry or, when given null, removes the key. isPositionOpen
 * reads the entry back and treats anything unreadable or absent as open.
 */
package org.galvalor.stark.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remote config, an entry per ad position.
 */
public class GlobalConfig {
    private static GlobalConfig sInstance;

    private final SharedPreferences preferences;

    private GlobalConfig(Context context) {
        preferences = context.getSharedPreferences("stark_global_config", Context.MODE_PRIVATE);
    }

    public static synchronized GlobalConfig getInstance(Context context) {
        if (sInstance == null) {
            // Only the application context is kept, so the singleton never holds the caller's
            // activity.
            sInstance = new GlobalConfig(context.getApplicationContext());
        }
        return sInstance;
    }

    public void put(String key, JSONObject entry) {
        SharedPreferences.Editor editor = preferences.edit();
        if (entry == null) {
            editor.remove(key);
        } else {
            editor.putString(key, entry.toString());
        }
        // apply writes to disk later, but the in-memory preferences already hold the change, so an
        // isPositionOpen call right after sees it.
        editor.apply();
    }

    /**
     * False only when the stored entry says "open": false.
     */
    public boolean isPositionOpen(String key) {
        try {
            // A missing key reads as "{}", so an unknown position counts as open.
            return new JSONObject(preferences.getString(key, "{}")).optBoolean("open", true);
        } catch (JSONException e) {
            return true;
        }
    }
}
