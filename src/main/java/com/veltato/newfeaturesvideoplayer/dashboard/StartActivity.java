/*
 * Drives the app's home screen. On creation it shows a pending app-open ad, binds views,
 * initializes Firebase and the ads SDK, and bumps a launch counter in preferences. It then builds
 * the exit and what's-new dialogs, loads banner and native ads and, when online, checks the store
 * page for a newer version in the background. Most click handlers pass through a shared debounce
 * flag, and several show a preloaded SplashActivity interstitial after setting a static
 * StringUtils flag instead of acting directly. Static house ads come from Temp lists, with a
 * random entry picked on every load and its index kept so the image and its click target stay
 * paired.
 */
package com.veltato.newfeaturesvideoplayer.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.VideoPlayer;
import com.veltato.newfeaturesvideoplayer.custom.PrefManager;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.model.StaticBannerAds;
import com.veltato.newfeaturesvideoplayer.model.StaticInterstitialAds;
import com.veltato.newfeaturesvideoplayer.model.StaticNativeAds;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint({"NonConstantResourceId", "RtlHardcoded", "StaticFieldLeak"})
public class StartActivity extends BaseActivity {
    private static final String TAG = "StartActivity+++";

    @BindView(R.id.drawer_layout)
    public DrawerLayout dLayout;
    @BindView(R.id.iv_ad_close)
    public ImageView adCloseView;
    @BindView(R.id.ad_container)
    public ImageView adContainer;
    @BindView(R.id.llNative_ad_container)
    public LinearLayout llNative_ad_container;
    @BindView(R.id.bottom_view)
    public LinearLayout bottomView;
    @BindView(R.id.tv_version)
    public TextView version;
    @BindView(R.id.native_ad_container)
    public FrameLayout adContainerFrameLayout;
    @BindView(R.id.av_banner)
    public AdView bannerView;
    @BindView(R.id.iv_static_top)
    public ImageView staticNativeImage;
    @BindView(R.id.rl_fullscreen_view)
    public RelativeLayout adFullView;
    @BindView(R.id.adFullImageView)
    public ImageView adFullImageView;
    @BindView(R.id.ll_parentView)
    public LinearLayout parentView;
    @BindView(R.id.ll_share_app)
    public LinearLayout shareApp;
    @BindView(R.id.ll_rate_app)
    public LinearLayout rateApp;
    @BindView(R.id.ll_other)
    public LinearLayout otherApp;
    @BindView(R.id.ll_policy)
    public LinearLayout privacyPolicy;

    // Views inside the exit dialog. They are looked up in initExitDialog rather than bound,
    // because they live in the dialog's layout, not the activity's.
    public ImageView staticImage,staticNativeImage2;
    public LinearLayout nativeView2,llNative_ad_container2;
    public FrameLayout adContainerFrameLayout2;
    // Installed versionName, filled only when init finds a connection. GetVersionCode compares the
    // scraped store version against it.
    public String currentVersion = "";
    public PrefManager prefManager;
    public VideoPlayer videoPlayerApp;
    // The version-check task, an inner class, reaches the dialog; it is rebuilt on every onCreate
    // through initWhatsNewDialog.
    public Dialog whatsNewDialog;
    // Static, so one value is shared by all instances. It is set when the update dialog is about
    // to show and cleared when its update button is pressed.
    public static boolean isUpdating;
    public TextView versionNameTextView, whatsNewTextView;
    public Dialog exitConfirmationDialog;
    public SharedPreferences sharedpreferences,updatePreferences,adsharedpreferences;
    // Debounce flag owned by checkValidation. It is true from an accepted click until the delayed
    // reset runs.
    public boolean isExecuting = false;
    public boolean isRewardEarned = false;
    // Indexes into the static ad lists, chosen by loadStaticAds. Click handlers reuse them so the
    // store link matches the image shown. They keep their previous value when a list is empty.
    public int randomNativeInt, randomBannerInt, randomFullscreenInt,randomCoinInt;
    public int downloadPosition = 0;
    // After loadStaticAds runs, these refer to the Temp lists themselves, since plain assignment
    // shares the list object. Before that they are empty lists, so the isEmpty guards in the click
    // handlers return early.
    public ArrayList<StaticBannerAds> bannerStaticAdView = new ArrayList<>();
    public ArrayList<StaticInterstitialAds> fullScreenStaticAd = new ArrayList<>();
    public ArrayList<StaticNativeAds> nativeStaticAds = new ArrayList<>();
    // Shared press feedback that fades a view from full to 80% opacity when started on it.
    public AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // showAppOpenAd runs before ButterKnife.bind because it only touches static state, not
        // bound views. init must come after bind, since it uses the version TextView and other
        // bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        showAppOpenAd();
        ButterKnife.bind(this);

        FirebaseApp.initializeApp(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        StringUtils.isResume = true;
        prefManager = new PrefManager(this);
        // Counts creations of this screen. For example, a stored value of 3 becomes 4 and is
        // written back.
        downloadPosition = prefManager.getInt("downloadPosition", 0);
        downloadPosition++;
        prefManager.setInt(StringUtils.downloadPosition, downloadPosition);

        init();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears these StringUtils flags and reloads static ads, which rolls new
        // random indexes. The house ad can therefore change after returning to the screen.
        StringUtils.isNative = false;
        StringUtils.isPOEN = false;
        loadStaticAds();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on pause, and cleared again in onResume and in loadExitNativeAds.
        StringUtils.isNative = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide and AdView cleanup errors are only logged so they never abort destruction. The
        // banner goes first: Glide refuses an activity that is already being destroyed.
        try {
            if (bannerView != null) {
                bannerView.destroy();
            }
            Glide.with(this).pauseRequests();
        } catch (Exception e) {
            Log.e(TAG, "Glide Error--:" + e);
        }
    }

    // Order matters here. initExitDialog runs before loadAds so staticNativeImage2 exists when
    // loadStaticAds loads into it. initWhatsNewDialog runs before the version task starts so
    // onPostExecute finds the dialog.
    private void init() {
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        updatePreferences = getSharedPreferences("updatepref", Context.MODE_PRIVATE);
        adsharedpreferences = getSharedPreferences("staticAdsPref", Context.MODE_PRIVATE);
        prefManager = new PrefManager(StartActivity.this);
        videoPlayerApp = (VideoPlayer) StartActivity.this.getApplication();
        // The displayed version is this fixed string, not the versionName read below.
        version.setText("1.0.0");
        initExitDialog();
        loadAds();
        setNotification();
        initWhatsNewDialog();
        // Offline, the version check is skipped entirely: currentVersion stays empty and no task
        // runs.
        if (StringUtils.isConnectingToInternet(StartActivity.this)) {
            try {
                currentVersion = StartActivity.this.getPackageManager().getPackageInfo(StartActivity.this.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Runs the store scrape off the main thread; the result comes back on the main thread
            // in onPostExecute.
            new GetVersionCode().execute();
        }
    }

    // Static house ads load regardless of the ads switch. The network banner and native ads load
    // only when StringUtils.isEnableAds is set.
    private void loadAds() {
        loadStaticAds();
        if (StringUtils.isEnableAds) {
            loadBottomAds();
            loadNativeAd();
        }
    }

    private void loadBottomAds() {
        if (StringUtils.isEnableAds)
            showBannerAd(StartActivity.this, bottomView, adContainer);
    }

    // Loads a native ad into the exit dialog's container only when online, clearing isNative
    // first. Errors are logged so a failed ad cannot stop the dialog from being built.
    private void loadExitNativeAds() {
        try {
            if (StringUtils.isConnectingToInternet(this)) {
                StringUtils.isNative = false;
                loadFullNativeAd(StartActivity.this, adContainerFrameLayout2, staticNativeImage2);
            }
        } catch (Exception e) {
            Log.e(TAG, " loadExitNativeAds Error--:" + e);
        }
    }

    private void loadNativeAd() {
        loadFullNativeAd(StartActivity.this, adContainerFrameLayout, staticNativeImage);
    }

    // Each non-empty list yields one random index. With 4 banners, Math.random() times 4 truncates
    // to 0 through 3. Glide errors are logged, and the views keep whatever they showed before.
    private void loadStaticAds() {
        if (adContainer != null) {
            try {
                bannerStaticAdView = Temp.bannerStaticAdView;
                if (bannerStaticAdView.size() != 0) {
                    randomBannerInt = (int) (Math.random() * bannerStaticAdView.size());
                    Glide.with(this).load(bannerStaticAdView.get(randomBannerInt).getBannerURL()).placeholder(R.drawable.dummy_ad_type).into(adContainer);
                }
            } catch (Exception e) {
                Log.e(TAG, "static Ads exception" + e);
            }
        }
        // Needs staticNativeImage2 from initExitDialog, which init runs before the first call. The
        // same native index feeds both the top image and the exit dialog image, so both show the
        // same ad.
        if (staticNativeImage != null) {
            try {
                nativeStaticAds = Temp.nativeStaticAds;
                if (nativeStaticAds.size() > 0) {
                    randomNativeInt = (int) (Math.random() * nativeStaticAds.size());
                    Glide.with(this).load(nativeStaticAds.get(randomNativeInt).getBannerURL()).placeholder(R.drawable.img_start_top).into(staticNativeImage);
                    Glide.with(this).load(nativeStaticAds.get(randomNativeInt).getBannerURL()).placeholder(R.drawable.img_start_top).into(staticNativeImage2);
                }
            } catch (Exception e) {
                Log.e(TAG, "native Ads Exception:" + e);
            }
        }
    }

    private void setNotification() {
        // Notification channels exist only from Android 8.0. The app name serves as both the
        // channel ID and the visible name. Creating a channel that already exists with the same
        // values leaves it as it is, so repeating this on each launch is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 1. Set a channel name that is shown to the user and a
            //    channel ID which the app uses to refer to the channel internally.
            CharSequence channelName = getResources().getString(R.string.app_name);
            String channelId = getResources().getString(R.string.app_name);

            // 2. Set the importance level
            int importance = NotificationManager.IMPORTANCE_LOW;

            // 3. Create the channel. The channel's importance level
            //    can't be changed after the channel is instantiated.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        // Subscribes this install to the general messaging topic on each creation of the screen.
        FirebaseMessaging.getInstance().subscribeToTopic("general").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                task.isSuccessful();
            }
        });
    }

    // Shows the app-open ad the splash screen preloaded, if there is one, and flags isOpenAdShown
    // while it is up. Both the dismiss and the failure callbacks null the static reference and
    // clear the flag. A later onCreate then finds no ad and does not show the same one again.
    private void showAppOpenAd() {
        if (SplashActivity.appOpenAd != null) {
            StringUtils.isOpenAdShown = true;
            SplashActivity.appOpenAd.show(StartActivity.this);
            SplashActivity.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when full screen content is dismissed.
                    Log.i("AdmobAppOpenAd", "onAdClosed:OpenAd");
                    SplashActivity.appOpenAd = null;
                    StringUtils.isOpenAdShown = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.i("AdmobAppOpenAd", "onAdFailedToLoad:OpenAd:" + adError);
                    SplashActivity.appOpenAd = null;
                    StringUtils.isOpenAdShown = false;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.i("AdmobAppOpenAd", "onAdOpened:OpenAd");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling goes in priority order. An open full-screen ad image is hidden first and
        // the main view restored; next an open drawer is closed. Only then does the exit dialog
        // appear, and because it is not cancelable, only its buttons close it.
        if (adFullImageView.isShown()) {
            parentView.setVisibility(View.VISIBLE);
            adFullView.setVisibility(View.GONE);
        } else if (dLayout.isDrawerOpen(Gravity.LEFT)) {
            dLayout.closeDrawer(Gravity.LEFT);
        } else {
            exitConfirmationDialog.show();

        }
    }

    // The storage permission request (code 200) answers here; it goes on as a result of code 200.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome is rechecked with checkPermission rather than read from grantResults, so
        // both storage permissions must be held for RESULT_OK. Request codes other than 200 pass
        // through and are ignored below.
        onActivityResult(requestCode, checkPermission() ? RESULT_OK : RESULT_CANCELED, null);
    }

    // Also reached for real activity results. Only code 200 with RESULT_OK opens the player, and
    // any exception from that is logged.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 200) {
            try {
                openPlayActivity();
            } catch (Exception e) {
                Log.e("MainActivity", "Error--Video--capture" + e);
            }
        }
    }

    // Opens the store link of the banner picked in loadStaticAds; the placeholder shown without
    // static banners opens nothing.
    @OnClick({R.id.ad_container})
    public void onClickBannerStaticView() {
        dLayout.closeDrawers();
        if (checkValidation() && !bannerStaticAdView.isEmpty()) {
            ImageView adContainer = findViewById(R.id.ad_container);
            adContainer.startAnimation(buttonClick);
            // randomBannerInt is the index loadStaticAds used for the image, so the link belongs
            // to the banner on screen.
            openPlayWeb(bannerStaticAdView.get(randomBannerInt).getAppStoreURL().toString());
        }
    }

    @OnClick({R.id.iv_static_top})
    public void onClickNativeStatic() {
        dLayout.closeDrawers();
        // The isEmpty guard matters because randomNativeInt only points at a real entry once the
        // native list has items.
        if (checkValidation() && !nativeStaticAds.isEmpty()) {
            staticNativeImage.startAnimation(buttonClick);
            openPlayWeb(nativeStaticAds.get(randomNativeInt).getAppStoreURL().toString());
        }
    }

    @OnClick({R.id.btn_start})
    public void onClickStartApp() {
        dLayout.closeDrawers();
        inValidateSelection();
        if (checkValidation()) {
            // Both read and write storage are needed. If either is missing, both are requested
            // with code 200, and onRequestPermissionsResult continues to openPlayActivity when
            // they are granted.
            if (!checkPermission()) {
                ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
            } else {
                openPlayActivity();
            }
        }

    }

    @OnClick({R.id.ll_share_app})
    public void onClickShareApp() {
        inValidateSelection();
        dLayout.closeDrawers();
        if (checkValidation()) {
            // With ads enabled and an interstitial loaded, this handler only sets isShare and
            // shows it; otherwise it shares at once.
            if (StringUtils.isEnableAds) {
                if (SplashActivity.interstitialAd != null) {
                    try {
                        StringUtils.isShare = true;
                        // If show throws, the exception is only logged: neither the ad nor the
                        // share happens, and isShare stays set.
                        SplashActivity.interstitialAd.show(StartActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "AnError: " + e);
                    }
                } else {
                    shareAnApp();
                }
            } else {
                shareAnApp();
            }
        }
    }

    @OnClick({R.id.ll_rate_app})
    public void onClickRateApp() {
        dLayout.closeDrawers();
        inValidateSelection();
        if (checkValidation()) {
            rateAnApp();
        }
    }

    @OnClick({R.id.ll_other})
    public void onClickMoreApp() {
        dLayout.closeDrawers();
        inValidateSelection();
        if (checkValidation()) {
            // Unlike share, this path does not look at isEnableAds; it only checks whether an
            // interstitial is loaded. When one is, isMore is set and the ad is shown instead of
            // calling moreAnApp.
            if (SplashActivity.interstitialAd != null) {
                try {
                    StringUtils.isMore = true;
                    SplashActivity.interstitialAd.show(StartActivity.this);
                } catch (Exception e) {
                    Log.e(TAG, "AnError: " + e);
                }
            } else {
                moreAnApp();
            }
        }
    }

    @OnClick({R.id.ll_policy})
    public void onClickPolicyApp() {
        dLayout.closeDrawers();
        inValidateSelection();
        if (checkValidation()) {
            if (SplashActivity.interstitialAd != null) {
                try {
                    // Same pattern with isPolicy: a loaded interstitial replaces the direct
                    // openPolicyActivity call.
                    StringUtils.isPolicy = true;
                    SplashActivity.interstitialAd.show(StartActivity.this);
                } catch (Exception e) {
                    Log.e(TAG, "AnError: " + e);
                }
            } else {
                openPolicyActivity();
            }
        }
    }

    @OnClick({R.id.ivDrawer})
    public void onClickDrawer() {
        // Not debounced, unlike the other handlers.
        inValidateSelection();
        dLayout.openDrawer(Gravity.LEFT);
    }


    // Built once per creation and shown from onBackPressed. The dialog's ad views are found before
    // loadExitNativeAds, which needs adContainerFrameLayout2.
    public void initExitDialog() {
        exitConfirmationDialog = new Dialog(this);
        exitConfirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitConfirmationDialog.setContentView(R.layout.dialog_exit);
        exitConfirmationDialog.setCancelable(false);
        final Button btn_cancel, btn_close;
        btn_cancel = exitConfirmationDialog.findViewById(R.id.btn_cancel);
        btn_close = exitConfirmationDialog.findViewById(R.id.btn_close);
        nativeView2 = exitConfirmationDialog.findViewById(R.id.ll_native_view);
        staticNativeImage2 = exitConfirmationDialog.findViewById(R.id.iv_static);
        adContainerFrameLayout2 = exitConfirmationDialog.findViewById(R.id.native_ad_container);
        llNative_ad_container2 = exitConfirmationDialog.findViewById(R.id.llNative_ad_container);

        loadExitNativeAds();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_cancel.startAnimation(buttonClick);
                exitConfirmationDialog.dismiss();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_close.startAnimation(buttonClick);
                exitConfirmationDialog.dismiss();
                // Close dismisses the dialog first and then finishes the activity; cancel only
                // dismisses.
                finish();
            }
        });

        staticNativeImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same native index as the top image, since loadStaticAds loads the same
                // ad into both.
                if (checkValidation() && !nativeStaticAds.isEmpty()) {
                    staticNativeImage2.startAnimation(buttonClick);
                    openPlayWeb(nativeStaticAds.get(randomNativeInt).getAppStoreURL().toString());
                }
            }
        });

    }

    // Prepared before the version check starts and shown only from GetVersionCode.onPostExecute.
    // Pressing update dismisses the dialog, clears isUpdating and opens the store listing.
    public void initWhatsNewDialog() {
        whatsNewDialog = new Dialog(StartActivity.this);
        whatsNewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        whatsNewDialog.setContentView(R.layout.dialog_new_version);
        whatsNewDialog.setCancelable(true);
        versionNameTextView = whatsNewDialog.findViewById(R.id.tv_version_name);
        whatsNewTextView = whatsNewDialog.findViewById(R.id.tv_whats_new);
        final Button btUpdate = whatsNewDialog.findViewById(R.id.bt_update);
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btUpdate.startAnimation(buttonClick);
                whatsNewDialog.dismiss();
                isUpdating = false;
                openPlayStore();
            }
        });
    }


    // True only when both storage permissions are granted; if either one is missing, it returns
    // false.
    public boolean checkPermission() {
        return ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
    }

    // Click debounce. The first call returns true and blocks further calls. Any call before
    // StringUtils.click_time_validation milliseconds have passed returns false. For example, with
    // a 500 ms delay, two taps 50 ms apart run only the first action.
    public boolean checkValidation() {
        if (isExecuting) {
            return false;
        }
        isExecuting = true;

        // allow the next click once the delay has passed
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isExecuting = false;
            }
        };
        handler.postDelayed(runnable, StringUtils.click_time_validation);
        return true;
    }

    @OnClick({R.id.btn_other_app})
    public void onClickStartOtherApp() {
        dLayout.closeDrawers();
        inValidateSelection();
        if (checkValidation()) {
            // Same as onClickMoreApp: a loaded interstitial is shown with isMore set; otherwise
            // moreAnApp runs now.
            if (SplashActivity.interstitialAd != null) {
                try {
                    StringUtils.isMore = true;
                    SplashActivity.interstitialAd.show(StartActivity.this);
                } catch (Exception e) {
                    Log.e(TAG, "AnError: " + e);
                }
            } else {
                moreAnApp();
            }
        }
    }

    @OnClick({R.id.btn_rate_us})
    public void onClickStartRateApp() {
        dLayout.closeDrawers();
        inValidateSelection();
        if (checkValidation()) {
            // Only this button sets isRate; the drawer's rate item calls rateAnApp without it.
            StringUtils.isRate = true;
            rateAnApp();
        }
    }

    @OnClick({R.id.btn_share})
    public void onClickStartShareApp() {
        dLayout.closeDrawers();
        inValidateSelection();
        if (checkValidation()) {
            // Mirrors onClickShareApp. The interstitial is tried only with ads enabled, and
            // sharing happens directly otherwise.
            if (StringUtils.isEnableAds) {
                if (SplashActivity.interstitialAd != null) {
                    try {
                        StringUtils.isShare = true;
                        SplashActivity.interstitialAd.show(StartActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "AnError: " + e);
                    }
                } else {
                    shareAnApp();
                }
            } else {
                shareAnApp();
            }
        }
    }

    // Opens the store listing through its https URL with ACTION_VIEW, so whichever app handles the
    // link opens it.
    public void openPlayStore() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.veltato.newfeaturesvideoplayer"));
        startActivity(i);
    }

    // Offline, only a toast appears. Otherwise, a failure to start the view intent, such as no app
    // handling the link, is logged instead of crashing.
    public void openPlayWeb(String link) {
        if (!StringUtils.isConnectingToInternet(StartActivity.this)) {
            Toast.makeText(StartActivity.this, R.string.text_no_internet, Toast.LENGTH_SHORT).show();
        } else {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(i);
            } catch (Exception e) {
                Log.e(TAG, "onClickStaticAds Error--:" + e);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class GetVersionCode extends AsyncTask<Void, Void, String> {
        @Override
        public String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                // Downloads the English store page with a 30-second timeout and a desktop browser
                // user agent.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + StartActivity.this.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    // Visits every element whose own text contains "Current Version", and each of
                    // its siblings overwrites newVersion. The result is the text of the last
                    // sibling of the last match. It is null when nothing matches or the download
                    // throws an IOException.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        public void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            try {
                if (onlineVersion != null && !onlineVersion.isEmpty()) {
                    // Any difference, compared ignoring case, counts as an update. For example,
                    // "1.0.0" against "1.0.1" shows the dialog, and so would an older store
                    // version. Null or empty results skip the check, and isFinishing keeps the
                    // dialog off a closing activity.
                    if (!currentVersion.equalsIgnoreCase(onlineVersion)) {
                        if (whatsNewDialog != null) {
                            isUpdating = true;
                            if (!isFinishing()) {
                                whatsNewDialog.show();
                            }
                        }
                    }
                }
                // Logged for every result, including null.
                Log.e(TAG, "Update :: Current version " + currentVersion + "Playstore version " + onlineVersion);
            } catch (Exception e) {
                Log.e(TAG, "Exception:VERSION CHECKER-- " + e);
            }
        }
    }

    // Runnable that ends the given activity and removes its task from the recents list. Being
    // static, it holds the activity only through this field.
    public static class FinishAndRemoveTask implements Runnable {
        public final StartActivity activity;

        public FinishAndRemoveTask(final StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.finishAndRemoveTask();
        }
    }
}
