/*
 * Holds the parsed reply shared by registration, login and user info. ErrCode and ErrMsg give the
 * outcome, and Response carries the user's id, phone and avatar, the shop's name, phone and owner,
 * its opening and closing times and the service contact. Every field is a String, so ids, phone
 * numbers and times arrive as text and nothing converts or checks them here. Field names follow
 * the reply's keys, misspellings included, so renaming one would leave it unset.
 */
package com.pelnodor.peihuotong.network.my.response;

/**
 * Reply of registration, login and the user info: the user and the shop.
 */
public class RegisterObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null when the key is missing; read it only after getErrCode returns 0.
     */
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
         * The id is kept as text, so a caller that needs a number must parse it itself and handle
         * a non-numeric value.
         */
        private String user_id;
        private String mobile;
        private String avatar;
        private String shop_name;
        private String shop_mobile;
        private String shop_user_name;
        /**
         * Opening time; the key is spelled so by the server.
         */
        private String business_satrt;
        /**
         * Closing time.
         */
        private String bussiness_end;
        /**
         * Name of the service contact.
         */
        private String sys_web_username;
        /**
         * Phone of the service contact.
         */
        private String sys_webtel;

        /**
         * Returns null when the reply omits the key, as every String getter here does.
         */
        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_mobile() {
            return shop_mobile;
        }

        public void setShop_mobile(String shop_mobile) {
            this.shop_mobile = shop_mobile;
        }

        public String getShop_user_name() {
            return shop_user_name;
        }

        public void setShop_user_name(String shop_user_name) {
            this.shop_user_name = shop_user_name;
        }

        /**
         * Returns the opening time as raw text from the reply, in whatever format the server
         * sends.
         */
        public String getBusiness_satrt() {
            return business_satrt;
        }

        public void setBusiness_satrt(String business_satrt) {
            this.business_satrt = business_satrt;
        }

        /**
         * The getter and setter names copy the field spellings, so a search for the opening and
         * closing times must cover both business_ and bussiness_.
         */
        public String getBussiness_end() {
            return bussiness_end;
        }

        public void setBussiness_end(String bussiness_end) {
            this.bussiness_end = bussiness_end;
        }

        public String getSys_web_username() {
            return sys_web_username;
        }

        public void setSys_web_username(String sys_web_username) {
            this.sys_web_username = sys_web_username;
        }

        public String getSys_webtel() {
            return sys_webtel;
        }

        public void setSys_webtel(String sys_webtel) {
            this.sys_webtel = sys_webtel;
        }
    }
}
