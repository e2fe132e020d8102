/*
 * Immutable request holding the placement ID that an interstitial adapter loads for.
 */
package org.galvalor.stark.core.interstitial;

public class InterstitialRequestParameter {
    private final String placementId;

    public InterstitialRequestParameter(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
