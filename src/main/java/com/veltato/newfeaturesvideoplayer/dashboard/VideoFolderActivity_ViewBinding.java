/*
 * Looks up each view of the activity's layout by id and stores it in the activity's fields. It
 * then attaches click listeners that forward to onClickBack and onClickBannerStaticView. The two
 * clicked views are kept in fields so that unbind can later detach their listeners. unbind also
 * nulls every field it set, and the target field serves as the bound or unbound flag.
 */
package com.veltato.newfeaturesvideoplayer.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltato.newfeaturesvideoplayer.R;
import com.google.android.gms.ads.AdView;

/**
 * Butter Knife binding for VideoFolderActivity: its views, and clicks on back and the static
 * banner.
 */
public class VideoFolderActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and a second unbind then throws.
   */
  private VideoFolderActivity target;

  /**
   * The view that carries the back listener, kept so that unbind can remove it.
   */
  private View backClick;

  private View adContainerClick;

  @UiThread
  public VideoFolderActivity_ViewBinding(VideoFolderActivity target) {
    // The activity form binds against the window's decor view, so every id is searched in the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFolderActivity_ViewBinding(final VideoFolderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.dataRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'dataRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'noDataView'", LinearLayout.class);
    target.adCloseView = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'adCloseView'", ImageView.class);
    target.adFullImageView = Utils.findRequiredViewAsType(source, R.id.adFullImageView, "field 'adFullImageView'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.ll_parentView, "field 'parentView'", LinearLayout.class);
    target.adFullView = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_view, "field 'adFullView'", RelativeLayout.class);
    // For a clickable view, the view is found once as a plain View and then cast for the field, so
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClickBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag is
    // set, and it sets the flag again by a post to the main thread. Rapid repeated taps therefore
    // reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Same pattern as back: one lookup serves both the field and the click target for the
    // banner-static handler.
    view = Utils.findRequiredView(source, R.id.ad_container, "field 'adContainer' and method 'onClickBannerStaticView'");
    target.adContainer = Utils.castView(view, R.id.ad_container, "field 'adContainer'", ImageView.class);
    adContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBannerStaticView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before the views, so a repeated call sees null
    // and fails at once.
    VideoFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRecyclerView = null;
    target.title = null;
    target.noDataView = null;
    target.adCloseView = null;
    target.adFullImageView = null;
    target.bannerView = null;
    target.bottomView = null;
    target.parentView = null;
    target.adFullView = null;
    target.back = null;
    target.adContainer = null;

    // The anonymous listeners capture target, and clearing them ends that reference from the
    // views.
    backClick.setOnClickListener(null);
    backClick = null;
    adContainerClick.setOnClickListener(null);
    adContainerClick = null;
  }
}
