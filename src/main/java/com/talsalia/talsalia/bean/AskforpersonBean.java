/*
 * Gathers a user's name, contact and address details for one application. The getters and setters
 * only store and return them.
 */
package com.talsalia.talsalia.bean;

/**
 * A keepsake application sent to the server.
 */
public class AskforpersonBean {

    /**
     * An int, so a bean whose setter was never called carries 0.
     */
    private int userId;
    private String name;
    /**
     * weixinSn and weixinTitle are two separate strings; nothing here relates one to the other.
     */
    private String weixinSn;
    private String weixinTitle;
    private String address;
    /**
     * Plain text; no format is checked here, and it is null when unset.
     */
    private String mobile;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeixinSn() {
        return weixinSn;
    }

    public void setWeixinSn(String weixinSn) {
        this.weixinSn = weixinSn;
    }

    public String getWeixinTitle() {
        return weixinTitle;
    }

    public void setWeixinTitle(String weixinTitle) {
        this.weixinTitle = weixinTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
