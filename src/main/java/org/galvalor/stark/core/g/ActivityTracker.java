/*
 * Forwards the application's activity lifecycle callbacks to the StarkLifecycleManager singleton,
 * so it records each activity's latest event without the host app having to report it. The tracker
 * itself is a lazily created singleton. register needs StarkGlobalParameter's application to be
 * set first and returns without doing anything otherwise.
 */
package org.galvalor.stark.core.g;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.galvalor.stark.core.StarkGlobalParameter;
import org.galvalor.stark.openapi.StarkLifecycleManager;

/**
 * In the main process, lets StarkLifecycleManager follow the app's activities.
 */
public class ActivityTracker {
    private static ActivityTracker sInstance;

    private final Context mContext;

    private ActivityTracker(Context context) {
        mContext = context;
    }

    public static synchronized ActivityTracker getInstance(Context context) {
        if (sInstance == null) {
            // The first caller's context is kept, and later calls ignore their argument.
            sInstance = new ActivityTracker(context);
        }
        return sInstance;
    }

    /**
     * Each call registers a new callback object, so repeated calls would deliver every event more
     * than once.
     */
    public void register() {
        Application application = StarkGlobalParameter.getStarkApplication();
        if (application == null) {
            return;
        }
        final StarkLifecycleManager manager = StarkLifecycleManager.getInstance(mContext);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                manager.onCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                manager.onStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                manager.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                manager.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                manager.onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destruction removes the activity's entry rather than recording an event name.
                manager.onDestroy(activity);
            }
        });
    }
}
