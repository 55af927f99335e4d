/*
 * Shows a full-screen overlay with one randomly chosen static ad image over a main content view,
 * or hides that overlay again. Each load call reads the shared list Temp.fullScreenStaticAd, picks
 * an index, and loads that entry's banner URL into the image with Glide. It then switches
 * visibility between the content and the overlay and rewires the close and image click handlers.
 * The close button calls load again with shouldShow false, and a tap on the image opens the chosen
 * entry's app store URL. The two load overloads differ only in that one also locks the navigation
 * drawer closed while the overlay is up.
 */
package com.veltato.newfeaturesvideoplayer.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.model.StaticInterstitialAds;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StaticInterstitialHelper {

    private static String TAG = StaticInterstitialHelper.class.getSimpleName() + "++++";
    private static StaticInterstitialHelper instance;
    /**
     * After each load this holds the same list object as Temp.fullScreenStaticAd, not a copy.
     */
    public ArrayList<StaticInterstitialAds> fullScreenStaticAd = new ArrayList<>();
    /**
     * Index of the ad picked by the last load call. The image click handler reads it at tap time,
     * so a tap always opens the most recent pick.
     */
    public int randomFullscreenInt;

    public Context context;

    public StaticInterstitialHelper(Context context) {

        this.context = context;

    }

    public StaticInterstitialHelper() {

    }

    /**
     * Lazily builds the shared instance with the no-argument constructor, so its context field
     * stays null; load takes its context as an argument instead.
     */
    @SuppressLint("LongLogTag")
    public static StaticInterstitialHelper getInstance() {
        try {
            if (instance == null) {
                synchronized (StaticInterstitialHelper.class) {
                    if (instance == null) {
                        instance = new StaticInterstitialHelper();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception++:" + e, e);
        }
        return instance;
    }

    @SuppressLint("LongLogTag")
    public void load(final Context context, LinearLayout llMainContent, RelativeLayout rlFullScreenAd, ImageView banner_image, ImageView iv_close_app_open_add, DrawerLayout mDrawerLayout, boolean shouldShow) {
        try {

            fullScreenStaticAd = Temp.fullScreenStaticAd;

            if (fullScreenStaticAd.size() > 0) {
                // Math.random() is in [0, 1), so the index ranges from 0 to size - 1; with 3 ads
                // and 0.7 it gives (int) 2.1 = 2. An empty list loads nothing and leaves the image
                // as it was. A null list throws inside the try and is only logged, and the
                // visibility switch below still runs.
                randomFullscreenInt = (int) (fullScreenStaticAd.size() * Math.random());

                Glide.with(context)
                        .load(fullScreenStaticAd.get(randomFullscreenInt).getBannerURL())
                        .placeholder(R.drawable.dummy_ad_type)
                        .into(banner_image);
            }
        } catch (Exception exception) {

            Log.e(TAG, "static Ads exception" + exception, exception);
        }

        if (shouldShow) {
            llMainContent.setVisibility(View.GONE);
            rlFullScreenAd.setVisibility(View.VISIBLE);
            // While the overlay is up, the drawer is locked closed so it cannot be opened over the
            // ad; closing unlocks it.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            llMainContent.setVisibility(View.VISIBLE);
            rlFullScreenAd.setVisibility(View.GONE);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        iv_close_app_open_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reruns load, which picks a new random ad into the now hidden image and
                // rewires both handlers.
                load(context, llMainContent, rlFullScreenAd, banner_image, iv_close_app_open_add, mDrawerLayout, false);
            }
        });

        banner_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If the list is empty, get throws and the tap is only logged; a null app
                    // store URL fails the same way.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullScreenStaticAd.get(randomFullscreenInt).getAppStoreURL().toString()));
                    context.startActivity(intent);

                } catch (Exception exception) {
                    Log.e(TAG, "onClickStaticAds Error--:" + exception, exception);
                }
            }
        });
    }

    @SuppressLint("LongLogTag")
    public void load(final Context context, LinearLayout llMainContent, RelativeLayout rlFullScreenAd, ImageView banner_image, ImageView iv_close_app_open_add, boolean shouldShow) {
        try {

            fullScreenStaticAd = Temp.fullScreenStaticAd;

            if (fullScreenStaticAd.size() > 0) {
                randomFullscreenInt = (int) (fullScreenStaticAd.size() * Math.random());

                Glide.with(context)
                        .load(fullScreenStaticAd.get(randomFullscreenInt).getBannerURL())
                        .placeholder(R.drawable.dummy_ad_type)
                        .into(banner_image);
            }
        } catch (Exception exception) {

            Log.e(TAG, "static Ads exception" + exception, exception);
        }

        if (shouldShow) {
            llMainContent.setVisibility(View.GONE);
            rlFullScreenAd.setVisibility(View.VISIBLE);
        } else {
            llMainContent.setVisibility(View.VISIBLE);
            rlFullScreenAd.setVisibility(View.GONE);
        }

        iv_close_app_open_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(context, llMainContent, rlFullScreenAd, banner_image, iv_close_app_open_add, false);
            }
        });

        banner_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullScreenStaticAd.get(randomFullscreenInt).getAppStoreURL().toString()));
                    context.startActivity(intent);

                } catch (Exception exception) {
                    Log.e(TAG, "onClickStaticAds Error--:" + exception, exception);
                }
            }
        });

    }

}
