/*
 * Callbacks through which an interstitial adapter reports its load result and the display, click
 * and dismissal of the ad.
 */
package org.galvalor.stark.core.interstitial;

import org.galvalor.stark.core.AdErrorCode;

public interface CustomEventInterstitialListener {
    void onInterstitialLoaded(BaseStaticInterstitialAd ad);

    void onInterstitialFailed(AdErrorCode errorCode);

    void onInterstitialShown();

    void onInterstitialClicked();

    void onInterstitialDismissed();
}
