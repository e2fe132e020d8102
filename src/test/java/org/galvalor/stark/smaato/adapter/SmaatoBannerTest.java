/*
 * Robolectric tests for the Smaato banner source registered as "smn". Each test loads through the
 * source registry into a HostApp, which records in order the loaded ad, click markers and error
 * codes, and then checks that list. Setup initialises the SDK with "smn" enabled before every
 * test. Every load idles the main looper, because the banner view posts its result there. The
 * publisher id comes from the app's meta-data, so setting it before or after a load decides
 * whether that load succeeds.
 */
package org.galvalor.stark.smaato.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.smaato.soma.k;

import java.util.Arrays;

import org.galvalor.stark.HostApp;
import org.galvalor.stark.core.AdErrorCode;
import org.galvalor.stark.core.StarkGlobalParameter;
import org.galvalor.stark.core.d.SourceRegistry;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeRequestParameter;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.openapi.StarkConfiguration;
import org.galvalor.stark.openapi.StarkParameter;
import org.galvalor.stark.openapi.StarkSDK;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmaatoBannerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final HostApp host = new HostApp();

    @Before
    public void setUp() {
        StarkSDK.init(app, new StarkConfiguration(new StarkParameter(true, 0), Arrays.asList("smn"), false), app.getPackageName());
        // init runs once per class, while each test has a new Application.
        StarkGlobalParameter.sContext = app;
    }

    private void load() throws Exception {
        SourceRegistry.get("smn").loadAd(app, new NativeRequestParameter("130"), host);
        // The banner view's g() posts its outcome to a main-looper Handler, so no event reaches
        // host until this idle runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsRendersIntoAdChoiceAndReportsClick() throws Exception {
        HostApp.metaData(app).putInt("com.smaato.publisherId", 1100);
        load();
        BaseStaticNativeAd ad = (BaseStaticNativeAd) host.events.get(0);
        assertTrue(ad.isBanner());
        FrameLayout adChoice = new FrameLayout(app);
        // The test expects prepare to place the loaded banner view, a k, as the first child of the
        // ad-choice container held by the view holder.
        ad.prepare(new NativeStaticViewHolder(adChoice), null);
        assertTrue(adChoice.getChildAt(0) instanceof k);
        // The k click listener fires both the landing-page open and close callbacks, yet only one
        // "clicked" event is expected, right after the ad.
        adChoice.getChildAt(0).performClick();
        assertEquals("clicked", host.events.get(1));

        // A successful load is expected to leave these consent values in the default shared
        // preferences.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("1", preferences.getString("IABConsent_SubjectToGDPR", null));
        assertEquals("0", preferences.getString("IABConsent_ConsentString", null));
    }

    @Test
    public void failuresMapToErrorCodes() throws Exception {
        // No publisher id is in the meta-data yet, so this first load is expected to give
        // NO_APPKEY; the id is set only afterwards.
        load();
        HostApp.metaData(app).putInt("com.smaato.publisherId", 1100);
        // With the id set but no active network, AdSettings.check returns NO_CONNECTION_ERROR,
        // which the banner source is expected to report as CONNECTION_ERROR.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        load();
        // Only the two codes are present, so neither failed load delivered an ad.
        assertEquals(Arrays.asList(AdErrorCode.NO_APPKEY, AdErrorCode.CONNECTION_ERROR), host.events);
    }
}
