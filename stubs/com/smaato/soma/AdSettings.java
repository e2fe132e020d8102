package com.smaato.soma;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stand-in: the Smaato SDK's ad settings. */
public class AdSettings {
    private int publisherId;
    private int adSpaceId;

    public void a(int publisherId) {
        this.publisherId = publisherId;
    }

    public void b(int adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public void a(c_2 size) {
    }

    /** Why a load fails now; null when it succeeds. */
    public ErrorCode check(Context context) {
        // No ad is requested in this stub, so NO_AD_AVAILABLE never results; only the ids and
        // connectivity decide.
        if (publisherId == 0 || adSpaceId == 0) {
            return ErrorCode.UNKNOWN_PUBLISHER_OR_ADSPACE_ID;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network == null || !network.isConnected() ? ErrorCode.NO_CONNECTION_ERROR : null;
    }
}
