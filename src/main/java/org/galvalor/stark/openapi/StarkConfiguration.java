/*
 * Immutable settings handed to StarkSDK.init: the parameter object, the source tags to initialize,
 * and a brand flag.
 */
package org.galvalor.stark.openapi;

import java.util.ArrayList;
import java.util.List;

public class StarkConfiguration {
    private final StarkParameter starkParameter;
    private final List<String> toInitSourceList;
    private final boolean aBrand;

    public StarkConfiguration(StarkParameter starkParameter, List<String> toInitSourceList, boolean aBrand) {
        // Null arguments get defaults, a non-European parameter with debug type 0 and an empty
        // list, so the getters never return null.
        this.starkParameter = starkParameter == null ? new StarkParameter(false, 0) : starkParameter;
        this.toInitSourceList = toInitSourceList == null ? new ArrayList<String>() : toInitSourceList;
        this.aBrand = aBrand;
    }

    public StarkParameter getStarkParameter() {
        return starkParameter;
    }

    public List<String> getToInitSourceList() {
        return toInitSourceList;
    }

    public boolean isABrand() {
        return aBrand;
    }
}
