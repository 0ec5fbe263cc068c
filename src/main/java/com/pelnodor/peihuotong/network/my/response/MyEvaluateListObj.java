/*
 * Holds one page of the user's evaluations. Each entry joins the evaluation itself (type, content,
 * follow-up text, time) with a copy of the goods it was written for (picture, title, goods_guige).
 * Each entry also has two nested lists: keywords as DyclassListBean titles and pictures as
 * ImgListBean links. DyclassListBean holds a title only, without the id that OrderGuanJianCiObj's
 * keywords carry, so chosen keywords cannot be matched back by id from this reply.
 */
package com.pelnodor.peihuotong.network.my.response;

import java.util.List;

/**
 * Reply of the evaluations the user has written, one page of it.
 */
public class MyEvaluateListObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    private List<ResponseBean> Response;

    /**
     * Reads 0 when never set, the same as success.
     */
    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<ResponseBean> getResponse() {
        return Response;
    }

    public void setResponse(List<ResponseBean> Response) {
        this.Response = Response;
    }

    public static class ResponseBean {
        /**
         * Raw time string; nothing here parses or formats it.
         */
        private String add_time;
        /**
         * 1 good, 2 neutral, 3 poor.
         */
        private int type;
        /**
         * The evaluation text as written. The follow-up is kept apart in zhuijia_content, not
         * appended here.
         */
        private String content;
        /**
         * Follow-up text; empty when there is none.
         */
        private String zhuijia_content;
        private String goods_img_url;
        private String goods_title;
        private String goods_guige;
        /**
         * Keywords chosen with the evaluation.
         */
        private List<DyclassListBean> dyclass_list;
        /**
         * Null if never set. Code that indexes it must check for null and for size separately.
         */
        private List<ImgListBean> img_list;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * Returns the raw int. Values outside 1 to 3, including the default 0 of an unset field,
         * have no meaning given by the field comment.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getZhuijia_content() {
            return zhuijia_content;
        }

        public void setZhuijia_content(String zhuijia_content) {
            this.zhuijia_content = zhuijia_content;
        }

        public String getGoods_img_url() {
            return goods_img_url;
        }

        public void setGoods_img_url(String goods_img_url) {
            this.goods_img_url = goods_img_url;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_guige() {
            return goods_guige;
        }

        public void setGoods_guige(String goods_guige) {
            this.goods_guige = goods_guige;
        }

        /**
         * Returns the list itself, so changes made through it change this entry.
         */
        public List<DyclassListBean> getDyclass_list() {
            return dyclass_list;
        }

        public void setDyclass_list(List<DyclassListBean> dyclass_list) {
            this.dyclass_list = dyclass_list;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<ImgListBean> img_list) {
            this.img_list = img_list;
        }

        /**
         * A keyword as shown with the evaluation: a single title string.
         */
        public static class DyclassListBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One picture of the evaluation, held as a link string.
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
}
