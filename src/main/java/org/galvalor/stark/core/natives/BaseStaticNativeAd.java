/*
 * Wraps a loaded native object T and keeps the loader that produced it, so clicks reach that
 * loader's listener. prepare passes the view holder to the subclass. The banner and native flags
 * are set from outside, for example by NativeContentBuilder.
 */
package org.galvalor.stark.core.natives;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class BaseStaticNativeAd<T> {
    private final AbstractNativeAdLoader<T> loader;
    private boolean banner;
    private boolean isNative;

    public BaseStaticNativeAd(Context context, AbstractNativeAdLoader<T> loader, T t) {
        // Only the loader is kept here, and the context and T arguments are left to subclasses.
        this.loader = loader;
    }

    public abstract void setContentNative(T t);

    protected abstract void onPrepare(NativeStaticViewHolder nativeStaticViewHolder, List<? extends View> clickViews);

    protected abstract void onDestroy();

    public void prepare(NativeStaticViewHolder nativeStaticViewHolder, List<? extends View> clickViews) {
        onPrepare(nativeStaticViewHolder, clickViews);
    }

    public void clear(View view) {
    }

    public void notifyAdClicked() {
        loader.listener.onNativeAdClicked(this);
    }

    public void destroy() {
        onDestroy();
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public void setNative(boolean isNative) {
        this.isNative = isNative;
    }
}
