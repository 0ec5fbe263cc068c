/*
 * Binds ActivityMyCollect's view fields to views found by id in a given root view, and clears them
 * again on unbind. The field names and view types match the @BindView declarations in the
 * activity. Each lookup goes through ButterKnife's Utils helper, which is given a description of
 * the field so that a missing or wrongly typed view can be reported by name. The object keeps a
 * reference to its target until unbind, which nulls both that reference and every bound field.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

public class ActivityMyCollect_ViewBinding implements Unbinder {
  private ActivityMyCollect target;

  @UiThread
  public ActivityMyCollect_ViewBinding(ActivityMyCollect target) {
    // The single-argument form uses the window's decor view as the root, so lookups search the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyCollect_ViewBinding(ActivityMyCollect target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.rcvEdit = Utils.findRequiredViewAsType(source, R.id.rcv_edit, "field 'rcvEdit'", RecyclerView.class);
    // line is kept as a plain View, so no type cast is requested for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkboxAll'", CheckBox.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.linearEdit = Utils.findRequiredViewAsType(source, R.id.linear_edit, "field 'linearEdit'", RelativeLayout.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyCollect target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
    target.mSwipeLayout = null;
    target.rcvEdit = null;
    target.line = null;
    target.checkboxAll = null;
    target.layoutBottom = null;
    target.linearEdit = null;
    target.cancelTv = null;
  }
}
