package com.pelnodor.peihuotong.network.allfenlei.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the order preview: the amounts, the delivery addresses, the usable coupons and the goods
 * to order.
 */
public class OrderShowObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    private ResponseBean Response;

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

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    public static class ResponseBean {
        private double real_amount;
        /**
         * Amount before a coupon; the coupon amount is taken off it.
         */
        private double order_amount;
        /**
         * The first entry is the delivery address shown.
         */
        private List<DyaddressListBean> dyaddressList;
        /**
         * Coupons usable for this order; empty or null when none.
         */
        private List<DylistWsyBean> dylist_wsy;
        private List<DygoodslistBean> dygoodslist;

        public double getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(double real_amount) {
            this.real_amount = real_amount;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public List<DyaddressListBean> getDyaddressList() {
            return dyaddressList;
        }

        public void setDyaddressList(List<DyaddressListBean> dyaddressList) {
            this.dyaddressList = dyaddressList;
        }

        public List<DylistWsyBean> getDylist_wsy() {
            return dylist_wsy;
        }

        public void setDylist_wsy(List<DylistWsyBean> dylist_wsy) {
            this.dylist_wsy = dylist_wsy;
        }

        public List<DygoodslistBean> getDygoodslist() {
            return dygoodslist;
        }

        public void setDygoodslist(List<DygoodslistBean> dygoodslist) {
            this.dygoodslist = dygoodslist;
        }

        /**
         * A delivery address of the buyer.
         */
        public static class DyaddressListBean {
            private String name;
            private String mobile;
            /**
             * Province, city and district text; address is appended to it for display.
             */
            private String area;
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * A usable coupon. Serializable because the coupon screen returns it in an Intent.
         */
        public static class DylistWsyBean implements Serializable {
            /**
             * User coupon id, sent as user_coupon_id.
             */
            private int id;
            private String title;
            /**
             * Amount taken off the order.
             */
            private double amount;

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

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }

        /**
         * A goods line of the order.
         */
        public static class DygoodslistBean {
            private String title;
            private String img_url;
            private double sell_price;
            private String goods_guige;
            /**
             * Count as text; it is parsed to add up the items.
             */
            private String quantity;
            private int goods_type;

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

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }
        }
    }
}
