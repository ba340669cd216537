/*
 * Unwraps one token string from the nested result; getResult().getToken() reads it, and a null
 * result means no token arrived.
 */
package com.talsalia.talsalia.bean;

public class RongTokenBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
