/*
 * Declares the Retrofit service that ApiRequest calls. Each method pairs an HTTP verb and a
 * relative path with the way its arguments are sent. @Query adds one named parameter, @QueryMap
 * adds each map entry, @Body is serialized by the client's converter, and @Path fills a
 * placeholder in the path. Retrofit builds the implementation at runtime, so these annotations
 * decide what reaches the server. Paths have no leading slash, so they are appended to the base
 * URL's path instead of replacing it.
 */
package com.pelnodor.peihuotong.network.my;

import com.pelnodor.peihuotong.bean.ShoppingAddress;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.request.CancelCollectItem;
import com.pelnodor.peihuotong.network.my.request.ImgItem;
import com.pelnodor.peihuotong.network.my.request.OrderAgainEvaluationItem;
import com.pelnodor.peihuotong.network.my.request.OrderEvaluationItem;
import com.pelnodor.peihuotong.network.my.request.RegisterItem;
import com.pelnodor.peihuotong.network.my.request.TuiHuoItem;
import com.pelnodor.peihuotong.network.my.request.UploadImageItem;
import com.pelnodor.peihuotong.network.my.response.CodeObj;
import com.pelnodor.peihuotong.network.my.response.CollectListObj;
import com.pelnodor.peihuotong.network.my.response.CommonProblemObj;
import com.pelnodor.peihuotong.network.my.response.MessageDetailObj;
import com.pelnodor.peihuotong.network.my.response.MessageListObj;
import com.pelnodor.peihuotong.network.my.response.MyCouponListObj;
import com.pelnodor.peihuotong.network.my.response.MyCouponObj;
import com.pelnodor.peihuotong.network.my.response.MyEvaluateListObj;
import com.pelnodor.peihuotong.network.my.response.MyOrderObj;
import com.pelnodor.peihuotong.network.my.response.OrderDetailObj;
import com.pelnodor.peihuotong.network.my.response.OrderGuanJianCiObj;
import com.pelnodor.peihuotong.network.my.response.OrderNumObj;
import com.pelnodor.peihuotong.network.my.response.OrderTuiHuoDetailObj;
import com.pelnodor.peihuotong.network.my.response.OrderTuiHuoObj;
import com.pelnodor.peihuotong.network.my.response.PointListObj;
import com.pelnodor.peihuotong.network.my.response.RegisterObj;
import com.pelnodor.peihuotong.network.my.response.UploadImageObj;
import com.pelnodor.peihuotong.network.my.response.WebViewObj;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IRequest {
    /**
     * 注册
     */
    @POST("api/User/PostRegister")
    Call<RegisterObj> register(@Body RegisterItem item);

    /**
     * A null key or value in the map makes Retrofit fail the call rather than drop that entry.
     */
    @GET("api/User/GetRegisterCode")
    Call<CodeObj> registerGetCode(@QueryMap Map<String, String> map);

    @GET("api/User/GetLogin")
    Call<RegisterObj> login(@QueryMap Map<String, String> map);

    @GET("api/User/GetUserInfo")
    Call<RegisterObj> getUserInfo(@Query("user_id") String user_id, @Query("sign") String sign);

    @GET("api/User/GetPassword_Reset")
    Call<CodeObj> resetPwdGetCode(@Query("mobile") String mobile, @Query("sign") String sign);

    @GET("api/User/GetPwdEdit")
    Call<ResponseObj> updatePwd(@QueryMap Map<String, String> map);

    @POST("api/User/PostUserEdit")
    Call<ResponseObj> updateUserInfo(@QueryMap Map<String, String> map);

    /**
     * The String return type is paired with the client from getGeneralStringClient() in
     * ApiRequest.getAddress.
     */
    @GET("api/User/GetAddress")
    Call<String> getAddress(@Query("user_id") String user_id, @Query("sign") String sign);

    /**
     * Combines query parameters from map with the address serialized as the body.
     */
    @POST("api/User/PostAddressEdit")
    Call<ResponseObj> addAddress(@QueryMap Map<String, String> map, @Body ShoppingAddress shoppingAddress);

    /**
     * Like updateUserInfo, a POST whose only payload is the query string.
     */
    @POST("api/User/Address_is_default")
    Call<ResponseObj> setDefaultAddress(@QueryMap Map<String, String> map);

    @GET("api/User/GetAddressDelete")
    Call<ResponseObj> deleteAddress(@Query("address_id") String address_id, @Query("sign") String sign);

    @POST("api/User/UploadImage")
    Call<UploadImageObj> uploadImg(@Body UploadImageItem item);

    @GET("api/User/GetCollectList")
    Call<CollectListObj> collectList(@QueryMap Map<String, String> map);

    @POST("api/User/PostCollectDelete")
    Call<ResponseObj> cancleCollect(@Body CancelCollectItem item);

    @GET("api/UserOrder/GetOrderList")
    Call<MyOrderObj> myOrder(@QueryMap Map<String, String> map);

    @GET("api/UserOrder/GetOrderGoodsList")
    Call<OrderTuiHuoObj> myTuiHuoOrder(@QueryMap Map<String, String> map);

    @GET("api/UserOrder/GetOrderCancel")
    Call<ResponseObj> cancelOrder(@QueryMap Map<String, String> map);

    @GET("api/UserOrder/GetOrderDel")
    Call<ResponseObj> deleteOrder(@QueryMap Map<String, String> map);

    @GET("api/UserOrder/GetOrderSuc")
    Call<ResponseObj> shuoHuoOrder(@QueryMap Map<String, String> map);

    @GET("api/UserOrder/GetOrderDetail")
    Call<OrderDetailObj> orderDetail(@QueryMap Map<String, String> map);


    /**
     * Same argument shape as orderTuiHuo, including the TuiHuoItem body; the two differ only in
     * path.
     */
    @POST("api/UserOrder/PostReturnAdd")
    Call<ResponseObj> orderTuiKuan(@QueryMap Map<String, String> map, @Body TuiHuoItem item);

    @POST("api/UserOrder/PostReturnOrderGoodsAdd")
    Call<ResponseObj> orderTuiHuo(@QueryMap Map<String, String> map, @Body TuiHuoItem item);

    @GET("api/Website/GetSeachList")
    Call<OrderGuanJianCiObj> getGuanJianCi(@Query("type") String type, @Query("sign") String sign);

    @POST("api/UserOrder/PostEvaGoodsInfoAdd")
    Call<ResponseObj> evaluationGoods(@Body OrderEvaluationItem item);

    @POST("api/UserOrder/PostZhuiEvaGoodsInfoAdd")
    Call<ResponseObj> againEvaluationGoods(@Body OrderAgainEvaluationItem item);

    @GET("api/Amount/GetPointList")
    Call<PointListObj> pointList(@QueryMap Map<String, String> map);

    @GET("api/User/GetWebsiteDetail")
    Call<WebViewObj> webView(@QueryMap Map<String, String> map);

    @GET("api/User/GetHelplist")
    Call<CommonProblemObj> commonProblem(@QueryMap Map<String, String> map);

    @POST("api/User/AddConsult")
    Call<ResponseObj> addConsult(@QueryMap Map<String, String> map, @Body ImgItem item);

    /**
     * Same path as getUserCoupon2; the two declarations differ only in the type the reply is
     * converted to.
     */
    @GET("api/Amount/GetUserCoupon")
    Call<MyCouponObj> getUserCoupon(@Query("user_id") String user_id, @Query("sign") String sign);

    @GET("api/Amount/GetUserCoupon")
    Call<MyCouponListObj> getUserCoupon2(@Query("user_id") String user_id, @Query("sign") String sign);

    @GET("api/User/GetMessageList")
    Call<MessageListObj> getMessageList(@QueryMap Map<String, String> map);

    @GET("api/User/GetMessageDetail")
    Call<MessageDetailObj> getMessageDetail(@Query("id") String id, @Query("sign") String sign);

    @GET("api/UserOrder/GetOrderAmount")
    Call<ResponseObj> getTuiKuanDetail(@QueryMap Map<String, String> map);

    /**
     * {tuiHuo} is replaced by the caller's URL-encoded value, so this one declaration serves any
     * sibling endpoint under api/UserOrder/. Each of those replies is read as
     * OrderTuiHuoDetailObj.
     */
    @GET("api/UserOrder/{tuiHuo}")
    Call<OrderTuiHuoDetailObj> getTuiHuoDetail(@Path("tuiHuo") String tuiHuo, @QueryMap Map<String, String> map);

    /**
     * The id is placed in the path, while map still appends its entries as query parameters after
     * it.
     */
    @GET("api/UserOrder/GetOrderGoodQX/{id}")
    Call<ResponseObj> cancelTuiHuo(@Path("id") String id, @QueryMap Map<String, String> map);

    @GET("api/User/GetMyevaList")
    Call<MyEvaluateListObj> getMyEvaList(@QueryMap Map<String, String> map);

    /**
     * Takes user_id and sign as single query parameters rather than a map, like getUserInfo.
     */
    @GET("api/UserOrder/GetOrderNum")
    Call<OrderNumObj> getOrderNum(@Query("user_id") String user_id, @Query("sign") String sign);
}
