/*
 * Wraps the order string in result, so the caller reads getResult().getOrderStr(). result stays
 * null when none was set.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of /m/reward/create: the Alipay order string.
 */
public class AilBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Handed back unchanged; nothing here checks its form.
         */
        private String orderStr;

        public String getOrderStr() {
            return orderStr;
        }

        public void setOrderStr(String orderStr) {
            this.orderStr = orderStr;
        }
    }
}
