package com.pelnodor.peihuotong.network.allfenlei.request;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the order preview and order save requests: the buyer, the coupon and the cart lines to
 * order. Serializable because the cart passes it to the order screen in a Bundle.
 */
public class OrderShowItem implements Serializable {
    private String user_id;
    /**
     * "0" when no coupon is used.
     */
    private String coupon_id;
    /**
     * One entry per checked cart line.
     */
    private List<DataBean> data;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One cart line; every value is sent as text.
     */
    public static class DataBean implements Serializable {
        private String cart_id;
        private String goods_id;
        private String quantity;
        private String sku_id;
        private String goods_type;

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }
    }
}
