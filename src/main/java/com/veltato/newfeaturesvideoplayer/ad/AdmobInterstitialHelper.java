/*
 * Loads an AdMob interstitial for a given ad unit and publishes it through two static references:
 * its own ad field and SplashActivity.interstitialAd. A full-screen callback clears both
 * references when the ad is shown, fails to show or is dismissed, so each loaded ad is handed out
 * once. Only dismissal reports back, through the caller's onInterstitialAdListener. A failed load
 * clears both references and schedules the same load again after AD_DELAY_TIME, repeating until
 * one succeeds.
 */
package com.veltato.newfeaturesvideoplayer.ad;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.veltato.newfeaturesvideoplayer.dashboard.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstitialHelper {

    static final String TAG = AdmobInterstitialHelper.class.getSimpleName();
    /**
     * Most recently loaded interstitial. It is null before any load succeeds and again once that
     * ad is shown, dismissed or fails to show.
     */
    static InterstitialAd ad = null;
    public static onLoadAdListener onLoad = null;
    /**
     * 35,000 ms (35 seconds) between a failed load and the next attempt.
     */
    final static public long AD_DELAY_TIME = 1000 * 35;
    private static AdmobInterstitialHelper instance;

    /**
     * Lazily creates the single shared instance, checking again inside the class lock so two
     * threads cannot both construct one.
     */
    public static AdmobInterstitialHelper getInstance() {
        try {
            if (instance == null) {
                synchronized (AdmobInterstitialHelper.class) {
                    if (instance == null) {
                        instance = new AdmobInterstitialHelper();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("InterstitialHelper", "AdmobInterstitial:" + e, e);
        }
        return instance;
    }

    public static void load(@NonNull final Context context, @NonNull final onInterstitialAdListener listener, String adUnitId) {
        Log.d(TAG, "load AD: " + adUnitId);
        try {
            // A fresh default request is built for every call, including each retry.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            InterstitialAd.load(context, adUnitId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            SplashActivity.interstitialAd = interstitialAd;
                            ad = interstitialAd;
                            Log.i(TAG, "onAdLoaded:AdmobInterstitial");
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.i(TAG, "onAdClosed:AdmobInterstitial");
                                    SplashActivity.interstitialAd = null;
                                    ad = null;
                                    // Both references are cleared before onClosed runs, so the
                                    // listener never sees the ad that just closed.
                                    listener.onClosed();


                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.i(TAG, "onAdFailedToLoad:AdmobInterstitial:" + adError);
                                    SplashActivity.interstitialAd = null;
                                    ad = null;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.i(TAG, "onAdOpened:AdmobInterstitial");
                                    // Clearing on show means the same ad object cannot be handed
                                    // out twice, even before it is dismissed.
                                    SplashActivity.interstitialAd = null;
                                    ad = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i(TAG, "onAdFailedToLoad:AdmobInterstitial:" + loadAdError.getMessage());
                            SplashActivity.interstitialAd = null;
                            ad = null;
                            // Retry loading after a delay
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    load(context, listener, adUnitId);
                                }
                            }, AD_DELAY_TIME);
                        }
                    });
        } catch (Exception e) {
            Log.i(TAG, "AdmobInterstitial:" + e.getMessage());
        }
    }

    public static void setLoadListener(onLoadAdListener listener) {
        onLoad = listener;
    }

    public interface onInterstitialAdListener {
        void onClosed();
    }

    public interface onLoadAdListener {
        void onLoad();
    }
}
