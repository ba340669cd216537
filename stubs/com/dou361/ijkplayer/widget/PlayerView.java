/*
 * Stands in for dou361's ijkplayer PlayerView (not served by any registry here): a plain player
 * whose calls do nothing visible; nothing is decoded or drawn and it reports nothing back.
 */
package com.dou361.ijkplayer.widget;

import android.app.Activity;

public class PlayerView {

    public PlayerView(Activity activity) {
    }

    public PlayerView setScaleType(int scaleType) {
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        return this;
    }

    public PlayerView setPlaySource(String url) {
        return this;
    }

    public PlayerView startPlay() {
        return this;
    }

    public PlayerView stopPlay() {
        return this;
    }

    public PlayerView toggleFullScreen() {
        return this;
    }

    public void onDestroy() {
    }
}
