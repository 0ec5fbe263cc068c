/*
 * Holds the preview of a points order in the common reply envelope. One ResponseBean carries the
 * count, the points total, the user's delivery addresses and the goods being exchanged, each
 * nested type holding its own fields. The total and the counts are stored as sent, and nothing
 * here recomputes one from another.
 */
package com.pelnodor.peihuotong.network.home.response;

import java.util.List;

/**
 * Reply of the points order preview: count, points, delivery addresses and the goods.
 */
public class PostIntegralObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * This is null until setResponse runs, and then no preview field is reachable.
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
         * The order count is kept separately from GoodDyBean.quantity, and nothing here keeps the
         * two in step.
         */
        private int quantity;
        /**
         * Points the order costs.
         */
        private int order_point;
        /**
         * The first entry is the delivery address shown.
         */
        private List<DyaddressListBean> dyaddressList;
        /**
         * The goods exchanged; may be null.
         */
        private GoodDyBean good_dy;

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        /**
         * Returned as set; with sellpoint 120 and quantity 3, nothing here checks that it equals
         * 360.
         */
        public int getOrder_point() {
            return order_point;
        }

        public void setOrder_point(int order_point) {
            this.order_point = order_point;
        }

        /**
         * The list may be null or empty, and get(0) on an empty list throws
         * IndexOutOfBoundsException, so check the size before reading the first entry.
         */
        public List<DyaddressListBean> getDyaddressList() {
            return dyaddressList;
        }

        public void setDyaddressList(List<DyaddressListBean> dyaddressList) {
            this.dyaddressList = dyaddressList;
        }

        public GoodDyBean getGood_dy() {
            return good_dy;
        }

        public void setGood_dy(GoodDyBean good_dy) {
            this.good_dy = good_dy;
        }

        /**
         * A delivery address of the user.
         */
        public static class DyaddressListBean {
            private String name;
            /**
             * The phone number is text, so leading zeros and a plus sign stay as sent.
             */
            private String mobile;
            /**
             * Province, city and district text; address is appended to it for display.
             */
            private String area;
            /**
             * The street part, which follows area for display; for example area "A City B
             * District" is followed by address "No. 1 Road".
             */
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * The exchanged goods with its own points price and count; since getGood_dy may return
         * null, check that before reading these fields.
         */
        public static class GoodDyBean {
            private String title;
            private String img_url;
            /**
             * Price in points.
             */
            private int sellpoint;
            /**
             * The count held on the goods entry, an int that defaults to 0 when never set.
             */
            private int quantity;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public int getSellpoint() {
                return sellpoint;
            }

            public void setSellpoint(int sellpoint) {
                this.sellpoint = sellpoint;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
