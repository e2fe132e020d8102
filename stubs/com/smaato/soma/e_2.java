package com.smaato.soma;

/** Stand-in: the Smaato SDK's banner load listener. */
public interface e_2 {
    void onReceiveAd(d_2 downloader, w receivedBanner);
}
