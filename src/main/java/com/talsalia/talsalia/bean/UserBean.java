/*
 * Declares code and message itself beside a nested result holding the logged-in user's id,
 * nickname, token, mobile and avatar. Its key is nickName with a capital N, unlike
 * WechatBackBean's nickname, so the two login answers do not share a row type.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of the password login.
 */
public class UserBean {

    /**
     * 0 until the key arrives; the values that mean success are not fixed here.
     */
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int userId;
        private String nickName;
        /**
         * Comes in the same result as userId, so both are read from one answer.
         */
        private String token;
        private String mobile;
        private String avatar;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
