package com.pelnodor.peihuotong.network.allfenlei.response;

/**
 * Reply of a plain action (add to cart, collect, cancel collection) that carries only its outcome.
 */
public class HandleObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;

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
}
