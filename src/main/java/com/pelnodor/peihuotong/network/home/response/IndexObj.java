/*
 * Holds the home page reply: the envelope's ErrCode and ErrMsg, and one ResponseBean grouping four
 * lists for banner images, category tiles, hot goods and second-grid ads. Each list has its own
 * nested entry type, so the sections are read and checked independently, and any of them stays
 * null until its setter runs. Hot goods point to what they open by goods id and sku_id, while ads
 * use a type id held as text, so the two kinds of entry are resolved through different fields.
 */
package com.pelnodor.peihuotong.network.home.response;

import java.util.List;

/**
 * Reply of the home page: banner, category grid, hot goods and the second grid of ads.
 */
public class IndexObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * This is a single object, not a list; while setResponse has not run it is null, and none of
     * the four sections can be reached.
     */
    private ResponseBean Response;

    /**
     * Starts at 0 when never set, which reads the same as a successful reply.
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

    /**
     * The four list fields are independent; a null list and an empty one both mean nothing to
     * show, but only the null one throws when iterated.
     */
    public static class ResponseBean {
        /**
         * Banner images.
         */
        private List<DyadroollistBean> dyadroollist;
        /**
         * Categories of the grid.
         */
        private List<DytypelistBean> dytypelist;
        /**
         * Hot goods.
         */
        private List<DyredgoodslistBean> dyredgoodslist;
        /**
         * Ads of the second grid, each leading to a list of hot goods.
         */
        private List<DyadlistBean> dyadlist;

        /**
         * Returns the stored list itself, not a copy, with banners in list order.
         */
        public List<DyadroollistBean> getDyadroollist() {
            return dyadroollist;
        }

        public void setDyadroollist(List<DyadroollistBean> dyadroollist) {
            this.dyadroollist = dyadroollist;
        }

        public List<DytypelistBean> getDytypelist() {
            return dytypelist;
        }

        public void setDytypelist(List<DytypelistBean> dytypelist) {
            this.dytypelist = dytypelist;
        }

        public List<DyredgoodslistBean> getDyredgoodslist() {
            return dyredgoodslist;
        }

        public void setDyredgoodslist(List<DyredgoodslistBean> dyredgoodslist) {
            this.dyredgoodslist = dyredgoodslist;
        }

        public List<DyadlistBean> getDyadlist() {
            return dyadlist;
        }

        public void setDyadlist(List<DyadlistBean> dyadlist) {
            this.dyadlist = dyadlist;
        }

        /**
         * A banner entry holds only an image URL, so it carries no id or target of its own.
         */
        public static class DyadroollistBean {
            private String img_url;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }

        /**
         * A first-level category; its id selects it on the categories tab.
         */
        public static class DytypelistBean {
            /**
             * The category id is an int that defaults to 0 when never set.
             */
            private int id;
            private String title;
            private String img_url;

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

            /**
             * The image URL is stored as given; nothing here checks or completes it.
             */
            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }

        /**
         * A hot goods.
         */
        public static class DyredgoodslistBean {
            /**
             * Goods id.
             */
            private int id;
            private String title;
            private String img_url;
            /**
             * The price is a double, so 9.9 is stored as the nearest binary value; format it, for
             * example to two decimal places, before display.
             */
            private double sell_price;
            /**
             * Default spec, used when the goods is added to the cart from the grid.
             */
            private int sku_id;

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

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public double getSell_price() {
                return sell_price;
            }

            public void setSell_price(double sell_price) {
                this.sell_price = sell_price;
            }

            /**
             * Separate from id: id names the goods and sku_id one spec of it, and both default to
             * 0 when unset.
             */
            public int getSku_id() {
                return sku_id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }
        }

        /**
         * An ad of the second grid.
         */
        public static class DyadlistBean {
            /**
             * The ad's own id, distinct from the goods type id that remarks holds.
             */
            private int id;
            private String title;
            private String img_url;
            /**
             * Id of the goods type whose hot goods the ad opens.
             */
            private String remarks;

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

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            /**
             * Returns text, so a caller that needs the numeric type id must parse it;
             * Integer.parseInt("12") gives 12, while text such as "abc" throws
             * NumberFormatException.
             */
            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }
}
