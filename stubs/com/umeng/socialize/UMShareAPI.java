/*
 * Stand-in for Umeng share 6.x's UMShareAPI (not served by any registry here), as a plain
 * WeChat sign-in service: getPlatformInfo asks for a WeChat name in a small dialog and answers
 * name, iconurl, openid ("wx-" + name) and accessToken. The authorised platforms are kept in
 * memory for the running app.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Context app;
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    private UMShareAPI(Context app) {
        this.app = app;
    }

    public static UMShareAPI get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new UMShareAPI(app);
        }
        return instance;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /**
     * onComplete runs at once on the calling thread with null data, and only the in-memory set is
     * changed.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorized.remove(platform);
        listener.onComplete(platform, ACTION_DELETE, null);
    }

    /**
     * The platform only keys the result; every platform gets the same WeChat name dialog and no
     * real authorisation.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final EditText name = new EditText(activity);
        name.setHint("微信昵称");
        new AlertDialog.Builder(activity).setTitle("微信登录").setView(name)
                .setPositiveButton("确定", (d, which) -> {
                    String n = name.getText().toString();
                    Map<String, String> data = new HashMap<>();
                    data.put("name", n);
                    // Always empty, unlike a real WeChat profile's portrait link.
                    data.put("iconurl", "");
                    data.put("openid", "wx-" + n);
                    data.put("accessToken", UUID.randomUUID().toString());
                    authorized.add(platform);
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                })
                .setNegativeButton("取消", (d, which) -> d.cancel())
                .setOnCancelListener(d -> listener.onCancel(platform, ACTION_GET_PROFILE))
                .show();
    }

    /** nothing is held between calls */
    public void release() {
    }

    /** the system share and the name dialog return no activity result */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
