/*
 * Wraps one boolean in a nested result object, so it is read through getResult().isHasSunv();
 * getResult() stays null until a result is set.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of /m/personal-center/permission: whether the user is a 素女.
 */
public class LiveHasSunvBean extends CodeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Starts false, the Java default, until setHasSunv runs.
         */
        private boolean hasSunv;

        public boolean isHasSunv() {
            return hasSunv;
        }

        public void setHasSunv(boolean hasSunv) {
            this.hasSunv = hasSunv;
        }
    }
}
