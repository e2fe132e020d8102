/*
 * Fits a Smaato medium-rectangle ad into the Stark native-ad flow. SmaatoBanner is the source
 * object: isSupport checks that class k can be loaded, and loadAd starts a new SmaatoAdLoader on
 * the Stark global context. The loader writes IAB consent keys to default shared preferences, sets
 * the publisher and placement ids, and reports the outcome through fail or succeed. On success,
 * onStarkAdSucceed wraps the loaded view in SmaatoStaticBannerAd. That wrapper attaches the view
 * to the holder's ad-choice FrameLayout when prepared, receives landing-page opens as clicks, and
 * records no impressions itself.
 */
package org.galvalor.stark.smaato.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smaato.soma.a.a.b_2;
import com.smaato.soma.c_2;
import com.smaato.soma.d_2;
import com.smaato.soma.e_2;
import com.smaato.soma.j_2;
import com.smaato.soma.k;
import com.smaato.soma.n;
import com.smaato.soma.w;

import java.util.List;

import org.json.JSONException;
import org.galvalor.stark.common.AppUtils;
import org.galvalor.stark.core.AdErrorCode;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.StarkGlobalParameter;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.CustomEventNativeListener;
import org.galvalor.stark.core.natives.NativeRequestParameter;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.core.natives.impression.ImpressionInterface;
import org.galvalor.stark.openapi.StarkAdType;
import org.galvalor.stark.openapi.StarkConsentSupport;
import org.galvalor.stark.openapi.StarkSDK;

@SuppressLint("LongLogTag")
public class SmaatoBanner extends BaseCustomNetWork<NativeRequestParameter, CustomEventNativeListener> {

    private static final boolean DEBUG = false;
    private static final String TAG = "Stark.SmaatoBanner";

    /**
     * Replaced on every loadAd call, so destroy reaches only the most recent loader.
     */
    private SmaatoAdLoader smaatoAdLoader;

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void destroy() {

        if (smaatoAdLoader != null) {
            smaatoAdLoader.destroy();
        }
    }

    /**
     * Loads the class by name; any Throwable, including a linkage error, is treated as not
     * supported.
     */
    @Override
    public boolean isSupport() {
        try {
            return Class.forName("com.smaato.soma.k") != null;
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context, final NativeRequestParameter sourceParameter, CustomEventNativeListener nativeListener) throws JSONException {
        // The context argument is not passed on; the loader gets
        // StarkGlobalParameter.getStarkContext() instead.
        smaatoAdLoader = new SmaatoAdLoader(StarkGlobalParameter.getStarkContext(), sourceParameter, nativeListener);
        smaatoAdLoader.load();
    }

    @Override
    public String getSourceParseTag() {
        // The interstitial adapter shares source tag "sm" with this one but uses parse tag "sm1",
        // so the two are told apart only by parse tag.
        return "smn";
    }

    @Override
    public String getSourceTag() {
        return "sm";
    }

    static class SmaatoAdLoader extends AbstractNativeAdLoader<k> {

        private k mBannerView;
        /**
         * Metadata key whose integer value becomes the publisher id.
         */
        private String publisherKey = "com.smaato.publisherId";
        private SmaatoStaticBannerAd smaatoStaticBannerAd;
        private Context mContext;

        public SmaatoAdLoader(Context context, NativeRequestParameter sourceParameter, CustomEventNativeListener nativeListener) {
            super(context, sourceParameter, nativeListener);
            mContext = context;
        }

        @Override
        public StarkAdType onStarkAdStyle() {
            return StarkAdType.TYPE_BANNER_300X250;
        }

        /**
         * Marks the user as subject to GDPR ("1") only when the Stark parameter says European, and
         * stores consent string "1" or "0" from StarkConsentSupport. In the other case it writes
         * "0" and leaves any stored consent string as it was. apply updates the preferences in
         * memory at once and writes them to disk in the background.
         */
        @Override
        public void onStarkAdLoad() {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            if (StarkSDK.getStarkParameter() != null && StarkSDK.getStarkParameter().isEuropean()) {
                editor.putString("IABConsent_SubjectToGDPR", "1");
                editor.putString("IABConsent_ConsentString", StarkConsentSupport.isPersonalizedAdEnable() ? "1" : "0");
            } else {
                editor.putString("IABConsent_SubjectToGDPR", "0");
            }
            editor.apply();

            // A new k is built on every load; the wrapper from a previous load still holds its own
            // instance.
            mBannerView = new k(mContext);
            try {
                // A missing publisher metadata value, or a non-numeric placement id, fails as NO_APPKEY.
                int publisherId = AppUtils.getMetaDataInt(mContext, publisherKey);
                mBannerView.getAdSettings().a(publisherId);
                mBannerView.getAdSettings().b(Integer.parseInt(getPlacementId()));
                mBannerView.getAdSettings().a(c_2.MEDIUMRECTANGLE);
            } catch (Exception e) {
                fail(AdErrorCode.NO_APPKEY);
                return;
            }

            // Only an ERROR status is a failure. Its reason is mapped to a Stark code, for example
            // NO_AD_AVAILABLE becomes NETWORK_NO_FILL, and any reason not listed becomes
            // UNSPECIFIED. Any other status passes mBannerView to succeed, which then leads to
            // onStarkAdSucceed.
            mBannerView.a(new e_2() {
                @Override
                public void onReceiveAd(d_2 downloader, w receivedBanner) {
                    if (receivedBanner.a() == b_2.ERROR) {
                        AdErrorCode errorCode;
                        switch (receivedBanner.k()) {
                            case UNKNOWN_PUBLISHER_OR_ADSPACE_ID:
                                errorCode = AdErrorCode.NO_APPKEY;
                                break;
                            case NO_CONNECTION_ERROR:
                                errorCode = AdErrorCode.CONNECTION_ERROR;
                                break;
                            case NO_AD_AVAILABLE:
                                errorCode = AdErrorCode.NETWORK_NO_FILL;
                                break;
                            default:
                                errorCode = AdErrorCode.UNSPECIFIED;
                                break;
                        }
                        fail(errorCode);
                    } else {
                        // ad loaded
                        succeed(mBannerView);
                    }
                }
            });

            // Landing-page opens become clicks only after onStarkAdSucceed has created the
            // wrapper; an open before that is dropped.
            mBannerView.setBannerStateListener(new j_2() {
                @Override
                public void onWillOpenLandingPage(n view) {
                    if (smaatoStaticBannerAd != null) {
                        smaatoStaticBannerAd.notifyAdClicked();
                    }
                }

                @Override
                public void onWillCloseLandingPage(n view) {

                }
            });

            // Called after both listeners are attached, so callbacks caused by this request reach
            // them.
            mBannerView.g();
        }

        /**
         * The wrapper is kept in a field so click forwarding and onStarkAdDestroy can reach it.
         */
        @Override
        public BaseStaticNativeAd<k> onStarkAdSucceed(k banner) {
            smaatoStaticBannerAd = new SmaatoStaticBannerAd(mContext, this, banner);
            return smaatoStaticBannerAd;
        }

        @Override
        public void onStarkAdDestroy() {
            if (smaatoStaticBannerAd != null) {
                smaatoStaticBannerAd.destroy();
            }
        }

        @Override
        public boolean onStarkAdError(AdErrorCode errorCode) {
            return false;
        }
    }

    /**
     * Ad object built on success; it holds the loaded k and puts it on screen inside the caller's
     * ad-choice container.
     */
    static class SmaatoStaticBannerAd extends BaseStaticNativeAd<k> implements ImpressionInterface {
        private k mBannerView;
        private ViewGroup container;

        public SmaatoStaticBannerAd(Context context, AbstractNativeAdLoader<k> loader, k banner) {
            super(context, loader, banner);
            mBannerView = banner;
        }

        @Override
        public void setContentNative(k banner) {
            // Declares this ad as banner content rather than native content.
            NativeContentBuilder.Companion.Builder(this).setBanner(true).setNative(false).build();
        }


        /**
         * The view is attached only when the ad-choice group is a FrameLayout. The container is
         * cleared, the view's current parent is emptied to detach it, and the view is then added.
         * Any exception is swallowed, so a failed attach leaves the container as it is.
         */
        @Override
        protected void onPrepare(NativeStaticViewHolder nativeStaticViewHolder, List<? extends View> list) {
            try {
                if (nativeStaticViewHolder.getAdChoiceViewGroup() == null
                        || !(nativeStaticViewHolder.getAdChoiceViewGroup() instanceof FrameLayout)) {
                    return;
                }
                container = nativeStaticViewHolder.getAdChoiceViewGroup();
                container.removeAllViews();
                // After removeAllViews the child count is 0, so in practice this only checks that
                // mBannerView is non-null.
                if (container.getChildCount() == 0 && mBannerView != null) {
                    ViewGroup parent = (ViewGroup) mBannerView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    container.addView(mBannerView);
                }
            } catch (Exception ignore) {
            }
        }

        @Override
        public void clear(View view) {
            super.clear(view);
            // Clears the given view when it is a ViewGroup; otherwise clears the container
            // remembered by onPrepare, if there is one.
            if (view != null && view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            } else if (container != null) {
                container.removeAllViews();
            }
        }

        @Override
        protected void onDestroy() {
            if (mBannerView != null) {
                mBannerView.e();
            }
        }

        /**
         * No impression tracking: the minimum percentage and time are 0, and isImpressionRecorded
         * always returns false.
         */
        @Override
        public void recordImpression(View view) {

        }

        @Override
        public int getImpressionMinPercentageViewed() {
            return 0;
        }

        @Override
        public int getImpressionMinTimeViewed() {
            return 0;
        }

        @Override
        public void setImpressionRecorded() {

        }

        @Override
        public boolean isImpressionRecorded() {
            return false;
        }
    }
}
