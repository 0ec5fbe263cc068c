/*
 * Links ActivityMyOrders to its layout: the constructor looks up the three views by id in the
 * given root and stores them in the activity's rxTitle, tablayout and fl_my_order fields. unbind
 * sets those fields back to null.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

public class ActivityMyOrders_ViewBinding implements Unbinder {
  private ActivityMyOrders target;

  @UiThread
  public ActivityMyOrders_ViewBinding(ActivityMyOrders target) {
    // Uses the window's decor view as the root, so the lookups search the whole content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyOrders_ViewBinding(ActivityMyOrders target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised if the id is missing or
    // the view has the wrong type.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.fl_my_order = Utils.findRequiredViewAsType(source, R.id.fl_my_order, "field 'fl_my_order'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyOrders target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.tablayout = null;
    target.fl_my_order = null;
  }
}
