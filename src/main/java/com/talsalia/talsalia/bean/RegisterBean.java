/*
 * The same four fields serve both the register and the reset call.
 */
package com.talsalia.talsalia.bean;

/**
 * Request of register and of the password reset; passwords are Base64.
 */
public class RegisterBean {

    private String userName;
    private String pwd;
    /**
     * Sent alongside pwd rather than compared here; nothing in this bean checks that the two
     * match.
     */
    private String confirmPwd;
    /**
     * Plain text code, unlike the Base64 passwords.
     */
    private String captcha;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
