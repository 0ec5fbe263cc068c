/*
 * Links ActivityOnlyWebView to its layout: it finds the rx_title view under the given root and
 * assigns it to the activity's rxTitle field. unbind sets that field back to null and detaches the
 * target.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

public class ActivityOnlyWebView_ViewBinding implements Unbinder {
  private ActivityOnlyWebView target;

  @UiThread
  public ActivityOnlyWebView_ViewBinding(ActivityOnlyWebView target) {
    // With no root given, it searches the activity window's decor view, which holds all the
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOnlyWebView_ViewBinding(ActivityOnlyWebView target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOnlyWebView target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
  }
}
