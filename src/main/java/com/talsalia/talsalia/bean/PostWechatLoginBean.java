/*
 * Four strings taken from the WeChat sign-in into one request body; any left unset stays null.
 */
package com.talsalia.talsalia.bean;

/**
 * Request of the WeChat login: what the WeChat sign-in handed back.
 */
public class PostWechatLoginBean {

    private String nickname;
    private String avatar;
    private String openid;
    /**
     * WeChat issues an access token for one openid, so this and openid must come from the same
     * sign-in.
     */
    private String accessToken;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
