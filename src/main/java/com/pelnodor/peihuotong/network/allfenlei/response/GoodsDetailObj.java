/*
 * Holds the goods detail reply as nested beans: the outcome code and message, then one goods
 * record whose fields feed the title, price, return and collection marks, the HTML details, a
 * banner of image URLs and a list of specs. The goods has a price of its own, and each spec
 * carries another price along with its stock and picture. MyCallBack passes the whole object to
 * onSuccessful without reading ErrCode, so the receiver checks ErrCode before it reads Response.
 */
package com.pelnodor.peihuotong.network.allfenlei.response;

import java.util.List;

/**
 * Reply of the goods detail: the goods record with its banner images and its specs (sku).
 */
public class GoodsDetailObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * A single record, not a list; it stays null until set, so code that reads it on an unchecked
     * reply can meet null.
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
        private String title;
        /**
         * Short description shown under the title.
         */
        private String zhaiyao;
        /**
         * Goods-level price, kept apart from the price each entry of dyskulist carries; nothing in
         * this class ties the two together.
         */
        private double price;
        /**
         * Number of evaluations.
         */
        private int eva_num;
        /**
         * 1 not returnable, 2 returnable.
         */
        private int is_return;
        /**
         * 1 not collected by the user, 2 collected.
         */
        private int is_colllect;
        /**
         * HTML description shown by the details tab.
         */
        private String content;
        /**
         * Banner images.
         */
        private List<DyimglistBean> dyimglist;
        /**
         * Specs to choose from; the first is the default choice.
         */
        private List<DyskulistBean> dyskulist;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getEva_num() {
            return eva_num;
        }

        public void setEva_num(int eva_num) {
            this.eva_num = eva_num;
        }

        /**
         * Only 1 and 2 carry a meaning; any other value, including the 0 an unset int holds,
         * matches neither.
         */
        public int getIs_return() {
            return is_return;
        }

        public void setIs_return(int is_return) {
            this.is_return = is_return;
        }

        /**
         * The name is used as it stands; as with is_return, only 1 and 2 carry a meaning, and the
         * 0 of an unset int matches neither.
         */
        public int getIs_colllect() {
            return is_colllect;
        }

        public void setIs_colllect(int is_colllect) {
            this.is_colllect = is_colllect;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<DyimglistBean> getDyimglist() {
            return dyimglist;
        }

        public void setDyimglist(List<DyimglistBean> dyimglist) {
            this.dyimglist = dyimglist;
        }

        /**
         * Returns the list itself; taking the default spec means reading index 0, which throws on
         * an empty list and fails on a null one.
         */
        public List<DyskulistBean> getDyskulist() {
            return dyskulist;
        }

        public void setDyskulist(List<DyskulistBean> dyskulist) {
            this.dyskulist = dyskulist;
        }

        public static class DyimglistBean {
            private String img_url;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }

        /**
         * One spec of the goods with its own price, stock and picture.
         */
        public static class DyskulistBean {
            /**
             * Spec id as an int, while OrderShowItem.DataBean sends sku_id as text, so it has to
             * be turned into a String when an order line is built from it.
             */
            private int sku_id;
            /**
             * Spec name, e.g. a size or a pack.
             */
            private String guige;
            private double price;
            /**
             * Units on hand for this spec alone; stock is kept per spec, not for the goods as a
             * whole.
             */
            private int stock;
            private String img_url;

            public int getSku_id() {
                return sku_id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public String getGuige() {
                return guige;
            }

            public void setGuige(String guige) {
                this.guige = guige;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }
    }
}
