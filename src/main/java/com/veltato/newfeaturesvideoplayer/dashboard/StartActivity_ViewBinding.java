/*
 * Connects a StartActivity to its layout. The constructor finds each required view by id under a
 * root view, stores typed references in the activity's fields and attaches click listeners that
 * call the activity's handler methods. The one-argument constructor uses the activity window's
 * decor view as that root. Every view that receives a listener is also kept in one of this
 * binder's own fields, which is the only handle unbind has for detaching it. unbind clears both
 * sets of references and can succeed once; a later call throws.
 */
package com.veltato.newfeaturesvideoplayer.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltato.newfeaturesvideoplayer.R;
import com.google.android.gms.ads.AdView;

public class StartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to detect a repeated call and nulls it
   * first.
   */
  private StartActivity target;

  /**
   * This and the ten fields after it hold the clicked views so unbind can remove their listeners;
   * the last five belong to views the activity has no field for, so nothing else refers to them.
   */
  private View otherAppClick;

  private View policyClick;

  private View rateAppClick;

  private View shareAppClick;

  private View adContainerClick;

  private View staticNativeClick;

  private View shareButton;

  private View startButton;

  private View rateUsButton;

  private View otherAppButton;

  private View menuButton;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // The decor view is the window's top-level view, so every id in the content layout is
    // reachable from it; the content view must already be set, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent under source or
    // the view is of another class, so a constructed binder always has every field and listener
    // set.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.ll_parentView, "field 'parentView'", LinearLayout.class);
    target.adFullView = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_view, "field 'adFullView'", RelativeLayout.class);
    target.adCloseView = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'adCloseView'", ImageView.class);
    target.adFullImageView = Utils.findRequiredViewAsType(source, R.id.adFullImageView, "field 'adFullImageView'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    // A view that is both a field and a click target is found once: the same instance is cast into
    // the activity field, remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'otherApp' and method 'onClickMoreApp'");
    target.otherApp = Utils.castView(view, R.id.ll_other, "field 'otherApp'", LinearLayout.class);
    otherAppClick = view;
    // The debouncing listener ignores further clicks until the main thread has moved on after a
    // handled one, so a quick double tap normally reaches onClickMoreApp once; each listener below
    // behaves the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_policy, "field 'privacyPolicy' and method 'onClickPolicyApp'");
    target.privacyPolicy = Utils.castView(view, R.id.ll_policy, "field 'privacyPolicy'", LinearLayout.class);
    policyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPolicyApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate_app, "field 'rateApp' and method 'onClickRateApp'");
    target.rateApp = Utils.castView(view, R.id.ll_rate_app, "field 'rateApp'", LinearLayout.class);
    rateAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_app, "field 'shareApp' and method 'onClickShareApp'");
    target.shareApp = Utils.castView(view, R.id.ll_share_app, "field 'shareApp'", LinearLayout.class);
    shareAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_container, "field 'adContainer' and method 'onClickBannerStaticView'");
    target.adContainer = Utils.castView(view, R.id.ad_container, "field 'adContainer'", ImageView.class);
    adContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBannerStaticView();
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    target.dLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'dLayout'", DrawerLayout.class);
    target.llNative_ad_container = Utils.findRequiredViewAsType(source, R.id.llNative_ad_container, "field 'llNative_ad_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_static_top, "field 'staticNativeImage' and method 'onClickNativeStatic'");
    target.staticNativeImage = Utils.castView(view, R.id.iv_static_top, "field 'staticNativeImage'", ImageView.class);
    staticNativeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNativeStatic();
      }
    });
    target.adContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'adContainerFrameLayout'", FrameLayout.class);
    // From here on the views are bound to a handler only; the activity gets no reference to them,
    // and the binder field is their sole holder.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickStartShareApp'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartShareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClickStartApp'");
    startButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate_us, "method 'onClickStartRateApp'");
    rateUsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartRateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_app, "method 'onClickStartOtherApp'");
    otherAppButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartOtherApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClickDrawer'");
    menuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDrawer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing, so a second
    // unbind hits the check below and throws instead of clearing twice.
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds the views of this layout
    // after unbinding.
    target.parentView = null;
    target.adFullView = null;
    target.adCloseView = null;
    target.adFullImageView = null;
    target.bannerView = null;
    target.bottomView = null;
    target.otherApp = null;
    target.privacyPolicy = null;
    target.rateApp = null;
    target.shareApp = null;
    target.adContainer = null;
    target.version = null;
    target.dLayout = null;
    target.llNative_ad_container = null;
    target.staticNativeImage = null;
    target.adContainerFrameLayout = null;

    // Each listener is removed before its field is cleared; the calls need no null checks because
    // the constructor either set every one of these fields or threw.
    otherAppClick.setOnClickListener(null);
    otherAppClick = null;
    policyClick.setOnClickListener(null);
    policyClick = null;
    rateAppClick.setOnClickListener(null);
    rateAppClick = null;
    shareAppClick.setOnClickListener(null);
    shareAppClick = null;
    adContainerClick.setOnClickListener(null);
    adContainerClick = null;
    staticNativeClick.setOnClickListener(null);
    staticNativeClick = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
    startButton.setOnClickListener(null);
    startButton = null;
    rateUsButton.setOnClickListener(null);
    rateUsButton = null;
    otherAppButton.setOnClickListener(null);
    otherAppButton = null;
    menuButton.setOnClickListener(null);
    menuButton = null;
  }
}
