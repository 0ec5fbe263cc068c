/*
 * Retrofit service interface for the home package. Each annotation fixes the HTTP verb and a path
 * relative to the base URL of the Retrofit instance that creates the proxy, and each return type
 * is the class the response is converted into. ApiRequest in this package builds proxies of it and
 * enqueues the calls. Most methods are GETs carrying data in the query string. The two order POSTs
 * send PostIntegralItem or PostPointOrderItem as the body, and postPointOrder also adds user_id
 * and sign as query parameters.
 */
package com.pelnodor.peihuotong.network.home;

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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IRequest {
    /**
     * 注册
     */
    @POST("api/User/PostRegister")
    Call<Object> register();
    /**
     * 首页列表
     */
    @GET("api/Website/GetindexList")
    Call<IndexObj> getIndexList();

    /**
     * 省市县信息
     */
    @GET("api/User/Getarealist")
    Call<CityObj> getAreaList();

    /**
     * 搜索热点列表
     */
    @GET("api/Website/GetSeachList")
    Call<HotSearchObj> getSeachList(@Query("type") String type, @Query("sign") String sign);

    /**
     * 热门产品
     */
    @GET("api/Website/GetRedGoods")
    Call<RedGoodsObj> getRedGoods();

    /**
     * 积分商品分类
     * 积分商品一级分类列表
     * api/Goods/GetPointcategory_list
     */
    @GET("api/Goods/GetPointcategory_list")
    Call<PointCategoryObj> getPointcategory_list();

    /**
     * 积分商品列表
     * 积分商品分类下列表
     * api/Goods/GetPoint_Good
     */
    @GET("api/Goods/GetPoint_Good")
    Call<PointGoodsObj> getPointGood(@QueryMap Map<String, String> params);

    /**
     * 我的搜索记录
     */
    @GET("api/User/GetHistoryList")
    Call<HistorySearchObj> getHistoryList(@Query("user_id") String user_id, @Query("sign") String sign);

    /**
     * 最近购买列表
     */
    @GET("api/Goods/GetLikeGoodsList")
    Call<HistoryBuyObj> getHistoryBuyList(@QueryMap Map<String, String> params);

    /**
     * 清空搜索历史记录
     */
    @GET("api/User/GetDel_History")
    Call<ClearHistoryObj> delHistory(@Query("user_id") String user_id, @Query("sign") String sign);

    /**
     * 积分商品信息
     */
    @GET("api/Goods/GetGood_point")
    Call<IntegralMailDetailsObj> getGood_point(@QueryMap Map<String, String> params);

    /**
     * 积分订单展示
     */
    @POST("api/Order/PostOrderPointShow")
    Call<PostIntegralObj> postOrderPointShow(@Body PostIntegralItem postIntegralItem);

    /**
     * 提交积分订单
     */
    @POST("api/Order/Post_Point_order")
    Call<ResponseObj> postPointOrder(@Body PostPointOrderItem postPointOrderItem, @Query("user_id") String user_id, @Query("sign") String sign);

    /**
     * 首页热销
     */
    @GET("api/Goods/GetHotGoodsList")
    Call<HotShopsObj> getHotGoodsList(@QueryMap Map<String,String> param);
}
