/*
 * Shows the merchant's stored profile and lets the user change the avatar and opening or closing
 * time, or open other edit screens. Each onResume fills the labels from preferences. The time
 * picker reads its choices from a raw JSON resource, and a selection is posted through updateTime.
 * A new avatar comes from the camera or the gallery and reaches onActivityResult. Its file is then
 * compressed and uploaded in uploadImg, and the returned URL is saved in setUserImg. selectImgPath
 * is shared state: it is written when an image is picked and read after the profile update
 * succeeds.
 */
package com.pelnodor.peihuotong.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.bean.TimeItem;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.request.UploadImageItem;
import com.pelnodor.peihuotong.network.my.response.UploadImageObj;
import com.pelnodor.peihuotong.utils.BitmapUtils;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.ImageUtils;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.view.pickerview.OptionsPopupWindow;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxPhotoUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.dialog.RxDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityPersonalInfo extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_person_shop_name)
    TextView tv_person_shop_name;
    @BindView(R.id.tv_person_name)
    TextView tv_person_name;
    @BindView(R.id.tv_person_shop_mobile)
    TextView tv_person_shop_mobile;
    @BindView(R.id.tv_person_web_name)
    TextView tv_person_web_name;
    @BindView(R.id.tv_person_web_mobile)
    TextView tv_person_web_mobile;
    @BindView(R.id.tv_person_start_time)
    TextView tv_person_start_time;
    @BindView(R.id.tv_person_end_time)
    TextView tv_person_end_time;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    /**
     * Time picker popup, rebuilt on every initTimeDialog call; onBackPressed checks it so that
     * Back closes an open picker before leaving the screen.
     */
    private OptionsPopupWindow pwOptions;
    /**
     * Choice texts for the picker, replaced and refilled on each initTimeDialog call; the selected
     * index from the listener indexes into this list.
     */
    private ArrayList<String> options1Items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding must follow setContentView so the @BindView fields and the @OnClick handler can
        // find their views in the inflated layout.
        ButterKnife.bind(this);

        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means values saved by ActivityEditShopName appear
        // when the user comes back to this screen.
        initData();
    }

    /**
     * Every label is read from preferences with a null default, so a missing key shows empty text.
     * The avatar is only requested when a URL is stored, and my_normal is shown if loading it
     * fails.
     */
    private void initData() {
        //商家名称
        tv_person_shop_name.setText(PreferenceUtils.getPrefString(this, "shop_name", null));
        //用户名称
        tv_person_name.setText(PreferenceUtils.getPrefString(this, "shop_user_name", null));
        //用户电话
        tv_person_shop_mobile.setText(PreferenceUtils.getPrefString(this, "shop_mobile", null));
        //平台经营者名字
        tv_person_web_name.setText(PreferenceUtils.getPrefString(this, "shop_web_name", null));
        //经营者电话
        tv_person_web_mobile.setText(PreferenceUtils.getPrefString(this, "shop_web_mobile", null));
        tv_person_start_time.setText(PreferenceUtils.getPrefString(this, "shop_start_time", null));
        tv_person_end_time.setText(PreferenceUtils.getPrefString(this, "shop_end_time", null));
        //商家头像
        String avatar = PreferenceUtils.getPrefString(this, "shop_user_img", null);
        if (avatar != null) {
            Glide.with(mContext).load(avatar).error(R.mipmap.my_normal).into(ivAvatar);
        }
    }



    /**
     * Routes row taps. The three edit rows open ActivityEditShopName with title 2, 3 or 4, the
     * same numbers the type comment in setUserImg gives for name, contact and contact method.
     */
    @OnClick({R.id.layout_avatar, R.id.layout_shop_name, R.id.layout_contact, R.id.layout_contact_method,
            R.id.layout_address_manage, R.id.layout_contact_method_bottom,
            R.id.ll_person_start_time, R.id.ll_person_end_time, R.id.layout_shop_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_avatar:
                initDialogOpenAvatar();
                break;
            case R.id.layout_shop_name:
                Bundle bundle = new Bundle();
                bundle.putInt("title", 2);
                RxActivityUtils.skipActivity(mContext, ActivityEditShopName.class, bundle);

                break;
            case R.id.layout_contact:
                bundle = new Bundle();
                bundle.putInt("title", 3);
                RxActivityUtils.skipActivity(mContext, ActivityEditShopName.class, bundle);

                break;
            case R.id.layout_contact_method:
                bundle = new Bundle();
                bundle.putInt("title", 4);
                RxActivityUtils.skipActivity(mContext, ActivityEditShopName.class, bundle);

                break;
            case R.id.layout_address_manage:
                RxActivityUtils.skipActivity(mContext, ActivityDeliveryAddress.class);
                break;
            case R.id.layout_contact_method_bottom:
                //提供方联系让方式
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tv_person_web_mobile.getText()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_person_start_time:
                //开始时间选择
                initTimeDialog(true);
                break;
            case R.id.ll_person_end_time:
                //结束时间
                initTimeDialog(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only when no picker is showing does Back fall through to the normal finish.
        if (pwOptions != null && pwOptions.isShowing()) {
            pwOptions.dismiss();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Builds a fresh picker on every call. options1Items is recreated and filled from the raw
     * resource before setPicker receives it. isStartTime is captured by the listener and decides
     * which time gets updated.
     */
    private void initTimeDialog(boolean isStartTime) {
        options1Items = new ArrayList<>();
        InputStream inputStream = getResources().openRawResource(R.raw.region);

        getTimeStr(inputStream);
        pwOptions = new OptionsPopupWindow(this, "选择时间");
        pwOptions.setOutsideTouchable(false);
        pwOptions.setPicker(options1Items);
        //设置选择的三级单位
        pwOptions.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                //修改用户到店时间
                updateTime(isStartTime, tx);



            }
        });

        pwOptions.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_regist_shop_info, null), Gravity.BOTTOM, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Posts the chosen text as content, with type 5 for the opening time and 6 for the closing
     * time. The preference and the label change only when errCode is 0, and the server message is
     * toasted either way. For example, picking the third entry as a start time sends type=5 with
     * content=options1Items.get(2).
     */
    private void updateTime(boolean isStartTime, final String time) {
        Map<String, String> map = new HashMap<>();
        map.put("type", isStartTime ? "5" : "6");
        map.put("content", time);
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", null));
        // The signature is computed over type, content and user_id, and sign is added only
        // afterwards, so it is never part of its own input.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        ApiRequest.updateUserInfo(map, new MyCallBack<ResponseObj>(mContext) {
            @Override
            public void onSuccessful(ResponseObj response) {
                if (response.getErrCode() == 0) {
                    if (isStartTime) {
                        PreferenceUtils.setPrefString(mContext, "shop_start_time", time);
                        tv_person_start_time.setText(time);
                    } else {
                        PreferenceUtils.setPrefString(mContext, "shop_end_time", time);
                        tv_person_end_time.setText(time);
                    }
                }
                showToastS(response.getErrMsg());
            }
        });
    }

    /**
     * Parses the whole text as one TimeItem and appends each entry's toString to options1Items.
     * Because the list is raw, each element becomes text whatever type Gson produced for it.
     */
    private void getTimeStr(InputStream inputStream) {
        String json = getString(inputStream);
        Gson gson = new Gson();
        TimeItem timeItem = gson.fromJson(json, TimeItem.class);
        List times = timeItem.getTime();
        Log.e("tag", times.toString());
        for (int i = 0; i < times.size(); i++) {
            options1Items.add(times.get(i).toString());
        }
    }


    /**
     * Reads the stream as UTF-8 line by line and appends a newline after every line, the last one
     * included. If an IOException occurs, the text read so far is returned. Closing the
     * BufferedReader also closes the underlying stream.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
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
     * 打开底部dialog
     */
    private void initDialogOpenAvatar() {
        // Bottom dialog with camera, gallery and cancel. Without CAMERA permission, the camera
        // option requests it with code 1 and returns, leaving the dialog open and the camera
        // unopened.
        final RxDialog dialog = new RxDialog(mContext);
        dialog.getLayoutParams().gravity = Gravity.BOTTOM;
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_picker_pictrue, null);
        TextView tv_camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        TextView tv_file = (TextView) dialogView.findViewById(R.id.tv_file);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA},
                            1);
                    return;
                }
                dialog.cancel();
                RxPhotoUtils.openCameraImage(mContext);

            }
        });
        tv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 5002 is the request code that onActivityResult handles as a gallery pick.
                startActivityForResult(intent, 5002);
                dialog.cancel();
            }

        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Local file path of the most recently picked or captured image. It is set in onActivityResult
     * or updateUserImg and later read by setUserImg to show the new avatar.
     */
    private String selectImgPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 uses the URI kept in RxPhotoUtils.imageUriFromCamera; 5002 uses the URI in the
        // returned intent. A non-OK result or any other request code does nothing.
        switch (requestCode) {

            case 5001:
                if (resultCode == RESULT_OK) {
                    //更新用户头像
                    updateUserImg(RxPhotoUtils.imageUriFromCamera);
                }
                break;
            case 5002:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // The DATA column gives a file path, which uploadImg needs because it
                        // compresses by path.
                        selectImgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        uploadImg(selectImgPath);
                    }
                    // The cursor is closed whether or not a row was found.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the loading indicator, then on an io thread shrinks the image with ImageUtils,
     * decodes the smaller file and turns the bitmap into a string. On the main thread that string
     * is sent through ApiRequest.uploadImg. Loading is dismissed here on a failed conversion or an
     * error response; after a successful upload it is dismissed in setUserImg.
     */
    private void uploadImg(final String path) {
        // 显示进度框
        showLoading();
        // 在 io 线程压缩图片
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                // The compressed copy is written to ImageUtils' shared filePath and fileName, not
                // to a name chosen per call.
                String newPath = ImageUtils.filePath;
                String name = ImageUtils.fileName;
                String smallBitmapPath = ImageUtils.getSmallBitmap(path, newPath, name);
                FileInputStream fis;
                try {
                    fis = new FileInputStream(smallBitmapPath);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    String imgStr = BitmapUtils.bitmapToString(bitmap);
                    subscriber.onNext(imgStr);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A missing or unreadable file is signalled as a null item, which the subscriber
                    // turns into the failure toast.
                    subscriber.onNext(null);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String imageData) {
                UploadImageItem item = new UploadImageItem();
                item.setImage(imageData);
                if (imageData != null) {
                    ApiRequest.uploadImg(item, new MyCallBack<UploadImageObj>(mContext, true) {
                        @Override
                        public void onSuccessful(UploadImageObj response) {
                            if (response.getErrCode() == 0) {
                                // Only with errCode 0 does the returned URL go on to setUserImg,
                                // the second request, which saves it to the profile.
                                String imgUrl = response.getResponse().getImgurl();
                                setUserImg(imgUrl);
                            } else {
                                dismissLoading();
                                showToastS(response.getErrMsg());
                            }
                        }
                    });
                } else {
                    showToastS("图片处理失败");
                    dismissLoading();
                }
            }
        });
        addSubscription(subscribe);

    }

    /**
     * Second step of an avatar change: posts the uploaded URL with type 1. When errCode is 0, the
     * URL is stored under shop_user_img for initData, and the avatar view shows the local file at
     * selectImgPath.
     */
    private void setUserImg(String imgurl) {
        //修改用户头像
        Map<String, String> map = new TreeMap<>();
        map.put("type", "1");//type	是	int	修改类型：1、商家头像；2、商家名称；3、商家联系人；4、联系人方式；5、开店时间；6、打烊时间
        map.put("content", imgurl);
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", null));
        // sign is computed before it is put into the map, so it covers only type, content and
        // user_id.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.updateUserInfo(map, new MyCallBack<ResponseObj>(mContext, true) {
            @Override
            public void onSuccessful(ResponseObj response) {
                // Dismissed before checking errCode, so the loading started in uploadImg ends on
                // both success and failure.
                dismissLoading();
                if (response.getErrCode() == 0) {
                    //修改成功
                    PreferenceUtils.setPrefString(mContext, "shop_user_img", imgurl);
                    Glide.with(mContext).load(selectImgPath).into(ivAvatar);

                }
                showToastS(response.getErrMsg());
            }
        });
    }

    /**
     * Turns the camera URI into a file path through the DATA column, then uploads it the same way
     * as a gallery pick.
     */
    private void updateUserImg(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        selectImgPath = cursor.getString(columnIndex);
        cursor.close();
        uploadImg(selectImgPath);

    }
}
