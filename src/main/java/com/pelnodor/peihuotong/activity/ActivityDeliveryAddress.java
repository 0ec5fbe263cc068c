/*
 * Lists the user's delivery addresses and lets the user add or edit them, or pick one when the
 * screen is opened for selection. getData fetches the list for the stored user_id as a raw JSON
 * string, parses it with Gson into a ResponseObj of ShoppingAddress, and then either builds the
 * adapter or refreshes it. The adapter calls back through RefreshAddress to reload, to open
 * ActivityAddAddress for editing, or to return a chosen address. Adding and editing both use
 * request code 100, and a 101 result from that screen triggers a reload.
 */
package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterDeliveryAddress;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.bean.ShoppingAddress;
import com.pelnodor.peihuotong.inter.RefreshAddress;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxTitle;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 配送地址
 */
public class ActivityDeliveryAddress extends BaseActivity implements RefreshAddress {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    /**
     * Created on the first successful load and reused afterwards, so later loads only swap its
     * data.
     */
    public AdapterDeliveryAddress adapterDeliveryAddress;

    /**
     * Set from the isSelectAddress extra. Only when it is true does tapping an address return that
     * address to the caller.
     */
    private boolean isSelectAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        isSelectAddress = getIntent().getBooleanExtra("isSelectAddress", false);
        getData();
        rcv.setLayoutManager(new LinearLayoutManager(mContext));

    }

    private void getData() {
        // The default here is null, so a missing user_id passes null into both the sign and the
        // request.
        String userId = PreferenceUtils.getPrefString(this, "user_id", null);
        String sign = GetSign.getSign("user_id", userId);
        ApiRequest.getAddress(userId, sign, new MyCallBack<String>(ActivityDeliveryAddress.this) {
            @Override
            public void onSuccessful(String response) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a List
                // of ShoppingAddress rather than a list of maps.
                Type objectType = new TypeToken<ResponseObj<List<ShoppingAddress>>>() {
                }.getType();
                ResponseObj<List<ShoppingAddress>> obj = gson.fromJson(response, objectType);
                if (obj.getErrCode() == 0) {
                    List<ShoppingAddress> list = obj.getResponse();

                    // On the first load, the adapter gets this activity as its RefreshAddress
                    // listener and is attached to the list. Later loads replace its data and
                    // notify it.
                    if (adapterDeliveryAddress == null) {
                        adapterDeliveryAddress = new AdapterDeliveryAddress(mContext,ActivityDeliveryAddress.this);
                        adapterDeliveryAddress.setData(list);
                        rcv.setAdapter(adapterDeliveryAddress);
                    } else {
                        adapterDeliveryAddress.setData(list);
                        adapterDeliveryAddress.notifyDataSetChanged();
                    }
                } else {
                    showToastS(obj.getErrMsg());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 covers both adding and editing. Result 101 fetches the list again, and any
        // other result leaves the list as it is.
        if (requestCode == 100 && resultCode == 101) {
            getData();
        }
    }

    @Override
    public void getAddress() {
        getData();
    }

    @Override
    public void editAddressResult(ShoppingAddress shoppingAddress) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("address",shoppingAddress);
        // The address is passed to ActivityAddAddress under "address" with request code 100, so a
        // 101 result from there reloads this list.
        RxActivityUtils.skipActivityForResult(mContext,ActivityAddAddress.class,bundle,100);
    }

    @Override
    public void selectAddress(ShoppingAddress shoppingAddress) {
        if (isSelectAddress){
            Intent intent = new Intent();
            intent.putExtra("address",shoppingAddress);
            // Result 101 with the address under "address" is what ActivityCommitIntegral checks
            // for after its request 1001. Outside selection mode, a tap does nothing here.
            setResult(101,intent);
            finish();
        }
    }

    @OnClick(R.id.tv_add_address)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                RxActivityUtils.skipActivityForResult(mContext, ActivityAddAddress.class, 100);
                break;
        }
    }
}
