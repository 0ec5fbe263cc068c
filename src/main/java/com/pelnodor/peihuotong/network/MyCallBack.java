package com.pelnodor.peihuotong.network;

import android.content.Context;

import com.pelnodor.peihuotong.utils.Loading;
import com.pelnodor.peihuotong.utils.MyThrowable;
import com.pelnodor.peihuotong.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback used by every request. It shows the loading dialog from construction until
 * the reply arrives, unless built with noLoading true (background requests, pull-to-refresh, or
 * callers that run the dialog themselves). A 2xx reply with a body goes to onSuccessful; any
 * other reply and any failure go to onError.
 */
public abstract class MyCallBack<T> implements Callback<T> {

    protected Context context;
    /**
     * True when this callback shows no dialog, and so also dismisses none.
     */
    private boolean noLoading;

    public MyCallBack(Context context) {
        this(context, false);
    }

    public MyCallBack(Context context, boolean noLoading) {
        this.context = context;
        this.noLoading = noLoading;
        if (!noLoading) {
            Loading.show(context);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!noLoading) {
            Loading.dismissLoading();
        }
        T body = response.body();
        if (!response.isSuccessful()) {
            onError(new MyThrowable("服务器异常(" + response.code() + ")"));
        } else if (body == null) {
            onError(new MyThrowable("服务器返回数据为空"));
        } else {
            onSuccessful(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!noLoading) {
            Loading.dismissLoading();
        }
        onError(t);
    }

    /**
     * The parsed body of a 2xx reply; the caller still checks its ErrCode.
     */
    public abstract void onSuccessful(T t);

    /**
     * Shows a short toast: the message of a bad reply, or "连接失败" for a network or parse failure.
     * Overriders call super to keep the toast.
     */
    protected void onError(Throwable e) {
        if (e instanceof MyThrowable) {
            ToastUtils.toastshort(context, e.getMessage());
        } else {
            ToastUtils.toastshort(context, "连接失败");
        }
    }
}
