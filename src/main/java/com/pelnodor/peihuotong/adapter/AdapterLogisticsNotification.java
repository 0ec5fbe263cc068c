package com.pelnodor.peihuotong.adapter;

import android.content.Context;

import com.pelnodor.peihuotong.network.my.response.MessageListObj;

import java.util.List;

/**
 * Logistics messages: title, summary and time of each, in the same rows as platform messages.
 */
public class AdapterLogisticsNotification extends AdapterPlatformMessage {

    public AdapterLogisticsNotification(Context context, List<MessageListObj.ResponseBean> list) {
        super(context, list);
    }
}
