/*
 * Carries code and a nested result with the WeChat user's id, nickname, avatar, token and mobile;
 * the key is nickname in lower case, unlike UserBean's nickName.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of the WeChat login; mobile is null until a phone is bound.
 */
public class WechatBackBean {

    /**
     * Declared here, not inherited from CodeBean.
     */
    private int code;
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
         * An int, so 0 when absent.
         */
        private int userId;
        private String nickname;
        private String avatar;
        private String token;
        /**
         * Test with == null before use; calling a String method on it for an unbound account
         * throws NullPointerException.
         */
        private String mobile;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
