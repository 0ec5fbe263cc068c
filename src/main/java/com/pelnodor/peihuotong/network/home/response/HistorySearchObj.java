/*
 * Holds the user's past searches in the common reply envelope, with ErrCode and ErrMsg for the
 * outcome and Response as a list of id and text pairs.
 */
package com.pelnodor.peihuotong.network.home.response;

import java.util.List;

/**
 * Reply of the user's search history.
 */
public class HistorySearchObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * This is null until setResponse runs, so a null list means unset and a list of size 0 means
     * an empty history.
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
         * The entry id starts at 0 if never set, and that cannot be told apart from a real id of
         * 0.
         */
        private int id;
        /**
         * The searched text.
         */
        private String title;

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
    }
}
