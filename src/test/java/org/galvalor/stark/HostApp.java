/*
 * Test double for the host app. It implements both the native and interstitial listeners and
 * appends every callback to one ordered events list. It also exposes the application's meta-data
 * Bundle through Robolectric's package manager shadow, so tests can plant manifest entries.
 */
package org.galvalor.stark;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.core.AdErrorCode;
import org.galvalor.stark.core.interstitial.BaseStaticInterstitialAd;
import org.galvalor.stark.core.interstitial.CustomEventInterstitialListener;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.CustomEventNativeListener;

/**
 * The host app's side for the tests and the example: its manifest meta-data, and a listener that
 * records what the adapters report.
 */
public class HostApp implements CustomEventNativeListener, CustomEventInterstitialListener {
    /**
     * Loaded ads are stored as objects, failures as their error code, and other events as strings.
     * Both listeners write "clicked", so the list alone cannot tell which kind of ad was clicked.
     */
    public final List<Object> events = new ArrayList<>();

    public static Bundle metaData(Context context) {
        // Tests put entries into this Bundle and then expect MetaDataUtils to see them.
        return shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
    }

    @Override
    public void onNativeAdLoaded(BaseStaticNativeAd ad) {
        events.add(ad);
    }

    @Override
    public void onNativeAdFailed(AdErrorCode errorCode) {
        events.add(errorCode);
    }

    @Override
    public void onNativeAdClicked(BaseStaticNativeAd ad) {
        events.add("clicked");
    }

    @Override
    public void onInterstitialLoaded(BaseStaticInterstitialAd ad) {
        events.add(ad);
    }

    @Override
    public void onInterstitialFailed(AdErrorCode errorCode) {
        events.add(errorCode);
    }

    @Override
    public void onInterstitialShown() {
        events.add("shown");
    }

    @Override
    public void onInterstitialClicked() {
        events.add("clicked");
    }

    @Override
    public void onInterstitialDismissed() {
        events.add("dismissed");
    }
}
