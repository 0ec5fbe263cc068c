/*
 * Holds one page of the user's orders. Each order carries its status text, pay type, amount, five
 * button flags and its goods lines. The flags let each order decide which actions to offer. Each
 * goods line has its own return flags, so one order can mix lines that can and cannot be returned.
 * Every level implements Serializable, and no serialVersionUID is declared, so the JVM computes
 * one from each class's shape.
 */
package com.pelnodor.peihuotong.network.my.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the user's orders, one page of it. Serializable, because an order is passed to the
 * detail and evaluation screens in a Bundle; every nested type must stay Serializable.
 */
public class MyOrderObj implements Serializable {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    /**
     * Message for a non-zero ErrCode.
     */
    private String ErrMsg;
    /**
     * Null when the page has no orders.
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

    /**
     * Returns the list itself, not a copy.
     */
    public List<ResponseBean> getResponse() {
        return Response;
    }

    public void setResponse(List<ResponseBean> Response) {
        this.Response = Response;
    }

    /**
     * One order. Each is_*_btn flag is 2 when its button shows.
     */
    public static class ResponseBean implements Serializable {
        /**
         * A String, so long numbers and leading zeros survive unchanged. Adding, removing or
         * renaming fields in these classes changes the computed serialVersionUID, and objects
         * serialized before the change then fail to deserialize.
         */
        private String order_no;
        /**
         * Text for display; there is no numeric status beside it, so compare the int flags rather
         * than this string.
         */
        private String status_str;
        private String pay_type;
        /**
         * A double, so an amount such as 19.9 is held only approximately.
         */
        private double order_amount;
        /**
         * is_pay_btn through is_del_btn are plain ints, and only 2 shows a button. The default 0
         * of an unset field hides it, as does 1.
         */
        private int is_pay_btn;
        private int is_express_btn;
        private int is_cancel_btn;
        private int is_del_btn;
        /**
         * 1 not open to evaluation yet, 2 first evaluation, any other value follow-up evaluation.
         */
        private int is_eva_btn;
        /**
         * Null if never set. The field type List is not itself Serializable, so the list instance
         * put here must be one, such as ArrayList, for the order to go into a Bundle.
         */
        private List<OrderGoodsBean> order_goods;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getStatus_str() {
            return status_str;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public int getIs_pay_btn() {
            return is_pay_btn;
        }

        public void setIs_pay_btn(int is_pay_btn) {
            this.is_pay_btn = is_pay_btn;
        }

        public int getIs_express_btn() {
            return is_express_btn;
        }

        public void setIs_express_btn(int is_express_btn) {
            this.is_express_btn = is_express_btn;
        }

        public int getIs_cancel_btn() {
            return is_cancel_btn;
        }

        public void setIs_cancel_btn(int is_cancel_btn) {
            this.is_cancel_btn = is_cancel_btn;
        }

        public int getIs_del_btn() {
            return is_del_btn;
        }

        public void setIs_del_btn(int is_del_btn) {
            this.is_del_btn = is_del_btn;
        }

        public int getIs_eva_btn() {
            return is_eva_btn;
        }

        public void setIs_eva_btn(int is_eva_btn) {
            this.is_eva_btn = is_eva_btn;
        }

        /**
         * Returns the same list this order holds, so edits through it change the order.
         */
        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public void setOrder_goods(List<OrderGoodsBean> order_goods) {
            this.order_goods = order_goods;
        }

        /**
         * One goods line of an order; OrderDetailObj reuses it.
         */
        public static class OrderGoodsBean implements Serializable {
            /**
             * order_goods_id names this line and order_id names the order it belongs to. The
             * order's printed number is order_no on the enclosing bean.
             */
            private int order_goods_id;
            private int order_id;
            private int goods_id;
            private String title;
            private String goods_guige;
            private String img_url;
            /**
             * No line total is stored here. A total is sell_price times quantity, e.g. 12.5 × 3 =
             * 37.5, computed in double.
             */
            private double sell_price;
            private int quantity;
            /**
             * 2 when this line can be returned.
             */
            private int is_return_goods_btn;
            /**
             * 2 when this line has a return whose status can be opened.
             */
            private int is_del_return_goods_btn;

            public int getOrder_goods_id() {
                return order_goods_id;
            }

            public void setOrder_goods_id(int order_goods_id) {
                this.order_goods_id = order_goods_id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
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

            /**
             * Compare with 2; any other value, including the default 0, means the line offers no
             * return.
             */
            public int getIs_return_goods_btn() {
                return is_return_goods_btn;
            }

            public void setIs_return_goods_btn(int is_return_goods_btn) {
                this.is_return_goods_btn = is_return_goods_btn;
            }

            /**
             * Likewise only 2 opens the return status. A line can have 2 here while
             * is_return_goods_btn is not 2.
             */
            public int getIs_del_return_goods_btn() {
                return is_del_return_goods_btn;
            }

            public void setIs_del_return_goods_btn(int is_del_return_goods_btn) {
                this.is_del_return_goods_btn = is_del_return_goods_btn;
            }
        }
    }
}
