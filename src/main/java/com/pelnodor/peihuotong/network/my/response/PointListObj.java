/*
 * Holds the parsed points reply. ErrCode and ErrMsg give the outcome, and Response carries the
 * three point totals plus a list of PointListBean records. The classes only store values through
 * plain getters and setters. Nothing here computes, checks or keeps the totals in step with the
 * records.
 */
package com.pelnodor.peihuotong.network.my.response;

import java.util.List;

/**
 * Reply of the user's points: the totals and one page of the points records.
 */
public class PointListObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Payload of the reply; check getErrCode before reading it, because a failed reply is
     * described by ErrMsg instead.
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

    /**
     * A total stays at 0 when its key is missing from the reply, since the totals are primitive
     * ints with no other default.
     */
    public static class ResponseBean {
        /**
         * Points that can be spent.
         */
        private int user_point;
        /**
         * Points held back.
         */
        private int dongjie_point;
        /**
         * All points earned.
         */
        private int point_totle;
        /**
         * Records come in the order the reply lists them; the list is null, not empty, when the
         * key is missing, so check it before iterating.
         */
        private List<PointListBean> point_list;

        public int getUser_point() {
            return user_point;
        }

        public void setUser_point(int user_point) {
            this.user_point = user_point;
        }

        public int getDongjie_point() {
            return dongjie_point;
        }

        public void setDongjie_point(int dongjie_point) {
            this.dongjie_point = dongjie_point;
        }

        public int getPoint_totle() {
            return point_totle;
        }

        public void setPoint_totle(int point_totle) {
            this.point_totle = point_totle;
        }

        public List<PointListBean> getPoint_list() {
            return point_list;
        }

        public void setPoint_list(List<PointListBean> point_list) {
            this.point_list = point_list;
        }

        /**
         * One points record.
         */
        public static class PointListBean {
            private String remark;
            /**
             * Points gained (positive) or spent (negative).
             */
            private int value;
            /**
             * Time the record was added, kept as the text the reply sends; nothing here parses it
             * or applies a time zone.
             */
            private String add_time;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * The sign of the value carries the direction, so a caller that shows it with its own
             * plus or minus must not add a second one.
             */
            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
