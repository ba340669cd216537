/*
 * Three fields go out as the feedback body: the text, a contact mobile and the sender's userId.
 */
package com.talsalia.talsalia.bean;

/**
 * The feedback sent to the server.
 */
public class TicklingBean {

    private String content;
    private String mobile;
    /**
     * An int, so an unset sender holds 0.
     */
    private int userId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
