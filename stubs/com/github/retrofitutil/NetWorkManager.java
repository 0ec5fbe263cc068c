// Stand-in for the RetrofitUtil library's NetWorkManager: builds the app's Retrofit clients.
package com.github.retrofitutil;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit clients for the backend. The base URL is the system property "peihuotong.server"
 * (default http://127.0.0.1:8080/), read on every call so it can be changed before a request.
 * Callbacks run on the main thread, as they do on a device.
 */
public class NetWorkManager {

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /**
     * Client whose responses are parsed from JSON with Gson.
     */
    public static Retrofit getGeneralClient() {
        return newBuilder()
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Client that can return the body as a plain String; other types are parsed with Gson.
     */
    public static Retrofit getGeneralStringClient() {
        return newBuilder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static Retrofit.Builder newBuilder() {
        String server = System.getProperty("peihuotong.server", DEFAULT_SERVER);
        // Retrofit needs a base URL that ends with a slash.
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(server)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
    }
}
