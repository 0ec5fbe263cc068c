/*
 * Holds the reply for a single message: the error code and message, and one ResponseBean with id,
 * title, full content and addtime. Unlike the list replies, Response is one object rather than a
 * list, and it is null if it was never set.
 */
package com.pelnodor.peihuotong.network.my.response;

/**
 * Reply of one message in full.
 */
public class MessageDetailObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    private ResponseBean Response;

    /**
     * Reads 0 when never set, the same as success, so check Response for null as well.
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

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    public static class ResponseBean {
        private int id;
        private String title;
        private String content;
        /**
         * Kept as the raw string; no date parsing or time zone handling happens here.
         */
        private String addtime;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
