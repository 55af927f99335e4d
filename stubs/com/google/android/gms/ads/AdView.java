// Stand-in for AdMob's banner AdView: no network; a load with an ad unit id shows a blank grey
// banner, a load without one fails. Usable from code and from XML layouts.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /** Height of the blank banner when no AdSize was set, in dp. */
    private static final int DEFAULT_HEIGHT_DP = 50;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Delivers later on the main thread: with a non-empty ad unit id the view gets a blank grey
     * child as tall as the ad size and the listener's onAdLoaded runs; otherwise onAdFailedToLoad.
     */
    public void loadAd(AdRequest adRequest) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: missing ad unit id"));
                    }
                    return;
                }
                removeAllViews();
                View blank = new View(getContext());
                blank.setBackgroundColor(Color.LTGRAY);
                int heightDp = adSize != null ? adSize.getHeight() : DEFAULT_HEIGHT_DP;
                int heightPx = (int) (heightDp * getResources().getDisplayMetrics().density);
                addView(blank, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Drops a load still waiting to be delivered and the blank banner.
     */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
