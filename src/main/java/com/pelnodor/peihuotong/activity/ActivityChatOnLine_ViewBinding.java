/*
 * Fills ActivityChatOnLine's title and chat list fields with the views found by id under a root
 * view; the one-argument constructor uses the window's decor view as that root. unbind nulls both
 * fields and drops the target, so a second call throws IllegalStateException.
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

public class ActivityChatOnLine_ViewBinding implements Unbinder {
  private ActivityChatOnLine target;

  @UiThread
  public ActivityChatOnLine_ViewBinding(ActivityChatOnLine target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChatOnLine_ViewBinding(ActivityChatOnLine target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcvChat = Utils.findRequiredViewAsType(source, R.id.rcv_chat, "field 'rcvChat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChatOnLine target = this.target;
    // Guards against unbinding twice, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcvChat = null;
  }
}
