/*
 * Pins down StarkSDK's public contract: argument checks and one-time init, activity registration
 * and lifecycle recording, consent read from storage, and the product tag taken from meta-data.
 */
package org.galvalor.stark.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.Arrays;

import org.galvalor.stark.HostApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarkSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StarkConfiguration config = new StarkConfiguration(new StarkParameter(true, 2), Arrays.asList("smn", "sm1"), true);

    @Test
    public void initChecksArgumentsThenSetsUpOnce() {
        // A null application, a null configuration or an empty third argument each throw
        // IllegalStateException and leave the SDK uninitialized.
        assertThrows(IllegalStateException.class, () -> StarkSDK.init((Application) null, config, "main"));
        assertThrows(IllegalStateException.class, () -> StarkSDK.init(app, null, "main"));
        assertThrows(IllegalStateException.class, () -> StarkSDK.init(app, config, ""));
        assertFalse(StarkSDK.isIsInitialized());

        StarkSDK.init(app, config, app.getPackageName());
        assertTrue(StarkSDK.isIsInitialized());
        assertSame(config, StarkSDK.getStarkConfiguration());
        assertTrue(StarkSDK.isABrand());
        // A debug type of 2 in the parameter makes isStarkDebug true.
        assertTrue(StarkSDK.isStarkDebug());
        assertEquals(1, StarkSDK.getSdkVersionCode());

        // In the main process the lifecycle manager follows the app's activities.
        Activity activity = Robolectric.buildActivity(Activity.class).create().start().get();
        // The test never calls the SDK for this activity, so the recorded onStart came through the
        // registered lifecycle callbacks.
        assertEquals("onStart", StarkLifecycleManager.getInstance(app).getLastEvent(activity));

        StarkSDK.init(app, new StarkConfiguration(null, null, false), app.getPackageName());
        // A second init is ignored, and the first configuration stays.
        assertSame(config, StarkSDK.getStarkConfiguration());
    }

    @Test
    public void initActivityAndLifecycleAreRecorded() {
        assertThrows(IllegalStateException.class, () -> StarkSDK.initActivity(null, new String[0]));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertThrows(IllegalStateException.class, () -> StarkSDK.initActivity(activity, null));

        // Empty and unknown tags are accepted without an exception.
        StarkSDK.initActivity(activity, new String[]{"", "unknown", "sm1"});
        StarkLifecycleManager manager = StarkLifecycleManager.getInstance(app);
        assertSame(activity, manager.getMainActivity());
        StarkSDK.onPause(activity);
        assertEquals("onPause", manager.getLastEvent(activity));
        StarkSDK.onDestroy(activity);
        // onDestroy removes the activity's entry and also clears the main activity it matched.
        assertNull(manager.getLastEvent(activity));
        assertNull(manager.getMainActivity());
    }

    @Test
    public void consentIsWhatTheAppStored() {
        StarkSDK.initConsent(app);
        // With nothing stored yet, the flag reads as no consent.
        assertFalse(StarkConsentSupport.isPersonalizedAdEnable());
        StarkConsentSupport.setPersonalizedAdEnable(app, true);
        // setPersonalizedAdEnable only writes storage, so initConsent runs again to reload the
        // cached flag.
        StarkSDK.initConsent(app);
        assertTrue(StarkConsentSupport.isPersonalizedAdEnable());
    }

    @Test
    public void productTagIsTheFirstTagOnceGiven() {
        // A null context yields an empty string, while meta-data without product_tags yields null.
        assertEquals("", StarkSDK.getProductTag(null));
        assertNull(StarkSDK.getProductTag(app));
        HostApp.metaData(app).putString("product_tags", "alpha,beta");
        // The comma-separated "alpha,beta" gives its first item.
        assertEquals("alpha", StarkSDK.getProductTag(app));
    }
}
