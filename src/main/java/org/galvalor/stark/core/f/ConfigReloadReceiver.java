/*
 * Registers a receiver on the SDK context for connectivity-change broadcasts. When a broadcast
 * does not report lost connectivity, the receiver reruns StarkRemoteConfig.loadConfig, reloading
 * every key. It needs StarkGlobalParameter's context to be set before register is called.
 */
package org.galvalor.stark.core.f;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import bolts.Task;

import java.util.concurrent.Callable;

import org.galvalor.stark.config.StarkRemoteConfig;
import org.galvalor.stark.core.StarkGlobalParameter;

/**
 * Reloads the remote config in the background when connectivity comes back.
 */
public class ConfigReloadReceiver {

    public static void register() {
        StarkGlobalParameter.getStarkContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // EXTRA_NO_CONNECTIVITY is true only when the network is gone. A broadcast without
                // the extra counts as connected, so the reload runs.
                if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    return;
                }
                // onReceive runs on the main thread, so the network fetch is moved to a background
                // task.
                Task.callInBackground(new Callable<Object>() {
                    @Override
                    public Object call() {
                        StarkRemoteConfig.loadConfig();
                        return null;
                    }
                });
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
