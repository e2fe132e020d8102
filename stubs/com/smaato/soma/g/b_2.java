package com.smaato.soma.g;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.smaato.soma.AdSettings;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.interstitial.d_2;
import com.smaato.soma.n;

/** Stand-in: the Smaato SDK's interstitial. In its dialog a click is the landing page, dismissing is the close. */
public class b_2 {
    private final Context context;
    private final AdSettings adSettings = new AdSettings();
    private d_2 listener;
    private boolean ready;
    private Dialog dialog;

    public b_2(Context context) {
        this.context = context;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void a(d_2 listener) {
        this.listener = listener;
    }

    /**
     * No ad is fetched in this stub: readiness comes only from the settings check, and a coloured
     * placeholder is shown instead of a served creative.
     */
    public void g() {
        final ErrorCode error = adSettings.check(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = error == null;
                if (ready) {
                    listener.onReadyToShow();
                } else {
                    listener.onFailedToLoadAd();
                }
            }
        });
    }

    public boolean c() {
        return ready;
    }

    public void a() {
        ready = false;
        listener.onWillShow();
        View view = n.creative(context, Color.rgb(170, 60, 0));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWillOpenLandingPage();
            }
        });
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onWillClose();
            }
        });
        dialog.show();
    }

    public void b() {
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
