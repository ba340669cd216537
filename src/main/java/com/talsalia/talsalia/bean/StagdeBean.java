/*
 * Holds only a URL inside the nested result, so the detail is a page to load rather than fields to
 * show; getResult() is null until set.
 */
package com.talsalia.talsalia.bean;

/**
 * 驿站详情 (/m/stage/stage-detail)：网页地址
 */
public class StagdeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
