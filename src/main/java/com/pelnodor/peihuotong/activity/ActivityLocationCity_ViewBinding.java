/*
 * Butter Knife view binding for `ActivityLocationCity`. It finds the city list, title bar and side
 * bar by id under a root view and assigns them to the activity's fields. `unbind` clears those
 * fields and may run only once.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.view.SideBar;
import com.vondear.rxtools.view.RxTitle;

public class ActivityLocationCity_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`; the next `unbind` checks this.
   */
  private ActivityLocationCity target;

  @UiThread
  public ActivityLocationCity_ViewBinding(ActivityLocationCity target) {
    // The root is the window's decor view, so `setContentView` must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLocationCity_ViewBinding(ActivityLocationCity target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view's type does not match.
    target.rcvAllCity = Utils.findRequiredViewAsType(source, R.id.rcv_all_city, "field 'rcvAllCity'", RecyclerView.class);
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLocationCity target = this.target;
    // Calling `unbind` twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAllCity = null;
    target.rxTitle = null;
    target.sidebar = null;
  }
}
