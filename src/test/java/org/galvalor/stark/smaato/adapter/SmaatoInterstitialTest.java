/*
 * Robolectric tests for the Smaato interstitial source "sm1", driven through the source registry
 * into a HostApp that records ads, lifecycle markers and error codes in order. Each load asserts
 * that the source is supported, starts on a live Activity and finishes by idling the main looper,
 * where the interstitial posts its ready or failed callback. Showing the ad opens a Dialog:
 * clicking its content counts as the ad's click, and dismissing it counts as the close.
 */
package org.galvalor.stark.smaato.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Arrays;

import org.galvalor.stark.HostApp;
import org.galvalor.stark.core.AdErrorCode;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.d.SourceRegistry;
import org.galvalor.stark.core.interstitial.BaseStaticInterstitialAd;
import org.galvalor.stark.core.interstitial.InterstitialRequestParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmaatoInterstitialTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HostApp host = new HostApp();

    private void load() throws Exception {
        BaseCustomNetWork interstitial = SourceRegistry.get("sm1");
        assertTrue(interstitial.isSupport());
        interstitial.loadAd(activity, new InterstitialRequestParameter("7"), host);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadShowClickClose() throws Exception {
        HostApp.metaData(activity).putInt("com.smaato.publisherId", 1100);
        load();
        BaseStaticInterstitialAd ad = (BaseStaticInterstitialAd) host.events.get(0);
        // isAdLoaded is expected to be true because the interstitial's ready flag was set when its
        // check found no error.
        assertTrue(ad.isAdLoaded());
        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        // Dialog delivers its dismiss listener through a posted message, so the "dismissed" event
        // appears only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(ad, "shown", "clicked", "dismissed"), host.events);
    }

    @Test
    public void missingPublisherIsNoAppKeyAndFailedLoadIsNoFill() throws Exception {
        load();
        HostApp.metaData(activity).putInt("com.smaato.publisherId", 1100);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        load();
        // The interstitial's onFailedToLoadAd carries no error reason, so even the connection
        // failure of the second load is expected as NETWORK_NO_FILL, unlike the banner's
        // CONNECTION_ERROR.
        assertEquals(Arrays.asList(AdErrorCode.NO_APPKEY, AdErrorCode.NETWORK_NO_FILL), host.events);
    }
}
