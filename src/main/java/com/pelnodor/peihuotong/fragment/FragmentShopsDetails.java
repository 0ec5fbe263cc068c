/*
 * Shows a product's rich-text description. The goods id comes from the fragment arguments;
 * initData first sets up the WebView and then posts a signed goods-detail request, and the success
 * callback loads the returned HTML. Before loading, every img tag gets width 100% and height auto,
 * so pictures scale to the view width. An error code other than 0 shows the server message as a
 * toast instead, and a reply that arrives after the view is gone is dropped. onDestroyView unbinds
 * the ButterKnife fields, which is why the callback checks getView first.
 */
package com.pelnodor.peihuotong.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseFragment;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.ApiRequest;
import com.pelnodor.peihuotong.network.allfenlei.response.GoodsDetailObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;

import java.util.Map;
import java.util.TreeMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 商品详情
 */

public class FragmentShopsDetails extends BaseFragment {

    @BindView(R.id.webview)
    WebView webview;


    Unbinder unbinder;
    String goods_id;

    /**
     * initViews replaces goods_id with the "goods_id" argument, so the id passed here counts only
     * if the same value is also in the arguments, which getInstance sets.
     */
    @SuppressLint("ValidFragment")
    public FragmentShopsDetails(String goods_id) {
        this.goods_id = goods_id;
    }

    public static FragmentShopsDetails getInstance(String goods_id) {
        FragmentShopsDetails sf = new FragmentShopsDetails();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        sf.setArguments(bundle);
        return sf;
    }

    public FragmentShopsDetails() {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_shops_details, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        goods_id = getArguments().getString("goods_id");
        return inflate;
    }


    /**
     * Sets up the WebView before any content is loaded: JavaScript on, single-column layout, utf-8
     * default encoding, default cache mode, and zoom and overview mode so wide HTML fits the
     * screen.
     */
    private void initWebView() {
        WebSettings wb = webview.getSettings();
        wb.setJavaScriptEnabled(true);
        wb.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wb.setDefaultTextEncodingName("UTF-8");
        wb.setAppCacheEnabled(true);
        wb.setCacheMode(WebSettings.LOAD_DEFAULT);


        webview.getSettings().setDefaultTextEncodingName("utf-8");//编码
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//触发加载js
        webSettings.setNeedInitialFocus(false);//点击选择控件时，默认获取焦点的方式，这里获取焦点在上面，不需要获取焦点
        webSettings.setSupportZoom(true);//开启缩放功能
        webSettings.setLoadWithOverviewMode(true);//界面自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //开启单列渲染。还有一个特性LayoutAlgorithm.NARROW_COLUMNS，是窄列渲染，都可以对图片在webview的显示布局做优化。
        webSettings.setLoadsImagesAutomatically(true);//与加载图片有关
    }

    @Override
    protected void initData() {
        initWebView();
        getGoodsDetail();
    }

    /**
     * 获取商品info详情
     */
    private void getGoodsDetail() {
        // The TreeMap iterates keys in sorted order, so GetSign sees goods_id before user_id. The
        // sign entry is added only after it is computed, so it is not part of its own input, and a
        // missing stored user_id is sent as "0".
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("goods_id", goods_id);
        paramsMap.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", "0"));
        paramsMap.put("sign", GetSign.getSign(paramsMap));

        ApiRequest.goodsDetail(paramsMap, new MyCallBack<GoodsDetailObj>(mContext) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccessful(GoodsDetailObj response) {
                // The screen may have been left while the request ran; the WebView is unbound then.
                if (getView() == null) {
                    return;
                }
                if (response.getErrCode() == 0) {
                    showWebView(response.getResponse().getContent());
                } else {
                    showToastS(response.getErrMsg());
                }
            }
        });
    }


    //显示富文本
    private void showWebView(String res) {

        Document doc_Dis = Jsoup.parse(res);
        Elements ele_Img = doc_Dis.getElementsByTag("img");
        if (ele_Img.size() != 0) {
            for (Element e_Img : ele_Img) {
                e_Img.attr("width", "100%");
                e_Img.attr("height", "auto");
            }
        }
        String newHtmlContent = doc_Dis.toString();

        // Jsoup's toString gives the whole document with html and body wrappers, and it is loaded
        // as utf-8 HTML with no base URL.
        webview.loadDataWithBaseURL(null, newHtmlContent, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
