/*
 * Runs the host app flow under Robolectric. It plants a publisher ID, the config URL and product
 * tags in the meta-data, then initializes the SDK and consent. It starts an activity that
 * registers the smn and sm1 sources and waits briefly for the remote config. Finally it loads a
 * native ad and an interstitial directly from SourceRegistry, prepares the banner in the
 * activity's container and shows the interstitial, printing each step.
 */
package org.galvalor.stark.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.galvalor.stark.HostApp;
import org.galvalor.stark.core.d.SourceRegistry;
import org.galvalor.stark.core.interstitial.BaseStaticInterstitialAd;
import org.galvalor.stark.core.interstitial.InterstitialRequestParameter;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeRequestParameter;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.openapi.StarkConfiguration;
import org.galvalor.stark.openapi.StarkParameter;
import org.galvalor.stark.openapi.StarkSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example host app, run under Robolectric by the README's example command. The config address
 * comes from the system property "stark.config.url".
 */
@RunWith(RobolectricTestRunner.class)
public class StarkExample {

    public static class HostActivity extends Activity {
        FrameLayout bannerContainer;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            bannerContainer = new FrameLayout(this);
            setContentView(bannerContainer);
            // initActivity makes this activity the main one and receives the source tags to set
            // up, before the lifecycle call is passed on.
            StarkSDK.initActivity(this, new String[]{"smn", "sm1"});
            StarkSDK.onCreate(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            StarkSDK.onResume(this);
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = HostApp.metaData(app);
        metaData.putInt("com.smaato.publisherId", 1100);
        metaData.putString("stark_config_url", System.getProperty("stark.config.url"));
        metaData.putString("product_tags", "example,demo");

        StarkSDK.init(app, new StarkConfiguration(new StarkParameter(true, 0), Arrays.asList("smn", "sm1"), false), app.getPackageName());
        StarkSDK.initConsent(app);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        System.out.println("version code: " + StarkSDK.getSdkVersionCode());
        System.out.println("product tag: " + StarkSDK.getProductTag(app));
        // Waits up to 50 polls of 100 ms, about five seconds, for interstitial_main to read as
        // closed. If there is no such entry it reads open, and the loop simply runs to its limit.
        for (int i = 0; i < 50 && !StarkSDK.isAdPositionClosed(app, "interstitial_main"); i++) {
            Thread.sleep(100);
        }
        System.out.println("banner_main closed: " + StarkSDK.isAdPositionClosed(app, "banner_main"));
        System.out.println("interstitial_main closed: " + StarkSDK.isAdPositionClosed(app, "interstitial_main"));

        HostApp host = new HostApp();
        SourceRegistry.get("smn").loadAd(activity, new NativeRequestParameter("130"), host);
        SourceRegistry.get("sm1").loadAd(activity, new InterstitialRequestParameter("7"), host);
        // Idling the main looper runs anything queued on the main thread, so the listener's
        // results are in place before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("loaded: " + host.events);
        // Indexes 0 and 1 rely on the native result arriving first and both loads succeeding. A
        // failure would put an AdErrorCode there, and the cast would throw.
        BaseStaticNativeAd banner = (BaseStaticNativeAd) host.events.get(0);
        banner.prepare(new NativeStaticViewHolder(activity.bannerContainer), null);
        System.out.println("banner " + banner.isBanner() + " in its container: " + activity.bannerContainer.getChildAt(0));
        ((BaseStaticInterstitialAd) host.events.get(1)).show();
        // Entries after index 1 are the ones that show and later interaction add, such as "shown".
        System.out.println("interstitial: " + host.events.subList(2, host.events.size()));
    }
}
