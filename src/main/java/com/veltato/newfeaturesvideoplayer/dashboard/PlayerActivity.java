/*
 * Full-screen player that plays the path list from Temp.playerList through GiraffePlayer, starting
 * at the "index" intent extra. Lifecycle calls, configuration changes and back presses are
 * forwarded to the player; back first closes the full-screen ad view if it is showing. When a
 * video ends, the index advances and wraps to 0, and the next video starts unless the ad checks
 * pass for the stored count. onCreate increments that count the same way FolderActivity does.
 */
package com.veltato.newfeaturesvideoplayer.dashboard;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.custom.PrefManager;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;

import tcking.github.com.giraffeplayer.GiraffePlayer;

@SuppressLint("NonConstantResourceId")
public class PlayerActivity extends BaseActivity {
    private static final String TAG = "Player+++";
    @BindView(R.id.ll_parentView)
    public LinearLayout parentView;
    @BindView(R.id.iv_ad_close)
    public ImageView adCloseView;
    @BindView(R.id.adFullImageView)
    public ImageView adFullImageView;
    @BindView(R.id.rl_fullscreen_view)
    public RelativeLayout adFullView;

    public GiraffePlayer player;
    public int downloadPosition = 0;
    public PrefManager prefManager;
    /**
     * Replaced in onCreate by the shared Temp list itself, not a copy.
     */
    public ArrayList<String> videolist = new ArrayList<>();
    /**
     * Position of the current video in videolist; read from the intent and advanced each time a
     * video completes.
     */
    public int currvideo = 0;
    public boolean isRewardEarned = false;

    public void init() {
        setPLayerView(currvideo);
    }

    @Override
    public void onBackPressed() {
        if (adFullImageView.isShown()) {
            parentView.setVisibility(View.VISIBLE);
            adFullView.setVisibility(View.GONE);
            return;
        }
        // The player gets the back press next; the activity closes only if the player returns
        // false.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (player != null) {
            player.onConfigurationChanged(configuration);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        ButterKnife.bind(this);
        videolist = Temp.playerList;
        // Defaults to -1 when the starting intent carries no index.
        currvideo = this.getIntent().getIntExtra("index", -1);
        prefManager = new PrefManager(this);
        downloadPosition = prefManager.getInt("downloadPosition", DEFAULT_VALUE);
        downloadPosition++;
        prefManager.setInt(StringUtils.downloadPosition, downloadPosition);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    /**
     * Creates a new GiraffePlayer on every call, hands it the whole list with currvideo, registers
     * the completion and error callbacks, and then selects a video through setVideo.
     */
    public void setPLayerView(int position) {
        try {
            player = new GiraffePlayer(this);
            player.setVideosList(videolist, currvideo);

            player
                    .onComplete(new Runnable() {
                        @Override
                        public void run() {

                                try {
                                    // Advances and wraps: with 3 videos, finishing index 2 makes
                                    // currvideo 3, which equals the size and resets it to 0.
                                    currvideo++;
                                    if (currvideo == videolist.size())
                                        currvideo = 0;

                                    // When ads are enabled and the count passes the interstitial
                                    // check, the next video is not started here; otherwise the
                                    // player is rebuilt for the new index.
                                    if (!(StringUtils.isEnableAds &&
                                            StringUtils.isInterstitialAds(downloadPosition))) {
                                        setPLayerView(currvideo);
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, "onPLayerComplete()----" + e, e);
                                }

                        }
                    })
                    .onInfo(new GiraffePlayer.OnInfoListener() {
                        @Override
                        public void onInfo(int what, int extra) {
                        }
                    })
                    .onError(new GiraffePlayer.OnErrorListener() {
                        @Override
                        public void onError(int what, int extra) {
                            // Only shows a toast; playback does not move on to another video on
                            // error.
                            Toast.makeText(getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();
                        }
                    });

            setVideo(position);
        } catch (Exception e) {
            Log.e(TAG, "onPLayerComplete()----" + e, e);
        }
    }

    /**
     * Index 0 plays directly. For any other index, a null entry is skipped by advancing currvideo
     * with wrap-around and recursing, so a run of nulls is passed over until a non-null entry or
     * index 0 is reached. For example, with [a, null, c] and currvideo 1, currvideo becomes 2 and
     * setVideo(2) plays c.
     */
    public void setVideo(int position) {
        try {
            if (position == 0) {
                currvideo = position;
                player.movetoNext(position, videolist);
                File file = new File(videolist.get(currvideo));
                player
                        .setTitle(file.getName());
            } else {
                if (videolist.get(position) == null) {
                    currvideo++;
                    if (currvideo == videolist.size())
                        currvideo = 0;

                    setVideo(currvideo);
                } else {

                    player.movetoNext(currvideo, videolist);
                    // The title is the last part of the path; for example, "/sdcard/Movies/a.mp4"
                    // gives "a.mp4".
                    File file = new File(videolist.get(position));
                    player
                            .setTitle(file.getName());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onPLayerComplete()----" + e, e);
        }
    }
}
