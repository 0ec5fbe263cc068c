/*
 * Carries the three values the points order preview sends, each held as text. Callers fill it
 * through the setters, and toString renders every field on one line.
 */
package com.pelnodor.peihuotong.network.home.request;

/**
 * Body of the points order preview: which points goods, for whom, how many.
 */
public class PostIntegralItem {
    private String goods_id;
    private String user_id;
    /**
     * The count is held as a String, so a count of two is set as "2"; nothing here checks that it
     * is a number.
     */
    private String quantity;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset field as null, for example
        // PostIntegralItem{goods_id=5, user_id=null, quantity=2}.
        return "PostIntegralItem{goods_id=" + goods_id + ", user_id=" + user_id
                + ", quantity=" + quantity + "}";
    }
}
