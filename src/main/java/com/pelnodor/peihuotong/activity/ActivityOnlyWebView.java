/*
 * Screen whose title bar shows the "title" string from the launching intent, with a back button
 * that finishes the activity.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.vondear.rxtools.view.RxTitle;

public class ActivityOnlyWebView extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    /**
     * Read once in onCreate and not changed afterwards.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_web_view);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        rxTitle.setTitle(title);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
