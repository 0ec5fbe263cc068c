/*
 * Static entry points that each build a Retrofit proxy of this package's IRequest from the general
 * client, make one call and enqueue it with the caller's MyCallBack. Nothing is returned, so
 * results arrive only through the callback on Retrofit's asynchronous path, and callers cannot
 * cancel or retry through these methods. Parameter maps and OrderShowItem bodies are handed
 * through unchanged, so the caller must supply every query field the endpoint expects.
 */
package com.pelnodor.peihuotong.network.allfenlei;

import com.pelnodor.peihuotong.network.BaseRequest;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.request.OrderShowItem;
import com.pelnodor.peihuotong.network.allfenlei.response.BrandListObj;
import com.pelnodor.peihuotong.network.allfenlei.response.GoodsCategoryListObj;
import com.pelnodor.peihuotong.network.allfenlei.response.GoodsDetailObj;
import com.pelnodor.peihuotong.network.allfenlei.response.GoodsListObj;
import com.pelnodor.peihuotong.network.allfenlei.response.HandleObj;
import com.pelnodor.peihuotong.network.allfenlei.response.NewCategoryList;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderEvaluateObj;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderSaveObj;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderShowObj;
import com.pelnodor.peihuotong.network.allfenlei.response.ScanCodeObj;

import java.util.Map;

import retrofit2.Call;

public class ApiRequest extends BaseRequest {
    /**
     * 获取所有分类
     */
    public static void categoryList(MyCallBack myCallBack) {
        // create is called on every request, so no proxy is kept between calls, and a change to
        // getGeneralClient affects every method below.
        Call<NewCategoryList> call = getGeneralClient().create(IRequest.class).categoryList();
        // enqueue returns at once, and MyCallBack later receives either the response or the
        // failure.
        call.enqueue(myCallBack);
    }

    /**
     *
     * 品牌
     */
    public static void brandListObj(MyCallBack myCallBack){
        Call<BrandListObj> call = getGeneralClient().create(IRequest.class).brandListObj();
        call.enqueue(myCallBack);
    }
    /**
     *
     *分类下的产品
     */
    public static void goodsList(Map<String, String> map, MyCallBack myCallBack) {
        // Each map entry becomes a query parameter on the GET. An empty map sends none, and
        // Retrofit rejects null keys or values when it builds the request.
        Call<GoodsListObj> call = getGeneralClient().create(IRequest.class).goodsList(map);
        call.enqueue(myCallBack);

    }

    /**
     * 商品详情
     */
    public static void goodsDetail(Map<String, String> map,MyCallBack myCallBack) {
        Call<GoodsDetailObj> call = getGeneralClient().create(IRequest.class).goodsDetail(map);
        call.enqueue(myCallBack);
    }

    /**
     * 商品添加到购物车
     */
    public static void addCart(Map<String, String> map, MyCallBack myCallBack) {
        Call<HandleObj> call = getGeneralClient().create(IRequest.class).addCart(map);
        call.enqueue(myCallBack);

    }

    /**
     * 添加产品收藏
     */
    public static void collectAdd(Map<String, String> map,MyCallBack myCallBack) {
        Call<HandleObj> call = getGeneralClient().create(IRequest.class).collectAdd(map);
        call.enqueue(myCallBack);
    }

    /**
     * 取消收藏产品
     */
    public static void collectCancel(Map<String, String> map, MyCallBack myCallBack) {
        Call<HandleObj> call = getGeneralClient().create(IRequest.class).collectCancel(map);
        call.enqueue(myCallBack);
    }

    /**
     * 商品分类
     */
    public static void getGoodsCategoryList(Map<String, String> map, MyCallBack myCallBack){
        // Hits the same endpoint path as categoryList, but with the caller's query parameters and
        // a different response type.
        Call<GoodsCategoryListObj> call = getGeneralClient().create(IRequest.class).getGoodsCategoryList(map);
        call.enqueue(myCallBack);
    }
    /**
     * 展示订单
     */
    public static void orderShow(OrderShowItem orderShowItem,MyCallBack myCallBack){
        Call<OrderShowObj> call = getGeneralClient().create(IRequest.class).orderShow(orderShowItem);
        call.enqueue(myCallBack);
    }
    /**
     * 保存订单
     */
    public static void orderSave(Map<String,String> param, OrderShowItem orderShowItem,MyCallBack myCallBack){
        // Sends param as query parameters and orderShowItem as the request body, the same body
        // type that orderShow posts.
        Call<OrderSaveObj> call = getGeneralClient().create(IRequest.class).orderSave(param,orderShowItem);
        call.enqueue(myCallBack);
    }

    /**
     * 商品下的评论
     */
    public static void getGoodsEvaList(Map<String, String> param,MyCallBack myCallBack){
        Call<OrderEvaluateObj> call = getGeneralClient().create(IRequest.class).getGoodsEvaList(param);
        call.enqueue(myCallBack);
    }

    /**
     * 扫描条形码
     */
    public static void getGoodCode(String code, String sign, MyCallBack myCallBack){
        // code and sign go out as the good_code and sign query parameters, and a null value leaves
        // that parameter off.
        Call<ScanCodeObj> call = getGeneralClient().create(IRequest.class).getGoodCode(code, sign);
        call.enqueue(myCallBack);
    }


}
