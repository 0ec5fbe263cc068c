package com.pelnodor.peihuotong.network;

/**
 * The plain reply envelope: ErrCode and ErrMsg, and for the few callers that parse it themselves
 * (e.g. the address list as ResponseObj<List<ShoppingAddress>>) a typed Response. Used raw where
 * only the outcome matters.
 */
public class ResponseObj<T> {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    private T Response;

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

    public T getResponse() {
        return Response;
    }

    public void setResponse(T Response) {
        this.Response = Response;
    }
}
