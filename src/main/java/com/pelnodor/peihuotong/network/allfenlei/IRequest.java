/*
 * Retrofit service interface in which each method's annotation gives the HTTP verb and a path
 * relative to the Retrofit base URL, and its return type names the class the response body is
 * converted into. ApiRequest in this package turns it into a proxy and enqueues the returned
 * calls. The GET methods carry data only in the query string, through QueryMap or Query, while the
 * two order methods post an OrderShowItem body.
 */
package com.pelnodor.peihuotong.network.allfenlei;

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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Methods are invoked only through a proxy from Retrofit.create. The converter behind the general
 * client must be able to build each declared response type, and changing a path or return type
 * here changes what the matching ApiRequest method receives.
 */
public interface IRequest {
    /**
     * 获取所有分类
     */
    @GET("api/Goods/GetGoodsCategoryList")
    Call<NewCategoryList> categoryList();

    /**
     *
     * 品牌
     */
    @GET("api/Goods/GetBrand_list")
    Call<BrandListObj> brandListObj();
    /**
     *
     *分类下的产品
     */
    @GET("api/Goods/GetGoodsList")
    Call<GoodsListObj> goodsList(@QueryMap Map<String, String> params);

    /**
     * 商品详情
     */
    @GET("api/Goods/GetGoodsDetail")
    Call<GoodsDetailObj> goodsDetail(@QueryMap Map<String, String> params);

    /**
     * 商品添加到购物车
     */
    @GET("api/Goods/GetShoppingCartAdd")
    Call<HandleObj> addCart(@QueryMap Map<String, String> params);

    /**
     * 添加产品收藏
     */
    @GET("api/User/GetCollectAdd")
    Call<HandleObj> collectAdd(@QueryMap Map<String,String> params);

    /**
     * 取消收藏产品
     */
    @GET("api/User/Get_Collect_Goodid")
    Call<HandleObj> collectCancel(@QueryMap Map<String, String> params);

    /**
     * 商品分类
     */
    @GET("api/Goods/GetGoodsCategoryList")
    Call<GoodsCategoryListObj> getGoodsCategoryList(@QueryMap Map<String,String> params);

    /**
     * 注册
     */
    @POST("api/User/PostRegister")
    Call<Object> register();

    /**
     * 展示订单
     */
    @POST("api/Order/PostOrderShow")
    Call<OrderShowObj> orderShow(@Body OrderShowItem orderShowItem);

    /**
     * 保存订单
     */
    @POST("api/Order/PostOrderSave")
    Call<OrderSaveObj> orderSave(@QueryMap Map<String, String> params, @Body OrderShowItem orderShowItem);

    /**
     * 商品下的评论
     */
    @GET("api/Goods/GetGoodsEvaList")
    Call<OrderEvaluateObj> getGoodsEvaList(@QueryMap Map<String, String> params);

    /**
     * Unlike the map-based methods, the query names are fixed here as good_code and sign, and each
     * is omitted from the URL when its argument is null.
     */
    @GET("api/Goods/GetGood_code")
    Call<ScanCodeObj> getGoodCode(@Query("good_code") String good_code, @Query("sign") String sign);
}
