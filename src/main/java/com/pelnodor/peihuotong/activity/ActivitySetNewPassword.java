/*
 * Takes the phone and verification code handed in as extras and checks the two password fields. It
 * then sends phone, code and password, with a sign, to the password-update API. The extras are
 * read once in onCreate and used only on save, so a missing extra is sent as null. On error code 0
 * it returns to the login screen. Any other code shows the server message and leaves the form in
 * place.
 */
package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.utils.GetSign;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new password for the "phone" extra with the "code" sent to it (the server checks them),
 * then returns to the login screen.
 */
public class ActivitySetNewPassword extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    /**
     * Both are set in onCreate from the intent extras and are not changed afterwards.
     */
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    /**
     * Same checks as ActivityRegistPwd: both fields filled, equal, 6 to 20 characters.
     */
    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        String pwd = getSStr(etPassword);
        String pwdAgain = getSStr(etSurePassword);
        // Checks run in order and the first failure returns, so a mismatch is reported before
        // length: for example, "abc" typed twice passes equality and then fails the length check
        // at 3 < 6.
        if (RxDataUtils.isNullString(pwd) || RxDataUtils.isNullString(pwdAgain)) {
            RxToast.error("密码不能为空");
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            RxToast.error("两次密码不一致");
            return;
        }
        // Only pwd is measured, since it equals pwdAgain by this point. The bounds are inclusive,
        // so 6 and 20 characters are both accepted.
        if (pwd.length() < 6 || pwd.length() > 20) {
            RxToast.error("密码长度需在6-20位之间");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("password", pwd);
        // The sign is computed over mobile, code and password before "sign" itself is put in.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.updatePwd(map, new MyCallBack<ResponseObj>(mContext) {
            @Override
            public void onSuccessful(ResponseObj response) {
                showToastS(response.getErrMsg());
                if (response.getErrCode() == 0) {
                    // Back to the login screen that led here (CLEAR_TOP), or a new one if none is open.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
