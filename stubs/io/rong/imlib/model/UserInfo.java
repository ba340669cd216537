/*
 * Stands in for RongCloud's UserInfo: a chat user's id, name and portrait.
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String name;

    /**
     * userId and portraitUri are not kept.
     */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
