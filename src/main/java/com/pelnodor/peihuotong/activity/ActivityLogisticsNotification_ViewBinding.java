/*
 * Butter Knife view binding for `ActivityLogisticsNotification`. It finds the title bar, message
 * list and pull-to-refresh layout by id under a root view and sets the activity's fields. `unbind`
 * nulls them and can run only once.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ActivityLogisticsNotification_ViewBinding implements Unbinder {
  /**
   * Cleared by `unbind`; a null value means the binding is already released.
   */
  private ActivityLogisticsNotification target;

  @UiThread
  public ActivityLogisticsNotification_ViewBinding(ActivityLogisticsNotification target) {
    // Looks views up under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogisticsNotification_ViewBinding(ActivityLogisticsNotification target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not of the requested type.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLogisticsNotification target = this.target;
    // A repeated `unbind` throws `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
    target.ptrLayout = null;
  }
}
