/*
 * userId is an int, so an unset bean holds 0 rather than null.
 */
package com.talsalia.talsalia.bean;

/**
 * Request body {"userId":n}.
 */
public class PostUserIdBean {

    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
