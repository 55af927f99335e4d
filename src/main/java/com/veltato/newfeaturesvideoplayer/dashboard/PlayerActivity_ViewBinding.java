/*
 * Connects four views of a PlayerActivity layout to that activity's fields and clears them again.
 * The one-argument constructor searches the window's decor view, while the other takes any root
 * view; each id must be present and have the stated type. The activity is kept in target so unbind
 * can null the same fields. A binding can be unbound once: a second call finds target null and
 * throws.
 */
package com.veltato.newfeaturesvideoplayer.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltato.newfeaturesvideoplayer.R;

public class PlayerActivity_ViewBinding implements Unbinder {
    private PlayerActivity target;

    @UiThread
    public PlayerActivity_ViewBinding(PlayerActivity playerActivity) {
        // The decor view is searched, so this can only succeed once the activity's layout has been
        // set and the four ids exist in it.
        this(playerActivity, playerActivity.getWindow().getDecorView());
    }

    @UiThread
    public PlayerActivity_ViewBinding(PlayerActivity playerActivity, View view) {
        this.target = playerActivity;
        playerActivity.parentView = Utils.findRequiredViewAsType(view, R.id.ll_parentView, "field 'parentView'", LinearLayout.class);
        playerActivity.adFullView = Utils.findRequiredViewAsType(view, R.id.rl_fullscreen_view, "field 'adFullView'", RelativeLayout.class);
        playerActivity.adCloseView = Utils.findRequiredViewAsType(view, R.id.iv_ad_close, "field 'adCloseView'", ImageView.class);
        playerActivity.adFullImageView = Utils.findRequiredViewAsType(view, R.id.adFullImageView, "field 'adFullImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerActivity playerActivity = this.target;
        if (playerActivity != null) {
            this.target = null;
            playerActivity.parentView = null;
            playerActivity.adFullView = null;
            playerActivity.adCloseView = null;
            playerActivity.adFullImageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
