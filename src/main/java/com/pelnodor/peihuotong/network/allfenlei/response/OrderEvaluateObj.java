/*
 * Holds one page of a goods' evaluations as nested beans under the outcome code and message: three
 * counts, one for each kind, a list of hot tags with their counts, and the evaluations themselves.
 * Each evaluation carries the writer's avatar and nick name, its text and date, its kind in ttype,
 * the tags given to it and its pictures. MyCallBack passes the object to onSuccessful without
 * reading ErrCode, so the receiver checks ErrCode before it reads Response.
 */
package com.pelnodor.peihuotong.network.allfenlei.response;

import java.util.List;

/**
 * Reply of a goods' evaluations of one kind (good, general or bad): the counts of each kind, the
 * hot tags and one page of evaluations.
 */
public class OrderEvaluateObj {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * One summary record that holds both the counts and the page; null until set.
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
     * The three counts cover every kind at once, while dylist holds only the page for the kind
     * asked for; with comment1 12, comment2 3 and comment3 1, the goods has 16 evaluations in all,
     * whatever kind the page shows.
     */
    public static class ResponseBean {
        /**
         * Number of good evaluations.
         */
        private int comment1;
        /**
         * Number of general evaluations.
         */
        private int comment2;
        /**
         * Number of bad evaluations.
         */
        private int comment3;
        /**
         * Hot tags of the goods, each with its own count; nothing in this class ties those counts
         * to comment1 through comment3.
         */
        private List<HotlistBean> hotlist;
        /**
         * This page's evaluations; its size is the length of the page, so the totals come from
         * comment1 to comment3, not from dylist.size().
         */
        private List<DylistBean> dylist;

        public int getComment1() {
            return comment1;
        }

        public void setComment1(int comment1) {
            this.comment1 = comment1;
        }

        public int getComment2() {
            return comment2;
        }

        public void setComment2(int comment2) {
            this.comment2 = comment2;
        }

        public int getComment3() {
            return comment3;
        }

        public void setComment3(int comment3) {
            this.comment3 = comment3;
        }

        public List<HotlistBean> getHotlist() {
            return hotlist;
        }

        public void setHotlist(List<HotlistBean> hotlist) {
            this.hotlist = hotlist;
        }

        public List<DylistBean> getDylist() {
            return dylist;
        }

        public void setDylist(List<DylistBean> dylist) {
            this.dylist = dylist;
        }

        /**
         * A hot tag with the number of evaluations that carry it.
         */
        public static class HotlistBean {
            /**
             * Tag id; DyclassListBean, the tag as it appears on a single evaluation, has no id, so
             * title is the only field the two share.
             */
            private int id;
            private String title;
            private int count;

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

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        /**
         * One evaluation.
         */
        public static class DylistBean {
            private String avatar;
            private String nick_name;
            private String content;
            /**
             * Date text; slashes are shown as dashes.
             */
            private String addtime;
            /**
             * 1 good, 2 general, 3 bad.
             */
            private int ttype;
            /**
             * Tags chosen by the buyer.
             */
            private List<DyclassListBean> dyclass_list;
            /**
             * Pictures of the evaluation.
             */
            private List<ImgListBean> img_list;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Returned exactly as stored; this bean makes no slash-to-dash change itself.
             */
            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            /**
             * The values line up with the counts: ttype 1 is tallied in comment1, 2 in comment2
             * and 3 in comment3.
             */
            public int getTtype() {
                return ttype;
            }

            public void setTtype(int ttype) {
                this.ttype = ttype;
            }

            /**
             * Null until set, like img_list, so check for null as well as for empty before showing
             * the tags.
             */
            public List<DyclassListBean> getDyclass_list() {
                return dyclass_list;
            }

            public void setDyclass_list(List<DyclassListBean> dyclass_list) {
                this.dyclass_list = dyclass_list;
            }

            public List<ImgListBean> getImg_list() {
                return img_list;
            }

            public void setImg_list(List<ImgListBean> img_list) {
                this.img_list = img_list;
            }

            /**
             * A tag on one evaluation, held by title only, with no id or count.
             */
            public static class DyclassListBean {
                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * One picture of an evaluation, held as a single URL string.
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
}
