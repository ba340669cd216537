/*
 * Static app-wide values: a fixed APP_ID plus mutable token, nickname and avatar.
 */
package com.talsalia.talsalia.bean;

public class Constant {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String mToken;
    // 昵称
    public static String mNickName;
    public static String mAvatar;
}
