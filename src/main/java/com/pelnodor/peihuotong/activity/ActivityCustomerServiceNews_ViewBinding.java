/*
 * Binds ActivityCustomerServiceNews's title bar and RecyclerView to its fields by id. unbind nulls
 * them once and throws IllegalStateException if called again.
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

public class ActivityCustomerServiceNews_ViewBinding implements Unbinder {
  private ActivityCustomerServiceNews target;

  @UiThread
  public ActivityCustomerServiceNews_ViewBinding(ActivityCustomerServiceNews target) {
    // With no explicit root, views are searched in the window's decor view. That view holds the
    // layout only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCustomerServiceNews_ViewBinding(ActivityCustomerServiceNews target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCustomerServiceNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
  }
}
