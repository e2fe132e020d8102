/*
 * Reads values from the application's manifest meta-data Bundle, which is fetched again through
 * the PackageManager on every call. The int reader reports a missing key as NameNotFoundException,
 * while the string reader turns any failure into null.
 */
package org.galvalor.stark.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtils {

    public static int getMetaDataInt(Context context, String key) throws PackageManager.NameNotFoundException {
        Bundle metaData = getMetaData(context);
        // This check comes first because getInt would return 0 for an absent key, and a stored 0
        // would then look the same as no entry.
        if (metaData == null || !metaData.containsKey(key)) {
            throw new PackageManager.NameNotFoundException(key);
        }
        return metaData.getInt(key);
    }

    public static String getMetaDataString(Context context, String key) {
        try {
            Bundle metaData = getMetaData(context);
            return metaData == null ? null : metaData.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
    }
}
