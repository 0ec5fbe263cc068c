/*
 * Holds one page of hot goods of a type in the common reply envelope, with each entry giving goods
 * id, title, image URL and price. The entry fields match those of HistoryBuyObj and RedGoodsObj,
 * but each class nests its own ResponseBean, so the entries are not interchangeable.
 */
package com.pelnodor.peihuotong.network.home.response;

import java.util.List;

/**
 * Reply of the hot goods of one type, one page.
 */
public class HotShopsObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Holds only the page that was set last, and nothing here merges pages; it is null until
     * setResponse runs.
     */
    private List<ResponseBean> Response;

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
         * Goods id.
         */
        private int id;
        private String title;
        private String img_url;
        /**
         * The price is a double that defaults to 0.0 if never set, so an unset price shows as
         * zero.
         */
        private double sell_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
    }
}
