/*
 * Shows a server-provided page. onCreate wires the back button and at once requests the content
 * for the "code" extra. The callback then sets the title bar and loads the returned HTML into the
 * WebView. Nothing is cached, so each opening makes a new request.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.WebViewObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.vondear.rxtools.RxWebViewUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.Map;
import java.util.TreeMap;

/**
 * Text page (help entries, points rules) named by the "code" extra. Its title and HTML content
 * come from the server.
 */
public class ActivityWebView extends BaseActivity {

    private RxTitle rxTitle;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        rxTitle = (RxTitle) findViewById(R.id.rx_title);
        webview = (WebView) findViewById(R.id.webview);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getWebData();
    }

    private void getWebData() {
        // The sign covers only the code, and is put after it is computed.
        Map<String, String> map = new TreeMap<>();
        // A missing extra puts a null code into the map, and that null is what gets signed.
        map.put("code", getIntent().getStringExtra("code"));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.webView(map, new MyCallBack<WebViewObj>(mContext) {
            @Override
            public void onSuccessful(WebViewObj response) {
                // Any non-zero code shows the server message and leaves the title and WebView as
                // laid out.
                if (response.getErrCode() == 0) {
                    WebViewObj.ResponseBean result = response.getResponse();
                    rxTitle.setTitle(result.getTitle());
                    RxWebViewUtils.loadData(webview, result.getContent());
                } else {
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }
}
