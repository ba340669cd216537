/*
 * Holds a code and one page of places, each DataListBean giving ids, a title, an address, a
 * distance and two image links. Nothing here filters or sorts the rows; they keep the order they
 * were set in.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * 分会列表 (/m/stage/stages?category=11)，驿站列表 (StageFragement_Bean) 同一接口
 */
public class BranchBean {

    /**
     * Reads 0 until set, and nothing here checks it.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when never set, so callers must check it before iterating.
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
             * id and uid are separate ints, and both default to 0.
             */
            private int id;
            private int uid;
            private String title;
            private String address;
            /**
             * The distance as an int, beside displayDistance, which holds text for showing. The
             * two are set independently, so nothing here keeps them in step.
             */
            private int distance;
            private String displayDistance;
            /**
             * Written with underscores, unlike the other fields. The getters getImg_logo and
             * getImg_banner follow that spelling.
             */
            private String img_logo;
            private String img_banner;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public String getDisplayDistance() {
                return displayDistance;
            }

            public void setDisplayDistance(String displayDistance) {
                this.displayDistance = displayDistance;
            }

            public String getImg_logo() {
                return img_logo;
            }

            public void setImg_logo(String img_logo) {
                this.img_logo = img_logo;
            }

            public String getImg_banner() {
                return img_banner;
            }

            public void setImg_banner(String img_banner) {
                this.img_banner = img_banner;
            }
        }
    }
}
