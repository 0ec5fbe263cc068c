/*
 * Shows an order's goods in a list so the user can write a follow-up evaluation for each item,
 * attach photos, and submit everything to the server. The order comes in as a serialized intent
 * extra and fills the adapter. The adapter calls back through selectImg with a cell's indexes,
 * which are stored before a bottom dialog offers camera or gallery. The chosen image comes back in
 * onActivityResult as a file path; it is shrunk and encoded off the main thread, then uploaded,
 * and the returned URL goes back to the adapter for the stored cell. The title bar's right text
 * collects and checks the adapter's evaluation and submits it.
 */
package com.pelnodor.peihuotong.activity;

import android.Manifest;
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
import com.pelnodor.peihuotong.adapter.AdapterAdditionalEvaluation;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.inter.OrderEvaluationSelectImgInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.request.OrderAgainEvaluationItem;
import com.pelnodor.peihuotong.network.my.request.UploadImageItem;
import com.pelnodor.peihuotong.network.my.response.MyOrderObj;
import com.pelnodor.peihuotong.network.my.response.UploadImageObj;
import com.pelnodor.peihuotong.utils.BitmapUtils;
import com.pelnodor.peihuotong.utils.ImageUtils;
import com.vondear.rxtools.RxPhotoUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.dialog.RxDialog;

import java.io.FileInputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityAdditionalEvaluation extends BaseActivity implements OrderEvaluationSelectImgInter {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Order passed in under the "order" extra; its goods list and order number seed the adapter,
     * so it must be present before initRcv runs.
     */
    private MyOrderObj.ResponseBean order;
    private AdapterAdditionalEvaluation adapterAdditionalEvaluation;
    /**
     * Row and image-slot indexes of the cell that last asked for an image; set in selectImg and
     * read when the upload response arrives, so the URL lands in that cell.
     */
    int position, childPosition;

    /**
     * Result code sent back after a successful submit; read from the "type" extra, defaulting to
     * -1, which is the value of RESULT_OK when the caller sends none.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_evaluation);
        ButterKnife.bind(this);
        order = (MyOrderObj.ResponseBean) getIntent().getSerializableExtra("order");
        type = getIntent().getIntExtra("type", -1);
        // Both init steps use the views bound above and the order just read, so they must follow
        // the binding and the extra reads.
        initRxTitleEvent();
        initRcv();
    }

    private void initRcv() {
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        adapterAdditionalEvaluation = new AdapterAdditionalEvaluation(mContext, this);
        adapterAdditionalEvaluation.setList(order.getOrder_goods());
        adapterAdditionalEvaluation.setOrderNo(order.getOrder_no());
        rcv.setAdapter(adapterAdditionalEvaluation);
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
                // The adapter assembles the request from what the user typed; every entry needs
                // non-empty content, and the first empty one stops submission with a toast before
                // any request is sent.
                OrderAgainEvaluationItem evaluation = adapterAdditionalEvaluation.getEvaluation();
                for (int i = 0; i < evaluation.getEval_list().size(); i++) {
                    if (evaluation.getEval_list().get(i).getContent() == null || evaluation.getEval_list().get(i).getContent().length() == 0) {
                        showToastS("评价内容不能为空");
                        return;
                    }
                }
                ApiRequest.againEvaluationGoods(evaluation, new MyCallBack<ResponseObj>(mContext) {
                    @Override
                    public void onSuccessful(ResponseObj response) {
                        // On errCode 0 the caller receives type as the result code and the screen
                        // closes; the server message is shown whether or not the submit succeeded.
                        if (response.getErrCode() == 0) {
                            setResult(type);//结束处理里面的返回值
                            finish();
                        }
                        showToastS(response.getErrMsg());
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both cases turn the returned image into a file path through the media DATA column and
        // pass it to uploadImg; any other request code is ignored.
        switch (requestCode) {

            // 5002 is the request code used by the gallery pick in initDialogPickImg; the picked
            // content URI is queried for its file path, and the cursor is closed on both the found
            // and the empty branch.
            case 5002://相册
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String selectImgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        cursor.close();
                        uploadImg(selectImgPath);
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
                break;

            // This branch reads the captured image's path from the URI kept in
            // RxPhotoUtils.imageUriFromCamera rather than from the returned intent.
            case 5001://拍照
                if (resultCode == RESULT_OK) {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(RxPhotoUtils.imageUriFromCamera, filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    final String selectImgPath = cursor.getString(columnIndex);
                    cursor.close();
                    uploadImg(selectImgPath);

                }
                break;
        }
    }

    /**
     * Shrinks the image at path and encodes it as a string on an IO thread. It then uploads it
     * from the main thread and hands the resulting URL, with the local path, to the adapter for
     * the cell in position and childPosition. Loading is shown at the start and dismissed on each
     * outcome handled here.
     */
    private void uploadImg(final String path) {

        // Target folder and file name for the shrunk copy are read here, before the work moves off
        // the main thread.
        final String newPath = ImageUtils.filePath;
        final String name = ImageUtils.fileName;
        showLoading();
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // getSmallBitmap returns the path of the reduced file, which is decoded and turned
                // into a string by BitmapUtils; a read failure emits null instead of an error.
                String smallBitmapPath = ImageUtils.getSmallBitmap(path, newPath, name);
                Bitmap bitmap;
                try {
                    FileInputStream fis = new FileInputStream(smallBitmapPath);
                    bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    String imgStr = BitmapUtils.bitmapToString(bitmap);
                    subscriber.onNext(imgStr);
                } catch (IOException e) {
                    subscriber.onNext(null);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String imgStr) {
                UploadImageItem item = new UploadImageItem();
                item.setImage(imgStr);
                // A null string marks a failed image step, so no request is made and loading is
                // dismissed here rather than in the upload callback.
                if (imgStr != null) {
                    ApiRequest.uploadImg(item, new MyCallBack<UploadImageObj>(mContext, true) {
                        @Override
                        public void onSuccessful(UploadImageObj response) {
                            dismissLoading();
                            if (response.getErrCode() == 0) {
                                String imgUrl = response.getResponse().getImgurl();
                                adapterAdditionalEvaluation.returnImgUrl(position, childPosition, imgUrl, path);
                            } else {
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
        // The subscription is handed to addSubscription from BaseActivity.
        addSubscription(subscribe);
    }

    /**
     * Called by the adapter when a cell wants a picture; the indexes are stored first because the
     * image result arrives later in onActivityResult.
     */
    @Override
    public void selectImg(int position, int childPosition) {
        this.position = position;
        this.childPosition = childPosition;
        initDialogPickImg();
    }

    /**
     * Builds a bottom-anchored dialog with camera, gallery and cancel choices; each choice closes
     * it except a camera tap made without permission.
     */
    private void initDialogPickImg() {
        final RxDialog dialog = new RxDialog(mContext);
        dialog.getLayoutParams().gravity = Gravity.BOTTOM;
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_picker_pictrue, null);
        TextView tv_camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        TextView tv_file = (TextView) dialogView.findViewById(R.id.tv_file);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission the tap only requests it with request code 1 and
                // leaves the dialog open, so the user must tap camera again once it is granted.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //0:有权限;-1:没有权限
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 1);

                } else {
                    dialog.cancel();
                    RxPhotoUtils.openCameraImage(mContext);
                }
            }
        });
        tv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery result comes back under request code 5002, the code handled in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 5002);
                dialog.cancel();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
