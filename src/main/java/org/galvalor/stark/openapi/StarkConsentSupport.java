/*
 * Caches the personalized-ad consent flag, which is stored in private SharedPreferences. init
 * loads it into a volatile field, and isPersonalizedAdEnable returns that cached copy.
 */
package org.galvalor.stark.openapi;

import android.content.Context;

/**
 * The user's consent to personalized ads: not given until the app stores it.
 */
public class StarkConsentSupport {
    private static final String PREFS = "stark_consent";
    private static final String KEY_PERSONALIZED = "personalized_ad_enable";

    private static volatile boolean personalizedAdEnable;

    public static void init(Context context) {
        personalizedAdEnable = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PERSONALIZED, false);
    }

    public static void setPersonalizedAdEnable(Context context, boolean enable) {
        // Only the stored value changes here, and the cached flag catches up on the next init
        // call.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PERSONALIZED, enable).apply();
    }

    public static boolean isPersonalizedAdEnable() {
        return personalizedAdEnable;
    }
}
