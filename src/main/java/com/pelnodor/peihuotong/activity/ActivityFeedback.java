/*
 * Collects a feedback or complaint report with up to three images and sends it to addConsult. The
 * tab bar picks the report type and resets the form. Each image slot opens a camera-or-gallery
 * dialog, and onActivityResult turns the picked image into a file path, reveals the next slot and
 * passes the path to uploadImg. uploadImg compresses the file off the main thread, uploads it,
 * shows it in its slot and stores the returned URL in imgurl at that slot's position.
 * currentImgPos is set by the slot click and read both when the pick returns and when the upload
 * answers, using whatever value it holds at that moment.
 */
package com.pelnodor.peihuotong.activity;

import android.Manifest;
import android.app.Activity;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.request.ImgItem;
import com.pelnodor.peihuotong.network.my.request.UploadImageItem;
import com.pelnodor.peihuotong.network.my.response.UploadImageObj;
import com.pelnodor.peihuotong.utils.BitmapUtils;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.ImageUtils;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.utils.TabEntity;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.RxPhotoUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 意见反馈页面
 **/
public class ActivityFeedback extends BaseActivity {

    String content;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    private String[] titles = {"体验问题", "咨询投诉"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type_message)
    TextView tvTypeMessage;
    @BindView(R.id.ed_feedback)
    EditText edFeedback;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * File path of the most recently resolved image, written by both the gallery and the camera
     * branch just before upload.
     */
    private String selectImgPath;
    /**
     * Slot 1 to 3 whose image is being picked. It is set on each slot click and read later by
     * onActivityResult and by the upload callback.
     */
    private int currentImgPos = 1;
    /**
     * Feedback type sent to the API: 1 for tab 0 and 2 for tab 1. It starts at 1 to match tab 0.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTablayout();
        //监听反馈文字
        edFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 200 characters are left, counted on the untrimmed text. For
                // example, 15 typed characters show 185 followed by the unit character.
                tvTextCount.setText(200 - s.toString().length() + "字");

            }
        });
    }

    /**
     * One tab per entry of titles, in order, so tab positions 0 and 1 line up with the cases in
     * onTabSelect.
     */
    private void initTablayout() {
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tablayout.setTabData(tabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position){
                    case 0:
                        tvType.setText("反馈类型");
                        tvTypeMessage.setText("功能操作");
                        type = 1;
                        break;
                    case 1:
                        type = 2;
                        tvType.setText("咨询投诉类型");
                        tvTypeMessage.setText("客服态度");
                        break;
                }
                // A tab switch throws away the whole draft: text, phone, previews and uploaded
                // URLs. Only slot 1 is offered again, with its camera icon, so a report never
                // mixes images picked under the other type.
                edFeedback.setText("");
                edPhone.setText("");
                ivImg1.setImageResource(R.mipmap.camera);
                ivImg2.setVisibility(View.GONE);
                ivImg3.setVisibility(View.GONE);
                imgurl.clear();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    /**
     * Uploaded image URLs; when slots are filled in order, indexes 0 to 2 follow slots 1 to 3.
     * They are sent with the report as ImgItem entries.
     */
    List<String> imgurl = new ArrayList<>();//上传图片的集合
    @OnClick({R.id.tv_commit, R.id.iv_img1, R.id.iv_img2, R.id.iv_img3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The empty check uses the raw text, and the trimmed text is what gets sent. The
                // phone field is not checked here.
                if (RxDataUtils.isNullString(edFeedback.getText().toString())) {
                    RxToast.error("反馈内容不能为空");
                } else {
                    content = edFeedback.getText().toString().trim();
                    getAddConsult(content);
                }
                break;
            case R.id.iv_img1:
                currentImgPos = 1;
                initDialogPickImg();
                break;
            case R.id.iv_img2:
                currentImgPos = 2;
                initDialogPickImg();
                break;
            case R.id.iv_img3:
                currentImgPos = 3;
                initDialogPickImg();
                break;
        }
    }
    /**
        //type	是	int	反馈类型（1.体验问题，2.咨询投诉）
        //content	是	string	用户反馈或咨询内容
     **/
    private void getAddConsult(String consultContent) {

        // The signed fields, kept in a TreeMap so its keys iterate in sorted order. user_id falls
        // back to "0". The sign is added last, and the images go in the separate ImgItem body, so
        // neither is part of what getSign sees.
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", "0"));
        map.put("type", type+"");
        map.put("content", consultContent);
        map.put("mobile", edPhone.getText().toString().trim());
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        // One ImgListBean per URL in imgurl order; the list is empty when no upload succeeded.
        List<ImgItem.ImgListBean> imgList = new ArrayList<>();
        ImgItem item = new ImgItem();
        for (int i = 0;i<imgurl.size(); i++) {
            ImgItem.ImgListBean bean = new ImgItem.ImgListBean();
            bean.setImg_url(imgurl.get(i));
            imgList.add(bean);
        }
        item.setImg_list(imgList);
        ApiRequest.addConsult(map, item, new MyCallBack<ResponseObj>(mContext) {
            @Override
            public void onSuccessful(ResponseObj response) {
                // On success the page closes. On an error code the server message is shown and the
                // draft stays for a retry.
                if (response.getErrCode() == 0) {
                    showToastS(response.getErrMsg());
                    finish();
                } else {
                    showToastS(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 获取图片路径地址，利用弹框形式展示出来
     */
    private void initDialogPickImg() {
        // A new bottom-anchored dialog with camera, gallery and cancel actions is built on every
        // slot click.
        final RxDialog dialog = new RxDialog(mContext);
        dialog.getLayoutParams().gravity = Gravity.BOTTOM;
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_picker_pictrue, null);
        TextView tv_camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        TextView tv_file = (TextView) dialogView.findViewById(R.id.tv_file);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {//取消

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {// 相机
            @Override
            public void onClick(View v) {
                //检查权限
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Without the camera permission only the request (code 1) is made and the
                    // dialog stays open, so the user can tap camera again once it is granted.
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    RxPhotoUtils.openCameraImage(mContext);
                    dialog.cancel();
                }
            }
        });
        tv_file.setOnClickListener(new View.OnClickListener() {//相册
            @Override
            public void onClick(View v) {
                // The gallery result comes back to onActivityResult under request code 5002.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 5002);
                dialog.cancel();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5001 reads the camera photo from RxPhotoUtils.imageUriFromCamera, 5002 handles the
        // gallery pick, and any other code is ignored.
        switch (requestCode) {
            case 5001:
                if (resultCode == Activity.RESULT_OK) {
                    uploadCameraImg(RxPhotoUtils.imageUriFromCamera);
                    // Reveals the next slot as soon as an image comes back: slot 1 shows slot 2,
                    // slot 2 shows slot 3, and slot 3 reveals nothing. This happens before the
                    // async upload finishes, whatever its outcome.
                    switch (currentImgPos) {
                        case 1:
                            ivImg2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ivImg3.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
            case 5002:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery URI is turned into a file path through the MediaStore DATA
                    // column. If the cursor is null or empty, nothing is uploaded, but the next
                    // slot is still revealed below.
                    Uri uri = data.getData();
                    //通过ContentProvider查询图片
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        selectImgPath = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Images.Media.DATA));
                        uploadImg(selectImgPath);
                    }
                    // Closed outside the moveToFirst check so that an empty cursor is closed too.
                    if (cursor != null) {
                        cursor.close();
                    }
                    switch (currentImgPos) {
                        case 1:
                            ivImg2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ivImg3.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 压缩图片并上传
     */
    private void uploadImg(final String path) {
        // The loading indicator is dismissed in each outcome handled below: image failure, server
        // error code, or success.
        showLoading();
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                // ImageUtils.getSmallBitmap writes the compressed copy to the static ImageUtils
                // target and returns its path. That file is then decoded and converted to a string
                // by BitmapUtils.
                String filePath = ImageUtils.filePath;
                String fileName = ImageUtils.fileName;
                //压缩图片
                String smallBitmapPath = ImageUtils.getSmallBitmap(path, filePath, fileName);
                // Runs on the io scheduler, and try-with-resources closes the stream. An
                // IOException emits null rather than an error, so the main-thread handler can show
                // the failure toast.
                try (FileInputStream fis = new FileInputStream(smallBitmapPath)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    String imgStr=BitmapUtils.bitmapToString(bitmap);
                    subscriber.onNext(imgStr);

                } catch (IOException e) {
                    subscriber.onNext(null);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String imgStr) {
                        UploadImageItem item = new UploadImageItem();
                        item.setImage(imgStr);
                        // A null string means the compressed file could not be read, so no upload
                        // is made.
                        if (imgStr != null) {
                            ApiRequest.uploadImg(item, new MyCallBack<UploadImageObj>(mContext, true) {
                                @Override
                                public void onSuccessful(UploadImageObj response) {
                                    // Only with error code 0 is the image shown and its URL
                                    // stored. The preview loads the local path, not the returned
                                    // URL, with a gainsboro color shown before loading and on
                                    // error.
                                    if (response.getErrCode() == 0) {
                                        dismissLoading();
                                        String imgUrl = response.getResponse().getImgurl();
                                        Log.i("lzy", "imgUrl===" + imgUrl);
                                        switch (currentImgPos) {
                                            case 1:
                                                ivImg1.setImageResource(R.color.gainsboro);
                                                ivImg1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                Glide.with(mContext)
                                                        .load(path)
                                                        .error(R.color.gainsboro)
                                                        .into(ivImg1);

                                                //判断集合中的链接数量
                                                if (imgurl.size() >= 1){
                                                    // Slot 1 always owns index 0: an existing first URL
                                                    // is replaced, so [a,b] becomes [x,b]; on an empty
                                                    // list x is simply inserted.
                                                    imgurl.remove(0);
                                                }
                                                imgurl.add(0, imgUrl);

                                                break;
                                            case 2:
                                                ivImg2.setImageResource(R.color.gainsboro);
                                                ivImg2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                Glide.with(mContext)
                                                        .load(path)
                                                        .error(R.color.gainsboro)
                                                        .into(ivImg2);
                                                //判断集合中的链接数量
                                                if (imgurl.size() >= 2){
                                                    // Slot 2 targets index 1. With two or more URLs the
                                                    // old one is replaced, so [a,b,c] becomes [a,y,c].
                                                    // With only [a], y is appended. With an empty list
                                                    // (slot 1's upload failed), min(1,0) puts y at index
                                                    // 0.
                                                    imgurl.remove(1);
                                                }
                                                imgurl.add(Math.min(1, imgurl.size()), imgUrl);
                                                break;
                                            case 3:
                                                ivImg3.setImageResource(R.color.gainsboro);
                                                ivImg3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                Glide.with(mContext)
                                                        .load(path)
                                                        .error(R.color.gainsboro)
                                                        .into(ivImg3);
                                                //判断集合中的链接数量
                                                if (imgurl.size() == 3){
                                                    // Slot 3 appends, dropping the third URL first only
                                                    // when three are stored, so [a,b,c] becomes [a,b,z].
                                                    // With fewer URLs, z just goes to the end.
                                                    imgurl.remove(2);
                                                }
                                                imgurl.add(imgUrl);
                                                break;
                                        }
                                    } else {
                                        dismissLoading();
                                        showToastS(response.getErrMsg());
                                    }
                                }
                            });
                        } else {
                            // Shown when compression or reading of the picked image failed.
                            showToastS("图片处理失败");
                            dismissLoading();
                        }
                    }
                });
        addSubscription(subscribe);
    }

    //读取拍照图片路径并上传
    private void uploadCameraImg(Uri selectedImage) {
        // Looks up the camera image's file path through the DATA column of its URI, then reuses
        // the same compress-and-upload path as gallery picks.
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
