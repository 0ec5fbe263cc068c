/*
 * Sets ActivityAdditionalEvaluation's title bar and list fields to the views with ids rx_title and
 * rcv, found under a given root or, by default, the window's decor view. unbind nulls both fields
 * and works once; a second call throws IllegalStateException.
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

public class ActivityAdditionalEvaluation_ViewBinding implements Unbinder {
  private ActivityAdditionalEvaluation target;

  @UiThread
  public ActivityAdditionalEvaluation_ViewBinding(ActivityAdditionalEvaluation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAdditionalEvaluation_ViewBinding(ActivityAdditionalEvaluation target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or has
    // another type.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAdditionalEvaluation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
  }
}
