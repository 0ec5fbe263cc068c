/*
 * Static wrappers for the home-screen and point-goods endpoints of this package's IRequest. Each
 * builds a fresh proxy from the general client, makes one call and enqueues it, so results reach
 * the caller only through the MyCallBack it passed. Arguments go straight through: maps become
 * query parameters, the two item classes become request bodies, and user_id and sign strings
 * become named query parameters.
 */
package com.pelnodor.peihuotong.network.home;

import com.pelnodor.peihuotong.network.BaseRequest;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.home.request.PostIntegralItem;
import com.pelnodor.peihuotong.network.home.request.PostPointOrderItem;
import com.pelnodor.peihuotong.network.home.response.CityObj;
import com.pelnodor.peihuotong.network.home.response.ClearHistoryObj;
import com.pelnodor.peihuotong.network.home.response.HistoryBuyObj;
import com.pelnodor.peihuotong.network.home.response.HistorySearchObj;
import com.pelnodor.peihuotong.network.home.response.HotSearchObj;
import com.pelnodor.peihuotong.network.home.response.HotShopsObj;
import com.pelnodor.peihuotong.network.home.response.IndexObj;
import com.pelnodor.peihuotong.network.home.response.IntegralMailDetailsObj;
import com.pelnodor.peihuotong.network.home.response.PointCategoryObj;
import com.pelnodor.peihuotong.network.home.response.PointGoodsObj;
import com.pelnodor.peihuotong.network.home.response.PostIntegralObj;
import com.pelnodor.peihuotong.network.home.response.RedGoodsObj;

import java.util.Map;

import retrofit2.Call;

public class ApiRequest extends BaseRequest {
    /**
     * 注册
     */
    public void register() {
    }

    /**
     * 首页列表
     */
    public static void getIndexData(MyCallBack myCallBack) {
        // Wrapper names differ from the interface names (getIndexData calls getIndexList), so look
        // up the endpoint by the call made here, not by this method's name.
        Call<IndexObj> call = getGeneralClient().create(IRequest.class).getIndexList();
        call.enqueue(myCallBack);
    }

    /**
     * 省市县信息
     */
    public static void getAllCityData(MyCallBack myCallBack) {
        Call<CityObj> call = getGeneralClient().create(IRequest.class).getAreaList();
        call.enqueue(myCallBack);

    }

    /**
     * 搜索热点列表
     */
    public static void getHotSearchData(String type, String sign, MyCallBack myCallBack) {
        // type and sign are passed as the type and sign query parameters, and a null argument
        // drops that parameter rather than sending an empty value.
        Call<HotSearchObj> call = getGeneralClient().create(IRequest.class).getSeachList(type, sign);
        call.enqueue(myCallBack);

    }

    /**
     * 热门产品
     */
    public static void getRedGoods(MyCallBack myCallBack) {
        Call<RedGoodsObj> call = getGeneralClient().create(IRequest.class).getRedGoods();
        call.enqueue(myCallBack);
    }

    /**
     * 积分商品分类
     * 积分商品一级分类列表
     * api/Goods/GetPointcategory_list
     */
    public static void getPointcategory(MyCallBack myCallBack) {
        Call<PointCategoryObj> call = getGeneralClient().create(IRequest.class).getPointcategory_list();
        call.enqueue(myCallBack);
    }

    /**
     * 积分商品列表
     * 积分商品分类下列表
     * api/Goods/GetPoint_Good
     */
    public static void getPointGoods(MyCallBack myCallBack, Map<String, String> map) {
        // Note the argument order: this method takes the callback before the map, unlike the other
        // map-based wrappers here.
        Call<PointGoodsObj> call = getGeneralClient().create(IRequest.class).getPointGood(map);
        call.enqueue(myCallBack);
    }

    /**
     * 我的搜索记录
     */
    public static void getHistoryList(String user_id, String sign, MyCallBack myCallBack) {
        // The history read and delHistory both identify the user by the user_id and sign query
        // parameters.
        Call<HistorySearchObj> call = getGeneralClient().create(IRequest.class).getHistoryList(user_id, sign);
        call.enqueue(myCallBack);
    }

    /**
     * 最近购买列表
     */
    public static void getHistoryBuyList(Map<String, String> map, MyCallBack myCallBack) {
        Call<HistoryBuyObj> call = getGeneralClient().create(IRequest.class).getHistoryBuyList(map);
        call.enqueue(myCallBack);
    }

    /**
     * 清空搜索历史记录
     */
    public static void delHistory(String user_id, String sign, MyCallBack myCallBack) {
        // Clearing is a GET request in this interface, so it carries no body and sends its two
        // strings in the URL.
        Call<ClearHistoryObj> call = getGeneralClient().create(IRequest.class).delHistory(user_id, sign);
        call.enqueue(myCallBack);
    }

    /**
     * 积分商品信息
     */
    public static void getGoodPoint(Map<String, String> map, MyCallBack myCallBack) {
        Call<IntegralMailDetailsObj> call = getGeneralClient().create(IRequest.class).getGood_point(map);
        call.enqueue(myCallBack);

    }

    /**
     * 积分订单展示
     */
    public static void postOrderPointShow(PostIntegralItem postIntegralItem, MyCallBack myCallBack) {
        // The client's converter serializes the PostIntegralItem as the POST body, and the
        // response arrives in the callback as PostIntegralObj.
        Call<PostIntegralObj> call = getGeneralClient().create(IRequest.class).postOrderPointShow(postIntegralItem);
        call.enqueue(myCallBack);
    }

    /**
     * 提交积分订单
     */
    public static void postPointOrder(PostPointOrderItem postPointOrderItem, String user_id, String sign, MyCallBack myCallBack) {
        // The item goes in the body while user_id and sign travel as query parameters. The
        // response is parsed into the shared ResponseObj type rather than a home-specific one.
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).postPointOrder(postPointOrderItem,user_id,sign);
        call.enqueue(myCallBack);
    }

    /**
     * Enqueues a GET whose query string is built from param; an empty map requests the list with
     * no query parameters.
     */
    public static void getHotGoodsList(Map<String,String> param,MyCallBack callBack){
        Call<HotShopsObj> call = getGeneralClient().create(IRequest.class).getHotGoodsList(param);
        call.enqueue(callBack);
    }
}
