/*
 * Reads QR codes with the camera, looks each result up as a goods code and opens the goods details
 * screen for a match. The camera runs while the fragment is shown: onViewCreated, onResume and
 * onVisible start it, and onInvisible stops it. isFirst keeps onVisible from using the scan view
 * before onViewCreated has run. Each decoded result is signed and sent to the server, then
 * answered with a short vibration and a restarted scan.
 */
package com.pelnodor.peihuotong.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityShopsDetails;
import com.pelnodor.peihuotong.base.BaseFragment;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.ApiRequest;
import com.pelnodor.peihuotong.network.allfenlei.response.ScanCodeObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.MyDialog;
import com.vondear.rxtools.RxActivityUtils;

public class FragmentScan extends BaseFragment  implements QRCodeView.Delegate {


	@BindView(R.id.zxingview)
	QRCodeView mQRCodeView;
	/**
	 * This stays true until onViewCreated, so onVisible starts the camera only after the delegate
	 * has been set.
	 */
	private boolean isFirst = true;
	Unbinder unbinder;


	@Override
	protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scan, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected  void onVisible() {
		super.onVisible();
		if(!isFirst){
			startScan();
			Log.i("---------","----2222-----");
		}

	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		// Recognition is stopped before the camera is released.
		mQRCodeView.stopSpot();
		mQRCodeView.stopCamera();

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("---------","----onResume-----");
		startScan();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mQRCodeView.setDelegate(this);
		isFirst = false;
		startScan();
	}

	/**
	 * 打开摄像头，显示扫描框并开始识别
	 */
	public void startScan() {
		mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
		mQRCodeView.startSpot();
	}

	/**
	 * 扫描二维码回调
	 */
	@Override
	public void onScanQRCodeSuccess(String result) {

		// The sign covers the key "good_code" together with the scanned text.
		String sign = GetSign.getSign("good_code",result);
		ApiRequest.getGoodCode(result,sign, new MyCallBack<ScanCodeObj>(mContext) {
			@Override
			public void onSuccessful(ScanCodeObj response) {
				if(response.getErrCode()==0){
					Bundle bundle = new Bundle();
					// The goods id is handed to the details screen as a string under goods_id.
					bundle.putString("goods_id",response.getResponse().getId()+"");
					RxActivityUtils.skipActivity(mContext, ActivityShopsDetails.class, bundle);
				}else{
					FragmentScan.this.showToastS("没有搜索到此商品");
				}
				// This runs whether or not the code matched, so each scan gets feedback and
				// scanning resumes for the next code.
				vibrate();
				startScan();
			}
		});

	}

	/**
	 * 摄像头打开错误的回调
	 */
	@Override
	public void onScanQRCodeOpenCameraError() {

		// The dialog's only button just dismisses it. Scanning is not retried here.
		MyDialog.Builder builder = new MyDialog.Builder(getActivity());
		builder.setMessage("打开相机出错");
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		builder.create().show();
	}
	private void vibrate() {
		Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 200 milliseconds.
		vibrator.vibrate(200);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The scan view releases its own resources together with the fragment.
		mQRCodeView.onDestroy();
	}
}
