package com.smaato.soma.interstitial;

/** Stand-in: the Smaato SDK's interstitial listener. */
public interface d_2 {
    void onReadyToShow();

    void onWillShow();

    void onWillOpenLandingPage();

    void onWillClose();

    void onFailedToLoadAd();
}
