/*
 * Template for an interstitial adapter around a third-party ad object T. load delegates to
 * onStarkAdLoad. The subclass reports back through succeed or fail, which reach the
 * CustomEventInterstitialListener given at construction. Display, click and dismissal are relayed
 * to the same listener through the notify methods.
 */
package org.galvalor.stark.core.interstitial;

import android.content.Context;

import org.galvalor.stark.core.AdErrorCode;
import org.galvalor.stark.openapi.StarkAdType;

public abstract class BaseStaticInterstitialAd<T> {
    protected Context mContext;
    private final InterstitialRequestParameter requestParameter;
    private final CustomEventInterstitialListener listener;

    public BaseStaticInterstitialAd(Context context, InterstitialRequestParameter requestParameter, CustomEventInterstitialListener listener) {
        mContext = context;
        this.requestParameter = requestParameter;
        this.listener = listener;
    }

    public abstract StarkAdType onStarkAdStyle();

    public abstract void onStarkAdLoad();

    public abstract BaseStaticInterstitialAd<T> onStarkAdSucceed(T t);

    public abstract void onStarkAdDestroy();

    public abstract boolean onStarkAdError(AdErrorCode errorCode);

    public abstract void setContentAd(T t);

    public abstract boolean isAdLoaded();

    public abstract void show();

    public void load() {
        onStarkAdLoad();
    }

    protected void succeed(T t) {
        // The subclass may return a different ad object. That returned object, not this one,
        // receives the content and is handed to the listener.
        BaseStaticInterstitialAd<T> ad = onStarkAdSucceed(t);
        ad.setContentAd(t);
        listener.onInterstitialLoaded(ad);
    }

    protected void fail(AdErrorCode errorCode) {
        // If onStarkAdError returns true, the subclass has handled the error and the listener
        // hears nothing.
        if (!onStarkAdError(errorCode)) {
            listener.onInterstitialFailed(errorCode);
        }
    }

    public String getPlacementID() {
        return requestParameter.getPlacementId();
    }

    public void destroy() {
        onStarkAdDestroy();
    }

    protected void notifyAdDisplayed() {
        listener.onInterstitialShown();
    }

    protected void notifyAdClicked() {
        listener.onInterstitialClicked();
    }

    protected void notifyAdDismissed() {
        listener.onInterstitialDismissed();
    }
}
