/*
 * Builds a native-ad request for one frame and, when an ad arrives, swaps the frame's content for
 * a new NativeAdView holding it. loadFullAd only supplies StringUtils.New_Native as the unit id to
 * loadAd. The success callback and the failure listener both work on the views the caller passed,
 * so the caller's static image is the fallback in every case.
 */
package com.veltato.newfeaturesvideoplayer.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.veltato.newfeaturesvideoplayer.utils.StringUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads a native ad into a FrameLayout. On success the static image is hidden; on failure it
 * stays in place.
 */
public class AdmobNativeHelper {

    public static void loadFullAd(Context context, FrameLayout frameLayout, ImageView staticImage) {
        loadAd(context, frameLayout, staticImage, StringUtils.New_Native);
    }

    public static void loadAd(Context context, FrameLayout frameLayout, ImageView staticImage, String adUnitId) {
        // The loader is local, and its callbacks capture context, frameLayout and staticImage, so
        // those views are changed later, when the SDK answers, not during this call.
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(context);
                    adView.setNativeAd(nativeAd);
                    // Clearing first leaves one ad view in the frame even when loadAd runs again
                    // for the same frame.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    frameLayout.setVisibility(View.VISIBLE);
                    staticImage.setVisibility(View.GONE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Only the image changes here, so the frame's visibility stays as the
                        // layout or an earlier success left it.
                        staticImage.setVisibility(View.VISIBLE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
