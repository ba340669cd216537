/*
 * Reuses the praise row from DianzanBean and adds the comment text, so each row carries whatever
 * that row has plus content.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * Comments that other users left on my shows, one page.
 */
public class PinglunBean extends CodeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Extends DianzanBean.ResultBean.DataListBean, so a change to that class changes these
         * rows too.
         */
        public static class DataListBean extends DianzanBean.ResultBean.DataListBean {
            /**
             * Null when the key is absent.
             */
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
