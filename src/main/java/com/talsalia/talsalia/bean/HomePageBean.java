/*
 * Holds a list of banners, each with one image URL. result is the list itself, with no code or
 * wrapper around it.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * Home banners: /m/dashboard/ad.
 */
public class HomePageBean {

    /**
     * Null when unset, while an empty list means there are no banners.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
