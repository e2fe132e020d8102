/*
 * Carries the container view that BaseStaticNativeAd.prepare hands to the adapter's onPrepare.
 */
package org.galvalor.stark.core.natives;

import android.view.ViewGroup;

public class NativeStaticViewHolder {
    private final ViewGroup adChoiceViewGroup;

    public NativeStaticViewHolder(ViewGroup adChoiceViewGroup) {
        this.adChoiceViewGroup = adChoiceViewGroup;
    }

    public ViewGroup getAdChoiceViewGroup() {
        return adChoiceViewGroup;
    }
}
