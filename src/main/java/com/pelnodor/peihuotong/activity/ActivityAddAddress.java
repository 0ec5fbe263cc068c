/*
 * Collects a recipient name, phone, area and detailed address, checks them in order, and sends
 * them with a signed user_id to the add-address API. onCreate reads the optional "address" extra;
 * when it is present, onCreate prefills the four fields and changes the title. onViewClicked later
 * writes the edits back into that same object. The first failing check shows a toast and stops the
 * save. Only a response with error code 0 sets the result and closes the screen.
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
import com.pelnodor.peihuotong.bean.ShoppingAddress;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.OtherUtils;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.Map;
import java.util.TreeMap;

/**
 * Adds a delivery address, or edits the one passed as the "address" extra. Opened by
 * ActivityDeliveryAddress for request 100; a saved address returns result 101, which makes that
 * list reload.
 */
public class ActivityAddAddress extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.ed_area)
    EditText edArea;
    @BindView(R.id.ed_address)
    EditText edAddress;

    /**
     * The address being edited, or null when adding one.
     */
    private ShoppingAddress address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no extra, the field stays null, the title and fields keep their layout defaults,
        // and saving builds a new address.
        address = (ShoppingAddress) getIntent().getSerializableExtra("address");
        if (address != null) {
            rxTitle.setTitle("编辑收货地址");
            edName.setText(address.getName());
            edMobile.setText(address.getMobile());
            edArea.setText(address.getArea());
            edAddress.setText(address.getAddress());
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        String name = getSStr(edName);
        String mobile = getSStr(edMobile);
        String area = getSStr(edArea);
        String detail = getSStr(edAddress);
        if (RxDataUtils.isNullString(name)) {
            RxToast.error("请输入收货人");
            return;
        }
        // Unlike the other three fields, the phone has no separate emptiness check; its whole
        // check is OtherUtils.isMobileNO.
        if (!OtherUtils.isMobileNO(mobile)) {
            RxToast.error("手机号码不正确");
            return;
        }
        if (RxDataUtils.isNullString(area)) {
            RxToast.error("请输入所在地区");
            return;
        }
        if (RxDataUtils.isNullString(detail)) {
            RxToast.error("请输入详细地址");
            return;
        }
        // A new address goes with id 0; an edited one keeps its id and default flag.
        ShoppingAddress item = address != null ? address : new ShoppingAddress();
        item.setName(name);
        item.setMobile(mobile);
        item.setArea(area);
        item.setAddress(detail);

        // Only user_id is signed, and "sign" is added after it is computed. The address fields
        // travel in item, outside the signed map.
        Map<String, String> map = new TreeMap<>();
        // A user_id that was never stored goes into the map as null and is signed as such.
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", null));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.addAddress(map, item, new MyCallBack<ResponseObj>(mContext) {
            @Override
            public void onSuccessful(ResponseObj response) {
                // The server message is shown on success and failure alike. A non-zero code leaves
                // the form open for another try.
                showToastS(response.getErrMsg());
                if (response.getErrCode() == 0) {
                    // 101 is the result ActivityDeliveryAddress reloads on.
                    setResult(101);
                    finish();
                }
            }
        });
    }
}
