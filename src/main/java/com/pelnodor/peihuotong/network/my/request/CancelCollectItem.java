package com.pelnodor.peihuotong.network.my.request;

import java.util.List;

/**
 * Body of cancelling collected goods: the user and the collect ids to remove.
 */
public class CancelCollectItem {
    private String user_id;
    private List<IdlistBean> idlist;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<IdlistBean> getIdlist() {
        return idlist;
    }

    public void setIdlist(List<IdlistBean> idlist) {
        this.idlist = idlist;
    }

    public static class IdlistBean {
        /**
         * Collect id, as returned in CollectListObj.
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
