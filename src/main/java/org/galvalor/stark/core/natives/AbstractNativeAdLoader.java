/*
 * Template for a native or banner adapter. load runs onStarkAdLoad, and the subclass reports
 * through succeed or fail to the CustomEventNativeListener. The listener field is package-visible
 * so the BaseStaticNativeAd it produces can report clicks through it.
 */
package org.galvalor.stark.core.natives;

import android.content.Context;

import org.galvalor.stark.core.AdErrorCode;
import org.galvalor.stark.openapi.StarkAdType;

public abstract class AbstractNativeAdLoader<T> {
    private final NativeRequestParameter requestParameter;
    final CustomEventNativeListener listener;

    /**
     * The context argument is not stored.
     */
    public AbstractNativeAdLoader(Context context, NativeRequestParameter requestParameter, CustomEventNativeListener listener) {
        this.requestParameter = requestParameter;
        this.listener = listener;
    }

    public abstract StarkAdType onStarkAdStyle();

    public abstract void onStarkAdLoad();

    public abstract BaseStaticNativeAd<T> onStarkAdSucceed(T t);

    public abstract void onStarkAdDestroy();

    public abstract boolean onStarkAdError(AdErrorCode errorCode);

    public void load() {
        onStarkAdLoad();
    }

    protected void succeed(T t) {
        BaseStaticNativeAd<T> ad = onStarkAdSucceed(t);
        // The object that onStarkAdSucceed returns, not this loader, gets the content and goes to
        // the listener.
        ad.setContentNative(t);
        listener.onNativeAdLoaded(ad);
    }

    protected void fail(AdErrorCode errorCode) {
        // A true return from onStarkAdError suppresses the listener's failure callback.
        if (!onStarkAdError(errorCode)) {
            listener.onNativeAdFailed(errorCode);
        }
    }

    public String getPlacementId() {
        return requestParameter.getPlacementId();
    }

    public void destroy() {
        onStarkAdDestroy();
    }
}
