/*
 * Base screen for the dashboard activities. Its onCreate starts the mobile ads SDK and Firebase
 * Analytics. Subclasses call its helpers to add an adaptive banner, to show an interstitial gated
 * by a count, to load a full native ad, and to open store, share and policy intents. The ad
 * helpers catch and log exceptions so an ad failure does not stop the screen. fullScreenHandler is
 * emptied in onStop, so callbacks posted to it don't run after the activity is hidden.
 */
package com.veltato.newfeaturesvideoplayer.dashboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.ad.AdmobBannerHelper;
import com.veltato.newfeaturesvideoplayer.ad.AdmobNativeHelper;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    private static final String TAG = BaseActivity.class.getSimpleName();
    public FirebaseAnalytics firebaseAnalytics;
    public Handler fullScreenHandler = new Handler();

    /**
     * Converts the screen width from pixels to density-independent pixels, which is the unit the
     * adaptive banner API takes. For example, 1080 px at density 2.625 gives an ad width of 411
     * dp, because the cast drops the fraction.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sets all six StringUtils flags (rate, share, more, start, policy, play) back to false in one
     * call.
     */
    public void inValidateSelection() {
        StringUtils.isRate = false;
        StringUtils.isShare = false;
        StringUtils.isMore = false;
        StringUtils.isStart = false;
        StringUtils.isPolicy = false;
        StringUtils.isPlay = false;
    }

    public void loadFullNativeAd(Context context, FrameLayout view, ImageView iv_ad_close) {
        try {
            AdmobNativeHelper.loadFullAd(context, view, iv_ad_close);
        } catch (Exception e) {
            Log.e(TAG, "AnError: " + e, e);
        }

    }

    /**
     * Opens the developer page in whichever app handles the link; if no app can, the
     * ActivityNotFoundException is printed and nothing else happens.
     */
    public void moreAnApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Starts the ads SDK before any subclass builds an AdView. The completion callback is
        // empty, so later loads do not wait for initialization to finish.
        MobileAds.initialize(this, initializationStatus -> {
        });
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing null removes every pending callback and message on this handler.
        fullScreenHandler.removeCallbacksAndMessages(null);
    }

    public void openPlayActivity() {
        startActivity(new Intent(this, FolderActivity.class));
    }

    /**
     * Checks connectivity first and shows a toast instead of opening the page when the device is
     * offline.
     */
    public void openPolicyActivity() {
        if (!StringUtils.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.text_no_internet, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://sites.google.com/view/example-privacy-policy/home")));
    }

    public void rateAnApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.veltato.newfeaturesvideoplayer")));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareAnApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT
                , "Viddy - Video Player\nhttps://play.google.com/store/apps/details?id=com.veltato.newfeaturesvideoplayer");
        startActivity(Intent.createChooser(intent, "Share link!"));
    }

    /**
     * Builds a new AdView with the banner unit id and an adaptive size, appends it to the given
     * layout, and hands it with iv_ad to AdmobBannerHelper for loading. Each call adds another
     * AdView to the layout.
     */
    public void showBannerAd(Context context, LinearLayout linearLayout, ImageView iv_ad) {
        Log.i(TAG, "showBannerAd: ");
            try{
                AdView adView = new AdView(context);
                adView.setAdUnitId(StringUtils.New_Banner);
                adView.setAdSize(getAdSize());
                linearLayout.addView(adView);

                AdmobBannerHelper.loadBannerAd(adView, iv_ad);
            } catch (Exception e) {
                Log.e(TAG, "AnError: " + e, e);
            }
    }


    /**
     * Shows the interstitial held by SplashActivity only when both StringUtils checks pass; the
     * first check judges current_count. If that ad is null or show throws, the exception is logged
     * and the screen carries on.
     */
    public void showInterstitialWithCount(Activity activity, int current_count) {
        try {
            if (StringUtils.isInterstitialAds(current_count) && StringUtils.isInterstitialWithoutCountAds()) {
                SplashActivity.interstitialAd.show(activity);
            }
        } catch (Exception e) {
            Log.e(TAG, "AnError: " + e, e);
        }
    }
}
