/*
 * Immutable pair of SDK options: a Europe flag and a debug type number.
 */
package org.galvalor.stark.openapi;

public class StarkParameter {
    private final boolean european;
    private final int starkDebugType;

    public StarkParameter(boolean european, int starkDebugType) {
        this.european = european;
        this.starkDebugType = starkDebugType;
    }

    public boolean isEuropean() {
        return european;
    }

    public int getStarkDebugType() {
        return starkDebugType;
    }
}
