// Stand-in for AdMob's NativeAd: a blank native ad with no assets, delivered by AdLoader.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
