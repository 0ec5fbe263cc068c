/*
 * Collects a new shop's details for the second step of registration and submits them together with
 * the account mobile, SMS code and password passed in by the previous screen. Taps on the area and
 * business-hour fields open bottom pickers whose lists are filled from raw JSON resources read
 * through getString, and the picked text is written into those TextViews. The commit handler then
 * reads and checks every field. The two picker kinds share the options1Items field, and each one
 * rebuilds it before it is shown. On a successful register reply the returned user_id is stored in
 * preferences under "user_id", and the success screen replaces this one.
 */
package com.pelnodor.peihuotong.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.bean.Citymodel;
import com.pelnodor.peihuotong.bean.ProvinceBase;
import com.pelnodor.peihuotong.bean.TimeItem;
import com.pelnodor.peihuotong.bean.area;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.request.RegisterItem;
import com.pelnodor.peihuotong.network.my.response.RegisterObj;
import com.pelnodor.peihuotong.utils.OtherUtils;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.view.pickerview.OptionsPopupWindow;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegistShopInfo extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.ed_shop_name)
    EditText edShopName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_shopowner_name)
    EditText edShopownerName;
    @BindView(R.id.tv_address_area)
    TextView tvAddress;
    @BindView(R.id.ed_detail_address)
    EditText edDetailAddress;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ed_note_code)
    EditText edNoteCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private String phone;
    private String code;
    private String pwd;
    private OptionsPopupWindow timeOptions;

    /**
     * Picker columns: options1Items holds the first-level names, options2Items.get(i) the
     * second-level names under entry i, and options3Items.get(i).get(j) the third-level names
     * under entry j of i. The listeners index them with the same positions the picker reports, so
     * the three lists must stay aligned. The time picker reuses only options1Items.
     */
    private ArrayList<String> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;

    /**
     * province is replaced by the parsed list on each address dialog. city and region only hold
     * the current loop's inner lists while province() walks them.
     */
    private List<ProvinceBase> province = new ArrayList<>();
    private List<area> region;
    private List<Citymodel> city;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_shop_info);
        ButterKnife.bind(this);
        initRxTitleEvent();
        // The "phone", "code" and "pwd" extras come from the screen that starts this one. They are
        // sent unchanged as the account mobile, its SMS code and the password.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        pwd = getIntent().getStringExtra("pwd");
    }

    /**
     * Both title actions, left and right, close the screen and drop whatever was entered.
     */
    private void initRxTitleEvent() {
        rxTitle.setLeftTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler serves four views. The area and time fields open pickers, and commit validates
     * the form and then submits it.
     */
    @OnClick({R.id.tv_commit, R.id.tv_address_area, R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_area:
                initAddressDialog();
                break;
            // The checks run in order, and the first one that fails shows its toast and returns.
            // So each tap shows at most one message, and nothing is sent until every check passes.
            case R.id.tv_commit:
                String shopName = edShopName.getText().toString();
                String shop_mobile = edPhone.getText().toString();
                String shopOwnerName = edShopownerName.getText().toString();
                String address = tvAddress.getText().toString();
                String detailAddress = edDetailAddress.getText().toString();
                String startTime = tv_start_time.getText().toString();
                String endTime = tv_end_time.getText().toString();
                String note = edNoteCode.getText().toString();
                if (TextUtils.isEmpty(shopName)) {
                    RxToast.error("请输入店铺名称");
                    return;
                }
                // The number is rejected only when it both fails OtherUtils.isMobileNO and has a
                // length other than 7, 8, 11 or 12. For example "1234567" passes on its length
                // alone, while a 9-character string passes only if isMobileNO accepts it.
                if (!OtherUtils.isMobileNO(shop_mobile) && shop_mobile.length() != 7 && shop_mobile.length() != 8 && shop_mobile.length() != 11 && shop_mobile.length() != 12) {
                    RxToast.error("请输入正确号码");
                    return;
                }
                if (TextUtils.isEmpty(shopOwnerName)) {
                    RxToast.error("请输入店长名称");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    RxToast.error("请选择送货地址");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    RxToast.error("请输入详细地址");
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    RxToast.error("请输入营业开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    RxToast.error("请输入营业结束时间");
                    return;
                }
                // The note field has no check and is sent as red_code even when it is empty.
                RegisterItem item=new RegisterItem();
                item.setMobile(phone);
                item.setCode(code);
                item.setPassword(pwd);
                item.setShop_name(shopName);
                item.setShop_mobile(shop_mobile);
                item.setShop_user_name(shopOwnerName);
                item.setArea(address);
                item.setAddress(detailAddress);
                item.setBussiness_start(startTime);
                item.setBussiness_end(endTime);
                item.setRed_code(note);
                ApiRequest.register(item, new MyCallBack<RegisterObj>(this){
                    @Override
                    public void onSuccessful(RegisterObj response) {
                        // errCode 0 means success. The user_id stored here is the value
                        // ActivitySearch later reads back under the same key, with an empty
                        // default. Any other code shows the server's message and keeps the form
                        // open for another try.
                        if(response.getErrCode()==0){
                            String user_id=response.getResponse().getUser_id();
                            PreferenceUtils.setPrefString(ActivityRegistShopInfo.this.mContext,"user_id",user_id);
                            RxActivityUtils.skipActivityAndFinish(ActivityRegistShopInfo.this.mContext, ActivityRegistSuccess.class);
                        }else {
                            ActivityRegistShopInfo.this.showToastS(response.getErrMsg());
                        }
                    }
                });
                break;
            case R.id.tv_start_time:
                initTimeDialog(true);
                break;
            case R.id.tv_end_time:
                initTimeDialog(false);
                break;
        }
    }

    /**
     * Hides the keyboard, rebuilds all three column lists from the raw region resource, and shows
     * the picker starting at the first entry of each column.
     */
    private void initAddressDialog() {
        //隐藏虚拟键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        // Fresh lists on every call, so reopening the dialog does not append a second copy of
        // every name.
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        InputStream inputStream = getResources().openRawResource(R.raw.region);
        province(inputStream);
        final OptionsPopupWindow pwOptions = new OptionsPopupWindow(this, "选择地区");
        pwOptions.setPicker(options1Items, options2Items, options3Items, true);
        pwOptions.setSelectOptions(0, 0, 0);
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Joins the three picked names with commas. For example, positions (0,1,2) give
                // first-level name 0, its second-level name 1 and that entry's third-level name 2,
                // such as "P,C,A".
                String tx = options1Items.get(options1)
                        + "," + options2Items.get(options1).get(option2)
                        + "," + options3Items.get(options1).get(option2).get(options3);

                tvAddress.setText(tx);
            }
        });
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_regist_shop_info, null);
        pwOptions.showAtLocation(parentView, Gravity.BOTTOM, -2, -2);
    }


    /**
     * Parses the "data" array into ProvinceBase objects and flattens it into the three column
     * lists in a single pass. For province i, cityNames and cityAreaNames are appended together,
     * so options2Items and options3Items gain their entry i at the same time and their indexes
     * stay aligned. A JSONException is only printed, which leaves whatever was added before it,
     * possibly nothing, so the picker may show empty columns.
     */
    private void province(InputStream inputStream) {
        String json = getString(inputStream);
        try {
            JSONObject jsondata = new JSONObject(json);
            Gson gson = new Gson();
            province = gson.fromJson(jsondata.getString("data"), new TypeToken<List<ProvinceBase>>() {
            }.getType());
            Log.e("tag", province.toString());
            for (int i = 0; i < province.size(); i++) {
                options1Items.add(province.get(i).getName());//遍历省份名字
                city = province.get(i).getCity();//市
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> cityAreaNames = new ArrayList<>();
                for (int j = 0; j < city.size(); j++) {
                    cityNames.add(city.get(j).getName());
                    region = city.get(j).getArea();//地区
                    ArrayList<String> areaNames = new ArrayList<>();
                    for (int j1 = 0; j1 < region.size(); j1++) {
                        areaNames.add(region.get(j1).getName());
                    }
                    cityAreaNames.add(areaNames);
                }
                options2Items.add(cityNames);
                options3Items.add(cityAreaNames);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 读取Json文件中的内容
     */
    public static String getString(InputStream in) {
        // Reads the stream as UTF-8 line by line and adds "\n" after each line, so the lines "a"
        // and "b" give "a\nb\n". A read failure is printed and the text read so far is returned.
        // The reader is closed only when reading finishes without an IOException.
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Builds a one-column picker. isStartTime is captured by the listener and decides whether the
     * choice goes into the start field or the end field. This replaces options1Items, so the first
     * column the address picker built is gone once this runs.
     */
    private void initTimeDialog(final boolean isStartTime) {
        //隐藏虚拟键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        options1Items = new ArrayList<>();
        InputStream inputStream = getResources().openRawResource(R.raw.region);
        getTimeStr(inputStream);
        timeOptions = new OptionsPopupWindow(this, "选择时间");
        timeOptions.setPicker(options1Items);
        timeOptions.setSelectOptions(0, 0, 0);
        timeOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1Items is read at the moment the user picks, so it must still hold the
                // list this dialog was built with.
                String tx = options1Items.get(options1);
                if (isStartTime) {
                    tv_start_time.setText(tx);
                } else {
                    tv_end_time.setText(tx);
                }
            }
        });
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_regist_shop_info, null);
        timeOptions.showAtLocation(parentView, Gravity.BOTTOM, -2, -2);
    }

    /**
     * Parses the whole text into a TimeItem and appends each entry of its time list to
     * options1Items, which the caller has just emptied.
     */
    private void getTimeStr(InputStream inputStream) {
        String json = getString(inputStream);
        Gson gson = new Gson();

        TimeItem result = gson.fromJson(json, TimeItem.class);
        // Each element is turned into text with toString().
        List<?> times = result.getTime();
        for (int i = 0; i <times.size() ; i++) {
            options1Items.add(times.get(i).toString());
        }
    }
}
