/*
 * First step of a password reset. A valid phone number requests an SMS code through
 * resetPwdGetCode, and the next button carries the phone and the typed code to
 * ActivitySetNewPassword. The code button starts its countdown only when the server answers with
 * error code 0; otherwise the server message is shown.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.view.View;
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

/**
 * 忘记密码页面
 **/
public class ActivityForgetPassword extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The number must pass OtherUtils.isMobileNO before any request is made; an
                // invalid one only gets an error toast. The sign covers just the mobile field.
                if (OtherUtils.isMobileNO(edPhone.getText().toString())) {
                    String mobile = getSStr(edPhone);
                    String sign = GetSign.getSign("mobile", mobile);
                    ApiRequest.resetPwdGetCode(mobile, sign, new MyCallBack<CodeObj>(this) {
                        @Override
                        public void onSuccessful(CodeObj response) {
                            if (response.getErrCode() == 0) {
                                // 60000 ms counted in 1000 ms steps gives 60 one-second ticks on
                                // tvGetCode, with "获取验证码" passed as its label text.
                                RxUtils.countDown(tvGetCode, 60000L, 1000L, "获取验证码");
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
                // The server checks the code against the phone when the new password is sent.
                Bundle bundle = new Bundle();
                bundle.putString("phone", edPhone.getText().toString());
                bundle.putString("code", getSStr(edCode));
                // This page finishes as the next one opens, so going back from the new-password
                // page does not return here.
                RxActivityUtils.skipActivityAndFinish(mContext, ActivitySetNewPassword.class, bundle);
                break;
        }
    }
}
