/*
 * Binds the views of ActivityRefundStatus by id from a root view, wires the cancel button's click
 * to onViewClicked, and later clears all of it in unbind. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is required, so a layout missing one of these ids
 * fails at bind time, with the quoted field name in the error message. unbind may run once; a
 * second call throws.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

public class ActivityRefundStatus_ViewBinding implements Unbinder {
  private ActivityRefundStatus target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View tvTuihuoCancelView;

  @UiThread
  public ActivityRefundStatus_ViewBinding(ActivityRefundStatus target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRefundStatus_ViewBinding(ActivityRefundStatus target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_tuihuo_price = Utils.findRequiredViewAsType(source, R.id.tv_tuihuo_price, "field 'tv_tuihuo_price'", TextView.class);
    target.tv_tuihuo_type = Utils.findRequiredViewAsType(source, R.id.tv_tuihuo_type, "field 'tv_tuihuo_type'", TextView.class);
    target.tv_tuihuo_content = Utils.findRequiredViewAsType(source, R.id.tv_tuihuo_content, "field 'tv_tuihuo_content'", TextView.class);
    target.tv_status_message = Utils.findRequiredViewAsType(source, R.id.tv_status_message, "field 'tv_status_message'", TextView.class);
    View view;
    // The description names both the field and the method, because this view is stored in
    // tv_tuihuo_cancel and also triggers onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_tuihuo_cancel, "field 'tv_tuihuo_cancel' and method 'onViewClicked'");
    target.tv_tuihuo_cancel = Utils.castView(view, R.id.tv_tuihuo_cancel, "field 'tv_tuihuo_cancel'", TextView.class);
    tvTuihuoCancelView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on cancel opens
    // the confirmation dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_canceltuihuo_status = Utils.findRequiredViewAsType(source, R.id.tv_canceltuihuo_status, "field 'tv_canceltuihuo_status'", TextView.class);
    target.ll_tuihuo_bottom = Utils.findRequiredViewAsType(source, R.id.ll_tuihuo_bottom, "field 'll_tuihuo_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRefundStatus target = this.target;
    // Clearing target first means a repeated unbind throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.iv_status = null;
    target.tv_tuihuo_price = null;
    target.tv_tuihuo_type = null;
    target.tv_tuihuo_content = null;
    target.tv_status_message = null;
    target.tv_tuihuo_cancel = null;
    target.tv_canceltuihuo_status = null;
    target.ll_tuihuo_bottom = null;

    // Removing the listener means the view no longer refers back to the activity through the click
    // callback.
    tvTuihuoCancelView.setOnClickListener(null);
    tvTuihuoCancelView = null;
  }
}
