/*
 * Reads an integer from the app's manifest meta-data by handing the whole lookup to MetaDataUtils.
 */
package org.galvalor.stark.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static int getMetaDataInt(Context context, String key) throws PackageManager.NameNotFoundException {
        return MetaDataUtils.getMetaDataInt(context, key);
    }
}
