/*
 * Pairs a phone number with the code to check for it. Both are plain strings, and nothing here
 * checks them.
 */
package com.talsalia.talsalia.bean;

/**
 * Request body of verify-captcha: the phone and the SMS code.
 */
public class CheckPhoneNumBean {

    private String mobile;
    private String captcha;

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
}
