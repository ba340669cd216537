/*
 * Carries the user, the amount and the password of one withdrawal application; nothing here checks
 * them.
 */
package com.talsalia.talsalia.bean;

/**
 * Request body of withdraw-apply.
 */
public class ApplyTiXianBean {

    private int userId;
    /**
     * A double, so an unset amount is 0.0 and any binary rounding in the caller's value is kept.
     */
    private double amount;
    private String password;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
