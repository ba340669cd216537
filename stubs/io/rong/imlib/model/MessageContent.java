/*
 * Stands in for RongCloud's MessageContent: the body of a message, with the sender's user info
 * that the sender attaches.
 */
package io.rong.imlib.model;

/**
 * No encode or parcel support, unlike RongCloud's version.
 */
public abstract class MessageContent {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
