/*
 * Carries the withdrawal password together with the user, phone and card fields in one request
 * object.
 */
package com.talsalia.talsalia.bean;

/**
 * Request body of save-password: the withdrawal password, and the card when one is added.
 */
public class BankPasswordBean {

    private String password;
    /**
     * An int, so an unset user reads 0.
     */
    private int userId;
    private String mobile;
    /**
     * bankId and bankName can stay null when only the password is saved; nothing here requires
     * them.
     */
    private String bankId;
    private String bankName;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
