/*
 * Holds one activity's detail under result as plain data: text for the title, times, place, host
 * and contacts, plus counters, a fee, a status code, two flags and an int creater. The accessors
 * follow JavaBean naming. The boolean getters are isHasApplied and isHasFocused, so their
 * properties are hasApplied and hasFocused.
 */
package com.talsalia.talsalia.bean;

/**
 * 活动详情
 */
public class ActiveDetailBean {

    /**
     * Null when never set, so read getResult() with a null check.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String title;
        private String bill;
        private String h5Path;
        /**
         * The doubled Str is part of the property name, so renaming the field or its accessors
         * changes which property this is.
         */
        private String applyDeadlineStrStr;
        /**
         * Times are kept as ready-made strings; nothing here parses or compares them.
         */
        private String startTimeStr;
        private String endTimeStr;
        private String location;
        /**
         * The fee is a double, so an amount such as 0.1 is not stored exactly; it is 0.0 when
         * never set.
         */
        private double fee;
        /**
         * Status is an int here, unlike the String status in ActiveBean's list entries.
         */
        private int status;
        /**
         * 0 when never set.
         */
        private int applyNum;
        /**
         * The limit is a String while applyNum is an int, so comparing the two needs a parse
         * first.
         */
        private String applyNumLimit;
        private String host;
        private String tel;
        /**
         * A single String, not a list; nothing here splits it.
         */
        private String imgList;
        /**
         * Both flags are false when never set.
         */
        private boolean hasApplied;
        private boolean hasFocused;
        private String demand;
        private String serviceConsult;
        /**
         * An int, 0 when never set.
         */
        private int creater;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBill() {
            return bill;
        }

        public void setBill(String bill) {
            this.bill = bill;
        }

        public String getH5Path() {
            return h5Path;
        }

        public void setH5Path(String h5Path) {
            this.h5Path = h5Path;
        }

        public String getApplyDeadlineStrStr() {
            return applyDeadlineStrStr;
        }

        public void setApplyDeadlineStrStr(String applyDeadlineStrStr) {
            this.applyDeadlineStrStr = applyDeadlineStrStr;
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

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(int applyNum) {
            this.applyNum = applyNum;
        }

        public String getApplyNumLimit() {
            return applyNumLimit;
        }

        public void setApplyNumLimit(String applyNumLimit) {
            this.applyNumLimit = applyNumLimit;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getImgList() {
            return imgList;
        }

        public void setImgList(String imgList) {
            this.imgList = imgList;
        }

        /**
         * Named isHasApplied rather than getHasApplied, which the JavaBean rule for boolean
         * properties allows.
         */
        public boolean isHasApplied() {
            return hasApplied;
        }

        public void setHasApplied(boolean hasApplied) {
            this.hasApplied = hasApplied;
        }

        public boolean isHasFocused() {
            return hasFocused;
        }

        public void setHasFocused(boolean hasFocused) {
            this.hasFocused = hasFocused;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public String getServiceConsult() {
            return serviceConsult;
        }

        public void setServiceConsult(String serviceConsult) {
            this.serviceConsult = serviceConsult;
        }

        public int getCreater() {
            return creater;
        }

        public void setCreater(int creater) {
            this.creater = creater;
        }
    }
}
