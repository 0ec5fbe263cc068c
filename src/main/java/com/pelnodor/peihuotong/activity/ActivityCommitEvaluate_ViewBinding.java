/*
 * Binds the RxTitle and RecyclerView fields of ActivityCommitEvaluate by id, looked up in the
 * activity's decor view or in a given root view, and clears them on unbind.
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

public class ActivityCommitEvaluate_ViewBinding implements Unbinder {
  private ActivityCommitEvaluate target;

  @UiThread
  public ActivityCommitEvaluate_ViewBinding(ActivityCommitEvaluate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCommitEvaluate_ViewBinding(ActivityCommitEvaluate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommitEvaluate target = this.target;
    // unbind can run only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
  }
}
