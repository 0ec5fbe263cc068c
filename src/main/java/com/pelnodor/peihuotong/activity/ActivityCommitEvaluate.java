/*
 * Screen for writing evaluations of an order passed in the Intent. It fetches evaluation keywords
 * first, and only after they arrive does it fill the adapter with the order's goods and attach it.
 * When the adapter asks for an image through selectImg, the row and slot are stored and a
 * camera-or-gallery dialog opens. onActivityResult resolves the image's file path, and uploadImg
 * shrinks and encodes it off the main thread, uploads it and returns the URL to the adapter at the
 * stored slot. The title's right text checks every evaluation and submits them; on success it
 * returns type as the result code and closes.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterCommitEvaluate;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.inter.OrderEvaluationSelectImgInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.request.OrderEvaluationItem;
import com.pelnodor.peihuotong.network.my.request.UploadImageItem;
import com.pelnodor.peihuotong.network.my.response.MyOrderObj;
import com.pelnodor.peihuotong.network.my.response.OrderGuanJianCiObj;
import com.pelnodor.peihuotong.network.my.response.UploadImageObj;
import com.pelnodor.peihuotong.utils.BitmapUtils;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.ImageUtils;
import com.vondear.rxtools.RxPhotoUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.dialog.RxDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @description 写评价页面
 */
public class ActivityCommitEvaluate extends BaseActivity implements OrderEvaluationSelectImgInter {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;


    @BindView(R.id.rcv)
    RecyclerView rcv;
    private MyOrderObj.ResponseBean order;
    private AdapterCommitEvaluate adapterCommitEvaluate;
    /**
     * Returned as the result code after a successful submit; -1 when the Intent carries no "type".
     */
    private int type; // 类型，判断该页面是做什么的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_evaluate);

        ButterKnife.bind(this);

        // Must be present, because the keyword callback reads its goods and order number.
        order = (MyOrderObj.ResponseBean) getIntent().getSerializableExtra("order");

        type = getIntent().getIntExtra("type", -1);

        initRxTitleEvent();
        initRcv();
    }

    private void initRcv() {

        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        // Built here but attached to the list only once the keywords load.
        adapterCommitEvaluate = new AdapterCommitEvaluate(mContext, this);

        getGuanJianCi();
    }

    private void getGuanJianCi() {

        // The signature covers the same type/value pair that is sent.
        String sign = GetSign.getSign("type", "2");
        ApiRequest.getGuanJianCi("2", sign, new MyCallBack<OrderGuanJianCiObj>(this) {
            @Override
            public void onSuccessful(OrderGuanJianCiObj response) {
                if (response.getErrCode() == 0) {
                    List<OrderGuanJianCiObj.ResponseBean> list = response.getResponse();

                    adapterCommitEvaluate.setList(order.getOrder_goods());
                    adapterCommitEvaluate.setGuanJianCi(list);
                    adapterCommitEvaluate.setOrderNo(order.getOrder_no());
                    // Attaching only on success leaves the list empty if the keyword request
                    // fails.
                    rcv.setAdapter(adapterCommitEvaluate);
                } else {
                    showToastS("获取关键词失败");
                }


            }
        });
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
            public void onClick(View v) {

                OrderEvaluationItem evaluation = adapterCommitEvaluate.getEvaluation();

                // 检测数据
                for (int i = 0; i < evaluation.getEval_list().size(); i++) {
                    // Stops at the first entry with empty content, so nothing is sent unless every
                    // entry has text.
                    if (evaluation.getEval_list().get(i).getContent() == null || evaluation.getEval_list().get(i).getContent().length() == 0) {
                        showToastS("评价内容不能为空");
                        return;
                    }
                    // An empty keyword selection is sent as "0".
                    if (evaluation.getEval_list().get(i).getClass_list() == null || evaluation.getEval_list().get(i).getClass_list().length() == 0) {
                        evaluation.getEval_list().get(i).setClass_list("0");
                    }
                }

                ApiRequest.evaluationGoods(evaluation, new MyCallBack<ResponseObj>(mContext) {
                    @Override
                    public void onSuccessful(ResponseObj response) {
                        if (response.getErrCode()==0){
                            // type doubles as the result code the caller receives.
                            setResult(type);
                            finish();
                        }
                        // The server message is shown whether or not the submit succeeded.
                        showToastS(response.getErrMsg());
                    }
                });
            }
        });
    }


    /*
     *********************************************************************************
     * 选取本地图片
     *********************************************************************************
     */

    int position, childPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: the file path is read from the DATA column of
            // RxPhotoUtils.imageUriFromCamera.
            case 5001://单独拍照，未裁剪
                if (resultCode == RESULT_OK) {
                    String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                    ContentResolver cr = getContentResolver();
                    Cursor cursor = cr.query(RxPhotoUtils.imageUriFromCamera, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String selectImgPath = cursor.getString(columnIndex);
                    cursor.close();
                    uploadImg(selectImgPath);
                }
                break;
            // Gallery result: the path comes from the _data column of the first row; a null or
            // empty cursor uploads nothing.
            case 5002://相册选取,未裁剪
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            String selectImgPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                            uploadImg(selectImgPath);
                        }
                        cursor.close();
                    }

                }
                break;


        }
    }


    /**
     * @param path 图片路径
     */
    private void uploadImg(final String path) {


        // The shrunken copy's location comes from ImageUtils' static filePath and fileName.
        final String newPath = ImageUtils.filePath;
        final String name = ImageUtils.fileName;

        showLoading();
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Runs on the io scheduler, so the shrinking, decoding and encoding stay off the
                // main thread.
                String smallBitmapPath = ImageUtils.getSmallBitmap(path, newPath, name);
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(smallBitmapPath);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    String imgStr = BitmapUtils.bitmapToString(bitmap);

                    subscriber.onNext(imgStr);
                } catch (IOException e) {
                    // An IO failure emits null, which the observer treats as a processing failure.
                    subscriber.onNext(null);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String imgStr) {

                        UploadImageItem item = new UploadImageItem();
                        item.setImage(imgStr);

                      // Loading is dismissed on both paths: in the upload callback here, or right
                      // away when processing failed.
                      if (imgStr != null){

                          ApiRequest.uploadImg(item, new MyCallBack<UploadImageObj>(mContext, true) {
                              @Override
                              public void onSuccessful(UploadImageObj response) {

                                  dismissLoading();

                                  if (response.getErrCode() == 0) {

                                      String imgUrl = response.getResponse().getImgurl();
                                      adapterCommitEvaluate.returnImgUrl(position, childPosition, imgUrl, path);
                                  } else {
                                      showToastS(response.getErrMsg());
                                  }
                              }
                          });

                      }else {
                          showToastS("图片处理失败");
                          dismissLoading();
                      }
                    }
                });

        addSubscription(subscribe);

    }

    // 接收选择上传图片的回调

    @Override
    public void selectImg(int position, int childPosition) {

        // Stored so uploadImg can report the URL back to the right slot after the async upload.
        this.position = position;
        this.childPosition = childPosition;

        initDialogPickImg();

    }

    private void initDialogPickImg() {
        final RxDialog dialog = new RxDialog(mContext);
        dialog.getLayoutParams().gravity = Gravity.BOTTOM;

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_picker_pictrue, null);

        final TextView tv_camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        final TextView tv_file = (TextView) dialogView.findViewById(R.id.tv_file);
        final TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without camera permission this tap only requests it and leaves the dialog open,
                // so the camera is not opened this time.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    dialog.cancel();
                    RxPhotoUtils.openCameraImage(mContext);
                }
            }
        });
        tv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 5002 matches the gallery branch in onActivityResult.
                startActivityForResult(intent, 5002);

                dialog.cancel();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
