/*
 * Collects a written reason and submits one of two order requests, chosen by the tuiHuoFlag extra:
 * orderTuiHuo for a single order goods id, or orderTuiKuan for an order number. onCreate reads the
 * extras and sets the title, hint and status label for the chosen branch. The title's right text
 * checks that a reason was entered and calls tuiHuoOrTuiKuan. On errCode 0 the request callback
 * sets a result code and closes the screen. A text watcher keeps a character counter beside the
 * reason.
 */
package com.pelnodor.peihuotong.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.request.TuiHuoItem;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.view.RxTitle;

import java.util.HashMap;
import java.util.Map;

public class ActivityApplyForReturn extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_return_status)
    TextView tvReturnStatus;
    @BindView(R.id.ed_cause)
    EditText edCause;
    @BindView(R.id.tv_cause_count)
    TextView tvCauseCount;
    /**
     * Starts as true, but onCreate overwrites it with the extra, whose default is false. A launch
     * without the extra therefore takes the orderTuiKuan branch.
     */
    private boolean tuiHuoFlag = true;
    /**
     * Result code returned on success, unless a type extra replaces it in the orderTuiKuan branch.
     */
    public static final int TUI_HUO_RESULT = 1001;

    //跳转message
    private String goodOrderId;
    /**
     * Only one of goodOrderId and orderNo is read, depending on tuiHuoFlag. type is -1 when its
     * extra is missing.
     */
    private String orderNo;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_return);
        ButterKnife.bind(this);
        tuiHuoFlag = getIntent().getBooleanExtra("tuiHuoFlag", false);
        if (tuiHuoFlag) {
            rxTitle.setTitle("申请退货");
            goodOrderId = getIntent().getStringExtra("goodOrderId");
            edCause.setHint("退货事由..");
            tvReturnStatus.setText("退货");
        } else {
            rxTitle.setTitle("申请退款");
            orderNo = getIntent().getStringExtra("orderNo");
            edCause.setHint("退款事由..");
            tvReturnStatus.setText("退款");
        }
        type = getIntent().getIntExtra("type", -1);
        initRxTitleEvent();
        initEditTextEvent();
    }

    private void initEditTextEvent() {
        edCause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, so 12 characters give 12/200.
                tvCauseCount.setText(s.toString().length() + "/200");
            }
        });
    }

    private void initRxTitleEvent() {
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason only shows a toast for the active branch, and nothing is sent.
                if (TextUtils.isEmpty(edCause.getText())) {
                    if (tuiHuoFlag) {
                        showToastS("请填写退货事由");
                    } else {
                        showToastS("请填写退款事由");
                    }
                } else {
                    tuiHuoOrTuiKuan();
                }
            }
        });
    }

    @OnClick(R.id.tv_return_status)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return_status:
                break;
        }
    }

    /**
     * 退货或退款
     */
    public void tuiHuoOrTuiKuan() {

        if (tuiHuoFlag) {
            Map<String, String> value = new HashMap<>();
            value.put("return_type", "1");
            value.put("order_goods_id", goodOrderId);
            String sign = GetSign.getSign(value);
            value.put("sign", sign);

            // The reason travels in the TuiHuoItem body, not in the map, so it is not part of the
            // sign input.
            TuiHuoItem item = new TuiHuoItem();
            item.setContent(getSStr(edCause));
            ApiRequest.orderTuiHuo(value, item, new MyCallBack<ResponseObj>(this) {
                @Override
                public void onSuccessful(ResponseObj response) {
                    // The server's message is shown for every reply; only errCode 0 sets a result
                    // and finishes the screen.
                    showToastS(response.getErrMsg());
                    if (response.getErrCode() == 0) {
                        setResult(TUI_HUO_RESULT);
                        finish();
                    }
                }
            });

        } else {
            Map<String, String> value = new HashMap<>();
            // Sends the stored user id, or null if none is stored, together with order_no. This
            // branch's sign is computed over both keys.
            value.put("user_id", PreferenceUtils.getPrefString(this, "user_id", null));
            value.put("order_no", orderNo);
            String sign = GetSign.getSign(value);
            value.put("sign", sign);

            TuiHuoItem item = new TuiHuoItem();
            item.setContent(getSStr(edCause));
            ApiRequest.orderTuiKuan(value, item, new MyCallBack<ResponseObj>(this) {
                @Override
                public void onSuccessful(ResponseObj response) {
                    showToastS(response.getErrMsg());
                    if (response.getErrCode() == 0) {
                        // A caller-supplied type is returned as the result code; without it,
                        // TUI_HUO_RESULT is used, as in the other branch.
                        if (type != -1) {
                            setResult(type);
                        } else {
                            setResult(TUI_HUO_RESULT);
                        }
                        finish();
                    }
                }
            });
        }

    }

    /**
     * Full-screen popup anchored under tvReturnStatus with a dimmed background. Each option writes
     * its label into tvReturnStatus and dismisses the popup, changing only the label, not
     * tuiHuoFlag.
     */
    private void initPopupWindow() {
        View v = View.inflate(mContext, R.layout.popupwindow_for_apply_return, null);
        final PopupWindow pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#77000000")));
        pw.setOutsideTouchable(true);
        pw.showAsDropDown(tvReturnStatus);

        v.findViewById(R.id.tv_return_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvReturnStatus.setText("退款");
                pw.dismiss();
            }
        });
        v.findViewById(R.id.tv_return_shops).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvReturnStatus.setText("退货");
                pw.dismiss();
            }
        });
    }
}
