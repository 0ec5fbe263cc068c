package com.pelnodor.peihuotong.network.my.request;

import java.util.List;

/**
 * Body of a feedback post: the URLs of the pictures uploaded before it.
 */
public class ImgItem {
    private List<ImgListBean> img_list;

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    /**
     * One uploaded picture, by the URL that uploadImg returned.
     */
    public static class ImgListBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
