/*
 * Shows the status of a return-goods or refund request for an order, and lets the user withdraw it
 * while it is under review. onCreate reads the mode flag and the order ids from the Intent and
 * sets the title, then TuiHuoSituation signs a parameter map, fetches the detail, fills the views
 * and stores the record id in cancelTuiHuoId. The cancel button opens a confirmation dialog whose
 * positive button sends that stored id to the server, so a cancel only carries a real id after the
 * detail request has succeeded. A successful cancel returns result code 5 and closes the screen.
 */
package com.pelnodor.peihuotong.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.OrderTuiHuoDetailObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.MyDialog;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.view.RxTitle;

import java.util.HashMap;
import java.util.Map;

public class ActivityRefundStatus extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_tuihuo_price)
    TextView tv_tuihuo_price;
    @BindView(R.id.tv_tuihuo_type)
    TextView tv_tuihuo_type;
    @BindView(R.id.tv_tuihuo_content)
    TextView tv_tuihuo_content;
    @BindView(R.id.tv_status_message)
    TextView tv_status_message;
    @BindView(R.id.tv_tuihuo_cancel)
    TextView tv_tuihuo_cancel;
    @BindView(R.id.tv_canceltuihuo_status)
    TextView tv_canceltuihuo_status;
    @BindView(R.id.ll_tuihuo_bottom)
    LinearLayout ll_tuihuo_bottom;
    private String order_id;
    /**
     * True selects return-goods mode and false selects refund mode; onCreate always overwrites
     * this initial value.
     */
    private boolean cancelTuiHuo = true;
    /**
     * Label used in the title, the type text and every status message; onCreate switches it to the
     * refund label when cancelTuiHuo is false.
     */
    private String cancelTuiHuoStr = "退货";
    /**
     * Server id of the return or refund record, taken from the detail response; it stays 0 until
     * that request succeeds, and cancel sends whatever value it holds.
     */
    private int cancelTuiHuoId;
    private String goodOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_status);
        ButterKnife.bind(this);
        // A missing extra defaults to false, so a caller that omits it gets refund mode.
        cancelTuiHuo = getIntent().getBooleanExtra("cancelTuiHuo", false);
        if (!cancelTuiHuo) {
            cancelTuiHuoStr = "退款";
        }
        rxTitle.setTitle(cancelTuiHuoStr);
        order_id = getIntent().getStringExtra("order_id");
        goodOrderId = getIntent().getStringExtra("good_order_id");
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request starts only after order_id and goodOrderId are read, because the parameter
        // map uses them.
        TuiHuoSituation();
    }

    @OnClick(R.id.tv_tuihuo_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tuihuo_cancel:
              cancelTuiHuo();
                break;
        }
    }

    /**
     * Return mode sends order_id and good_order_id, while refund mode sends order_id and the
     * stored user_id.
     */
    public void TuiHuoSituation() {
        Map<String, String> map = new HashMap<>();


        map.put("order_id", order_id);


        if (cancelTuiHuo) {

            map.put("good_order_id", goodOrderId);
        } else {
            map.put("user_id", PreferenceUtils.getPrefString(this, "user_id", null));
        }

        // The sign is computed before "sign" itself is added, so it covers exactly the other
        // entries.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        //如果 true 代表 退货  如果false 代表退款
        ApiRequest.getTuiHuoDetail(cancelTuiHuo ? "GetOrderDetail" : "GetOrderAmount", map, new MyCallBack<OrderTuiHuoDetailObj>(mContext) {
            @Override
            public void onSuccessful(OrderTuiHuoDetailObj response) {

                // Error code 0 means success; any other code shows the server's message and leaves
                // every view unchanged.
                if (response.getErrCode() == 0) {
                    cancelTuiHuoId = response.getResponse().getId();
                    tv_tuihuo_type.setText(cancelTuiHuoStr);
                    tv_tuihuo_price.setText("¥" + response.getResponse().getReturn_amount());
                    tv_tuihuo_content.setText(response.getResponse().getReturn_reamrk());
                    // A status of 1 means under review and keeps the bottom bar with the cancel
                    // button visible, 2 means success, and any other value, including 0, falls
                    // through to the failure branch.
                    if (response.getResponse().getIs_return_status() == 1)
                    {
                        //审核中
                        tv_canceltuihuo_status.setText(cancelTuiHuoStr + "审核中");
                        tv_canceltuihuo_status.setBackgroundColor(Color.parseColor("#FFF5B302"));
                        tv_status_message.setText("您的" + cancelTuiHuoStr + "申请正在审核中，请耐心等待");
                        iv_status.setImageResource(R.mipmap.img56);
                        ll_tuihuo_bottom.setVisibility(View.VISIBLE);
                    }
                    else  if(response.getResponse().getIs_return_status() == 2)
                    {
                        //成功
                        tv_canceltuihuo_status.setText(cancelTuiHuoStr + "成功");
                        tv_canceltuihuo_status.setBackgroundColor(Color.parseColor("#FF47BB5B"));
                        tv_status_message.setText("您的" + cancelTuiHuoStr + "申请成功,客服会在5个工作日内联系你" + cancelTuiHuoStr + "事宜");

                        // The bottom bar is hidden in the success and failure states, so a settled
                        // request offers no cancel button.
                        ll_tuihuo_bottom.setVisibility(View.GONE);
                        iv_status.setImageResource(R.mipmap.img51);
                    }
                    else
                    {
                        //失败
                        tv_canceltuihuo_status.setText(cancelTuiHuoStr + "失败");
                        tv_canceltuihuo_status.setBackgroundColor(Color.parseColor("#FFD32A20"));
                        tv_status_message.setText("您的" + cancelTuiHuoStr + "申请失败，商品已经不能" + cancelTuiHuoStr);
                        ll_tuihuo_bottom.setVisibility(View.GONE);
                        iv_status.setImageResource(R.mipmap.img57);
                    }

                } else {
                    showToastS(response.getErrMsg());
                }

            }
        });
    }

    /**
     * Only the dialog's positive button sends the cancel request; the negative button just closes
     * the dialog.
     */
    public void cancelTuiHuo() {
        MyDialog.Builder dialog = new MyDialog.Builder(this);
        dialog.setMessage("确认取消申请吗?");
        dialog.setPositiveButton( new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Map<String, String> map = new HashMap<>();


                map.put("id", "" + cancelTuiHuoId);


                //如果 true 代表 退货  如果false 代表退款
                map.put("type", cancelTuiHuo ? "2" : "1");

                map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", null));


                String sign = GetSign.getSign(map);
                map.put("sign", sign);
                // The record id goes both in the first argument and inside the signed map.
                ApiRequest.cancelTuiHuo("" + cancelTuiHuoId, map, new MyCallBack<ResponseObj>(mContext) {
                    @Override
                    public void onSuccessful(ResponseObj response) {

                        if (response.getErrCode() == 0) {
                            // Returns result code 5 to the caller before closing. The toast below
                            // runs whatever the error code, so the server message is shown on
                            // success and on failure.
                            setResult(5);
                            finish();
                        }
                        showToastS(response.getErrMsg());
                    }
                });
            }
        });
        dialog.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }


}
