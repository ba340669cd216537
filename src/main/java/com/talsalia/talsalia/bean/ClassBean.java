/*
 * Wraps one page of lessons whose rows reuse HomeClassBean.ResultBean through an empty subclass.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * A page of lessons: /m/lesson/lessons. Rows as in the home page's lessons.
 */
public class ClassBean {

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
         * Adds nothing to HomeClassBean.ResultBean, so any field added there appears here as well.
         */
        public static class DataListBean extends HomeClassBean.ResultBean {
        }
    }
}
