/*
 * Holds one page of activities as plain data: a code, and a result whose dataList has one entry
 * per activity. Each entry carries an id, title, host, location, apply count, start time text,
 * status and bill. The accessors follow JavaBean naming, so renaming a field or an accessor
 * changes its property name.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * 活动列表的一页
 */
public class ActiveBean {

    /**
     * 0 when never set; nothing in this class checks it.
     */
    private int code;
    /**
     * Null when never set, so callers must check it before reading dataList.
     */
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
         * Null when never set, so check it before iterating.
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
            private String location;
            /**
             * An int count, 0 when never set.
             */
            private int applyNum;
            /**
             * The start time is kept as a ready-made string; nothing here parses it.
             */
            private String startTimeStr;
            /**
             * Status is text here, while ActiveDetailBean keeps status as an int.
             */
            private String status;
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

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public int getApplyNum() {
                return applyNum;
            }

            public void setApplyNum(int applyNum) {
                this.applyNum = applyNum;
            }

            public String getStartTimeStr() {
                return startTimeStr;
            }

            public void setStartTimeStr(String startTimeStr) {
                this.startTimeStr = startTimeStr;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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
