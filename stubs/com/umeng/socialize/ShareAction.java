/*
 * Stand-in for Umeng share 6.x's ShareAction (not served by any registry here): open() shows a
 * small board of the display list; a pick (or share() with the platform set) hands text, title
 * and link to the system share (ACTION_SEND chooser) and reports onResult; cancel reports onCancel.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {

    private final Activity activity;
    private String text;
    private String title;
    private String url;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = {};
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        // The image is dropped, where Umeng would share it.
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] labels = new String[displayList.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = displayList[i].label;
        }
        AlertDialog.Builder board = new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(labels, (d, which) -> {
                    platform = displayList[which];
                    share();
                })
                .setOnCancelListener(d -> callback.onCancel(platform));
        if (config.cancelButtonVisible) {
            board.setNegativeButton("取消", (d, which) -> d.cancel());
        }
        AlertDialog dialog = board.show();
        if (config.position == ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void share() {
        // Umeng sends title and link as a web card; here the title is only the subject and the
        // link is joined to the text: null or empty text gives the link alone, a null link gives
        // the text alone.
        String body = TextUtils.isEmpty(text) ? url : url == null ? text : text + "\n" + url;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(send, platform.label));
        // onResult is reported as soon as the chooser starts, not after a finished share as in
        // Umeng, and onError never comes.
        callback.onResult(platform);
    }
}
