/*
 * Base for an ad source that SourceRegistry creates by reflection and looks up by its parse tag.
 * init and initActivity do nothing by default. Each source supplies its own loading, support
 * check, teardown and tags.
 */
package org.galvalor.stark.core;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;

/**
 * An ad source: P is its request parameter, L its listener.
 */
public abstract class BaseCustomNetWork<P, L> {

    public void init(Context context) {
    }

    public void initActivity(Activity activity) {
    }

    public abstract boolean isSupport();

    public abstract void loadAd(Context context, P parameter, L listener) throws JSONException;

    public abstract void destroy();

    public abstract String getSourceParseTag();

    public abstract String getSourceTag();
}
