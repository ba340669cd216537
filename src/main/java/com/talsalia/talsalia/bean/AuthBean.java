/*
 * Reports three yes/no permissions of the current user inside result.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of /m/personal-center/permission.
 */
public class AuthBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Primitive booleans read false until set, so a flag that was never set looks the same as
         * a denied one.
         */
        private boolean hasSunv;
        private boolean hasAuth;
        private boolean hasApplyActivity;

        /**
         * The is- prefix added to the field's own has- prefix gives isHasSunv. Renaming a field
         * changes which accessor names fit it.
         */
        public boolean isHasSunv() {
            return hasSunv;
        }

        public void setHasSunv(boolean hasSunv) {
            this.hasSunv = hasSunv;
        }

        public boolean isHasAuth() {
            return hasAuth;
        }

        public void setHasAuth(boolean hasAuth) {
            this.hasAuth = hasAuth;
        }

        public boolean isHasApplyActivity() {
            return hasApplyActivity;
        }

        public void setHasApplyActivity(boolean hasApplyActivity) {
            this.hasApplyActivity = hasApplyActivity;
        }
    }
}
