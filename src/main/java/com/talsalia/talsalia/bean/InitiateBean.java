/*
 * Holds one page of activities the user started, as result.dataList with one DataListBean per
 * activity. Each row keeps an id, a title, a host, an application count, a start date, a type and
 * a picture field, all stored and returned unchanged.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * 我发起的活动的一页
 */
public class InitiateBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null when never set, while an empty list means the user started none on this page.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private int id;
            private String title;
            private String host;
            /**
             * An int count, so it reads 0 both when nobody applied and when it was never set.
             */
            private int applyNum;
            /**
             * A date kept as text; nothing here parses or compares it.
             */
            private String startTimeDate;
            /**
             * A String, so comparisons must use its text form.
             */
            private String type;
            /**
             * Same name as the bill field of HomeActiveBean's rows, but the two classes share no
             * type.
             */
            private String bill;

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

            public String getHost() {
                return host;
            }

            public void setHost(String host) {
                this.host = host;
            }

            public int getApplyNum() {
                return applyNum;
            }

            public void setApplyNum(int applyNum) {
                this.applyNum = applyNum;
            }

            public String getStartTimeDate() {
                return startTimeDate;
            }

            public void setStartTimeDate(String startTimeDate) {
                this.startTimeDate = startTimeDate;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBill() {
                return bill;
            }

            public void setBill(String bill) {
                this.bill = bill;
            }
        }
    }
}
