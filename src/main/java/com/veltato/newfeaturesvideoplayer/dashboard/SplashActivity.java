/*
 * Runs the splash screen: it fetches ad unit ids and static ad listings from remote APIs, stores
 * them in shared static fields, and then opens the next screen after a fixed delay. Control passes
 * from onCreate to getData, getAdsID, setAdmobAdsID, getStaticAdsView and gotoMainScreen, with
 * each network callback calling the next step. With no connection, or when a request fails, the
 * flow skips ahead using the ids bundled in resources or goes straight to the main screen. The
 * activity is also the interstitial listener, and onClosed acts on the pending action flag.
 */
package com.veltato.newfeaturesvideoplayer.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.VideoPlayer;
import com.veltato.newfeaturesvideoplayer.ad.AdmobInterstitialHelper;
import com.veltato.newfeaturesvideoplayer.ad.AppOpenManager;
import com.veltato.newfeaturesvideoplayer.custom.PrefManager;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.model.AdMobAds;
import com.veltato.newfeaturesvideoplayer.model.StaticAd;
import com.veltato.newfeaturesvideoplayer.model.StaticBannerAds;
import com.veltato.newfeaturesvideoplayer.model.StaticInterstitialAds;
import com.veltato.newfeaturesvideoplayer.model.StaticNativeAds;
import com.veltato.newfeaturesvideoplayer.tinydb.AppLaunchPref;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;
import com.veltato.newfeaturesvideoplayer.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;

@SuppressLint("LongLogTag")
public class SplashActivity extends BaseActivity implements AdmobInterstitialHelper.onInterstitialAdListener {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Holds the last app-open ad loaded by loadOpenAd's callback; it stays null until a load
     * succeeds.
     */
    public static AppOpenAd appOpenAd = null;
    public static InterstitialAd interstitialAd;
    public static boolean isLoading;
    public AdMobAds admobAds = new AdMobAds();
    public SharedPreferences adsharedpreferences;
    public VideoPlayer videoPlayerApp;
    public PrefManager prefManager;
    public SharedPreferences sharedpreferences;
    public SharedPreferences updatePreferences;
    public ArrayList<StaticBannerAds> bannerStaticAdView = new ArrayList<>();
    public ArrayList<StaticInterstitialAds> fullScreenStaticAd = new ArrayList<>();
    public ArrayList<StaticNativeAds> nativeStaticAds = new ArrayList<>();
    public StaticAd staticAd = new StaticAd();
    // Runs the delayed switch to the next screen; cleared when the splash is destroyed.
    private final Handler mainScreenHandler = new Handler();

    /**
     * Offline, neither fetch runs and the StringUtils ad fields keep their previous values;
     * online, getAdsID starts the chain.
     */
    private void getData() {
        if (StringUtils.isConnectingToInternet(this)) {
            getAdsID();
        } else {
            gotoMainScreen();
        }
    }

    private void loadOpenAd() {
        // A failed load is only logged, so appOpenAd keeps whatever it held before.
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("AdmobAppOpenAd", "error in loading: " + loadAdError.getMessage());
            }

            public void onAdLoaded(AppOpenAd appOpenAd) {
                SplashActivity.appOpenAd = appOpenAd;
            }
        };
        AdRequest adRequest = AppOpenManager.getAdRequest();
        // Reads StringUtils.New_OpenAd, so this must run after setAdmobAdsID has filled that id.
        AppOpenAd.load(this, StringUtils.New_OpenAd, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Always ends in setAdmobAdsID: true only when the response parsed and its id block could be
     * read; in every false case ads are disabled and the interstitial count is set to -1 first.
     */
    public void getAdsID() {
        if (StringUtils.isConnectingToInternet(this)) {
            AndroidNetworking.get(StringUtils.ADMOB_ADS_API)
                    .setTag(this)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(AdMobAds.class, new ParsedRequestListener<AdMobAds>() {
                        @Override
                        public void onResponse(AdMobAds response) {
                            if (response != null) {
                                try {
                                    admobAds = response;

                                    // A response whose getAdmobIds() is null throws here and
                                    // reaches the catch, so it gets the same bundled-id fallback
                                    // as a failed request.
                                    StringUtils.isEnableAds = admobAds.getAdmobIds().isActive();

                                    StringUtils.setCountPosition = admobAds.getAdmobIds().getInterstitialCount();

                                    // With isNew true, setAdmobAdsID copies the ids from admobAds,
                                    // which this response has just replaced.
                                    setAdmobAdsID(true);
                                } catch (Exception e) {
                                    StringUtils.isEnableAds = false;
                                    StringUtils.setCountPosition = -1;
                                    setAdmobAdsID(false);
                                }
                            } else {
                                StringUtils.isEnableAds = false;
                                StringUtils.setCountPosition = -1;
                                setAdmobAdsID(false);
                            }
                        }

                        @Override
                        public void onError(ANError error) {

                            StringUtils.isEnableAds = false;
                            StringUtils.setCountPosition = -1;
                            setAdmobAdsID(false);

                            Log.e(TAG, "hhdkasdk : " + error.getMessage());

                            // These checks are independent, so a 500 logs its own line and also
                            // the generic status line below; only a code of 200 skips that last
                            // line.
                            if (error.getErrorCode() == 500) {
                                Log.e("SplashActivity+APICall", "Server is not responding! Sorry try again later..");
                            }
                            if (error.getErrorCode() == 404) {
                                Log.e("SplashActivity+APICall", "Sorry! Page not found! Check the URL");
                            }
                            if (error.getErrorCode() != 200) {
                                Log.e("SplashActivity+APICall", "ERROR! Response status is" + error.getErrorCode());
                            }
                        }
                    });
        } else {
            // Offline: the same fallback as a failed request.
            StringUtils.isEnableAds = false;
            StringUtils.setCountPosition = -1;
            setAdmobAdsID(false);
        }
    }

    /**
     * Fetches the static banner, interstitial and native ad lists for this package name. Each
     * item's image path is prefixed with the response's image base, and the lists are handed to
     * Temp. A null response, an error or no connection all lead to gotoMainScreen.
     */
    public void getStaticAdsView() {
        if (StringUtils.isConnectingToInternet(this)) {
            // Only the banner list is cleared. The loops below use the loop index to reach the
            // item just added, which matches only when the list starts empty.
            bannerStaticAdView.clear();
            Log.i(TAG, "sdjbjasbd: " + StringUtils.STATIC_ADS_API);
            AndroidNetworking.get(StringUtils.STATIC_ADS_API)
                    .addQueryParameter("appName", "com.veltato.newfeaturesvideoplayer")
                    .setTag(this)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(StaticAd.class, new ParsedRequestListener<StaticAd>() {
                        @Override
                        public void onResponse(StaticAd response) {
                            // An answer without its data block opens the main screen with no
                            // static ads.
                            if (response == null || response.getData() == null) {
                                gotoMainScreen();
                                return;
                            }
                            staticAd = response;
                            // An image base B and a stored path p become B + p. Because add stores
                            // the same reference, the prefixed URL is also written into staticAd's
                            // own objects.
                            String baseURL = response.getData().getImageBase();
                            // Static Banner ads
                            Temp.size = response.getData().getStaticBannerAds().size();
                            for (int i = 0; i < response.getData().getStaticBannerAds().size(); i++) {
                                bannerStaticAdView.add(staticAd.getData().getStaticBannerAds().get(i));
                                bannerStaticAdView.get(i).setBannerURL(baseURL + staticAd.getData().getStaticBannerAds().get(i).getBannerURL());
                            }
                            Temp.bannerStaticAdView = bannerStaticAdView;

                            // Static Interstitial ad
                            for (int i = 0; i < response.getData().getStaticInterstitials().size(); i++) {
                                fullScreenStaticAd.add(staticAd.getData().getStaticInterstitials().get(i));
                                fullScreenStaticAd.get(i).setBannerURL(baseURL + staticAd.getData().getStaticInterstitials().get(i).getBannerURL());
                            }
                            Temp.fullScreenStaticAd = fullScreenStaticAd;

                            // Static Native ad
                            for (int i = 0; i < response.getData().getStaticNativeAds().size(); i++) {
                                nativeStaticAds.add(staticAd.getData().getStaticNativeAds().get(i));
                                nativeStaticAds.get(i).setBannerURL(baseURL + staticAd.getData().getStaticNativeAds().get(i).getBannerURL());
                            }
                            Temp.nativeStaticAds = nativeStaticAds;

                            // Runs after all three lists are stored in Temp, so they are in place
                            // before the next screen starts.
                            gotoMainScreen();
                        }

                        @Override
                        public void onError(ANError error) {
                            Log.e("SplashActivity+++", "Error : " + error.getMessage());
                            if (error.getErrorCode() == 500) {
                                Log.e("SplashActivity+APICall", "Server is not responding! Sorry try again later..");
                            }
                            if (error.getErrorCode() == 404) {
                                Log.e("SplashActivity+APICall", "Sorry! Page not found! Check the URL");
                            }
                            if (error.getErrorCode() != 200) {
                                Log.e("SplashActivity+APICall", "ERROR! Response status is" + error.getErrorCode());
                            }

                            // Errors still move on, and the Temp lists keep whatever they held
                            // before.
                            gotoMainScreen();
                        }
                    });
        } else {
            gotoMainScreen();
        }
    }

    public void gotoMainScreen() {
        // Opens the main screen after the splash delay; the intro comes first on a fresh install
        mainScreenHandler.postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, AppLaunchPref.getIsAppInstallFirstTime() ? StartActivity.class : IntroActivity.class));
            // finish removes the splash from the back stack, so Back from the next screen does not
            // return here.
            finish();
        }, StringUtils.SPLASH_DISPLAY_LENGTH);
    }

    /**
     * Uses StringUtils.New_Interstitial and passes this activity as the listener; onClosed calls
     * back into this method to load the next ad. Exceptions thrown while loading are only logged.
     */
    public void loadUniversalAd() {
        try {
            AdmobInterstitialHelper.load(this, this, StringUtils.New_Interstitial);
        } catch (Exception e) {
            Log.e("SplashActivity+++", "Exceptions : " + e.getMessage());
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * A new interstitial is loaded first, then at most one action runs, checked in this order:
     * rate, share, more, policy, player. Only isPlayer is reset here. For example, if isShare and
     * isPlayer are both true, only shareAnApp runs and isPlayer stays true for a later close.
     */
    public void onClosed() {
        loadUniversalAd();
        if (StringUtils.isRate) {
            rateAnApp();
            return;
        }
        if (StringUtils.isShare) {
            shareAnApp();
            return;
        }
        if (StringUtils.isMore) {
            moreAnApp();
            return;
        }
        if (StringUtils.isPolicy) {
            openPolicyActivity();
            return;
        }

        if (!StringUtils.isPlayer) return;

        StringUtils.isPlayer = false;
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("index", StringUtils.playerIndex);
        startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.makeStatusBarAndNavBarTrans(getWindow(), false);
        setContentView(R.layout.activity_splash);
        FirebaseApp.initializeApp(this);
        // The completion callback is empty; nothing later in the chain waits for it.
        MobileAds.initialize(this, initializationStatus -> {
        });
        // gotoMainScreen reads AppLaunchPref, so it has to be initialised before getData starts
        // the chain.
        AppLaunchPref.init(this);
        // sharedpreferences and adsharedpreferences open the same "staticAdsPref" file.
        sharedpreferences = getSharedPreferences("staticAdsPref", MODE_PRIVATE);
        updatePreferences = getSharedPreferences("updatepref", MODE_PRIVATE);
        adsharedpreferences = getSharedPreferences("staticAdsPref", MODE_PRIVATE);
        prefManager = new PrefManager(this);
        // This cast throws ClassCastException unless the application class is VideoPlayer.
        videoPlayerApp = (VideoPlayer) getApplication();
        getData();
    }

    public void onDestroy() {
        super.onDestroy();
        // Leaving the splash (back) cancels the pending switch to the next screen.
        mainScreenHandler.removeCallbacksAndMessages(null);
    }

    public void onResume() {
        super.onResume();
        StringUtils.isPOEN = true;
    }

    /**
     * Fills the five StringUtils ad ids from admobAds when isNew is true, or from string resources
     * when it is false. It then writes New_APP_ID into the metadata of an ApplicationInfo fetched
     * from the package manager, logging the value before and after. If anything in that block
     * throws, the catch reloads all five ids from resources and repeats the metadata write.
     */
    public void setAdmobAdsID(boolean isNew) {

        try {
            if (isNew) {
                StringUtils.New_APP_ID = admobAds.getAdmobIds().getAppId();
                StringUtils.New_Interstitial = admobAds.getAdmobIds().getInterstitialId();
                StringUtils.New_Banner = admobAds.getAdmobIds().getBannerId();
                StringUtils.New_Native = admobAds.getAdmobIds().getNativeId();
                StringUtils.New_OpenAd = admobAds.getAdmobIds().getAppOpenId();
                Log.i(TAG, "Ad Id set: " + admobAds.getAdmobIds().getBannerId());
            } else {
                StringUtils.New_APP_ID = getResources().getString(R.string.appId);
                StringUtils.New_Interstitial = getResources().getString(R.string.interstitialId);
                StringUtils.New_Banner = getResources().getString(R.string.bannerId);
                StringUtils.New_Native = getResources().getString(R.string.nativeId);
                StringUtils.New_OpenAd = getResources().getString(R.string.open_add_id);
            }

            //Application Id Insert
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // metaData is null when the manifest declares no meta-data; this line then throws and
            // the catch takes over.
            Log.d("VideoPLayer", "Name Found: " + (bundle.getString("com.google.android.gms.ads.APPLICATION_ID")));
            appInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", StringUtils.New_APP_ID);
            Log.d("VideoPLayer", "ReNamed Found: " + (bundle.getString("com.google.android.gms.ads.APPLICATION_ID")));
        } catch (Exception np) {
            Log.e("VideoPLayer", "Failed to load Exception: " + np.getMessage());

            StringUtils.New_APP_ID = getResources().getString(R.string.appId);
            StringUtils.New_Interstitial = getResources().getString(R.string.interstitialId);
            StringUtils.New_Banner = getResources().getString(R.string.bannerId);
            StringUtils.New_Native = getResources().getString(R.string.nativeId);
            StringUtils.New_OpenAd = getResources().getString(R.string.open_add_id);

            //Application Id Insert
            try {
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                Log.d("VideoPLayer", "Name Found: " + (bundle.getString("com.google.android.gms.ads.APPLICATION_ID")));
                appInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", StringUtils.New_APP_ID);

                Log.d("VideoPLayer", "ReNamed Found: " + (bundle.getString("com.google.android.gms.ads.APPLICATION_ID")));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Every caller passing false first sets isEnableAds to false, so ads load only after a
        // successful response that reports its ids as active. These loads are not awaited.
        if (StringUtils.isEnableAds) {
            loadUniversalAd();
            loadOpenAd();
        }
        // Runs whether or not ads are enabled.
        getStaticAdsView();
    }

}
