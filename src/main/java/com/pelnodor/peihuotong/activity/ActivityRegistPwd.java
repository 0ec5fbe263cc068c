/*
 * Checks the new password during registration, then passes it on together with the phone number
 * and code received from the previous screen. The checks run in order: both fields not empty, both
 * equal, then length 6 to 20. The first check that fails shows its error toast and nothing is
 * passed on.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

/**
 * Registration step that sets the password, then passes the phone, its SMS code and the password
 * on to ActivityRegistShopInfo.
 */
public class ActivityRegistPwd extends BaseActivity {


    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    /**
     * Read from the launching Intent in onCreate and forwarded unchanged; it is null if the extra
     * was absent.
     */
    String phone;
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_pwd);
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

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        String pwd = etPassword.getText().toString();
        String pwdAgain = etSurePassword.getText().toString();
        if (!RxDataUtils.isNullString(pwd) && !RxDataUtils.isNullString(pwdAgain)) {
            if (!pwd.equals(pwdAgain)) {
                RxToast.error("两次密码不一致");
            } else {
                // The bounds are inclusive and count characters, so "abc12" (5) is rejected and
                // "abc123" (6) is accepted. Only pwd is measured, since at this point it already
                // equals pwdAgain.
                if (pwd.length() >= 6 && pwd.length() <= 20) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("code", code);
                    bundle.putString("pwd",getSStr(etPassword));
                    // This screen finishes as it opens the next one, so going back from the
                    // shop-info step does not return here.
                    RxActivityUtils.skipActivityAndFinish(mContext, ActivityRegistShopInfo.class, bundle);

                } else RxToast.error("密码长度需在6-20位之间");
            }
        } else {
            RxToast.error("密码不能为空");
        }
    }

}
