/*
 * Fills the two view fields of a VideosListAdapter.AdmobNativeHolder from its item view, and
 * clears them again later. The constructor looks up iv_static and native_ad_container and fails if
 * either is missing or has another type. unbind nulls both fields and may run only once.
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

public class VideosListAdapter$AdmobNativeHolder_ViewBinding implements Unbinder {
  private VideosListAdapter.AdmobNativeHolder target;

  @UiThread
  public VideosListAdapter$AdmobNativeHolder_ViewBinding(VideosListAdapter.AdmobNativeHolder target,
      View source) {
    this.target = target;

    target.staticNativeImage = Utils.findRequiredViewAsType(source, R.id.iv_static, "field 'staticNativeImage'", ImageView.class);
    target.adContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'adContainerFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosListAdapter.AdmobNativeHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staticNativeImage = null;
    target.adContainerFrameLayout = null;
  }
}
