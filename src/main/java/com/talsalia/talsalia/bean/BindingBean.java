/*
 * Joins a phone number, the SMS code sent to it and the user it is to be bound to.
 */
package com.talsalia.talsalia.bean;

/**
 * Request binding a mobile number to a user.
 */
public class BindingBean {

    private String mobile;
    /**
     * Kept as text, so a code with leading zeros keeps them.
     */
    private String captcha;
    /**
     * An int, so it reads 0 when unset.
     */
    private int userId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
