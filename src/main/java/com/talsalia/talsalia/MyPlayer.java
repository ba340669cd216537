/*
 * Wraps the ijkplayer PlayerView so that a full-screen toggle is handed to an optional listener.
 */
package com.talsalia.talsalia;

import android.app.Activity;

import com.dou361.ijkplayer.widget.PlayerView;

/**
 * 播放器
 */
public class MyPlayer extends PlayerView {


    private OnPlayFullScreenListener playFullScreenListener;

    public MyPlayer(Activity activity) {
        super(activity);
    }

    public void setPlayFullScreenListener(OnPlayFullScreenListener playFullScreenListener) {
        this.playFullScreenListener = playFullScreenListener;
    }

    public interface OnPlayFullScreenListener {
        void onFullSrceen();
    }

    /**
     * Never calls super, so the base full-screen behavior is skipped; when no listener is set,
     * toggling does nothing.
     */
    @Override
    public PlayerView toggleFullScreen() {
        if (playFullScreenListener != null){
            playFullScreenListener.onFullSrceen();
        }
        return this;
    }
}
