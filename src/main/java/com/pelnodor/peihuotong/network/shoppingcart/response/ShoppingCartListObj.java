/*
 * Holds the parsed cart reply and also serves as the screen's model of the cart. ErrCode and
 * ErrMsg give the outcome, and Response carries orders_manbaoyou_amount and a list of categories,
 * each with its own list of cart lines. Each GoodListBean mixes fields filled from the reply with
 * quantityEdit and check, which only the app sets. One object therefore carries both the server's
 * state and the user's unsaved choices, and nothing here computes totals or validates counts.
 */
package com.pelnodor.peihuotong.network.shoppingcart.response;

import java.util.List;

/**
 * Reply of the cart: the free-delivery amount and the cart lines grouped by category.
 */
public class ShoppingCartListObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null when the key is missing; read it only after getErrCode returns 0.
     */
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
        /**
         * Order amount from which delivery is free; below it the order can't be sent.
         */
        private double orders_manbaoyou_amount;
        /**
         * Categories come in reply order and are null when the key is missing; each category's
         * good_list can be null the same way, so both levels need a check before iterating.
         */
        private List<CatelistBean> catelist;

        /**
         * Kept as a double, so a comparison against a summed order amount can hit rounding: 0.1 +
         * 0.2 gives 0.30000000000000004, which already exceeds 0.3.
         */
        public double getOrders_manbaoyou_amount() {
            return orders_manbaoyou_amount;
        }

        public void setOrders_manbaoyou_amount(double orders_manbaoyou_amount) {
            this.orders_manbaoyou_amount = orders_manbaoyou_amount;
        }

        public List<CatelistBean> getCatelist() {
            return catelist;
        }

        public void setCatelist(List<CatelistBean> catelist) {
            this.catelist = catelist;
        }

        /**
         * A category with the cart lines in it.
         */
        public static class CatelistBean {
            private String title;
            private List<GoodListBean> good_list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<GoodListBean> getGood_list() {
                return good_list;
            }

            public void setGood_list(List<GoodListBean> good_list) {
                this.good_list = good_list;
            }

            /**
             * A cart line.
             */
            public static class GoodListBean {
                /**
                 * cart_id names the line in the cart, while goods_id and sku_id name the product
                 * and its spec. DeleteShoppingItem carries a cart id as a String, so this int must
                 * be converted when building that body.
                 */
                private int cart_id;
                private int goods_id;
                private int sku_id;
                private int goods_type;
                private String title;
                private String img_url;
                /**
                 * Unit price as a double, with the same rounding caveat as
                 * orders_manbaoyou_amount.
                 */
                private double sell_price;
                /**
                 * Saved count from the reply. A count typed in edit mode goes to quantityEdit and
                 * leaves this unchanged until a new reply or a setQuantity call.
                 */
                private int quantity;
                /**
                 * Spec name.
                 */
                private String goods_guige;
                /**
                 * Count typed in edit mode and not saved yet; 0 when none. Not in the reply.
                 */
                private int quantityEdit;
                /**
                 * Whether the line is checked on screen. Not in the reply.
                 */
                private boolean check;

                public int getCart_id() {
                    return cart_id;
                }

                public void setCart_id(int cart_id) {
                    this.cart_id = cart_id;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                public int getGoods_type() {
                    return goods_type;
                }

                public void setGoods_type(int goods_type) {
                    this.goods_type = goods_type;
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

                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public String getGoods_guige() {
                    return goods_guige;
                }

                public void setGoods_guige(String goods_guige) {
                    this.goods_guige = goods_guige;
                }

                /**
                 * Returns 0 when nothing was typed, so a caller must read 0 as no edit rather than
                 * as a count of zero.
                 */
                public int getQuantityEdit() {
                    return quantityEdit;
                }

                public void setQuantityEdit(int quantityEdit) {
                    this.quantityEdit = quantityEdit;
                }

                /**
                 * Returns false for every line of a freshly parsed reply, since check is not sent.
                 * A new reply therefore clears all checks unless the caller copies them over.
                 */
                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
