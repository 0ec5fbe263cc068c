package com.pelnodor.peihuotong.bean;

/**
 * A picture chosen for an evaluation.
 */
public class OrderSelectImgBean {
    /**
     * URL returned by the upload, sent with the evaluation.
     */
    private String img_url;
    /**
     * Local file shown in the strip.
     */
    private String img_path;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
