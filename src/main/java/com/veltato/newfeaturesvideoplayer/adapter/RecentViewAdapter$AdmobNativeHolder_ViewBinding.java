/*
 * Fills and clears the two view fields of a RecentViewAdapter.AdmobNativeHolder for ButterKnife.
 * The constructor looks up the static image and the ad container in the inflated row and stores
 * them in the holder, failing if either id is absent or has the wrong view type; unbind() later
 * sets them back to null.
 */
package com.veltato.newfeaturesvideoplayer.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltato.newfeaturesvideoplayer.R;

public class RecentViewAdapter$AdmobNativeHolder_ViewBinding implements Unbinder {

    private RecentViewAdapter.AdmobNativeHolder target;

    @UiThread
    public RecentViewAdapter$AdmobNativeHolder_ViewBinding(RecentViewAdapter.AdmobNativeHolder target, View source) {
        this.target = target;
        target.staticNativeImage = Utils.findRequiredViewAsType(source, R.id.iv_static, "field 'staticNativeImage'", ImageView.class);
        target.adContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'adContainerFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentViewAdapter.AdmobNativeHolder target = this.target;
        // A second unbind() finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.staticNativeImage = null;
        target.adContainerFrameLayout = null;
    }
}
