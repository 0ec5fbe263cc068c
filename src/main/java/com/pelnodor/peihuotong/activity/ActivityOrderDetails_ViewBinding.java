/*
 * Binds ActivityOrderDetails' view fields for ButterKnife. The constructor looks up each layout id
 * in a source view and assigns the match to the field of the same name on the target, and unbind
 * clears those fields again. The one-argument constructor uses the activity's decor view as the
 * source. Each field here must match a view with the given id and type in the layout, so renaming
 * a field or an id means changing both places.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

public class ActivityOrderDetails_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ActivityOrderDetails target;

  @UiThread
  public ActivityOrderDetails_ViewBinding(ActivityOrderDetails target) {
    // Uses the window's decor view, so lookups cover the whole content set by setContentView.
    // setContentView must therefore run before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOrderDetails_ViewBinding(ActivityOrderDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rv_order_detail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rv_order_detail'", RecyclerView.class);
    target.tv_order_detail_tuikuan = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_tuikuan, "field 'tv_order_detail_tuikuan'", TextView.class);
    target.tv_order_detail_canceltuikuan = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_canceltuikuan, "field 'tv_order_detail_canceltuikuan'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.layoutWuliuInfo = Utils.findRequiredViewAsType(source, R.id.layout_wuliu_info, "field 'layoutWuliuInfo'", LinearLayout.class);
    target.tv_order_detail_status = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tv_order_detail_status'", TextView.class);
    target.layoutOrderNumber = Utils.findRequiredViewAsType(source, R.id.layout_order_number, "field 'layoutOrderNumber'", LinearLayout.class);
    target.tv_order_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tv_order_detail_name'", TextView.class);
    target.tv_order_detail_tell = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_tell, "field 'tv_order_detail_tell'", TextView.class);
    target.tv_order_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tv_order_detail_address'", TextView.class);
    target.tv_order_detail_price = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price, "field 'tv_order_detail_price'", TextView.class);
    target.tv_order_detail_youhui = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_youhui, "field 'tv_order_detail_youhui'", TextView.class);
    target.tv_order_detail_total = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total, "field 'tv_order_detail_total'", TextView.class);
    target.tv_order_detail_message = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_message, "field 'tv_order_detail_message'", TextView.class);
    target.ll_order_detail_message = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_message, "field 'll_order_detail_message'", LinearLayout.class);
    target.tv_order_detail_paytype = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_paytype, "field 'tv_order_detail_paytype'", TextView.class);
    target.tv_order_detail_id = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_id, "field 'tv_order_detail_id'", TextView.class);
    target.tv_order_detail_copy = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_copy, "field 'tv_order_detail_copy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderDetails target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Activity code must not use
    // these fields after unbind.
    target.rxTitle = null;
    target.rv_order_detail = null;
    target.tv_order_detail_tuikuan = null;
    target.tv_order_detail_canceltuikuan = null;
    target.ivStatus = null;
    target.layoutWuliuInfo = null;
    target.tv_order_detail_status = null;
    target.layoutOrderNumber = null;
    target.tv_order_detail_name = null;
    target.tv_order_detail_tell = null;
    target.tv_order_detail_address = null;
    target.tv_order_detail_price = null;
    target.tv_order_detail_youhui = null;
    target.tv_order_detail_total = null;
    target.tv_order_detail_message = null;
    target.ll_order_detail_message = null;
    target.tv_order_detail_paytype = null;
    target.tv_order_detail_id = null;
    target.tv_order_detail_copy = null;
  }
}
