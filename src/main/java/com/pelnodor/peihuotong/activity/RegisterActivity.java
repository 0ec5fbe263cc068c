/*
 * Runs the first registration screen, where the user enters a phone number, asks the server for a
 * verification code, ticks the agreement box and moves on. The code request is a signed map sent
 * through ApiRequest, and a reply with error code 0 starts a countdown on the get-code label. The
 * next step hands the phone and the typed code to ActivityRegistPwd in a Bundle and closes this
 * screen.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.CodeObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.OtherUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.cb_register_xieyi)
    CheckBox cb_register_xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the annotated fields can find their views, and
        // initRxTitleEvent needs rxTitle already bound.
        ButterKnife.bind(this);
        initRxTitleEvent();
    }

    /**
     * Both the left and right title buttons only close this screen.
     */
    private void initRxTitleEvent() {
        rxTitle.setLeftTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The number is checked before any request is made, and an invalid number only
                // shows an error toast.
                if (OtherUtils.isMobileNO(edPhone.getText().toString())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", getSStr(edPhone));
                    // The signature is computed over a map that holds only the mobile entry and is
                    // then added under "sign", so it is not part of its own input.
                    String sign = GetSign.getSign(map);
                    map.put("sign", sign);
                    ApiRequest.registerGetCode(map, new MyCallBack<CodeObj>(mContext) {
                        @Override
                        public void onSuccessful(CodeObj response) {
                            // Error code 0 starts a countdown of 60000 ms in 1000 ms steps with
                            // the get-code text passed as its label; any other code shows the
                            // server's message as a short toast.
                            if (response.getErrCode() == 0) {
                                RxUtils.countDown(tvGetCode, 60000, 1000, "获取验证码");
                            } else {
                                showToastS(response.getErrMsg());
                            }
                        }
                    });
                } else {
                    RxToast.error("手机号码不正确");
                }
                break;
            case R.id.tv_next:
                // Only the agreement checkbox is checked here, so the phone and code are passed on
                // as typed, even when empty.
                if (!cb_register_xieyi.isChecked()) {
                    RxToast.error("请同意协议");
                } else {
                    // The server checks the code against the phone when the registration is sent.
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", getSStr(edPhone));
                    bundle.putString("code", getSStr(edCode));
                    RxActivityUtils.skipActivityAndFinish(mContext, ActivityRegistPwd.class, bundle);
                }
                break;
        }
    }


}
