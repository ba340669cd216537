/*
 * Does not extend CodeBean, so it carries only the nested result; the viewer count is read at
 * getResult().getTotal().
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of /m/live/getLiveTotalUsers: the viewers now watching.
 */
public class LiveTotalUserBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Stays 0 until set.
         */
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
