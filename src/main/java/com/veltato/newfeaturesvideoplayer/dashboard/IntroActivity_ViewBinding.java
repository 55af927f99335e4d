/*
 * ButterKnife binding that wires the get-start button to IntroActivity.clickGetStart through a
 * debouncing listener. It keeps the button view so unbind can detach the listener; calling unbind
 * twice throws.
 */
package com.veltato.newfeaturesvideoplayer.dashboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltato.newfeaturesvideoplayer.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View clickGetStartView;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_start, "method 'clickGetStart'");
    clickGetStartView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps does not run
    // clickGetStart more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener stops the view from holding the listener, which refers to the
    // activity.
    clickGetStartView.setOnClickListener(null);
    clickGetStartView = null;
  }
}
