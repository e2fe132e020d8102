package com.smaato.soma;

/** Stand-in: the Smaato SDK's banner landing-page listener. */
public interface j_2 {
    void onWillOpenLandingPage(n view);

    void onWillCloseLandingPage(n view);
}
