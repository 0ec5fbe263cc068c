package com.pelnodor.peihuotong.network.my.request;

/**
 * Body of a return or refund application: the reason the user typed.
 */
public class TuiHuoItem {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
