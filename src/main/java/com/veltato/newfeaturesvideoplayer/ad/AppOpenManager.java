/*
 * Keeps one AdMob app-open ad ready and shows it whenever the whole process returns to the
 * foreground. Activity lifecycle callbacks record the most recently started or resumed activity,
 * which both gates loading and is the activity the ad is shown over. The process-level ON_START
 * event triggers showAdIfAvailable. Showing consumes the held ad, dismissal starts a fetch of the
 * next one, and the isShowingAd flag blocks overlapping shows. Foreground starts are skipped while
 * the current activity's local class name contains SplashActivity.
 */
package com.veltato.newfeaturesvideoplayer.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.veltato.newfeaturesvideoplayer.VideoPlayer;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String TAG = AppOpenManager.class.getSimpleName();

    /**
     * Loaded ad waiting to be shown; null means none is held and fetchAd may load one.
     */
    private AppOpenAd appOpenAd;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Last activity that started or resumed. It stays set after that activity stops, since the
     * stop and destroy callbacks do not clear it.
     */
    private Activity currentActivity;
    private boolean isShowingAd = false;
    private VideoPlayer videoPlayer;

    /**
     * Registers this object for every activity's lifecycle and for the process lifecycle. A second
     * instance would register a second set of callbacks and show its own ads.
     */
    public AppOpenManager(final VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        videoPlayer.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Returns at once when an ad is already held, so repeated calls do not stack loads. With no
     * current activity yet, the callback is built but no request is sent.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e(TAG, "(AppOpenManager)(fetchAd) AdFailedToLoad " + loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                Log.i(TAG, "(AppOpenManager)(fetchAd) AdLoaded");
            }
        };
        if (currentActivity != null) {
            AdRequest request = getAdRequest();
            // The application object is passed as the context. The ad is requested in portrait
            // orientation with the unit id from StringUtils.New_OpenAd.
            AppOpenAd.load(videoPlayer, StringUtils.New_OpenAd, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Runs once when the process moves to the foreground, not for each activity. Matching a
     * substring of the local class name skips any activity whose name contains SplashActivity,
     * including prefixed or suffixed names.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.i(TAG, "(AppOpenManager)(onStart) onStart call");
        if (currentActivity.getLocalClassName().contains("SplashActivity")) {
            return;
        }
        showAdIfAvailable();
    }

    public void showAdIfAvailable() {

        // isShowingAd turns true only once the ad is visible and false on dismissal, which blocks
        // a second show. If showing fails, appOpenAd is dropped, so the next foreground start
        // fetches a new one.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The shown ad is dropped and the flag reset before fetching, because fetchAd
                    // returns early while an ad is still held.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    appOpenAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    isShowingAd = true;
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown over the last started or resumed activity.
            appOpenAd.show(currentActivity);
        } else {
            // With no ad held or one already on screen, this fetches instead; fetchAd itself
            // returns early if an ad is held.
            fetchAd();
        }
    }
}
