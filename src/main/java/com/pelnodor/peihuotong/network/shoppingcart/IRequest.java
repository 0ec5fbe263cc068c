/*
 * Retrofit interface for the cart endpoints. Paths are relative to the base URL of the client that
 * creates it, and each method returns an unstarted Call.
 */
package com.pelnodor.peihuotong.network.shoppingcart;

import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.shoppingcart.request.DeleteShoppingItem;
import com.pelnodor.peihuotong.network.shoppingcart.response.ShoppingCartListObj;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IRequest {



    /**
     * 验证修改购物车商品数量
     * @param param
     * @return
     */
    @GET("api/Goods/GetShoppingCartNumEdit")
    Call<ResponseObj> getShoppingCartNumEdit( @QueryMap Map<String, String> param);



    /**
     * 删除商品 根据购物车id
     * @param item
     * @param user_id
     * @param sign
     * @return
     */
    @POST("api/Goods/PostShoppingCartDelete")
    Call<ResponseObj> postShoppingCartDelete(@Body DeleteShoppingItem item, @Query("user_id") String user_id, @Query("sign") String sign);

    /**
     * 购物车列表
     * @param user_id
     * @param sign
     * @return
     */
    @GET("api/Goods/GetShoppingCartList")
    Call<ShoppingCartListObj> getShoppingCartList(@Query("user_id") String user_id, @Query("sign") String sign);

}
