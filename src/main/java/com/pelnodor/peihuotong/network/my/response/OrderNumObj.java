package com.pelnodor.peihuotong.network.my.response;

/**
 * Reply of the order counts by status, shown as badges on the mine tab.
 */
public class OrderNumObj {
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
         * Orders waiting to be shipped.
         */
        private int num2;
        /**
         * Orders on their way.
         */
        private int num3;
        /**
         * Returned goods.
         */
        private int num5;

        public int getNum2() {
            return num2;
        }

        public void setNum2(int num2) {
            this.num2 = num2;
        }

        public int getNum3() {
            return num3;
        }

        public void setNum3(int num3) {
            this.num3 = num3;
        }

        public int getNum5() {
            return num5;
        }

        public void setNum5(int num5) {
            this.num5 = num5;
        }
    }
}
