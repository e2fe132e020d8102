/*
 * Immutable request holding the placement ID that a native adapter loads for.
 */
package org.galvalor.stark.core.natives;

public class NativeRequestParameter {
    private final String placementId;

    public NativeRequestParameter(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
