/*
 * Starts asynchronous HTTP calls for the account, address, collect, order, return, evaluation,
 * point, coupon and message endpoints declared in IRequest. Each method asks the inherited
 * getGeneralClient(), or getGeneralStringClient() in getAddress, for an IRequest implementation.
 * It gets a retrofit2 Call from the matching interface method and enqueues it with the caller's
 * MyCallBack. Nothing is returned or kept, so results reach the caller only through that callback,
 * after the method has returned. Arguments pass through unchanged, so every value an endpoint
 * expects, sign included, must already be built by the caller.
 */
package com.pelnodor.peihuotong.network.my;

import com.pelnodor.peihuotong.bean.ShoppingAddress;
import com.pelnodor.peihuotong.network.BaseRequest;
import com.pelnodor.peihuotong.network.MyCallBack;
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

/**
 * Declares no fields of its own, so calls share no state here and need no setup or order beyond
 * what the inherited client getters require.
 */
public class ApiRequest extends BaseRequest {
    public static void register(RegisterItem item, MyCallBack callBack) {
        // create(IRequest.class) builds a new service proxy on every call. The annotations on the
        // interface method decide the verb, the path and how item is sent; here item is sent as
        // the POST body.
        Call<RegisterObj> call = getGeneralClient().create(IRequest.class).register(item);
        // enqueue returns at once and reports success or failure to callBack later. A retrofit2
        // Call may be enqueued only once, so a new Call is built per request and none is kept.
        call.enqueue(callBack);
    }

    /**
     * Each map entry becomes a query parameter. A null key or value makes Retrofit reject the
     * request, so it is not sent and callBack gets a failure.
     */
    public static void registerGetCode(Map<String, String> map, MyCallBack callBack) {
        Call<CodeObj> call = getGeneralClient().create(IRequest.class).registerGetCode(map);
        call.enqueue(callBack);
    }

    public static void login(Map<String, String> map, MyCallBack callBack) {
        Call<RegisterObj> call = getGeneralClient().create(IRequest.class).login(map);
        call.enqueue(callBack);
    }

    /**
     * userId and sign become the user_id and sign query parameters; Retrofit leaves a null one out
     * of the URL instead of sending it.
     */
    public static void getUserInfo(String userId, String sign, MyCallBack callBack) {
        Call<RegisterObj> call = getGeneralClient().create(IRequest.class).getUserInfo(userId, sign);
        call.enqueue(callBack);
    }

    public static void resetPwdGetCode(String mobile, String sign, MyCallBack callBack) {
        Call<CodeObj> call = getGeneralClient().create(IRequest.class).resetPwdGetCode(mobile, sign);
        call.enqueue(callBack);
    }

    public static void updatePwd(Map<String, String> map, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).updatePwd(map);
        call.enqueue(callBack);
    }

    /**
     * The endpoint is a POST, but the values travel in the query string, because the interface
     * method declares no body.
     */
    public static void updateUserInfo(Map<String, String> map, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).updateUserInfo(map);
        call.enqueue(callBack);
    }

    /**
     * The only method that uses getGeneralStringClient(); its Call is typed String, so callBack
     * receives a String rather than a parsed object.
     */
    public static void getAddress(String userId, String sign, MyCallBack callBack) {
        Call<String> call = getGeneralStringClient().create(IRequest.class).getAddress(userId, sign);
        call.enqueue(callBack);
    }

    /**
     * map goes into the query string and shoppingAddress becomes the request body, so the two are
     * sent together in one request.
     */
    public static void addAddress(Map<String, String> map, ShoppingAddress shoppingAddress, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).addAddress(map, shoppingAddress);
        call.enqueue(callBack);
    }

    public static void setDefaultAddress(Map<String, String> map, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).setDefaultAddress(map);
        call.enqueue(callBack);
    }

    /**
     * address_id is sent under the query name address_id, with no other identifying value besides
     * sign.
     */
    public static void deleteAddress(String address_id, String sign, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).deleteAddress(address_id, sign);
        call.enqueue(callBack);
    }

    public static void uploadImg(UploadImageItem item, MyCallBack callBack) {
        Call<UploadImageObj> call = getGeneralClient().create(IRequest.class).uploadImg(item);
        call.enqueue(callBack);
    }

    public static void collectList(Map<String, String> map, MyCallBack callBack) {
        Call<CollectListObj> call = getGeneralClient().create(IRequest.class).collectList(map);
        call.enqueue(callBack);
    }

    /**
     * The item is sent as a POST body, unlike collectList, which sends its values as query
     * parameters.
     */
    public static void cancleCollect(CancelCollectItem item, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).cancleCollect(item);
        call.enqueue(callBack);
    }

    public static void myOrder(Map<String, String> map, MyCallBack callBack) {
        Call<MyOrderObj> call = getGeneralClient().create(IRequest.class).myOrder(map);
        call.enqueue(callBack);
    }

    public static void myTuiHuoOrder(Map<String, String> map, MyCallBack callBack) {
        Call<OrderTuiHuoObj> call = getGeneralClient().create(IRequest.class).myTuiHuoOrder(map);
        call.enqueue(callBack);
    }

    public static void cancelOrder(Map<String, String> map, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).cancelOrder(map);
        call.enqueue(callBack);
    }

    public static void deleteOrder(Map<String, String> map, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).deleteOrder(map);
        call.enqueue(callBack);
    }

    public static void shuoHuoOrder(Map<String, String> map, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).shuoHuoOrder(map);
        call.enqueue(callBack);
    }

    public static void orderDetail(Map<String, String> map, MyCallBack callBack) {
        Call<OrderDetailObj> call = getGeneralClient().create(IRequest.class).orderDetail(map);
        call.enqueue(callBack);
    }

    /**
     * Takes the same arguments as orderTuiHuo but posts to PostReturnAdd instead of
     * PostReturnOrderGoodsAdd; only the chosen method decides which endpoint receives the
     * TuiHuoItem.
     */
    public static void orderTuiKuan(Map<String, String> map, TuiHuoItem item, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).orderTuiKuan(map, item);
        call.enqueue(callBack);
    }

    public static void orderTuiHuo(Map<String, String> map, TuiHuoItem item, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).orderTuiHuo(map, item);
        call.enqueue(callBack);
    }

    public static void getGuanJianCi(String type, String sign, MyCallBack callBack) {
        Call<OrderGuanJianCiObj> call = getGeneralClient().create(IRequest.class).getGuanJianCi(type, sign);
        call.enqueue(callBack);
    }

    public static void evaluationGoods(OrderEvaluationItem item, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).evaluationGoods(item);
        call.enqueue(callBack);
    }

    public static void againEvaluationGoods(OrderAgainEvaluationItem item, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).againEvaluationGoods(item);
        call.enqueue(callBack);
    }

    public static void pointList(Map<String, String> map, MyCallBack callBack) {
        Call<PointListObj> call = getGeneralClient().create(IRequest.class).pointList(map);
        call.enqueue(callBack);
    }

    public static void webView(Map<String, String> map, MyCallBack callBack) {
        Call<WebViewObj> call = getGeneralClient().create(IRequest.class).webView(map);
        call.enqueue(callBack);
    }

    public static void commonProblem(Map<String, String> map, MyCallBack callBack) {
        Call<CommonProblemObj> call = getGeneralClient().create(IRequest.class).commonProblem(map);
        call.enqueue(callBack);
    }

    public static void addConsult(Map<String, String> map, ImgItem item, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).addConsult(map, item);
        call.enqueue(callBack);
    }

    /**
     * Reads the same GetUserCoupon endpoint as getUserCoupon2 and differs only in the reply type,
     * MyCouponObj here.
     */
    public static void getUserCoupon(String userid, String sign, MyCallBack callBack) {
        Call<MyCouponObj> call = getGeneralClient().create(IRequest.class).getUserCoupon(userid, sign);
        call.enqueue(callBack);
    }

    /**
     * Same request as getUserCoupon; the reply is read as MyCouponListObj, so the caller picks the
     * method whose type its callback expects.
     */
    public static void getUserCoupon2(String userid, String sign, MyCallBack callBack) {
        Call<MyCouponListObj> call = getGeneralClient().create(IRequest.class).getUserCoupon2(userid, sign);
        call.enqueue(callBack);
    }

    public static void getMessageList(Map<String, String> map, MyCallBack callBack) {
        Call<MessageListObj> call = getGeneralClient().create(IRequest.class).getMessageList(map);
        call.enqueue(callBack);
    }

    public static void getMessageDetail(String id, String sign, MyCallBack callBack) {
        Call<MessageDetailObj> call = getGeneralClient().create(IRequest.class).getMessageDetail(id, sign);
        call.enqueue(callBack);
    }

    /**
     * Calls GetOrderAmount, and the reply is typed as the general ResponseObj rather than a
     * dedicated detail type.
     */
    public static void getTuiKuanDetail(Map<String, String> map, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).getTuiKuanDetail(map);
        call.enqueue(callBack);
    }

    /**
     * tuiHuo is not a query value: it becomes the last path segment under api/UserOrder/, so the
     * caller picks which endpoint is read. Retrofit URL-encodes it, so a slash in it stays inside
     * that one segment.
     */
    public static void getTuiHuoDetail(String tuiHuo, Map<String, String> map, MyCallBack callBack) {
        Call<OrderTuiHuoDetailObj> call = getGeneralClient().create(IRequest.class).getTuiHuoDetail(tuiHuo, map);
        call.enqueue(callBack);
    }

    /**
     * id fills the {id} path segment of GetOrderGoodQX, not a query parameter. A null value
     * fails the request.
     */
    public static void cancelTuiHuo(String id, Map<String, String> map, MyCallBack callBack) {
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).cancelTuiHuo(id, map);
        call.enqueue(callBack);
    }

    public static void getMyEvaList(Map<String, String> map, MyCallBack callBack) {
        Call<MyEvaluateListObj> call = getGeneralClient().create(IRequest.class).getMyEvaList(map);
        call.enqueue(callBack);
    }

    /**
     * userId and sign become the user_id and sign query parameters, as in getUserInfo.
     */
    public static void getOrderNum(String userId, String sign, MyCallBack callBack) {
        Call<OrderNumObj> call = getGeneralClient().create(IRequest.class).getOrderNum(userId, sign);
        call.enqueue(callBack);
    }
}
