package com.smaato.soma;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Stand-in: the Smaato SDK's banner view. A click opens and closes the landing page. */
public class k extends n implements d_2 {
    private final AdSettings adSettings = new AdSettings();
    private e_2 adListener;
    private j_2 stateListener;

    public k(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateListener != null) {
                    stateListener.onWillOpenLandingPage(k.this);
                    stateListener.onWillCloseLandingPage(k.this);
                }
            }
        });
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void a(e_2 listener) {
        adListener = listener;
    }

    public void setBannerStateListener(j_2 listener) {
        stateListener = listener;
    }

    /**
     * No banner is fetched in this stub; the settings check alone decides success, and a
     * placeholder view is added.
     */
    public void g() {
        final w result = new w(adSettings.check(getContext()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.k() == null) {
                    removeAllViews();
                    addView(creative(getContext(), Color.rgb(0, 90, 170)));
                }
                if (adListener != null) {
                    adListener.onReceiveAd(k.this, result);
                }
            }
        });
    }

    public void e() {
        removeAllViews();
        adListener = null;
        stateListener = null;
    }
}
