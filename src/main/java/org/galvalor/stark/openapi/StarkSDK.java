/*
 * Holds process-wide SDK state in static fields and sets it up once through init. init checks its
 * arguments, stores the application context and configuration, and reads a version code from
 * metadata. It then schedules remote config loading and the product tag lookup on a background
 * task, initializes the configured ad sources on the calling thread, and registers a config-reload
 * receiver. The static getters read that stored state, so they return null, zero or false until
 * init has run. Per-activity setup and lifecycle callbacks are passed to sources from
 * SourceRegistry and to StarkLifecycleManager.
 */
package org.galvalor.stark.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bolts.Task;

import c.cj.aa;

import java.util.List;
import java.util.concurrent.Callable;

import org.homeplanet.a.d_2;
import org.galvalor.stark.common.MetaDataUtils;
import org.galvalor.stark.config.GlobalConfig;
import org.galvalor.stark.config.StarkRemoteConfig;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.StarkGlobalParameter;
import org.galvalor.stark.core.d.SourceRegistry;
import org.galvalor.stark.core.f.ConfigReloadReceiver;
import org.galvalor.stark.core.g.ActivityTracker;

/**
 * Stark SDK
 */
public class StarkSDK {
    public static final boolean DEBUG = false;
    public static final String TAG = "StarkSDK";

    /**
     * Set before the rest of setup runs; once true, every later init call returns early, even one
     * with a different configuration.
     */
    private static boolean isInitialized = false;
    private static boolean aBrand;
    private static Context appContext;
    private static StarkConfiguration starkConfiguration;
    /**
     * Stays 0 when reading the "stark_vc" metadata throws, because that exception is swallowed.
     */
    private static int sdkVersionCode;
    /**
     * volatile so the double-checked read in getProductTag sees a tag written by the background
     * task started in init.
     */
    private static volatile String productTag;

    /**
     * Passes both app.getApplicationContext() and app, so the application object is also stored in
     * StarkGlobalParameter.
     */
    public static void init(Application app, StarkConfiguration configuration, final String mainProcessName) {
        if (app == null) {
            throw new IllegalStateException("The application parameter is empty");
        }
        init(app.getApplicationContext(), app, configuration, mainProcessName);

    }

    @Deprecated
    public static void init(final Context context, StarkConfiguration configuration, final String mainProcessName) {
        init(context, null, configuration, mainProcessName);
    }

    /**
     * The argument checks run before the isInitialized test, so a null or empty argument throws
     * even after a successful init.
     */
    public static void init(final Context context, Application app, StarkConfiguration configuration, final String mainProcessName) {
        if (context == null) {
            throw new IllegalStateException("The Context parameter is empty");
        }
        if(configuration == null){
            throw new IllegalStateException("Must config the stark configuration first!!");
        }
        if(TextUtils.isEmpty(mainProcessName)){
            throw new IllegalStateException("MainProcessName parameter is empty");
        }
        //防止反复初始化。
        if(isInitialized){
            return;
        }

        appContext = context.getApplicationContext();
        StarkGlobalParameter.sContext = context.getApplicationContext();
        if (app != null) {
            StarkGlobalParameter.setStarkApplication(app);
        }

        isInitialized = true;
        starkConfiguration = configuration;
        aBrand = StarkSDK.starkConfiguration.isABrand();
        try {
            sdkVersionCode = MetaDataUtils.getMetaDataInt(context, "stark_vc");
        } catch (Exception e) {
            // do nothing...
        }

        // makeVoid discards the result, so init returns without waiting and does not see any
        // failure of the config load or tag lookup.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() {
                StarkRemoteConfig.loadConfig();
                StarkSDK.getProductTag(appContext);
                return null;
            }
        }).makeVoid();

        // Runs right after the background task is only scheduled, so sources may initialize before
        // the remote config has finished loading.
        initSources(appContext);
        // The activity tracker registers only when mainProcessName equals aa.a(); otherwise it is
        // skipped and the rest of setup still runs.
        if (mainProcessName.equals(aa.a())) {
            ActivityTracker.getInstance(appContext).register();
        }

        ConfigReloadReceiver.register();
    }

    public static void setApplication(Application application) {
        if (isInitialized) {
            // do nothing..
        }
        StarkGlobalParameter.setStarkApplication(application);
    }

    public static boolean isABrand(){
        return aBrand;
    }

    public static void initConsent(Context context){
        StarkConsentSupport.init(context);
    }

    public static void reloadConfig(String slot) {
        StarkRemoteConfig.reload(slot);
    }

    public static boolean isIsInitialized() {
        return isInitialized;
    }

    public static StarkConfiguration getStarkConfiguration() {
        return starkConfiguration;
    }

    public static StarkParameter getStarkParameter() {
        return starkConfiguration == null ? null : starkConfiguration.getStarkParameter();
    }

    /**
     * Each configured name is looked up in SourceRegistry; empty names, names with no registered
     * source and sources whose isSupport is false are skipped. An exception from one source is
     * swallowed, so the remaining sources still initialize.
     */
    private static void initSources(Context context) {
        if (starkConfiguration == null) {
            return;
        }

        final List<String> list = starkConfiguration.getToInitSourceList();
        if (list.isEmpty()) {
            return;
        }

        for (String item: list) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            try {
                final BaseCustomNetWork baseCustomNetWork = SourceRegistry.get(item);
                if (baseCustomNetWork == null || !baseCustomNetWork.isSupport()) {
                    continue;
                }
                baseCustomNetWork.init(context);
            } catch (Exception e) {
                //do nothing...
            }
        }
    }

    public static int getSdkVersionCode() {
        return sdkVersionCode;
    }

    /**
     * True for any debug type above 0; before init the type is 0, so this returns false.
     */
    public static boolean isStarkDebug(){
        return getStarkDebugType() > 0;
    }

    public static int getStarkDebugType(){
        return starkConfiguration == null ? 0 : starkConfiguration.getStarkParameter().getStarkDebugType();
    }

    public static void initActivity(final Activity activity, String[] adSources) {
        initActivities(activity, adSources);
    }

    /**
     * A null activity or a null array throws; an empty array passes and does nothing.
     */
    private static void initActivities(final Activity activity, String[] adSources) {
        if (activity == null) {
            throw new IllegalStateException("The Activity parameter is empty");
        }
        if(adSources == null){
            throw new IllegalStateException("Must config the stark list first!!");
        }

        initActivitySources(activity, adSources);
    }

    /**
     * For each supported source, initActivity runs first and the activity is then recorded as the
     * main activity. If initActivity throws, only that source's update is skipped.
     */
    private static void initActivitySources(Activity activity, String[] adSources) {
        for (String adSource : adSources) {
            if(TextUtils.isEmpty(adSource)) {
                continue;
            }

            try {
                final BaseCustomNetWork mobileNet = SourceRegistry.get(adSource);
                if (mobileNet == null || !mobileNet.isSupport()) {
                    continue;
                }
                mobileNet.initActivity(activity);
                StarkLifecycleManager.getInstance(activity.getApplicationContext()).updateMainActivity(activity);
            } catch (Exception e){
                // 当中一个source初始化异常后，后面的source还是要继续初始化
            }

        }
    }

    /**
     * Each lifecycle callback gets the manager with the activity itself as the context and
     * forwards the same event to it.
     */
    public static void onCreate(@NonNull Activity activity) {
        StarkLifecycleManager.getInstance(activity).onCreate(activity);
    }

    public static void onStart(@NonNull Activity activity) {
        StarkLifecycleManager.getInstance(activity).onStart(activity);
    }

    public static void onPause(@NonNull Activity activity) {
        StarkLifecycleManager.getInstance(activity).onPause(activity);
    }

    public static void onResume(@NonNull Activity activity) {
        StarkLifecycleManager.getInstance(activity).onResume(activity);
    }

    public static void onRestart(@NonNull Activity activity) {
        StarkLifecycleManager.getInstance(activity).onRestart(activity);
    }

    public static void onStop(@NonNull Activity activity) {
        StarkLifecycleManager.getInstance(activity).onStop(activity);
    }

    public static void onDestroy(@NonNull Activity activity) {
        StarkLifecycleManager.getInstance(activity).onDestroy(activity);
    }

    public static void onBackPressed(@NonNull Activity activity) {
        StarkLifecycleManager.getInstance(activity).onBackPressed(activity);
    }

    /**
     * Inverts GlobalConfig's open flag, so a key the config reports as not open counts as closed.
     */
    public static boolean isAdPositionClosed(Context context, String key) {
        return !GlobalConfig.getInstance(context).isPositionOpen(key);
    }

    /**
     * Returns "" for a null context. Otherwise the tag is filled lazily with double-checked
     * locking from the first element of d_2.c(context). If that list is null the field stays
     * unset, the next call tries again, and the field is returned as it stands.
     */
    public static String getProductTag(Context context) {
        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(productTag)) {
            synchronized ("LOCK_SYNC") {
                if (TextUtils.isEmpty(productTag)) {
                    List<String> tagList = d_2.c(context);
                    if (tagList != null) {
                        productTag = tagList.get(0);
                    }
                }
            }
        }

        return productTag;
    }
}
