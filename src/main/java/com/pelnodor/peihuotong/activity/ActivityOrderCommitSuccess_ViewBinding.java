/*
 * Links ActivityOrderCommitSuccess to its layout: it looks up rx_title and rcv under the given
 * root and assigns them to the activity's rxTitle and rcv fields. unbind nulls both fields and the
 * stored target.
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

public class ActivityOrderCommitSuccess_ViewBinding implements Unbinder {
  private ActivityOrderCommitSuccess target;

  @UiThread
  public ActivityOrderCommitSuccess_ViewBinding(ActivityOrderCommitSuccess target) {
    // The single-argument form uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOrderCommitSuccess_ViewBinding(ActivityOrderCommitSuccess target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderCommitSuccess target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
  }
}
