/*
 * Carries a first evaluation of an order: the user and order number as text, and one EvalListBean
 * per goods line with a rating, text, chosen keyword ids and picture URLs. The nested types mirror
 * those of OrderAgainEvaluationItem but add type and class_list, so the two bodies are built
 * separately.
 */
package com.pelnodor.peihuotong.network.my.request;

import java.util.List;

/**
 * Body of a first evaluation of an order: one eval_list entry per goods line, in the
 * order of the order goods.
 */
public class OrderEvaluationItem {
    private String user_id;
    private String order_no;
    private List<EvalListBean> eval_list;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public List<EvalListBean> getEval_list() {
        return eval_list;
    }

    public void setEval_list(List<EvalListBean> eval_list) {
        this.eval_list = eval_list;
    }

    /**
     * The evaluation of one goods line.
     */
    public static class EvalListBean {
        /**
         * The goods line id is an int that is 0 if never set.
         */
        private int order_goods_id;
        /**
         * 1 good, 2 neutral, 3 poor.
         */
        private int type;
        private String content;
        /**
         * Chosen keyword ids joined by commas, e.g. "3,7"; "0" when none.
         */
        private String class_list;
        /**
         * Picture URLs for this line; the list is null until set and may hold no entries.
         */
        private List<ImgListBean> img_list;

        public int getOrder_goods_id() {
            return order_goods_id;
        }

        public void setOrder_goods_id(int order_goods_id) {
            this.order_goods_id = order_goods_id;
        }

        /**
         * Any int is accepted here; nothing in this class limits the value to 1, 2 or 3.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * A single String, not a list: splitting "3,7" on commas gives "3" and "7", while "0"
         * splits into one element that stands for none.
         */
        public String getClass_list() {
            return class_list;
        }

        public void setClass_list(String class_list) {
            this.class_list = class_list;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<ImgListBean> img_list) {
            this.img_list = img_list;
        }

        /**
         * Separate from OrderAgainEvaluationItem's image type, even though the fields match.
         */
        public static class ImgListBean {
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
