/*
 * Callbacks through which a native adapter reports a loaded ad, a failure or a click.
 */
package org.galvalor.stark.core.natives;

import org.galvalor.stark.core.AdErrorCode;

public interface CustomEventNativeListener {
    void onNativeAdLoaded(BaseStaticNativeAd ad);

    void onNativeAdFailed(AdErrorCode errorCode);

    void onNativeAdClicked(BaseStaticNativeAd ad);
}
