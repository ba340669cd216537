/*
 * Adds the live permission state to CodeBean as one int in result.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of /m/live/canLive: hasAuth 10 not applied, 11 approved, 12 refused, 13 pending.
 */
public class IsLivingBean extends CodeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * An int here, while AskforBean keeps similar codes as text. Unset, it reads 0, which is
         * outside the listed values.
         */
        private int hasAuth;

        public int getHasAuth() {
            return hasAuth;
        }

        public void setHasAuth(int hasAuth) {
            this.hasAuth = hasAuth;
        }
    }
}
