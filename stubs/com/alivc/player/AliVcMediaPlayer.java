/*
 * Stands in for the Alivc player's AliVcMediaPlayer (not served by any registry here). Nothing is
 * decoded or drawn: it takes the URL and keeps a play clock. prepareAndPlay reports prepared and
 * plays; the position runs while playing; at the media's end it reports completed; stop reports
 * stopped. A medium lasts DEFAULT_LENGTH unless a test's own call to setMediaLength says
 * otherwise; a length of 0 makes the URL unavailable (error 504).
 */
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

public class AliVcMediaPlayer {

    public static final int DEFAULT_LENGTH = 60_000;
    private static final Map<String, Integer> lengths = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer.MediaPlayerPreparedListener preparedListener;
    private MediaPlayer.MediaPlayerErrorListener errorListener;
    private MediaPlayer.MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayer.MediaPlayerCompletedListener completedListener;
    private MediaPlayer.MediaPlayerStopedListener stopedListener;
    private int duration;
    private int position;
    private long playingSince = -1;
    private int errorCode;
    private final Runnable complete = () -> {
        position = duration;
        playingSince = -1;
        completedListener.onCompleted();
    };

    /**
     * The context and view are ignored: nothing is rendered into the SurfaceView, which the Alivc
     * player draws its video into.
     */
    public AliVcMediaPlayer(Context context, SurfaceView view) {
    }

    /** for tests only: the length of url's medium in ms; 0 makes it unavailable */
    public static void setMediaLength(String url, int ms) {
        lengths.put(url, ms);
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener l) {
        preparedListener = l;
    }

    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener l) {
        errorListener = l;
    }

    /**
     * The info, video size and buffering listeners are dropped, so those events never fire here,
     * unlike the Alivc player, which reports them during playback.
     */
    public void setInfoListener(MediaPlayer.MediaPlayerInfoListener l) {
    }

    public void setSeekCompleteListener(MediaPlayer.MediaPlayerSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener l) {
        completedListener = l;
    }

    public void setVideoSizeChangeListener(MediaPlayer.MediaPlayerVideoSizeChangeListener l) {
    }

    public void setBufferingUpdateListener(MediaPlayer.MediaPlayerBufferingUpdateListener l) {
    }

    public void setStopedListener(MediaPlayer.MediaPlayerStopedListener l) {
        stopedListener = l;
    }

    public void setDefaultDecoder(int decoder) {
    }

    public void prepareAndPlay(String url) {
        Integer length = lengths.get(url);
        int ms = length == null ? DEFAULT_LENGTH : length;
        handler.post(() -> {
            if (ms == 0) {
                errorCode = 504;
                errorListener.onError(504, 0);
            } else {
                duration = ms;
                preparedListener.onPrepared();
                play();
            }
        });
    }

    public void play() {
        if (duration > 0 && playingSince < 0 && position < duration) {
            playingSince = SystemClock.uptimeMillis();
            handler.postDelayed(complete, duration - position);
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playingSince = -1;
        handler.removeCallbacks(complete);
    }

    public void seekTo(int ms) {
        boolean playing = isPlaying();
        pause();
        position = Math.max(0, ms);
        if (playing) {
            play();
        }
        handler.post(() -> seekCompleteListener.onSeekCompleted());
    }

    public void stop() {
        reset();
        stopedListener.onStopped();
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        playingSince = -1;
        position = 0;
        duration = 0;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return playingSince >= 0;
    }

    public int getCurrentPosition() {
        return isPlaying() ? Math.min(duration, position + (int) (SystemClock.uptimeMillis() - playingSince)) : position;
    }

    public int getDuration() {
        return duration;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Volume, scaling mode and surface calls do nothing here, where the Alivc player applies them
     * to sound and picture.
     */
    public void setVolume(int volume) {
    }

    public void setVideoScalingMode(MediaPlayer.VideoScalingMode mode) {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void releaseVideoSurface() {
    }

    /** the player's timing properties (e.g. 18003/18004) are not kept: answers def */
    public double getPropertyDouble(int key, double def) {
        return def;
    }
}
