/*
 * Fills the two view fields of FolderVideoAdapter.AdmobNativeHolder from its inflated item layout
 * and clears them again on unbind. The constructor looks up each id under source and fails, with a
 * message naming the field, when a view is missing or of the wrong type.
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

public class FolderVideoAdapter$AdmobNativeHolder_ViewBinding implements Unbinder {
    private FolderVideoAdapter.AdmobNativeHolder target;

    @UiThread
    public FolderVideoAdapter$AdmobNativeHolder_ViewBinding(FolderVideoAdapter.AdmobNativeHolder target, View source) {
        this.target = target;

        target.staticNativeImage = Utils.findRequiredViewAsType(source, R.id.iv_static, "field 'staticNativeImage'", ImageView.class);
        target.adContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'adContainerFrameLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FolderVideoAdapter.AdmobNativeHolder target = this.target;
        // The first unbind nulls target, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.staticNativeImage = null;
        target.adContainerFrameLayout = null;
    }
}
