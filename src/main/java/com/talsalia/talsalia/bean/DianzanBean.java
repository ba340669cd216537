/*
 * Adds a page of likes to CodeBean. Each row is a fridendBean row with an added body text.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * Likes that other users gave my shows, one page.
 */
public class DianzanBean extends CodeBean {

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

        /**
         * Extends fridendBean.ResultBean.DataListBean, so it carries every field of that row plus
         * body. Changes there change this row too.
         */
        public static class DataListBean extends fridendBean.ResultBean.DataListBean {
            private String body;

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }
        }
    }
}
