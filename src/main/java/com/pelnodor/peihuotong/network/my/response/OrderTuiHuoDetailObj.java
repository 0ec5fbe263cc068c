package com.pelnodor.peihuotong.network.my.response;

/**
 * Reply of the state of a return (GetOrderDetail) or a refund (GetOrderAmount).
 */
public class OrderTuiHuoDetailObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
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
         * Id of the application; cancelling sends it back.
         */
        private int id;
        private double return_amount;
        /**
         * The reason given when applying.
         */
        private String return_reamrk;
        /**
         * 1 under review, 2 accepted, anything else refused.
         */
        private int is_return_status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getReturn_amount() {
            return return_amount;
        }

        public void setReturn_amount(double return_amount) {
            this.return_amount = return_amount;
        }

        public String getReturn_reamrk() {
            return return_reamrk;
        }

        public void setReturn_reamrk(String return_reamrk) {
            this.return_reamrk = return_reamrk;
        }

        public int getIs_return_status() {
            return is_return_status;
        }

        public void setIs_return_status(int is_return_status) {
            this.is_return_status = is_return_status;
        }
    }
}
