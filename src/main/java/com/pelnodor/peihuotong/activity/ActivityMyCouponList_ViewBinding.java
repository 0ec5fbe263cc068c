/*
 * Binds ActivityMyCouponList's title and list fields to views found by id under a root view, and
 * clears them on unbind. The single-argument constructor uses the window's decor view as that
 * root. A second unbind throws, because the target reference is nulled on the first call.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

public class ActivityMyCouponList_ViewBinding implements Unbinder {
  private ActivityMyCouponList target;

  @UiThread
  public ActivityMyCouponList_ViewBinding(ActivityMyCouponList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyCouponList_ViewBinding(ActivityMyCouponList target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyCouponList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
  }
}
