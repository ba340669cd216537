/*
 * Wraps a page of places in result.dataList, each with an id, a uid, a name and an image URL.
 * HomeCapterBean extends this class without change, so edits here alter both answers.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * Recommended stages (/m/stage/recommend/12) or branches (/11) of the home page.
 */
public class HomeStageBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when never set; callers check it before iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * id and uid are independent ints that read 0 when unset.
             */
            private int id;
            private int uid;
            /**
             * This row has only a name, unlike BranchBean's rows, which use a title and an
             * address.
             */
            private String name;
            private String imgUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
