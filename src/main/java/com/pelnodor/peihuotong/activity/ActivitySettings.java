package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.broadcast.ExitLoginBroadCast;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxTitle;

/**
 * 设置, opened from FragmentMine: personal info, feedback, and logging out.
 */
public class ActivitySettings extends BaseActivity {

    /**
     * The keys that LoginActivity stores; logging out removes them all.
     */
    private static final String[] USER_KEYS = {"user_id", "shop_name", "shop_mobile", "shop_user_name",
            "shop_web_name", "shop_web_mobile", "shop_start_time", "shop_end_time", "shop_user_img"};

    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_personal_info, R.id.tv_feedback, R.id.tv_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_personal_info:
                RxActivityUtils.skipActivity(mContext, ActivityPersonalInfo.class);
                break;
            case R.id.tv_feedback:
                RxActivityUtils.skipActivity(mContext, ActivityFeedback.class);
                break;
            case R.id.tv_exit_login:
                exitLogin();
                break;
        }
    }

    /**
     * Removes the stored user (a null value removes the key), then sends the exit-login broadcast
     * that closes every open activity but LoginActivity (IBaseActivity), this one included, and
     * opens the login screen.
     */
    private void exitLogin() {
        for (String key : USER_KEYS) {
            PreferenceUtils.setPrefString(mContext, key, null);
        }
        Intent intent = new Intent();
        intent.setAction(ExitLoginBroadCast.exit_login);
        intent.putExtra(ExitLoginBroadCast.exit_login, true);
        sendBroadcast(intent);
        RxActivityUtils.skipActivity(mContext, LoginActivity.class);
    }
}
