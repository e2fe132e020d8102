package org.homeplanet.a;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import org.galvalor.stark.common.MetaDataUtils;

/** Stand-in: the product tags, from the app's "product_tags" meta-data. */
public class d_2 {

    public static List<String> c(Context context) {
        String tags = MetaDataUtils.getMetaDataString(context, "product_tags");
        return TextUtils.isEmpty(tags) ? null : Arrays.asList(tags.split(","));
    }
}
