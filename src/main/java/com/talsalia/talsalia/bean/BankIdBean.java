/*
 * Holds the card number to look up as text, so leading zeros and long digit runs are kept.
 */
package com.talsalia.talsalia.bean;

/**
 * Request body {"bankId":card number}.
 */
public class BankIdBean {

    private String bankId;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
