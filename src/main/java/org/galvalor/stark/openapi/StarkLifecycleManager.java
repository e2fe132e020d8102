/*
 * Singleton that receives activity lifecycle events. It maps each activity to the name of its
 * latest event and remembers one main activity. Every access to this state is synchronized on the
 * instance, so events may arrive from any thread. Callers pass events in through the on methods
 * and read them back through getLastEvent.
 */
package org.galvalor.stark.openapi;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Records, per activity, the last lifecycle event, and the main activity. Activities are held weakly.
 */
public class StarkLifecycleManager {
    private static StarkLifecycleManager sInstance;

    /**
     * The keys are weak, so a finished activity can be collected even if onDestroy never arrives.
     */
    private final Map<Activity, String> lastEvents = new WeakHashMap<>();
    private WeakReference<Activity> mainActivity = new WeakReference<>(null);

    /**
     * The context argument is unused, and the instance does not depend on it.
     */
    public static synchronized StarkLifecycleManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StarkLifecycleManager();
        }
        return sInstance;
    }

    public synchronized void updateMainActivity(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }

    public synchronized Activity getMainActivity() {
        return mainActivity.get();
    }

    public synchronized String getLastEvent(Activity activity) {
        return lastEvents.get(activity);
    }

    private synchronized void record(Activity activity, String event) {
        lastEvents.put(activity, event);
    }

    public void onCreate(Activity activity) {
        record(activity, "onCreate");
    }

    public void onStart(Activity activity) {
        record(activity, "onStart");
    }

    public void onPause(Activity activity) {
        record(activity, "onPause");
    }

    public void onResume(Activity activity) {
        record(activity, "onResume");
    }

    public void onRestart(Activity activity) {
        record(activity, "onRestart");
    }

    public void onStop(Activity activity) {
        record(activity, "onStop");
    }

    public synchronized void onDestroy(Activity activity) {
        // The entry is dropped instead of recorded, so getLastEvent returns null afterwards. The
        // main reference is cleared only when it is this same activity.
        lastEvents.remove(activity);
        if (mainActivity.get() == activity) {
            mainActivity.clear();
        }
    }

    public void onBackPressed(Activity activity) {
        record(activity, "onBackPressed");
    }
}
