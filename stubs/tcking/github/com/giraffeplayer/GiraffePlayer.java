// Replacement for GiraffePlayer: a small player on android.widget.VideoView, put behind the
// activity's own layout (index 0 of android.R.id.content), with a title line on top of the video.
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

public class GiraffePlayer {

    /** Tag of the view this player adds, so a later player on the same activity reuses it. */
    private static final String PLAYER_VIEW_TAG = "giraffe_player_view";

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    private final VideoView videoView;
    private final TextView titleView;
    private Runnable completeRunnable;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private String currentPath;

    /**
     * Adds the player view to the activity, or takes over the one an earlier player added, so the
     * activity holds one player view however many players are built.
     */
    public GiraffePlayer(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        FrameLayout playerView = (FrameLayout) content.findViewWithTag(PLAYER_VIEW_TAG);
        if (playerView == null) {
            playerView = new FrameLayout(activity);
            playerView.setTag(PLAYER_VIEW_TAG);
            playerView.setBackgroundColor(Color.BLACK);

            VideoView newVideoView = new VideoView(activity);
            playerView.addView(newVideoView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            TextView newTitleView = new TextView(activity);
            newTitleView.setTextColor(Color.WHITE);
            int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
            newTitleView.setPadding(padding, padding, padding, padding);
            playerView.addView(newTitleView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

            content.addView(playerView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        videoView = (VideoView) playerView.getChildAt(0);
        titleView = (TextView) playerView.getChildAt(1);

        // The listeners read the fields when they fire, so onComplete/onInfo/onError may be set
        // after this.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    errorListener.onError(what, extra);
                }
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (infoListener != null) {
                    infoListener.onInfo(what, extra);
                }
                return false;
            }
        });
    }

    /**
     * Nothing to keep: movetoNext is handed the list and index it plays.
     */
    public void setVideosList(ArrayList<String> videos, int index) {
    }

    public GiraffePlayer onComplete(Runnable runnable) {
        this.completeRunnable = runnable;
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener listener) {
        this.infoListener = listener;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    /**
     * Plays list.get(index) from its start.
     */
    public void movetoNext(int index, ArrayList<String> list) {
        currentPath = list.get(index);
        videoView.setVideoPath(currentPath);
        videoView.start();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The player has no back-consuming state (no full-screen toggle), so back is never consumed.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Nothing to do: the player view fills its parent in either orientation.
     */
    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onPause() {
        videoView.pause();
    }

    public void onResume() {
        if (currentPath != null) {
            videoView.start();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }
}
