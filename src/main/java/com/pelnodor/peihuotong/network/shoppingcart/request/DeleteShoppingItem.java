package com.pelnodor.peihuotong.network.shoppingcart.request;

import java.util.List;

/**
 * Body of a cart delete: the cart ids to remove.
 */
public class DeleteShoppingItem {
    private List<IdlistBean> idlist;

    public List<IdlistBean> getIdlist() {
        return idlist;
    }

    public void setIdlist(List<IdlistBean> idlist) {
        this.idlist = idlist;
    }

    public static class IdlistBean {
        /**
         * Cart id.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
