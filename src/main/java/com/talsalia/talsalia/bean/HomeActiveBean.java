/*
 * Wraps the home page's list of activities, one DataListBean each. Every row has an id, a title, a
 * place, start and end text, a remaining count, a status and a picture field. All values come in
 * through the setters and go out unchanged.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * Activities of the home page: /m/dashboard/active.
 */
public class HomeActiveBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when unset, while an empty list means there are no activities.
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
             * The only int in the row. The rest are Strings, so a number among them such as
             * surplus must be parsed by whoever needs arithmetic.
             */
            private int id;
            private String title;
            private String location;
            /**
             * Start and end are kept as display text, not as time values, so nothing here can
             * compare or sort them.
             */
            private String startTimeStr;
            private String endTimeStr;
            /**
             * Text, not a number, so a null or non-numeric value reaches the caller as it is.
             */
            private String surplus;
            /**
             * A String here, unlike the int status of HomeLiveBean's rows.
             */
            private String status;
            /**
             * Kept as a String; nothing here checks what it holds.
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

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getStartTimeStr() {
                return startTimeStr;
            }

            public void setStartTimeStr(String startTimeStr) {
                this.startTimeStr = startTimeStr;
            }

            public String getEndTimeStr() {
                return endTimeStr;
            }

            public void setEndTimeStr(String endTimeStr) {
                this.endTimeStr = endTimeStr;
            }

            public String getSurplus() {
                return surplus;
            }

            public void setSurplus(String surplus) {
                this.surplus = surplus;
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
