/*
 * Stands in for the Alivc player's MediaPlayer: the listener interfaces and the scaling mode that
 * AliVcMediaPlayer takes.
 */
package com.alivc.player;

public interface MediaPlayer {

    /**
     * Only the cropping mode is declared here, while Alivc's own enum also has a plain
     * scale-to-fit mode.
     */
    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface MediaPlayerPreparedListener {
        void onPrepared();
    }

    interface MediaPlayerErrorListener {
        void onError(int what, int extra);
    }

    interface MediaPlayerInfoListener {
        void onInfo(int what, int extra);
    }

    interface MediaPlayerSeekCompleteListener {
        void onSeekCompleted();
    }

    interface MediaPlayerCompletedListener {
        void onCompleted();
    }

    interface MediaPlayerVideoSizeChangeListener {
        void onVideoSizeChange(int width, int height);
    }

    interface MediaPlayerBufferingUpdateListener {
        void onBufferingUpdateListener(int percent);
    }

    interface MediaPlayerStopedListener {
        void onStopped();
    }
}
