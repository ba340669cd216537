/*
 * Collects the payment request in flat fields that make up the request body; mode picks the
 * channel as noted above, and the same object serves both endpoints.
 */
package com.talsalia.talsalia.bean;

/**
 * Request of a tip / fee payment, to /m/reward/create (Alipay, mode 0) and
 * /m/reward/create-wx (WeChat, mode 1).
 */
public class PostBean {

    private int payerId;
    private int receiverId;
    /**
     * payFrom and tradeType are plain int codes with no mapping here; 0 is both the default and a
     * possible code, so set them explicitly.
     */
    private int payFrom;
    private int tradeType;
    private int mode;
    private int itemId;
    /**
     * A double, so an amount like 0.1 is not exact in binary; the value is sent as it stands.
     */
    private double amount;

    public int getPayerId() {
        return payerId;
    }

    public void setPayerId(int payerId) {
        this.payerId = payerId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public int getPayFrom() {
        return payFrom;
    }

    public void setPayFrom(int payFrom) {
        this.payFrom = payFrom;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
