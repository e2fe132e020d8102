/*
 * Ad formats that an adapter reports through onStarkAdStyle.
 */
package org.galvalor.stark.openapi;

public enum StarkAdType {
    TYPE_BANNER_300X250,
    TYPE_INTERSTITIAL
}
