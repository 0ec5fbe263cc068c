/*
 * Shows a message-center screen with the latest entry of two message types and links to three
 * detail screens. onCreate requests the first page of type "2" and of type "1" separately. The
 * callback for type "2" fills tvWuliuMess and tvWuliuTime, and any other type fills tvPingtaiTime.
 * The two requests write to different views, so their responses can arrive in either order.
 * onViewClicked opens the platform, logistics or customer-service screen for the tapped row.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.MessageListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityMyMessage extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_wuliu_mess)
    TextView tvWuliuMess;
    @BindView(R.id.tv_wuliu_time)
    TextView tvWuliuTime;
    @BindView(R.id.tv_pingtai_time)
    TextView tvPingtaiTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Two independent requests. If both come back empty, two "no data" toasts appear.
        getMessageData("2");
        getMessageData("1");
    }

    /**
     * Only the first item of page 1 (size 10) is used; type decides which views it fills.
     */
    private void getMessageData(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // Falls back to an empty user_id when none is stored.
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("page", "1");
        map.put("pagesize", "10");
        // The sign covers type, user_id, page and pagesize, because it is computed before its own
        // key is added.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getMessageList(map, new MyCallBack<MessageListObj>(mContext) {
            @Override
            public void onSuccessful(MessageListObj response) {
                if (response.getErrCode() == 0) {
                    List<MessageListObj.ResponseBean> result = response.getResponse();
                    // A null or empty result list shows a toast and leaves the views as they are.
                    if (result != null && !result.isEmpty()) {
                        // For type "2" both the summary from getZhaiyao and the time are shown;
                        // for the other type only the time is shown.
                        if (type.equals("2")) {
                            tvWuliuMess.setText(result.get(0).getZhaiyao());
                            tvWuliuTime.setText(result.get(0).getAddtime());
                        } else {
                            tvPingtaiTime.setText(result.get(0).getAddtime());
                        }
                    } else {
                        RxToast.normal("暂无数据");
                    }
                } else {
                    // A non-zero error code shows the server's message as an error toast.
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }

    /**
     * One handler serves three rows and dispatches on the clicked view's id; ids not listed fall
     * through without action.
     */
    @OnClick({R.id.layout_platform_message, R.id.layout_logistics_notification, R.id.layout_customer_service_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_platform_message:
                RxActivityUtils.skipActivity(mContext, ActivityPlatformMessage.class);
                break;
            case R.id.layout_logistics_notification:
                RxActivityUtils.skipActivity(mContext, ActivityLogisticsNotification.class);
                break;
            case R.id.layout_customer_service_news:
                RxActivityUtils.skipActivity(mContext, ActivityCustomerServiceNews.class);
                break;
        }
    }
}
