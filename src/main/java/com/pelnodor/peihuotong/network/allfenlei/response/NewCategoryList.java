/*
 * Holds the category tree reply as three nested bean levels: first-level categories hold
 * second-level classes in class_list, and those hold third-level classes in classlist2. Each level
 * has an int id and a title, and only the third level adds an image URL. A third-level class is
 * reached as getResponse().get(i).getClass_list().get(j).getClasslist2().get(k).
 */
package com.pelnodor.peihuotong.network.allfenlei.response;

import java.util.List;

/**
 * Reply of the category tree: first-level categories, each with its second-level classes, each with
 * its third-level classes.
 */
public class NewCategoryList {
    /**
     * 0 when the request succeeded; any other value comes with ErrMsg.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Null until set, as is each list field in the tree, so check every level before walking it.
     */
    private List<ResponseBean> Response;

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

    public List<ResponseBean> getResponse() {
        return Response;
    }

    public void setResponse(List<ResponseBean> Response) {
        this.Response = Response;
    }

    /**
     * First-level category, listed on the left.
     */
    public static class ResponseBean {
        private int id;
        private String title;
        /**
         * The number of icons under one category is the sum of the classlist2 sizes over this
         * list; two blocks of 3 and 5 icons give 8.
         */
        private List<ClassListBean> class_list;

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

        public List<ClassListBean> getClass_list() {
            return class_list;
        }

        public void setClass_list(List<ClassListBean> class_list) {
            this.class_list = class_list;
        }

        /**
         * Second-level class, a titled block on the right.
         */
        public static class ClassListBean {
            private int id;
            private String title;
            /**
             * Holds the third level, whose entries carry the only images in the tree.
             */
            private List<Classlist2Bean> classlist2;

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

            public List<Classlist2Bean> getClasslist2() {
                return classlist2;
            }

            public void setClasslist2(List<Classlist2Bean> classlist2) {
                this.classlist2 = classlist2;
            }

            /**
             * Third-level class, an icon in the block.
             */
            public static class Classlist2Bean {
                /**
                 * Third-level id, an int like the ids of the other two levels; no level keeps a
                 * field pointing back to its parent.
                 */
                private int id;
                private String title;
                /**
                 * Image URL exists only at this level; the first and second levels have none to
                 * show.
                 */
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
