/*
 * Fluent helper that collects banner and native flags and writes both onto a BaseStaticNativeAd
 * when build runs. The ad does not change before then.
 */
package org.galvalor.stark.smaato.adapter;

import org.galvalor.stark.core.natives.BaseStaticNativeAd;

/**
 * Sets the banner and native flags of an ad.
 */
public class NativeContentBuilder {
    private final BaseStaticNativeAd<?> ad;
    private boolean banner;
    private boolean isNative;

    private NativeContentBuilder(BaseStaticNativeAd<?> ad) {
        this.ad = ad;
    }

    public NativeContentBuilder setBanner(boolean banner) {
        this.banner = banner;
        return this;
    }

    public NativeContentBuilder setNative(boolean isNative) {
        this.isNative = isNative;
        return this;
    }

    /**
     * Both flags are always written, so a flag left unset resets the ad's value to false.
     */
    public void build() {
        ad.setBanner(banner);
        ad.setNative(isNative);
    }

    public static class Companion {
        /**
         * This is the only way to create a builder, because the constructor is private.
         */
        public static NativeContentBuilder Builder(BaseStaticNativeAd<?> ad) {
            return new NativeContentBuilder(ad);
        }
    }
}
