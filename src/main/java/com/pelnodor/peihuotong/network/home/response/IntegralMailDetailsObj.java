/*
 * Holds one points goods for its detail view in the common reply envelope. A single ResponseBean
 * carries the title, short text, points price, stock, the user's balance, an HTML body and banner
 * images. Because the balance travels with the goods, one reply holds both sides of a
 * price-against-points comparison.
 */
package com.pelnodor.peihuotong.network.home.response;

import java.util.List;

/**
 * Reply of one points goods: its text, points price, stock, images and the user's points.
 */
public class IntegralMailDetailsObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * This is null until setResponse runs, and then no detail field can be read.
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
         * Price in points.
         */
        private int sellpoint;
        /**
         * Stock is an int that defaults to 0, so an unset stock reads the same as none left.
         */
        private int stock;
        /**
         * Points the user holds.
         */
        private int user_point;
        /**
         * HTML description.
         */
        private String content;
        /**
         * Banner images.
         */
        private List<ImglistBean> imglist;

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

        /**
         * Whole points with no fraction, stored as given.
         */
        public int getSellpoint() {
            return sellpoint;
        }

        public void setSellpoint(int sellpoint) {
            this.sellpoint = sellpoint;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Both this and sellpoint are whole points; with user_point 300 and sellpoint 120, int
         * division 300 / 120 gives 2 whole units, and the remainder is dropped.
         */
        public int getUser_point() {
            return user_point;
        }

        public void setUser_point(int user_point) {
            this.user_point = user_point;
        }

        /**
         * Returns the HTML as a raw String; nothing here parses or escapes it.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ImglistBean> getImglist() {
            return imglist;
        }

        public void setImglist(List<ImglistBean> imglist) {
            this.imglist = imglist;
        }

        /**
         * A banner entry with only an image URL; a null imglist and an empty one both give no
         * banners.
         */
        public static class ImglistBean {
            private String img_url;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }
    }
}
