package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.RegisterObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录. Logs in with the phone and password, stores user_id and the profile under the keys that
 * FragmentMine and the profile screens read, and opens MainActivity. It stays open on the
 * exit-login broadcast (IBaseActivity), so it is where a logged-out user lands.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_password)
    EditText edPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                RxActivityUtils.skipActivity(mContext, RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                RxActivityUtils.skipActivity(mContext, ActivityForgetPassword.class);
                break;
        }
    }

    /**
     * An empty field shows its message and sends nothing.
     */
    private void login() {
        String mobile = getSStr(edPhone);
        String password = getSStr(edPassword);
        if (RxDataUtils.isNullString(mobile)) {
            RxToast.error("请输入手机号");
            return;
        }
        if (RxDataUtils.isNullString(password)) {
            RxToast.error("请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        // The sign is computed before it is added, so it is not part of its own input.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.login(map, new MyCallBack<RegisterObj>(mContext) {
            @Override
            public void onSuccessful(RegisterObj response) {
                if (response.getErrCode() == 0) {
                    RegisterObj.ResponseBean user = response.getResponse();
                    // Same keys as ActivityRegistShopInfo (user_id) and FragmentMine (profile).
                    PreferenceUtils.setPrefString(mContext, "user_id", user.getUser_id());
                    PreferenceUtils.setPrefString(mContext, "shop_name", user.getShop_name());
                    PreferenceUtils.setPrefString(mContext, "shop_mobile", user.getShop_mobile());
                    PreferenceUtils.setPrefString(mContext, "shop_user_name", user.getShop_user_name());
                    PreferenceUtils.setPrefString(mContext, "shop_web_name", user.getSys_web_username());
                    PreferenceUtils.setPrefString(mContext, "shop_web_mobile", user.getSys_webtel());
                    PreferenceUtils.setPrefString(mContext, "shop_start_time", user.getBusiness_satrt());
                    PreferenceUtils.setPrefString(mContext, "shop_end_time", user.getBussiness_end());
                    PreferenceUtils.setPrefString(mContext, "shop_user_img", user.getAvatar());
                    RxActivityUtils.skipActivityAndFinish(mContext, MainActivity.class);
                } else {
                    showToastS(response.getErrMsg());
                }
            }
        });
    }
}
