/*
 * Holds recommended shows directly as a list in result, each with a title, two counts and a top
 * image.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * Recommended shows of the home page: /m/sunvshow/recommend.
 */
public class HomeShowBean {

    /**
     * Null until set, while an empty list holds no shows.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String sunvTitle;
        /**
         * praiseNum and rewardNum are Strings, so showing them needs no conversion but adding to
         * them does. Both are null when unset.
         */
        private String praiseNum;
        private String rewardNum;
        private String imgTop;

        public String getSunvTitle() {
            return sunvTitle;
        }

        public void setSunvTitle(String sunvTitle) {
            this.sunvTitle = sunvTitle;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(String rewardNum) {
            this.rewardNum = rewardNum;
        }

        public String getImgTop() {
            return imgTop;
        }

        public void setImgTop(String imgTop) {
            this.imgTop = imgTop;
        }
    }
}
