/*
 * Static holders for the context and application that the rest of the SDK reads. Both stay null
 * until something assigns them.
 */
package org.galvalor.stark.core;

import android.app.Application;
import android.content.Context;

public class StarkGlobalParameter {
    public static Context sContext;
    private static Application sApplication;

    public static Context getStarkContext() {
        return sContext;
    }

    public static void setStarkApplication(Application application) {
        sApplication = application;
    }

    public static Application getStarkApplication() {
        return sApplication;
    }
}
