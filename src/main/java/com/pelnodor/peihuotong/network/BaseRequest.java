/*
 * Hands out the Retrofit instances from NetWorkManager so request subclasses can call them
 * unqualified as inherited static methods.
 */
package com.pelnodor.peihuotong.network;

import com.github.retrofitutil.NetWorkManager;

import retrofit2.Retrofit;

public class BaseRequest {
    public static Retrofit getGeneralClient(){
        return NetWorkManager.getGeneralClient();
    }
    public static Retrofit getGeneralStringClient(){
        return NetWorkManager.getGeneralStringClient();
    }
}
