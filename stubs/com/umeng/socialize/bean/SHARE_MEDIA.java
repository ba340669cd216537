/*
 * Stand-in for Umeng share 6.x's SHARE_MEDIA (not served by any registry here): the platforms
 * the app names, with the label the share board shows.
 */
package com.umeng.socialize.bean;

/**
 * Only two of Umeng's platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    public final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }
}
