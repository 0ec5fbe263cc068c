/*
 * Shows one product's detail page and lets the user mark it as a favorite, pick a spec and
 * quantity, and add it to the shopping cart. initData calls getGoodsDetail, which on success
 * passes the response to setValue; setValue fills kuList, imgList and the labels, then builds the
 * banner through initBanner. The spec dialog, addShopCart and addCart all read the same fields:
 * kuList, valueList, sku_id, stock and quantity. Those fields are only filled once the detail
 * response has arrived. Actions that need a user who is logged in check the stored user_id, and if
 * it is empty they send an "exitLogin" broadcast and open LoginActivity.
 */
package com.pelnodor.peihuotong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.LoginActivity;
import com.pelnodor.peihuotong.activity.MainActivity;
import com.pelnodor.peihuotong.adapter.AdapterShopMessDialog;
import com.pelnodor.peihuotong.base.BaseFragment;
import com.pelnodor.peihuotong.inter.AddShopCartInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.response.GoodsDetailObj;
import com.pelnodor.peihuotong.network.allfenlei.response.HandleObj;
import com.pelnodor.peihuotong.network.shoppingcart.ApiRequest;
import com.pelnodor.peihuotong.network.shoppingcart.response.ShoppingCartListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.OtherUtils;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.utils.RxGlideLoader;
import com.pelnodor.peihuotong.view.FlowLayout;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FragmentShopsBuy extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mess)
    TextView tv_mess;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.collection_tv)
    TextView collectionTv;
    @BindView(R.id.add_cart_tv)
    TextView addCartTv;
    @BindView(R.id.layout_shops_buy_bottom)
    LinearLayout layoutShopsBuyBottom;
    @BindView(R.id.red_line)
    View redLine;
    @BindView(R.id.tv_shops_name)
    TextView tvShopsName;
    @BindView(R.id.eva_tv)
    TextView evaTv;
    @BindView(R.id.layout_evaluate)
    LinearLayout layoutEvaluate;
    @BindView(R.id.layout_select)
    LinearLayout layoutSelect;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.returned_tv)
    TextView returnedTv;
    Unbinder unbinder;
    /**
     * Host-supplied hook that the evaluation row calls. It may be left unset, so every use is
     * null-checked.
     */
    private GoEvaluateCallback callback;
    /**
     * Items are only ever appended, both by setValue and, through bannerList, by initBanner.
     * Nothing in this class clears them.
     */
    List<GoodsDetailObj.ResponseBean.DyimglistBean> imgList = new ArrayList<>();
    List<GoodsDetailObj.ResponseBean.DyskulistBean> kuList = new ArrayList<>();
    /**
     * setValue always reads element 0. If a second detail response were appended here, the page
     * would still show the first one.
     */
    List<GoodsDetailObj.ResponseBean> valueList = new ArrayList<>();
    private GoodsDetailObj.ResponseBean responseBean;

    /**
     * Currently chosen SKU. Zero means none is chosen, and addShopCart refuses to add to the cart
     * while it stays zero. setValue defaults it to the first SKU, and the dialog's adapter
     * callback replaces it.
     */
    int sku_id = 0;

    /**
     * Quantity sent by addCart. The dialog's minus, plus and confirm handlers overwrite it.
     */
    int quantity = 1;
    private ArrayList<String> bannerList = new ArrayList<>();
    @BindView(R.id.tv_shop_detail_num)
    TextView tv_shop_detail_num;
    /**
     * Second binding made in onCreateView on the view returned by the base class. onDestroyView
     * releases both bindings.
     */
    Unbinder unbinder1;

    @SuppressLint("ValidFragment")
    public FragmentShopsBuy(String goods_id) {
        this.goods_id = goods_id;
    }

    public FragmentShopsBuy() {
    }

    String goods_id;

    /**
     * Passes the id through the argument Bundle. The system keeps that Bundle when it recreates
     * the fragment, and onCreateView reads it back from there.
     */
    public static FragmentShopsBuy getInstance(String goods_id) {
        FragmentShopsBuy fragment = new FragmentShopsBuy();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder1 = ButterKnife.bind(this, view);

        // Overwrites any id set by the constructor, so the Bundle argument wins over the
        // constructor argument.
        goods_id = getArguments().getString("goods_id");

        return view;
    }

    public void setGoEvaluateCallback(GoEvaluateCallback callback) {
        this.callback = callback;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops_buy, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        getGoodsDetail();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshes the cart badge every time the view is created, independently of the detail
        // request.
        getShopCartNum();
    }

    /**
     * Sums the number of goods across all cart categories and shows the total on the badge. The
     * badge is hidden when the list of categories is empty or the server returns an error code.
     */
    private void getShopCartNum() {
        final String user_id = PreferenceUtils.getPrefString(mContext, "user_id", null);
        // A guest has no stored id. No request is sent then, and the badge keeps its layout state.
        if (user_id != null) {
            String sign = GetSign.getSign("user_id", user_id);
            ApiRequest.getShoppingCartList(user_id, sign, new MyCallBack<ShoppingCartListObj>(mContext, true) {
                @Override
                public void onSuccessful(ShoppingCartListObj data) {
                    // The page may have been left while the request ran; its views are gone then.
                    if (getView() == null) {
                        return;
                    }
                    if (data.getErrCode() == 0) {
                        int num = 0;
                        List<ShoppingCartListObj.ResponseBean.CatelistBean> catelist = data.getResponse().getCatelist();
                        // Example: categories holding 2, 0 and 3 goods give a total of 5. A
                        // category whose goods list is null is skipped. The badge stays visible
                        // showing 0 when every category is empty.
                        if (catelist != null && catelist.size() > 0) {
                            for (int i = 0; i < catelist.size(); i++) {
                                if (catelist.get(i).getGood_list() != null && catelist.get(i).getGood_list().size() > 0) {
                                    num += catelist.get(i).getGood_list().size();
                                }
                            }
                            tv_shop_detail_num.setVisibility(View.VISIBLE);
                            tv_shop_detail_num.setText(num + "");
                        } else {
                            tv_shop_detail_num.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tv_shop_detail_num.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Images are appended to bannerList without clearing it, so each call adds to what is already
     * there. The red line is one banner segment wide: on a 1080px screen with 4 images it is
     * 270px. With no images it is as wide as the screen.
     */
    private void initBanner() {

        for (int i = 0; i < imgList.size(); i++) {
            bannerList.add(imgList.get(i).getImg_url());
        }

        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        banner.setImages(bannerList).setImageLoader(new RxGlideLoader()).start();
        // The indicator bar is 2dp high and is resized here for the first page. After that, the
        // page listener moves it along.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redLine.getLayoutParams();
        params.height = OtherUtils.dip2px(mContext, 2);
        params.width = OtherUtils.getScreenWidth(mContext) / Math.max(bannerList.size(), 1);
        redLine.setLayoutParams(params);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redLine.getLayoutParams();
                params.height = OtherUtils.dip2px(mContext, 2);
                params.width = OtherUtils.getScreenWidth(mContext) / bannerList.size();
                int imageNumber;
                // A position one past the number of images is treated as image 1. Example: with 4
                // images, position 5 maps to image 1 and sits at leftMargin 0.
                if (position == bannerList.size() + 1) {
                    imageNumber = 1;
                } else {
                    imageNumber = position;
                }
                // Example: on a 1080px screen with 4 images and position 3, the left margin is (3
                // - 1) * 270 = 540px.
                params.leftMargin = (imageNumber - 1) * (OtherUtils.getScreenWidth(mContext) / bannerList.size());
                redLine.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void getGoodsDetail() {
        // A TreeMap keeps the keys sorted before the signature is computed. "sign" is put into the
        // map afterwards, so it is not part of its own input.
        Map<String, String> map = new TreeMap<>();
        map.put("goods_id", goods_id);
        // Guests are sent as user "0", so the request still goes out when nobody is logged in.
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", "0"));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        com.pelnodor.peihuotong.network.allfenlei.ApiRequest.goodsDetail(map, new MyCallBack<GoodsDetailObj>(mContext) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccessful(GoodsDetailObj data) {
                // Drops the response when the view has already been destroyed, because the bound
                // views can no longer be used then.
                if (getView() == null) {
                    return;
                }
                if (data.getErrCode() == 0) {
                    responseBean = data.getResponse();
                    valueList.add(responseBean);
                    setValue(valueList);
                } else {
                    showToastS(data.getErrMsg());
                }
            }
        });
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setValue(List<GoodsDetailObj.ResponseBean> data) {
        imgList.addAll(data.get(0).getDyimglist());
        kuList.addAll(data.get(0).getDyskulist());

        sku_id = kuList.get(0).getSku_id();
        tvShopsName.setText("已选规格"+kuList.get(0).getGuige());
        stock = kuList.get(0).getStock();
        initBanner();

        tvTitle.setText(data.get(0).getTitle());
        tv_mess.setText(data.get(0).getZhaiyao());
        tvPrice.setText("¥" + data.get(0).getPrice());
        evaTv.setText(data.get(0).getEva_num() + "");

        // An is_return of 1 means not returnable and 2 means returnable. Any other value leaves
        // the label's text unchanged.
        if (data.get(0).getIs_return() == 1) {
            returnedTv.setText("不可退换货");
        } else if (data.get(0).getIs_return() == 2) {
            returnedTv.setText("可退换货");
        }
        // An is_colllect of 1 shows the add-favorite label and icon, and 2 shows the
        // already-favorited ones. onViewClicked later reads this label to decide which request to
        // send.
        if (data.get(0).getIs_colllect() == 1) {
            collectionTv.setText("收藏");
            collectionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.img333), null, null);
        } else if (data.get(0).getIs_colllect() == 2) {
            collectionTv.setText("已收藏");
            collectionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.img22), null, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner's automatic paging before the views are unbound.
        banner.stopAutoPlay();
        unbinder.unbind();
        unbinder1.unbind();
    }

    @OnClick({R.id.layout_evaluate, R.id.collection_tv, R.id.add_cart_tv, R.id.ll_into_shop_cart, R.id.share_tv, R.id.tv_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_evaluate:
                if (callback != null) {
                    callback.go();
                }
                break;
            case R.id.collection_tv:
                // An empty stored id counts as logged out. The user is sent to the login screen
                // and the favorite state is not touched.
                String user_id = PreferenceUtils.getPrefString(mContext, "user_id", "");
                if (RxDataUtils.isNullString(user_id)) {
                    Intent intent = new Intent();
                    intent.setAction("exitLogin");
                    intent.putExtra("exitLogin", true);
                    getActivity().sendBroadcast(intent);
                    RxActivityUtils.skipActivity(mContext, LoginActivity.class);
                } else {
                    // The label text is the only record of the favorite state. Its two exact
                    // strings decide whether collectAdd or collectCancel runs.
                    if (collectionTv.getText().equals("收藏")) {
                        collectAdd();

                    } else if (collectionTv.getText().equals("已收藏")) {
                        collectCancel();
                    }
                }
                break;
            case R.id.add_cart_tv:
                initSelectDialog();
                break;
            case R.id.ll_into_shop_cart:
                String user_id_ = PreferenceUtils.getPrefString(mContext, "user_id", "");
                if (RxDataUtils.isNullString(user_id_)) {
                    Intent intent = new Intent();
                    intent.setAction("exitLogin");
                    intent.putExtra("exitLogin", true);
                    getActivity().sendBroadcast(intent);
                    RxActivityUtils.skipActivity(mContext, LoginActivity.class);
                } else {
                    // Opens MainActivity with the action "shop_cart". MainActivity reads this
                    // action and switches to the cart.
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setAction("shop_cart");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Runs when the spec dialog is confirmed. It checks login first, then requires that a SKU has
     * been chosen, and only then posts to the cart.
     */
    private void addShopCart() {
        String user_id = PreferenceUtils.getPrefString(mContext, "user_id", "");
        if (RxDataUtils.isNullString(user_id)) {
            Intent intent = new Intent();
            intent.setAction("exitLogin");
            intent.putExtra("exitLogin", true);
            getActivity().sendBroadcast(intent);
            RxActivityUtils.skipActivity(mContext, LoginActivity.class);
        } else {
            if (sku_id == 0) {
                showToastS("请先选择规格");
            } else {
                addCart();
            }
        }
    }

    //取消收藏
    private void collectCancel() {
        // The cancel request sends the id under the key "good_id", while the other requests here
        // use "goods_id". The signature is computed over the sorted map in the same way.
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", "0"));
        map.put("good_id", goods_id);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        com.pelnodor.peihuotong.network.allfenlei.ApiRequest.collectCancel(map, new MyCallBack<HandleObj>(mContext) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccessful(HandleObj data) {
                if (getView() == null) {
                    return;
                }
                // On success the label switches to the add state. On failure it is set back to the
                // favorited state, so the label keeps matching what the server holds.
                if (data.getErrCode() == 0) {
                    showToastS(data.getErrMsg());
                    collectionTv.setText("收藏");
                    collectionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.img333), null, null);
                } else {
                    showToastS(data.getErrMsg());
                    collectionTv.setText("已收藏");
                    collectionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.img22), null, null);
                }
            }
        });
    }

    //添加收藏
    private void collectAdd() {
        Map<String, String> map = new TreeMap<>();
        map.put("goods_id", goods_id);
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", "0"));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        com.pelnodor.peihuotong.network.allfenlei.ApiRequest.collectAdd(map, new MyCallBack<HandleObj>(mContext) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccessful(HandleObj data) {
                if (getView() == null) {
                    return;
                }
                // The mirror of collectCancel. On success the label shows the favorited state, and
                // on failure it goes back to the add state.
                if (data.getErrCode() == 0) {
                    showToastS(data.getErrMsg());
                    collectionTv.setText("已收藏");
                    collectionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.img22), null, null);
                } else {
                    showToastS(data.getErrMsg());
                    collectionTv.setText("收藏");
                    collectionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.img333), null, null);
                }
            }
        });
    }

    //添加购物车
    private void addCart() {
        // Sends the chosen SKU and quantity as strings, signed over the sorted keys.
        Map<String, String> map = new TreeMap<>();
        map.put("goods_id", goods_id);
        map.put("sku_id", sku_id + "");
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", "0"));
        map.put("quantity", quantity + "");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        com.pelnodor.peihuotong.network.allfenlei.ApiRequest.addCart(map, new MyCallBack<HandleObj>(mContext) {
            @Override
            public void onSuccessful(HandleObj data) {
                if (data.getErrCode() == 0) {
                    // On success the cart is fetched again, so the badge count includes the item
                    // just added.
                    getShopCartNum();
                    showToastS(data.getErrMsg());
                } else {
                    showToastS(data.getErrMsg());
                }
            }
        });
    }

    /**
     * Stock of the chosen SKU. It caps the dialog's plus button and is shown as the dialog's stock
     * text. setValue sets it, and the adapter callback changes it.
     */
    int stock;

    /**
     * Builds a new full-screen dialog each time it is opened. The dialog has SKU chips, a quantity
     * field and confirm, close, minus and plus buttons. It needs setValue to have filled kuList
     * and valueList first, because it reads their first elements.
     */
    private void initSelectDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shop_buy_select, null);
        FlowLayout layout = (FlowLayout) view.findViewById(R.id.flowlayout);
        RecyclerView rcv = (RecyclerView) view.findViewById(R.id.rcv);
        EditText et = (EditText) view.findViewById(R.id.ed_count);
        ImageView img_iv = (ImageView) view.findViewById(R.id.img_iv);
        TextView price_tv = (TextView) view.findViewById(R.id.tv_price);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView kucun_tv = (TextView) view.findViewById(R.id.kucun_tv);

        //监听输入变化
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the field at 1 or more. An empty or "0" entry is replaced by "1", and that
                // new text does not match the check again, so the watcher stops.
                if (TextUtils.isEmpty(s) || "0".equals(s.toString())) {
                    et.setText("1");
                }
            }
        });

        rcv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // When a chip is chosen, the fragment's sku_id and stock are updated, so the plus button's
        // limit and addCart follow the newly chosen SKU.
        AdapterShopMessDialog adapterShopMessDialog = new AdapterShopMessDialog(mContext, kuList, et, new AddShopCartInter() {
            @Override
            public void selectGuiGe(int index, GoodsDetailObj.ResponseBean.DyskulistBean bean, int sku_id, int stock) {

                FragmentShopsBuy.this.sku_id = sku_id;
                FragmentShopsBuy.this.stock = stock;
                kucun_tv.setText("库存：" + bean.getStock());
                price_tv.setText("¥" + bean.getPrice());
                Glide.with(getActivity()).load(bean.getImg_url()).error(R.color.gainsboro).into(img_iv);
            }
        });
        // Passes the current selection to the adapter. When the dialog is reopened, that chip is
        // shown as chosen, which may not be the first SKU.
        adapterShopMessDialog.setSkuId(sku_id);//设置初始id
        Log.i("skuId", "skuId==222==" + sku_id);
        rcv.setAdapter(adapterShopMessDialog);

        title_tv.setText(valueList.get(0).getTitle());
        // The price and image come from the first SKU, while the stock text uses the stored stock
        // field, which belongs to whichever SKU was last chosen.
        price_tv.setText("¥" + kuList.get(0).getPrice());
        kucun_tv.setText("库存：" + stock);
        Glide.with(getActivity()).load(kuList.get(0).getImg_url()).error(R.color.gainsboro).into(img_iv);


        final RxDialog rxDialog = new RxDialog(mContext);
        rxDialog.setContentView(view);
        rxDialog.show();

        WindowManager.LayoutParams layoutParams = rxDialog.getLayoutParams();
        // MATCH_PARENT makes the dialog fill the screen. The attributes are applied after show
        // so they act on the live window.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        rxDialog.getWindow().setAttributes(layoutParams);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialog.dismiss();
                // Reads the quantity from the field as it stands, including text typed by hand,
                // and stores it before addShopCart runs.
                quantity = Integer.parseInt(et.getText().toString());
                addShopCart();
            }
        });
        view.findViewById(R.id.iv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowers the quantity by one but never below 1. Example: at 1, nothing changes.
                int i = Integer.valueOf(et.getText().toString());
                if (i > 1) {
                    i--;
                    et.setText(i + "");
                    quantity = i;
                    adapterShopMessDialog.setSelectNum(i);
                }
            }
        });
        view.findViewById(R.id.iv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = Integer.valueOf(et.getText().toString());
                // Raises the quantity only while it is under the chosen SKU's stock. Example: with
                // a stock of 3 and the field showing 3, a toast shows the limit instead.
                if (i < stock) {
                    i++;
                    et.setText(i + "");
                    quantity = i;
                    adapterShopMessDialog.setSelectNum(i);
                } else {
                    showToastS("最大库存数量:" + stock);
                }
            }
        });

    }

    /**
     * Lets the host react to a tap on the evaluation row. go takes no arguments and returns
     * nothing.
     */
    public interface GoEvaluateCallback {
        /**
         * 去评价
         */
        void go();
    }
}
