/*
 * Points-mall item detail screen that loads one item by the "goods_id" extra and the stored user
 * id. It then shows the title, summary, point price, stock, the user's point balance, an HTML
 * description in a WebView, and an image banner with a red position line. initWebTopView finds the
 * header views with findViewById, and onCreate calls it before getDetailsData so they exist when
 * the response arrives. The loaded item is kept in result, which the exchange button reads to
 * check the balance before opening ActivityCommitIntegral.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.home.ApiRequest;
import com.pelnodor.peihuotong.network.home.response.IntegralMailDetailsObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.OtherUtils;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.utils.RxGlideLoader;
import com.orhanobut.logger.Logger;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxWebViewUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityIntegralMailDetails extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    @BindView(R.id.tv_user_point)
    TextView tvUserPoint;
    @BindView(R.id.webview)
    WebView webview;
    private View topView;
    private Banner banner;
    private List<String> bannerList = new ArrayList<>();
    private View redLine;
    /**
     * Header views are assigned in initWebTopView instead of by ButterKnife.
     */
    private TextView tvTitle, tvMess, tvPrice, tvStock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mail_details);
        ButterKnife.bind(this);
        initRxTitleEvent();
        initWebView();
        initWebTopView();
        getDetailsData();
    }

    /**
     * Null until a successful response; the exchange button reads it.
     */
    private IntegralMailDetailsObj.ResponseBean result;

    private void getDetailsData() {
        Map<String, String> map = new HashMap<>();
        // The sign covers goods_id and user_id only and is then added as its own entry.
        map.put("goods_id", getIntent().getStringExtra("goods_id"));
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        ApiRequest.getGoodPoint(map, new MyCallBack<IntegralMailDetailsObj>(mContext) {
            @Override
            public void onSuccessful(IntegralMailDetailsObj response) {

                if (response.getErrCode() == 0) {
                    result = response.getResponse();
                    tvTitle.setText(result.getTitle());
                    tvMess.setText(result.getZhaiyao());
                    // The price text is the sell-point value with a fixed suffix, and the stock
                    // text gets a fixed prefix.
                    tvPrice.setText(result.getSellpoint() + "积分");
                    tvStock.setText("库存：" + result.getStock());
                    // Concatenating with "" turns the numeric balance into text for setText.
                    tvUserPoint.setText(result.getUser_point()+"");
                    // The description is HTML content loaded into the WebView, not a URL.
                    RxWebViewUtils.loadData(webview, result.getContent());
                    List<IntegralMailDetailsObj.ResponseBean.ImglistBean> imglist = result.getImglist();
                    initBanner(imglist);


                } else {
                    RxToast.error(response.getErrMsg());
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
        rxTitle.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        // JavaScript, file access and zoom are on. Wide viewport with overview mode fits the page
        // to the screen width, and single-column layout puts the content in one column as wide as
        // the view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // Setting a WebViewClient keeps link loads inside this WebView; the override only calls
        // the default onPageFinished.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * 初始化view
     */
    private void initWebTopView() {

        banner = (Banner) findViewById(R.id.banner);
        redLine = findViewById(R.id.red_line);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMess = (TextView) findViewById(R.id.tv_mess);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvStock = (TextView) findViewById(R.id.tv_stock);

    }

    /**
     * Appends each image URL to bannerList and starts the banner without its own indicator. It
     * then sizes the red line to one segment of the screen width and moves it on each page change.
     */
    private void initBanner(List<IntegralMailDetailsObj.ResponseBean.ImglistBean> imglist) {
        for (int i = 0; i < imglist.size(); i++) {
            bannerList.add(imglist.get(i).getImg_url());
        }
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImages(bannerList)
                .setImageLoader(new RxGlideLoader())
                .start();

        // red indicator line below the banner, one segment per image
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redLine.getLayoutParams();
            params.height = OtherUtils.dip2px(mContext, 2);
            // With a 1080 px screen and 3 images, each segment is 360 px wide; with none, 0.
            params.width = bannerList.isEmpty() ? 0 : OtherUtils.getScreenWidth(mContext) / bannerList.size();

        redLine.setLayoutParams(params);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.e("====================position  "+position);
                // On each selected page the segment width is recomputed, and the left margin
                // shifts the line to that image's slot.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redLine.getLayoutParams();
                    params.height = OtherUtils.dip2px(mContext, 2);
                    params.width = OtherUtils.getScreenWidth(mContext) / bannerList.size();
                // Positions are taken as 1-based, with size+1 wrapping to 1. With 3 images on a
                // 1080 px screen, position 1 gives a margin of 0, position 3 gives 720, and
                // position 4 maps to 1 and gives 0.
                params.leftMargin =(((position==(bannerList.size()+1))?1:position)-1)* (OtherUtils.getScreenWidth(mContext) / bannerList.size());

                redLine.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick(R.id.tv_go_exchange)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_exchange:
                // Nothing happens until the details have loaded.
                if (result == null) {
                    return;
                }
                // Exchange is blocked when the balance is below the item's point price; an equal
                // balance is allowed.
                if(result.getUser_point()<result.getSellpoint()){
                    RxToast.error("积分不足！！");
                    return;
                }
                Bundle bundle = new Bundle();
                // Only the goods id is passed on, and this screen finishes.
                bundle.putString("goods_id", getIntent().getStringExtra("goods_id"));
                RxActivityUtils.skipActivityAndFinish(mContext, ActivityCommitIntegral.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the banner's automatic page cycling before the activity is destroyed.
        banner.stopAutoPlay();
        super.onDestroy();
    }
}
