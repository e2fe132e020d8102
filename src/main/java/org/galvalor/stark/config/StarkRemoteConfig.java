/*
 * Downloads the JSON document and copies its top-level objects into GlobalConfig. loadConfig
 * copies every key on the caller's thread, and reload copies a single slot on a Bolts background
 * task. Both need StarkGlobalParameter's context to be set first. A failed fetch writes nothing.
 */
package org.galvalor.stark.config;

import android.content.Context;

import bolts.Task;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.galvalor.stark.common.MetaDataUtils;
import org.galvalor.stark.core.StarkGlobalParameter;
import org.json.JSONObject;

/**
 * Loads the JSON document at the app's "stark_config_url" meta-data into GlobalConfig. A failure
 * keeps the stored config.
 */
public class StarkRemoteConfig {

    public static void loadConfig() {
        Context context = StarkGlobalParameter.getStarkContext();
        JSONObject document = fetch(context);
        if (document == null) {
            return;
        }
        GlobalConfig config = GlobalConfig.getInstance(context);
        // Only keys present in the document are written, so stored keys that are missing from it
        // keep their entry.
        for (Iterator<String> keys = document.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optJSONObject gives null for a value that is not an object, and put then removes
            // that key.
            config.put(key, document.optJSONObject(key));
        }
    }

    public static void reload(final String slot) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() {
                Context context = StarkGlobalParameter.getStarkContext();
                JSONObject document = fetch(context);
                if (document != null) {
                    // If the slot is absent from the new document, put receives null and the
                    // stored entry is removed.
                    GlobalConfig.getInstance(context).put(slot, document.optJSONObject(slot));
                }
                return null;
            }
        });
    }

    private static JSONObject fetch(Context context) {
        try (InputStream in = new URL(MetaDataUtils.getMetaDataString(context, "stark_config_url")).openStream()) {
            // The \A delimiter makes next() return the whole stream as one token. An empty body or
            // a missing stark_config_url makes a call here throw, and the catch turns that into
            // null.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            return null;
        }
    }
}
