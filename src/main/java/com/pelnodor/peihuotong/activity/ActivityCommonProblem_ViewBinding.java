/*
 * Binds ActivityCommonProblem's title bar, RecyclerView and SwipeRefreshLayout to its fields by
 * id, searching the decor view by default or a given root view. unbind nulls the three fields and
 * clears target, so a second call throws IllegalStateException.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

public class ActivityCommonProblem_ViewBinding implements Unbinder {
  private ActivityCommonProblem target;

  @UiThread
  public ActivityCommonProblem_ViewBinding(ActivityCommonProblem target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCommonProblem_ViewBinding(ActivityCommonProblem target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    // The swipeRefreshLayout id maps to the field mSwipeLayout. The quoted name appears in the
    // error if the view is missing or has another type.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommonProblem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
    target.mSwipeLayout = null;
  }
}
