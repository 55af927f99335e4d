/*
 * Loads one AdMob banner and swaps it with an app icon image: the icon shows after a failed load
 * and the banner shows once loaded. The last banner passed to loadBannerAd is kept in a static
 * field, and the static onPause, onResume and onDestroy act on that banner. They should therefore
 * be called from the host's matching lifecycle steps after loadBannerAd.
 */
package com.veltato.newfeaturesvideoplayer.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.ads.banner.task.AdReloadTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdmobBannerHelper {

    /**
     * Retry delay in milliseconds: 1000 * 35 = 35,000 ms, or 35 seconds.
     */
    final static public long AD_DELAY_TIME = 1000 * 35;
    private static final String TAG = AdmobBannerHelper.class.getSimpleName();
    /**
     * Last banner given to loadBannerAd. It is assigned before the null check, so passing null
     * clears it and turns the lifecycle methods into no-ops.
     */
    public static AdView mAdView = null;

    /**
     * The listener is attached before loadAd so that it receives this load's result. Any exception
     * during setup is logged, and the call returns without loading.
     */
    static public void loadBannerAd(AdView mAdView, ImageView ivAppIcon) {
        Log.i(TAG, "loadBannerAd call");
        try {
            AdmobBannerHelper.mAdView = mAdView;
            if (mAdView == null)
                return;
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    Log.i(TAG, "(loadBannerAd) onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.i(TAG, "(loadBannerAd) onAdClosed");

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.i(TAG, "(loadBannerAd) onAdFailedToLoad");
                    // On failure the app icon takes this banner's place, and a reload task is
                    // posted on the calling thread's looper after AD_DELAY_TIME.
                    ivAppIcon.setVisibility(View.VISIBLE);
                    mAdView.setVisibility(View.GONE);
                    // Looper.myLooper() is the looper of the thread running this callback, so the
                    // delayed reload runs on that same thread.
                    Handler handler = new Handler(Looper.myLooper());
                    Runnable runnable = new AdReloadTask(mAdView);
                    handler.postDelayed(runnable, AD_DELAY_TIME);

                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.i(TAG, "(loadBannerAd) onAdImpression");

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i(TAG, "(loadBannerAd) onAdLoaded");
                    // A successful load swaps back: the icon is hidden and this banner is shown.
                    ivAppIcon.setVisibility(View.GONE);
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.i(TAG, "(loadBannerAd) onAdOpened");

                }
            });
            AdRequest adRequest = TestDeviceHelper.getRequestId();
            mAdView.loadAd(adRequest);

        } catch (Exception e) {
            Log.e(TAG, "AnError: " + e, e);
        }
    }

    static public void onPause() {
        if (mAdView != null)
            mAdView.pause();
    }

    static public void onResume() {
        if (mAdView != null)
            mAdView.resume();
    }

    /**
     * Destroying keeps the reference, so a later onPause or onResume still reaches the destroyed
     * view until loadBannerAd replaces it.
     */
    static public void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
    }

}
