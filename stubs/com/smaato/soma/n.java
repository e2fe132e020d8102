package com.smaato.soma;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the Smaato SDK, an ad service that can't be had here: the base ad view. */
public class n extends FrameLayout {

    public n(Context context) {
        super(context);
    }

    /** The placeholder creative: a solid colour with the word "Ad". */
    public static TextView creative(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }
}
