package com.pelnodor.peihuotong.network.home.request;

/**
 * Body of a points order; the user goes in the query string.
 */
public class PostPointOrderItem {
    private String good_id;
    private String quantity;

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
