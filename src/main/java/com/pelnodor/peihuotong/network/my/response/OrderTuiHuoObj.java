/*
 * Holds one page of goods lines under return. Each entry puts the line and its order together:
 * order_id, order_goods_id and order_no tell where it came from. title, goods_guige, img_url,
 * sell_price and quantity describe the goods, while pay_type and return_status_str are text.
 * Unlike MyOrderObj's lines, entries carry no numeric return flags, and this type is not
 * Serializable.
 */
package com.pelnodor.peihuotong.network.my.response;

import java.util.List;

/**
 * Reply of the goods lines under return, one page of it.
 */
public class OrderTuiHuoObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null if never set, so check it before iterating.
     */
    private List<ResponseBean> Response;

    /**
     * Reads 0 when never set, the same value as success.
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
         * order_id with order_goods_id picks out one line, the same pair that MyOrderObj's
         * OrderGoodsBean carries.
         */
        private int order_id;
        private int order_goods_id;
        /**
         * The order's number as a string, kept apart from the numeric order_id.
         */
        private String order_no;
        private String title;
        private String goods_guige;
        private String img_url;
        /**
         * sell_price is per unit and no total is stored. For 9.9 × 2 the product in double is
         * close to, but not exactly, 19.8.
         */
        private double sell_price;
        private int quantity;
        /**
         * Plain text, the same kind of value as pay_type on MyOrderObj's orders.
         */
        private String pay_type;
        /**
         * Display text only; no numeric status sits beside it, so there is nothing here to branch
         * on by number.
         */
        private String return_status_str;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_goods_id() {
            return order_goods_id;
        }

        public void setOrder_goods_id(int order_goods_id) {
            this.order_goods_id = order_goods_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoods_guige() {
            return goods_guige;
        }

        public void setGoods_guige(String goods_guige) {
            this.goods_guige = goods_guige;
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

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getReturn_status_str() {
            return return_status_str;
        }

        public void setReturn_status_str(String return_status_str) {
            this.return_status_str = return_status_str;
        }
    }
}
