/*
 * Lets the user edit one of three shop profile fields, chosen by the int "title" extra: 2 is the
 * shop name, 3 the contact person and 4 the contact phone. initData fills the title, hint and text
 * from the value cached in preferences. Saving sends titleTag as "type" with the new text to
 * updateUserInfo. Only on error code 0 is the text written back under the matching preference key
 * and the page closed. Loading, validation and caching each switch on titleTag, so all three
 * switch blocks must list the same cases.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置店铺名称
 **/
public class ActivityEditShopName extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    /**
     * Set once from the intent; -1 when the extra is missing, so no switch matches: the layout
     * title stays, an empty entry gets no toast, and a non-empty entry is still sent with type
     * "-1" and closes the page on success without caching anything.
     */
    private int titleTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shop_name);
        ButterKnife.bind(this);
        initRxTitleEvent();
        initData();
    }

    private void initData() {
        titleTag = getIntent().getIntExtra("title", -1);
        switch (titleTag) {
            case 2:
                rxTitle.setTitle("店名");
                edName.setHint("请输入店名");
                // The preference default is null, and setText(null) leaves the field empty, so a
                // first edit starts blank.
                edName.setText(PreferenceUtils.getPrefString(this, "shop_name", null));
                break;
            case 3:
                rxTitle.setTitle("联系人");
                edName.setHint("请输入联系人");
                edName.setText(PreferenceUtils.getPrefString(this, "shop_user_name", null));
                break;
            case 4:
                rxTitle.setTitle("联系方式");
                edName.setHint("请输入联系方式");
                edName.setText(PreferenceUtils.getPrefString(this, "shop_mobile", null));
                break;
        }
    }

    private void initRxTitleEvent() {
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check looks at the raw EditText text, while the request and the cache
                // both use getSStr(edName).
                if (RxDataUtils.isNullString(edName.getText().toString())) {
                    switch (titleTag) {
                        case 2:
                            RxToast.error("店名不能为空");
                            break;
                        case 3:
                            RxToast.error("联系人不能为空");
                            break;
                        case 4:
                            RxToast.error("联系方式不能为空");
                            break;
                    }
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", titleTag+"");
                    map.put("content", getSStr(edName));
                    map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", null));
                    // The sign is computed over type, content and user_id before "sign" is put
                    // into the map, so it never covers its own field.
                    String sign = GetSign.getSign(map);
                    map.put("sign", sign);
                    ApiRequest.updateUserInfo(map, new MyCallBack<ResponseObj>(mContext) {
                        @Override
                        public void onSuccessful(ResponseObj response) {
                            // The cached copy changes only after the server accepts the change, so
                            // this page never caches a rejected value.
                            if (response.getErrCode() == 0) {
                                switch (titleTag) {
                                    case 2:
                                        PreferenceUtils.setPrefString(mContext, "shop_name", getSStr(edName));
                                        break;
                                    case 3:
                                        PreferenceUtils.setPrefString(mContext, "shop_user_name", getSStr(edName));
                                        break;
                                    case 4:
                                        PreferenceUtils.setPrefString(mContext, "shop_mobile", getSStr(edName));
                                        break;
                                }

                                finish();
                            }
                            // Runs for every response, after finish() on success as well, so the
                            // server message shows both for a saved change and for a rejection.
                            showToastS(response.getErrMsg());
                        }
                    });
                }
            }
        });
    }
}
