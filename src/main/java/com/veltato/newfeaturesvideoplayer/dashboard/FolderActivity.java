/*
 * Main library screen with three tabs (folder, all videos, recent) paged by a ViewPager through
 * FragmentAdapter. onCreate binds the views, increments a stored count in PrefManager and then,
 * when ads are enabled, adds a bottom banner and may show an interstitial based on that count.
 * Each onResume picks a random static banner from Temp and loads its image into adContainer. Back
 * first closes the full-screen ad view if it is showing.
 */
package com.veltato.newfeaturesvideoplayer.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.adapter.FragmentAdapter;
import com.veltato.newfeaturesvideoplayer.custom.PrefManager;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.model.StaticBannerAds;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class FolderActivity extends BaseActivity {
    private final String TAG = "FolderActivity+++";
    @BindView(R.id.ll_parentView)
    public LinearLayout parentView;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.bottom_view)
    public LinearLayout bottomView;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.ad_container)
    public ImageView adContainer;
    @BindView(R.id.iv_ad_close)
    public ImageView adCloseView;
    @BindView(R.id.adFullImageView)
    public ImageView adFullImageView;
    @BindView(R.id.rl_fullscreen_view)
    public RelativeLayout adFullView;
    @BindView(R.id.av_banner)
    public AdView bannerView;

    public PrefManager prefManager;
    /**
     * Index into bannerStaticAdView chosen in loadStaticAds; it stays 0 until a non-empty list has
     * been seen.
     */
    public int randomBannerInt;
    public int randomCoinInt;
    public ArrayList<StaticBannerAds> bannerStaticAdView = new ArrayList<>();
    /**
     * Tap feedback that fades the banner from full opacity to 80%.
     */
    public AlphaAnimation buttonClick = new AlphaAnimation(1.0F, 0.8F);

    public int downloadPosition = 0;
    /**
     * Must run after ButterKnife.bind in onCreate, because the ad and tab setup use the bound
     * views.
     */
    private void init(){
        loadAds();
        tabView();
        listners();

    }

    private void listners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.ad_container)
                        .startAnimation(buttonClick);
                // Uses the index chosen in loadStaticAds, so it must point into the same
                // bannerStaticAdView list; the placeholder shown without static banners opens
                // nothing.
                if (!bannerStaticAdView.isEmpty())
                    openPlayWeb(bannerStaticAdView.get(randomBannerInt).getAppStoreURL().toString());
            }
        });
    }

    private void loadAds() {
        if (StringUtils.isEnableAds) {
            loadBottomAds();
            loadInterStatialAds();
        }
    }

    private void loadBottomAds() {
        if (StringUtils.isEnableAds)
            showBannerAd(this, bottomView, adContainer);
    }

    /**
     * Passes the count that onCreate just incremented, so the interstitial decision is made once
     * per creation of this screen.
     */
    private void loadInterStatialAds() {
        if (StringUtils.isEnableAds) {
            try {
                showInterstitialWithCount(FolderActivity.this, downloadPosition);
            } catch (Exception e) {
                Log.e(TAG, "Exceptions:" + e, e);
            }
        }
    }

    /**
     * Points the field at the shared Temp list rather than copying it, then picks an index
     * uniformly in 0..size-1. For example, with 3 entries and Math.random() returning 0.7, (int)
     * 2.1 gives index 2. An empty list leaves both the previous image and the previous index in
     * place.
     */
    private void loadStaticAds() {
        try {
            if (adContainer != null) {
                bannerStaticAdView = Temp.bannerStaticAdView;
                if (bannerStaticAdView.size() != 0) {
                    randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
                    Glide.with(this)
                            .load(bannerStaticAdView.get(randomBannerInt).getBannerURL())
                            .placeholder(R.drawable.dummy_ad_type)
                            .into(adContainer);
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "static Ads exception" + e, e);
        }
    }

    /**
     * When offline, shows a toast and opens nothing; a failure to start the view intent is logged.
     */
    private void openPlayWeb(String str) {
        if (!StringUtils.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.text_no_internet, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(str)));
        } catch (Exception e) {
            Log.e(TAG, "onClickStaticAds Error--:" + e, e);
        }
    }

    /**
     * The three tabs map by position to FragmentAdapter pages. The page listener moves the tabs
     * when the user swipes, and the tab listener moves the pager when the user taps, so the two
     * stay in step either way. An offscreen limit of 2 keeps all three pages alive.
     */
    private void tabView() {
        tabLayout.addTab(tabLayout.newTab().setText("FOLDER"));
        tabLayout.addTab(tabLayout.newTab().setText("ALL VIDEOS"));
        tabLayout.addTab(tabLayout.newTab().setText("RECENT"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        FragmentAdapter fragmentAdapter = new FragmentAdapter
                (this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void onBackPressed() {
        // isShown is true only when the full-screen image and all its ancestors are visible; in
        // that case back hides the overlay and restores the main layout instead of closing the
        // screen.
        if (adFullImageView.isShown())
        {
            parentView.setVisibility(View.VISIBLE);
            adFullView.setVisibility(View.GONE);
        }
        else
            finish();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        ButterKnife.bind(this);
        prefManager = new PrefManager(this);
        // Reads the count, increments it and saves it under the StringUtils key, so each creation
        // of this screen raises it by one. For example, a stored 4 becomes 5, and 5 is what the
        // interstitial check receives.
        downloadPosition = prefManager.getInt("downloadPosition", DEFAULT_VALUE);
        downloadPosition++;
        prefManager.setInt(StringUtils.downloadPosition, downloadPosition);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Frees the banner AdView, then pauses this activity's pending Glide loads (Glide
            // refuses an activity that is already being destroyed).
            if (bannerView!=null)
                bannerView.destroy();
            Glide.with(this).pauseRequests();
        } catch (Exception e) {
            Log.e(TAG, "Glide Error--:" + e, e);
        }
    }

    /**
     * Resets two StringUtils flags and reloads the static banner, so a new random banner is chosen
     * each time the screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        StringUtils.isNative = false;
        StringUtils.isPOEN = false;
        loadStaticAds();
    }
}
