/*
 * Static helpers for shopping-cart calls. Each one builds a fresh IRequest proxy from the client
 * inherited from BaseRequest, then either hands the Retrofit Call to a MyCallBack through enqueue
 * or runs it synchronously.
 */
package com.pelnodor.peihuotong.network.shoppingcart;

import com.pelnodor.peihuotong.network.BaseRequest;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.shoppingcart.request.DeleteShoppingItem;
import com.pelnodor.peihuotong.network.shoppingcart.response.ShoppingCartListObj;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;

public class ApiRequest extends BaseRequest {



    /**
     * 验证修改购物车商品数量
     * @param param
     * @param myCallBack
     */
    public static void getShoppingCartNumEdit(Map<String, String> param, MyCallBack myCallBack) {
        // enqueue returns at once; the result or error arrives later in myCallBack.
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).getShoppingCartNumEdit(param);
        call.enqueue(myCallBack);
    }
    /**
     * 验证修改购物车商品数量,同步
     * @param param
     * @return
     */
    public static ResponseObj getShoppingCartNumEditSyn(Map<String, String> param) {
        // execute blocks the current thread until the response or an IOException arrives.
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).getShoppingCartNumEdit(param);
        try {
            // Retrofit's body() is null for unsuccessful HTTP responses, so a null return can mean
            // either an error status or an I/O failure.
            return  call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除商品 根据购物车id
     * @param item
     * @param user_id
     * @param sign
     * @param myCallBack
     */
    public static void postShoppingCartDelete(DeleteShoppingItem item, String user_id, String sign,MyCallBack myCallBack) {
        // The item is sent as the request body, while user_id and sign travel as query parameters.
        Call<ResponseObj> call = getGeneralClient().create(IRequest.class).postShoppingCartDelete(item,user_id,sign);
        call.enqueue(myCallBack);
    }

    /**
     * 购物车列表
     * @param user_id
     * @param sign
     * @param myCallBack
     */
    public static void getShoppingCartList(String user_id, String sign,MyCallBack myCallBack) {
        Call<ShoppingCartListObj> call = getGeneralClient().create(IRequest.class).getShoppingCartList(user_id,sign);
        call.enqueue(myCallBack);
    }
}
