/*
 * Fits a Smaato interstitial, class b_2, into the Stark interstitial flow. SmaatoInterstitial
 * checks that b_2 can be loaded and, on loadAd, builds a SmaatoStaticInterstitialAd and starts it.
 * That object is also the ad returned on success. Its onStarkAdLoad writes the same IAB consent
 * keys as the banner adapter, sets the publisher and placement ids, attaches a listener, and
 * starts the request. show and isAdLoaded both require c() to return true.
 */
package org.galvalor.stark.smaato.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.smaato.soma.g.b_2;
import com.smaato.soma.interstitial.d_2;

import org.galvalor.stark.common.AppUtils;
import org.galvalor.stark.core.AdErrorCode;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.interstitial.BaseStaticInterstitialAd;
import org.galvalor.stark.core.interstitial.CustomEventInterstitialListener;
import org.galvalor.stark.core.interstitial.InterstitialRequestParameter;
import org.galvalor.stark.openapi.StarkAdType;
import org.galvalor.stark.openapi.StarkConsentSupport;
import org.galvalor.stark.openapi.StarkSDK;

@SuppressLint("LongLogTag")
public class SmaatoInterstitial extends BaseCustomNetWork<InterstitialRequestParameter, CustomEventInterstitialListener> {
    public static final boolean DEBUG = false;
    private static final String TAG = "Stark.SmaatoInterstitial";

    /**
     * Replaced on every loadAd call, so destroy reaches only the latest ad.
     */
    private SmaatoStaticInterstitialAd mSmaatoInterstitialAd;

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void destroy() {
        if (mSmaatoInterstitialAd != null) {
            mSmaatoInterstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        try {
            return Class.forName("com.smaato.soma.g.b_2") != null;
        } catch (Throwable ex) {
            // ignore
        }
        return false;
    }

    @Override
    public void loadAd(Context context, final InterstitialRequestParameter sourceParameter, CustomEventInterstitialListener interstitialListener) {
        // Unlike the banner adapter, this passes on the context it was given rather than the
        // global Stark context.
        mSmaatoInterstitialAd = new SmaatoStaticInterstitialAd(context, sourceParameter, interstitialListener);
        mSmaatoInterstitialAd.load();

    }

    @Override
    public String getSourceParseTag() {
        return "sm1";
    }

    @Override
    public String getSourceTag() {
        return "sm";
    }

    static class SmaatoStaticInterstitialAd extends BaseStaticInterstitialAd<b_2> {

        private b_2 mInterstitialAd;
        private String publisherKey = "com.smaato.publisherId";


        public SmaatoStaticInterstitialAd(Context context, InterstitialRequestParameter sourceParameter, CustomEventInterstitialListener customEventInterstitialListener) {
            super(context, sourceParameter, customEventInterstitialListener);
        }

        @Override
        public StarkAdType onStarkAdStyle() {
            return StarkAdType.TYPE_INTERSTITIAL;
        }

        /**
         * Shows only when c() returns true; an exception from a() is swallowed, so a failed show
         * triggers no callback here.
         */
        @Override
        public void show() {
            if (mInterstitialAd != null
                    && mInterstitialAd.c()) {
                try {
                    mInterstitialAd.a();
                } catch (Exception e) {
                }
            }
        }

        /**
         * Both this and destroy call b() on the same b_2, so either path releases it.
         */
        @Override
        public void onStarkAdDestroy() {
            if (mInterstitialAd != null) {
                mInterstitialAd.b();
            }
        }

        @Override
        public boolean onStarkAdError(AdErrorCode errorCode) {
            return false;
        }

        /**
         * Returns the wrapper itself; the loaded b_2 is already held in mInterstitialAd.
         */
        @Override
        public BaseStaticInterstitialAd<b_2> onStarkAdSucceed(b_2 interstitialAd) {
            return this;
        }

        @Override
        public void destroy() {
            if (mInterstitialAd != null) {
                mInterstitialAd.b();
            }
        }

        @Override
        public boolean isAdLoaded() {
            return mInterstitialAd != null && mInterstitialAd.c();
        }

        @Override
        public void onStarkAdLoad() {
            // Same consent rule as the banner loader: GDPR flag "1" plus consent string for
            // European users, otherwise "0" with any earlier consent string left in place.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            if (StarkSDK.getStarkParameter() != null && StarkSDK.getStarkParameter().isEuropean()) {
                editor.putString("IABConsent_SubjectToGDPR", "1");
                editor.putString("IABConsent_ConsentString", StarkConsentSupport.isPersonalizedAdEnable() ? "1" : "0");
            } else {
                editor.putString("IABConsent_SubjectToGDPR", "0");
            }
            editor.apply();

            // A new b_2 per load; unlike the banner loader, only the publisher and placement ids
            // are set, with no size.
            mInterstitialAd = new b_2(mContext);
            try {
                // A missing publisher metadata value, or a non-numeric placement id, fails as NO_APPKEY.
                int publisherId = AppUtils.getMetaDataInt(mContext, publisherKey);
                mInterstitialAd.getAdSettings().a(publisherId);
                mInterstitialAd.getAdSettings().b(Integer.parseInt(getPlacementID()));
            } catch (Exception e) {
                fail(AdErrorCode.NO_APPKEY);
                return;
            }
            // Success is reported only from onReadyToShow. Every load failure the SDK reports is
            // NETWORK_NO_FILL.
            mInterstitialAd.a(new d_2() {
                @Override
                public void onReadyToShow() {
                    succeed(mInterstitialAd);
                }

                @Override
                public void onWillShow() {
                    notifyAdDisplayed();
                }

                @Override
                public void onWillOpenLandingPage() {
                    notifyAdClicked();
                }

                @Override
                public void onWillClose() {
                    notifyAdDismissed();
                }

                @Override
                public void onFailedToLoadAd() {
                    fail(AdErrorCode.NETWORK_NO_FILL);
                }
            });

            // The load starts only after the listener is attached, so onReadyToShow and
            // onFailedToLoadAd reach it.
            mInterstitialAd.g();
        }

        @Override
        public void setContentAd(b_2 interstitialAd) {

        }
    }
}
