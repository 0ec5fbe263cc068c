/*
 * Holds one page of the help list: an error code, a message and a list of entries. Each entry
 * carries an id, a question title and its answer text. Nothing is parsed or checked here, and a
 * list that was never set stays null.
 */
package com.pelnodor.peihuotong.network.my.response;

import java.util.List;

/**
 * Reply of the help list: questions with their answers, one page of it.
 */
public class CommonProblemObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    private List<ResponseBean> Response;

    /**
     * Reads 0 when the field was never set, which cannot be told apart from success.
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

    public List<ResponseBean> getResponse() {
        return Response;
    }

    public void setResponse(List<ResponseBean> Response) {
        this.Response = Response;
    }

    public static class ResponseBean {
        private int id;
        private String title;
        /**
         * The answer to title, kept as a plain string with no markup handling in this class.
         */
        private String content;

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
    }
}
