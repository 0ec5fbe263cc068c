/*
 * Holds one page of the collected goods reply: an error code and message, then a list of entries.
 * Each entry pairs a collect id with the goods id, title, picture link, price and a goods_guige
 * string. Read ErrCode before touching getResponse, and guard against a null list.
 */
package com.pelnodor.peihuotong.network.my.response;

import java.util.List;

/**
 * Reply of the collected goods list, one page of it.
 */
public class CollectListObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null when the page has no entries.
     */
    private List<ResponseBean> Response;

    /**
     * An int field that was never set reads 0, the same value as success, so a reply that lacks
     * ErrCode looks successful.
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

    /**
     * Returns the field itself, not a copy, so changes made through the returned list change this
     * object.
     */
    public List<ResponseBean> getResponse() {
        return Response;
    }

    public void setResponse(List<ResponseBean> Response) {
        this.Response = Response;
    }

    /**
     * One collected goods item.
     */
    public static class ResponseBean {
        /**
         * Collect id; cancelling sends it back.
         */
        private int id;
        /**
         * goods_id identifies the goods, while id identifies the collect entry; the two are not
         * interchangeable.
         */
        private int goods_id;
        private String title;
        private String img_url;
        /**
         * A double, so a price such as 0.1 is held only approximately, and sums of prices can
         * drift in the last digits.
         */
        private double sell_price;
        private String goods_guige;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public double getSell_price() {
            return sell_price;
        }

        public void setSell_price(double sell_price) {
            this.sell_price = sell_price;
        }

        public String getGoods_guige() {
            return goods_guige;
        }

        public void setGoods_guige(String goods_guige) {
            this.goods_guige = goods_guige;
        }
    }
}
