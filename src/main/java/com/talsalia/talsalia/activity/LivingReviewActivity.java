/*
 * Plays a recorded replay of a live stream, taken from the "recLink" intent extra, in a surface
 * view, with a seek bar, a pause button, volume swipes, a fullscreen toggle, a follow button and a
 * share board. onCreate reads the extras and builds the views, and the surface callback creates
 * the player once the surface exists. The prepared listener then reveals the controls and starts a
 * one-second progress loop on mTimerHandler. stop() destroys the player and nulls mPlayer, so
 * every path checks for null, and a later surface (after rotation or a replay) either reattaches
 * the live player or builds a new one. Follow state is read asynchronously and posted back on a
 * background thread.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.LiveHasFocusedBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.CircleImageView;
import com.talsalia.talsalia.view.GlideCircleTransform;
import com.talsalia.talsalia.view.MyDialog;
import com.talsalia.talsalia.view.MySurfaceView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class LivingReviewActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "LivingReviewActivity";
    /**
     * isPausePlayer is set only when onPause itself paused the player, so onResume knows whether
     * it should restart playback.
     */
    private boolean isStopPlayer = false;
    private boolean isPausePlayer = false;
    /**
     * Set by pause() and cleared by start(); onResume leaves the video paused while this is true.
     */
    private boolean isPausedByUser = false; //用户主动点击暂停

    /**
     * Command codes dispatched by mTimerHandler; CMD_VOLUME and CMD_SEEK carry their value in
     * msg.arg1.
     */
    public final static int CMD_START = 1;
    public final static int CMD_STOP = 2;
    public final static int CMD_PAUSE = 3;
    public final static int CMD_RESUME = 4;
    public final static int CMD_VOLUME = 5;
    public static final int CMD_SEEK = 6;

    private ViewGroup mViewGroup;
    private MySurfaceView mSurfaceView;
    private AliVcMediaPlayer mPlayer;
    /**
     * Volume level kept in 0..100 by onVolumeSlide, starting at the midpoint.
     */
    private int mVolumn = 50;
    private GestureDetector mGestureDetector;
    private SeekBar mSeekBar;
    private TextView total;
    private ImageView img_pause, img_enlarge, img_close, img_care, icon_close_waiting, img_share, img_link_taobao, img_close_min;
    private RelativeLayout waiting_activity_review, review_living, ad_review;
    private MyDialog mMyDialog;
    private ShareAction shareAction;
    private TextView text_nickname_review, text_totalNum_review;
    private CircleImageView circleImage_avatar_review;

    private String nickname;
    private String avatar_bendi;
    private int totalNum;
    private String title;
    private String recLink;
    private int userId;
    private String chatroomId;
    private String avatar;
    private String anchorPhoto;
    private String link;
    private int liveUserId;
    private String url;
    private int type;

    /**
     * The surface decides when playback starts: the first surfaceCreated has no player and calls
     * startToPlay, while later surfaces only hand the new Surface to the existing player.
     */
    private SurfaceHolder.Callback mSurfaceHolderCB = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
            // Keeps the screen awake for as long as this surface exists.
            surfaceHolder.setKeepScreenOn(true);
            Log.d(TAG, "AlivcPlayer onSurfaceCreated.");
            if (mPlayer != null) {
                mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
            } else {
                startToPlay();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            if (mPlayer != null) {
                mPlayer.setSurfaceChanged();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Detaches the player from the surface being destroyed; a new surfaceCreated attaches
            // it again.
            if (mPlayer != null) {
                mPlayer.releaseVideoSurface();
            }
        }
    };

    /**
     * Position in milliseconds captured in onDestroy; startToPlay seeks a newly built player to it
     * only when it is nonzero.
     */
    private int mPosition = 0;
    /**
     * isPause mirrors the pause button's icon state and isChanged the fullscreen toggle;
     * touch-pausing on the surface does not change isPause.
     */
    private boolean isPause = false;
    private boolean isChanged = false;
    private boolean isCare = false;

    /**
     * Reports each share outcome as a toast that names the target platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(LivingReviewActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LivingReviewActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t != null){
                Log.d("throw", "throw:" + t.getMessage());
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(LivingReviewActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_review);

        // The launching intent is expected to carry extras; liveUserId is the anchor being
        // watched, while userId below is the signed-in user read from shared preferences with 0 as
        // the default.
        Bundle bundle = getIntent().getExtras();
        liveUserId = bundle.getInt("userId");
        nickname = bundle.getString("nickname");
        totalNum = bundle.getInt("totalNum");
        title = bundle.getString("title");
        recLink = bundle.getString("recLink");
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        chatroomId = bundle.getString("chatroomId");
        avatar = bundle.getString("avatar");
        anchorPhoto = bundle.getString("anchorPhoto");
        link = bundle.getString("link");
        // initView must run first, because initSurface's touch listener, setListener and
        // getHasFocused all use the views it looks up.
        initView();
        initSurface();
        setListener();
        getHasFocused();


        text_nickname_review.setText(nickname);
        text_totalNum_review.setText(totalNum + "人观看");

        Log.i("anchorPhoto>>>>>>","anchorPhoto:"+anchorPhoto);

        // The banner is shown only when both the photo and the link are non-empty and are not the
        // literal text "null"; otherwise it is hidden.
        if (!TextUtils.isEmpty(anchorPhoto) && !anchorPhoto.equals("null") && !TextUtils.isEmpty(link) && !link.equals("null")) {
            Glide.with(getApplicationContext()).load(anchorPhoto).transform(new GlideCircleTransform(getApplicationContext())).into(img_link_taobao);
            ad_review.setVisibility(View.VISIBLE);

        } else {
            ad_review.setVisibility(View.GONE);
        }


        // Falls back to the default avatar if the image fails to load.
        Glide.with(getApplicationContext()).load(avatar).transform(new GlideCircleTransform(getApplicationContext())).error(R.mipmap.avatar_default_70).into(circleImage_avatar_review);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a pause that onPause made, and even then skips play() when the user had
        // paused by hand.
        if (mPlayer != null && !isStopPlayer && isPausePlayer) {
            isPausePlayer = false;
            if (!isPausedByUser) { // 用户暂停的不自动播放
                mPlayer.play();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when a player exists and is not already paused by this lifecycle path, and
        // records that fact for onResume.
        if (!isStopPlayer && !isPausePlayer) {
            if (mPlayer != null) {
                mPlayer.pause();
                isPausePlayer = true;
            }
        }
    }




    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            // The position must be read before stop() destroys the player and sets mPlayer to
            // null.
            mPosition = mPlayer.getCurrentPosition();
            stop();
        }
        super.onDestroy();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Toast toast = Toast.makeText(this, newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "当前为横屏" : "当前为竖屏", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        initSurface();
    }

    /* 视图布局初始化 */
    private boolean initSurface() {
        // Each call replaces the container's contents with a fresh MySurfaceView and a fresh
        // gesture detector, so earlier surfaces are discarded.
        FrameLayout frameContainer = (FrameLayout) findViewById(R.id.frameContainer);
        frameContainer.setBackgroundColor(Color.rgb(34, 34, 34));
        mSurfaceView = new MySurfaceView(this);
        mGestureDetector = new GestureDetector(this, new MyGestureListener());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mSurfaceView.setLayoutParams(params);
        frameContainer.removeAllViews();
        frameContainer.addView(mSurfaceView);
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            private long mLastDownTimestamp = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                boolean ret = true;
                // Swipes go to the gesture detector first; otherwise DOWN returns true so that the
                // matching UP is still delivered. On UP, a paused player with a known duration
                // resumes; otherwise a tap counts as a pause when it is short, for example down at
                // 1000 ms and up at 1150 ms gives 150, which is at most 200.
                if (!mGestureDetector.onTouchEvent(event)) {
                    // 处理手势结束
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mLastDownTimestamp = System.currentTimeMillis();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (mPlayer != null && !mPlayer.isPlaying()
                                && mPlayer.getDuration() > 0) {
                            ret = false;
                            start();
                            img_pause.setImageResource(R.mipmap.live_pause);
                        } else if (System.currentTimeMillis() - mLastDownTimestamp <= 200) {
                            ret = false;
                            if (mPlayer != null && mPlayer.getDuration() > 0) {
                                pause();
                                img_pause.setImageResource(R.mipmap.live_play);
                            }
                        }
                    } else {
                        ret = false;
                    }
                }
                return ret;
            }
        });
        mSurfaceView.getHolder().addCallback(mSurfaceHolderCB);
        return true;
    }
    /* 视频声音控制 */
    private void onVolumeSlide(int vol) {
        if (mPlayer != null) {
            // Each step moves the level by one and is then clamped, so 100 + 1 stays at 100 and 0
            // - 1 stays at 0.
            mVolumn += vol;
            if (mVolumn > 100) {
                mVolumn = 100;
            }
            if (mVolumn < 0) {
                mVolumn = 0;
            }
            mPlayer.setVolume(mVolumn);
        }
    }

    /**
     * All control taps go through onClick, which switches on the view id.
     */
    private void setListener() {
        img_pause.setOnClickListener(this);
        img_enlarge.setOnClickListener(this);
        img_close.setOnClickListener(this);
        img_care.setOnClickListener(this);
        icon_close_waiting.setOnClickListener(this);
        img_share.setOnClickListener(this);
        img_link_taobao.setOnClickListener(this);
        img_close_min.setOnClickListener(this);

    }

    /* 视图控件初始化 */
    private void initView() {
        mSeekBar = (SeekBar) findViewById(R.id.seekbar_livingreview);
        img_pause = (ImageView) findViewById(R.id.live_pause_livingreview);
        img_enlarge = (ImageView) findViewById(R.id.icon_enlarge_livingreview);
        img_close = (ImageView) findViewById(R.id.icon_close_black_review);
        img_care = (ImageView) findViewById(R.id.img_live_care_review);
        waiting_activity_review = (RelativeLayout) findViewById(R.id.waiting_activity_review);
        review_living = (RelativeLayout) findViewById(R.id.review_living);
        mViewGroup = (ViewGroup) findViewById(R.id.activity_living_review);
        icon_close_waiting = (ImageView) findViewById(R.id.icon_close_waiting);
        text_nickname_review = (TextView) findViewById(R.id.text_nickname_review);
        text_totalNum_review = (TextView) findViewById(R.id.text_totalNum_review);
        circleImage_avatar_review = (CircleImageView) findViewById(R.id.circleImage_avatar_review);
        img_share = (ImageView) findViewById(R.id.liveshare_livingreview);
        ad_review = (RelativeLayout) findViewById(R.id.ad_review);
        img_link_taobao = (ImageView) findViewById(R.id.img_link_taobao_review);
        img_close_min = (ImageView) findViewById(R.id.btn_close_black_min_review);



    }

    /* 视频点播开始 */
    private void startToPlay() {
        Log.d(TAG, "start play.");
        // A new player starts from a zeroed seek bar; an existing player is reused and only
        // prepared again.
        if (mPlayer == null) {
            resetUI();
        }
        if (mPlayer == null) {
            // Every listener is registered before prepareAndPlay, so onPrepared and any error
            // callbacks can reach this activity.
            mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
            mPlayer.setPreparedListener(new VideoPreparedListener());
            mPlayer.setErrorListener(new VideoErrorListener());
            mPlayer.setInfoListener(new VideoInfolistener());
            mPlayer.setSeekCompleteListener(new VideoSeekCompletelistener());
            mPlayer.setCompletedListener(new VideoCompletelistener());
            mPlayer.setVideoSizeChangeListener(new VideoSizeChangelistener());
            mPlayer.setBufferingUpdateListener(new VideoBufferUpdatelistener());
            mPlayer.setStopedListener(new VideoStoppedListener());
            mPlayer.setDefaultDecoder(0);
            // Restores a saved position on the new player before it is prepared.
            if (mPosition != 0) {
                mPlayer.seekTo(mPosition);
            }
        }
        // The URL is read from the intent again on every call; when it is missing or the text
        // "null", the player stays created but is never prepared, and only a toast is shown.
        url = getIntent().getStringExtra("recLink");
        Log.i("回看地址>>>>>>>>>>>>",("url:" + url));

        if (!TextUtils.isEmpty(url) && !url.equals("null")) {
            mPlayer.prepareAndPlay(url);
        } else {
            ToastUtil.showToasts("很抱歉，暂时没有的回看地址");
        }

    }

    private void resetUI() {
        mSeekBar.setProgress(0);
    }

    /* 视频状态监听 */
    private class VideoPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {

        @Override
        public void onPrepared() {
            Log.d(TAG, "onPrepared");

            if (mPlayer != null) {
                mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

                update_total_duration(mPlayer.getDuration());
                waiting_activity_review.setVisibility(View.GONE);
                review_living.setVisibility(View.VISIBLE);
                mEnableUpdateProgress = true; // 拖动后没有seek时也恢复进度更新
                // mRunnable reposts itself, so this single post keeps it running until stop()
                // removes it.
                mTimerHandler.postDelayed(mRunnable, 1000);
            }
        }
    }

    private class VideoErrorListener implements MediaPlayer.MediaPlayerErrorListener {

        @Override
        public void onError(int what, int extra) {
            if (mPlayer != null) {
                switch (mPlayer.getErrorCode()) {
                    case 400:
                        ToastUtil.showToasts("illegal call");
                        break;
                    case 401:
                        ToastUtil.showToasts("网络不可用，请检查您的网络连接");
                        mPlayer.reset();
                        break;
                    case 402:
                        ToastUtil.showToasts("no priority");
                        mPlayer.reset();
                        break;
                    case 501:
                        ToastUtil.showToasts("unknown error");
                        mPlayer.reset();
                        break;
                    case 502:
                        ToastUtil.showToasts("no input file");
                        mPlayer.reset();
                        break;
                    case 503:
                        ToastUtil.showToasts("no surface");
                        mPlayer.reset();
                        break;
                    case 504:
                        ToastUtil.showToasts("很抱歉，该视频资源不可用");
                        mPlayer.reset();
                        break;
                    case 505:
                        ToastUtil.showToasts("no codec");
                        mPlayer.reset();
                        break;
                    case 511:
                        ToastUtil.showToasts("缓冲超时,请确认网络连接正常后重试");
                        mPlayer.reset();
                        break;
                    case 509:
                        ToastUtil.showToasts("auth failed");
                        break;
                    case 510:
                        ToastUtil.showToasts("资源访问失败,请重试");
                        mPlayer.reset();
                        break;
                }
            }
        }
    }

    private class VideoInfolistener implements MediaPlayer.MediaPlayerInfoListener {

        @Override
        public void onInfo(int type, int extra) {
            Log.d(TAG, "onInfo what = " + type + " extra = " + extra);

            // Only info type 3 is acted on, and only by logging the difference between two player
            // properties that default to -1.
            switch (type) {
                case 3:
                    if (mPlayer != null) {
                        Log.d(TAG, "on Info first render start : " +
                                ((long) mPlayer.getPropertyDouble(18004, -1.0)
                                        - (long) mPlayer.getPropertyDouble(18003, -1.0)));
                    }
                    break;
            }

        }
    }

    private class VideoSeekCompletelistener implements MediaPlayer.MediaPlayerSeekCompleteListener {

        @Override
        public void onSeekCompleted() {
            // Re-enables the progress updates that were suspended while the user dragged the seek
            // bar.
            mEnableUpdateProgress = true;
        }
    }

    private class VideoCompletelistener implements MediaPlayer.MediaPlayerCompletedListener {

        @Override
        public void onCompleted() {
            Log.d(TAG, "onCompleted.");
            stop();
            dialogShow();
        }
    }

    private class VideoSizeChangelistener implements MediaPlayer.MediaPlayerVideoSizeChangeListener {

        @Override
        public void onVideoSizeChange(int width, int height) {
            Log.d(TAG, "onVideoSizeChange" + " width = " + width + " height = " + height);
        }
    }

    private class VideoBufferUpdatelistener implements MediaPlayer.MediaPlayerBufferingUpdateListener {

        @Override
        public void onBufferingUpdateListener(int percent) {
        }
    }

    private class VideoStoppedListener implements MediaPlayer.MediaPlayerStopedListener {

        @Override
        public void onStopped() {
            Log.d(TAG, "onVideoStopped.");
        }
    }

    /* 滑动手势监听 */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // e1 is where the swipe began, so a positive difference means the finger moved up and
            // the volume rises; each onScroll call moves the volume by one step, so a long swipe
            // changes it many times.
            if ((e1.getY() - e2.getY()) > 0.5 && Math.abs(distanceY) > 0.5) {
                onVolumeSlide(1);
            }
            if ((e1.getY() - e2.getY()) < 0.5 && Math.abs(distanceY) > 0.5) {
                onVolumeSlide(-1);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Runs the CMD_ commands and also serves as the timer that runs mRunnable every second.
     */
    private Handler mTimerHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case CMD_START:
                    startToPlay();
                    break;
                case CMD_STOP:
                    stop();
                    break;
                case CMD_PAUSE:
                    pause();
                    break;
                case CMD_RESUME:
                    start();
                    break;
                case CMD_VOLUME:
                    mPlayer.setVolume(msg.arg1);
                    break;
                case CMD_SEEK:
                    mPlayer.seekTo(msg.arg1);
                    break;
            }
        };
    };
    /**
     * Samples the position only while playing, but always reposts itself, so the loop continues
     * through pauses and ends only in stop().
     */
    Runnable mRunnable = new Runnable() {

        public void run() {

            if (mPlayer != null && mPlayer.isPlaying()) {
                int progress = mPlayer.getCurrentPosition();
                update_progress(progress);
            }
            mTimerHandler.postDelayed(this, 1000);
        }
    };
    /**
     * False while the user drags the seek bar, so the timer does not move the thumb during the
     * drag; it becomes true again on seek completion or on the next prepare.
     */
    private boolean mEnableUpdateProgress = true;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_close_waiting:
                icon_close_waiting.setImageResource(R.mipmap.icon_close_black_pressed);
                finish();
                break;
            case R.id.img_live_care_review:

                try {
                    // Reads the current follow state before acting: result 0 switches to the
                    // followed icon and posts 0, and result 1 switches to the unfollowed icon and
                    // posts 1, so the posted value is always the state that was read. Any other
                    // result, or a failed request, leaves everything unchanged.
                    OkHttpManager.getInstance().getAsync("http://api.example/m/live/hasFocused?userId=" + userId + "&liveUserId=" + liveUserId, new OkHttpUICallback.ResultCallback<LiveHasFocusedBean>() {
                        @Override
                        public void onSuccess(LiveHasFocusedBean result) {
                            Log.i("focus two >>>>>>", "code:" + result.getCode());
                            type = Integer.parseInt(result.getResult());

                            if (type == 0) { //关注
                                img_care.setImageResource(R.mipmap.live_careed);
                                ToastUtil.showToasts("关注成功");
                                postIsFocus(type);
                            } else if (type == 1) { //取消关注
                                img_care.setImageResource(R.mipmap.live_care);
                                ToastUtil.showToasts("您已取消关注");
                                postIsFocus(type);
                            }

                        }

                        @Override
                        public void onError(Call call, IOException e) {

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.icon_close_black_review:
                finish();
                break;

            case R.id.img_link_taobao_review:

                // Opens the banner's link in a separate activity, passing it as the "link" extra.
                Intent intent_link_taobao = new Intent(this, TaobaoLinkActivity.class);
                intent_link_taobao.putExtra("link", link);
                startActivity(intent_link_taobao);
                break;
            case R.id.btn_close_black_min_review:
                // Removes the banner from the layout rather than hiding it, so it stays gone for
                // the rest of this activity.
                review_living.removeView(ad_review);
                break;

            case R.id.live_pause_livingreview:
                // The icon shows the action the next tap will take: play while paused, pause while
                // playing.
                if (!isPause) {
                    img_pause.setImageResource(R.mipmap.live_play);
                    pause();
                } else {
                    img_pause.setImageResource(R.mipmap.live_pause);
                    start();
                }
                isPause = !isPause;
                break;
            case R.id.icon_enlarge_livingreview:
                // Entering fullscreen forces landscape and adds the fullscreen and no-limits
                // flags; leaving restores portrait and clears both, and the rotation reaches
                // onConfigurationChanged, which rebuilds the surface.
                if (!isChanged) {
                    img_enlarge.setImageResource(R.mipmap.icon_enlarge_pressed);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
                    WindowManager.LayoutParams lps = getWindow().getAttributes();
                    lps.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(lps);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                } else {
                    img_enlarge.setImageResource(R.mipmap.icon_enlarge);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
                    WindowManager.LayoutParams attr = getWindow().getAttributes();
                    attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attr);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                isChanged = !isChanged;
                break;
            case R.id.liveshare_livingreview:
                shareLiveList();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so that it can deliver outcomes to
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /* 分享关注主播 */
    private void shareLiveList() {
        // Replaces a null nickname with an empty string, so the share text never contains the word
        // "null".
        if (nickname == null) {
            nickname = "";
        }
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);

        UMImage image = new UMImage(this, R.mipmap.talsalia2);
        image.compressFormat = Bitmap.CompressFormat.PNG;

        // Shares a fixed text, the bundled PNG image and a link built from the anchor id and
        // chatroom id, offering only the two listed platforms.
        shareAction = new ShareAction(this)
                .withText("你的好友" + nickname + "正在直播")
                .withMedia(image)
                .withTargetUrl("http://share.example/h5/nowTv.html?userId="+ liveUserId + "&chatRoomId=" + chatroomId)
                .withTitle(title)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener);
        shareAction.open(config);
    }

    /* 上传是否关注 */
    private void postIsFocus(final int type) {
        // postSync blocks, so it runs on its own thread; the response is only logged and the UI is
        // never updated from here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpManager.getInstance().postSync("http://api.example/m/focus/live/" + userId + "/" + liveUserId + "/" + type);
                    Log.i("focus two >>>>>>", "code:" + response.code());
                    String data = response.body().string();
                    Log.i("focus two >>>>>>", "data:" + data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void update_progress(int progress) {
        // Ignores timer updates while the user is dragging.
        if (mEnableUpdateProgress) {
            mSeekBar.setProgress(progress);
        }
    }

    //计算时长
    private void update_total_duration(final int total_duration) {
        // The duration is rounded to whole seconds, for example 125600 ms gives 125.6 + 0.5 =
        // 126.1, then 126 s, shown as "-02:06". The seek bar's range is the duration in
        // milliseconds, and the key increment is 10 seconds.
        final int total_seconds = (int) (total_duration / 1000.0f + 0.5f);
        String str_min = getLength(total_seconds / 60);
        String str_sec = getLength(total_seconds % 60);
        total = (TextView) findViewById(R.id.total_duration_livingreview);
        total.setText("-" + str_min + ":" + str_sec);
        mSeekBar.setMax(total_duration);
        mSeekBar.setKeyProgressIncrement(10000);
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // The label shows the remaining time for both user and timer changes, for example
                // a duration of 126000 with progress at 30000 leaves 96000 ms, shown as "-01:36".
                int pos = total_duration - progress;
                int cur = (int) (pos / 1000.0f + 0.5f);
                String str_min = getLength(cur / 60);
                String str_sec = getLength(cur % 60);
                String strCur = "-" + str_min + ":" + str_sec;
                total.setText(strCur);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mEnableUpdateProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Dragging to the maximum is treated as the end of playback. After completion
                // mPlayer is null, so a later drag neither seeks nor crashes.
                if (progress == seekBar.getMax()) { // 拖到最后即播放结束
                    stop();
                    dialogShow();
                } else if (mPlayer != null) { // 播放结束后播放器已销毁
                    mPlayer.seekTo(progress);
                }
            }
        });
    }

    private void dialogShow() {
        // Shows a single-button dialog that cannot be dismissed with an outside tap; OK rebuilds
        // the surface, and the new surface starts playback over with a new player.
        mMyDialog = new MyDialog(this);
        mMyDialog.cancle.setVisibility(View.GONE);
        mMyDialog.view.setVisibility(View.GONE);
        mMyDialog.setMessage("播放已结束，请重新播放");
        mMyDialog.dialog.setCanceledOnTouchOutside(false);
        mMyDialog.setMyDialogOnClick(new MyDialog.MyDialogOnClick() {
            @Override
            public void ok() {
                mMyDialog.dialog.dismiss();
                initSurface();
            }

            @Override
            public void cancel() {

            }
        });
        mMyDialog.dialog.show();
    }

    private static String getLength(int value) {
        // Pads to at least two digits: 5 gives "05" and 12 gives "12", while 125 minutes stays
        // "125".
        return value < 10 ? "0" + value : "" + value;
    }

    private void start() {
        // Clears the user-pause flag so that onResume may auto-resume again.
        isPausedByUser = false;
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    private void pause() {
        isPausedByUser = true;
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    private void stop() {
        Log.d(TAG, "AudioRender: stop play");
        // After this, mPlayer is null, so every other path must check for null, and only
        // startToPlay, reached through a new surface or CMD_START, brings playback back.
        mTimerHandler.removeCallbacks(mRunnable); // 停止进度更新，重新播放时再开始
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    /* 判断是否关注 */
    private void getHasFocused() {

        try {
            // Sets the initial icon from the follow state: 0 shows unfollowed and 1 shows
            // followed. It also stores the state in type, which the follow button reads again
            // before it toggles.
            OkHttpManager.getInstance().getAsync("http://api.example/m/live/hasFocused?userId=" + userId + "&liveUserId=" + liveUserId, new OkHttpUICallback.ResultCallback<LiveHasFocusedBean>() {
                @Override
                public void onSuccess(LiveHasFocusedBean result) {
                    Log.i("focus two >>>>>>", "code:" + result.getCode());
                    type = Integer.parseInt(result.getResult());
                    if (type == 0) { //没有关注
                        img_care.setImageResource(R.mipmap.live_care);
                    } else if (type == 1) {  //已关注
                        img_care.setImageResource(R.mipmap.live_careed);
                    }
                }

                @Override
                public void onError(Call call, IOException e) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
