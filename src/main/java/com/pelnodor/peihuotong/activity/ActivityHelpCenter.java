/*
 * Help-center screen whose title back arrow closes it and whose six text rows each open another
 * screen. Five of the rows open ActivityWebView with a different "code" string in a Bundle, which
 * that screen receives as its extras. The common-problem row opens ActivityCommonProblem with no
 * extras. ButterKnife.bind runs after setContentView, so rxTitle and the click handler are wired
 * to views that exist.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxTitle;

public class ActivityHelpCenter extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        // The back arrow only finishes this activity; no result is returned.
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * ButterKnife sends a click on any of the six listed ids to this one handler, and the switch
     * picks the destination by view id.
     */
    @OnClick({R.id.tv_contact_customer, R.id.tv_common_problem, R.id.tv_coupon_ticket, R.id.tv_integral_declaration, R.id.tv_service_agreement, R.id.tv_anti_fraud})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_customer:
                // Each web-view row builds a fresh Bundle whose only key is "code"; its value
                // selects which content ActivityWebView is asked to show.
                Bundle bundle = new Bundle();
                bundle.putString("code", "lxkf");
                RxActivityUtils.skipActivity(mContext, ActivityWebView.class, bundle);
                break;
            case R.id.tv_common_problem:
                RxActivityUtils.skipActivity(mContext, ActivityCommonProblem.class);
                break;
            case R.id.tv_coupon_ticket:
               Bundle coupo = new Bundle();
                coupo.putString("code", "yhksm");
                RxActivityUtils.skipActivity(mContext, ActivityWebView.class, coupo);
                break;
            case R.id.tv_integral_declaration:
                Bundle jfbundle = new Bundle();
                jfbundle.putString("code", "jfsm");
                RxActivityUtils.skipActivity(mContext, ActivityWebView.class, jfbundle);
                break;
            case R.id.tv_service_agreement:
                Bundle fwBundle = new Bundle();
                fwBundle.putString("code", "fwxy");
                RxActivityUtils.skipActivity(mContext, ActivityWebView.class, fwBundle);
                break;
            case R.id.tv_anti_fraud:
                Bundle fzBundle = new Bundle();
                fzBundle.putString("code", "fzpggsm");
                RxActivityUtils.skipActivity(mContext, ActivityWebView.class, fzBundle);
                break;
        }
    }
}
