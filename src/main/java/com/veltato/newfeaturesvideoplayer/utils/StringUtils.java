/*
 * Holds app-wide mutable static state that screens read and write directly: ad unit ids, ad and UI
 * flags, store and API URLs, and player fields. It also has a connectivity check and a
 * media-scanner helper. The ad-count checks take their divisor from setCountPosition, so that
 * field must be set before they give meaningful answers.
 */
package com.veltato.newfeaturesvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.veltato.newfeaturesvideoplayer.dashboard.SplashActivity;

import java.io.File;

public class StringUtils {

    public static long ad_delay_time = 5000L, click_time_validation = 500L;

    public static final String SHARE_TEXT = "Viddy - Video Player\n" + "https://play.google.com/store/apps/details?id=com.veltato.newfeaturesvideoplayer";
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.veltato.newfeaturesvideoplayer";
    public static final String MORE_APPS_URL = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static final String PRIVACY_POLICY = "https://sites.google.com/view/samplestudio-privacy-policy/home";
    public static final int SPLASH_DISPLAY_LENGTH = 5000;

    public static String HOST_API = "http://api.samplestudio.example/api/v1/mobile";

    /**
     * These are built once at class initialisation, so a later change to HOST_API does not update
     * them.
     */
    public static String STATIC_ADS_API = HOST_API + "/pi-ads";
    public static String ADMOB_ADS_API = HOST_API + "/google-ads/" + "com.veltato.newfeaturesvideoplayer";

    public static final String mypreference = "mypref";
    public static final String adpreference = "staticAdsPref";
    public static final String updatepreference = "updatepref";
    public static final String update = "update";
    public static boolean isNative = false, isLoad = false, isPOEN = false, isRate = false, isShare = false, isMore = false, isStart = false, isPolicy = false, isPlay = false, isEnableAds = false;

    public static String downloadPosition = "downloadPosition";

    /**
     * At the default of -1, any count modulo -1 is 0, so both count checks return true for every
     * count. Set to 3, only counts 0, 3, 6 and so on pass. A value of 0 makes them throw
     * ArithmeticException.
     */
    public static int setCountPosition = -1;

    public static boolean isCountAds(int dialogCount) {
        return (dialogCount % setCountPosition) == 0;
    }

    /**
     * Uses the same formula as isCountAds.
     */
    public static boolean isInterstitialAds(int dialogCount) {
        return (dialogCount % setCountPosition) == 0;
    }

    /**
     * Checks only whether SplashActivity holds an interstitial instance, with no counter involved.
     */
    public static boolean isInterstitialWithoutCountAds() {
        return (SplashActivity.interstitialAd != null);
    }

    public static boolean isOpenAdShown = false;

    /**
     * These stay empty strings until code elsewhere assigns them.
     */
    public static String New_APP_ID = "", New_Interstitial = "", New_Banner = "", New_Native = "", New_OpenAd = "", New_RewardAd = "";

    public static boolean isResume = false;

    public static String playVideoPath = "";

    public static boolean isPlayer = false;
    public static int playerIndex = -1;

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no default network, and isConnected() is false while a
        // connection is still being set up.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void broadcastForFileSave(Activity ctx, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        ctx.sendBroadcast(intent);
    }
}
