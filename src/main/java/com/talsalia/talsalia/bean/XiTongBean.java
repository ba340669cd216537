/*
 * Nests a page of notices as result.dataList, each a title, content and created text.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * System notices.
 */
public class XiTongBean extends CodeBean {

    /**
     * A page object beside the inherited CodeBean part.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when the key is absent; guard before iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String title;
            private String content;
            /**
             * Kept as text and never parsed here, so comparing two values with compareTo orders
             * them by characters: "9" sorts after "10".
             */
            private String created;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }
        }
    }
}
