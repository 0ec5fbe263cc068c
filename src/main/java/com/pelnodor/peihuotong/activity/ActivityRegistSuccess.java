package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;

/**
 * Last registration step, opened by ActivityRegistShopInfo once the account exists. Its one
 * button leads to the login screen.
 */
public class ActivityRegistSuccess extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_success);
        ButterKnife.bind(this);
    }

    /**
     * Bound to tv_go_login by ActivityRegistSuccess_ViewBinding.
     */
    @OnClick(R.id.tv_go_login)
    public void onViewClicked() {
        // Back to the login screen that led here (CLEAR_TOP), or a new one if none is open.
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
