/*
 * Plays a pulled live video stream full screen while the viewer chats in the streamer's chat room,
 * with overlays for follow, tipping, sharing and an optional product ad. onCreate binds the views,
 * joins the chat room and builds the video surface; the surface callback then creates the player,
 * and the prepared listener swaps the waiting screen for the watching layer. Chat events reach the
 * activity through mHandler, which LiveKit holds until the room is left in onDestroy. When flagtui
 * is 2, a countdown to the scheduled start covers the screen until the stream is ready. A 5-second
 * loop keeps the viewer count up to date.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.app.LiveKit;
import com.talsalia.talsalia.bean.LiveHasFocusedBean;
import com.talsalia.talsalia.bean.LiveTotalUserBean;
import com.talsalia.talsalia.controller.ChatListAdapter;
import com.talsalia.talsalia.fragment.BottomPanelFragment;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.ui.widget.ChatListView;
import com.talsalia.talsalia.ui.widget.InputPanel;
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

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class LaLiuActivity extends FragmentActivity implements View.OnClickListener, Handler.Callback {

    public static final String TAG = "PlayerActivity";

    /**
     * Fragment holding the chat input; it gets first chance at back presses, and its send callback
     * posts text into the chat room.
     */
    private BottomPanelFragment bottomPanel;

    private ChatListAdapter mChatListAdapter;
    private ChatListView chatListView;

    /**
     * Runs on the main thread with this activity as callback, so chat events LiveKit delivers land
     * in handleMessage; it stays registered until the quit callback in onDestroy removes it.
     */
    private Handler mHandler = new Handler(this);

    private ImageView img_close_black;

    private ImageView img_live_care;

    private ImageView img_live_coin;

    private ImageView btn_live_share;

    /**
     * userId is the signed-in viewer, read from shared preferences with 0 when absent; liveUserId
     * is the streamer, taken from the launch extras.
     */
    private int userId;
    private int liveUserId;
    private String chatroomId;
    private String roomId;// 主播聊天室ID

    private AliVcMediaPlayer mPlayer;
    private MySurfaceView mSurfaceView;

    private ViewGroup background;

    private TextView txt_nickname_laliu;

    private TextView txt_totalNum_laliu;

    private String avatar;
    private String nickname;
    private int totalNum;

    /**
     * Follow state from the server: 0 means not followed, 1 means followed; other values leave the
     * follow icon unchanged.
     */
    private int type;
    private MyDialog mMyDialog;

    private String title;

    /**
     * Stream address; an empty value or the literal text "null" is treated as missing and no
     * playback starts.
     */
    private String pullLink;

    private RelativeLayout ad_laliu;
    private ImageView img_close_black_min;
    private String anchorPhoto;

    private String link;

    private RelativeLayout watching_activity_laliu;

    private ImageView img_link_taobao_laliu;

    /**
     * Item id passed to the pay screen together with the streamer id.
     */
    private int id;

    private ImageView iv_bg;
    private RelativeLayout relate_3;
    private TextView text_3;
    /**
     * Milliseconds left before the scheduled start, derived from appointmentTime, which holds
     * seconds.
     */
    private long time_remaind;
    private long appointmentTime;
    private ImageView iv_close_bg;
    private RelativeLayout waiting_activity_laliu;
    private ImageView mImageView_close_waiting;
    private String photo;
    /**
     * Last formatted countdown text, written by setRestTime and shown in text_3.
     */
    private String f_KillTime;
    private CountDownTimer countDownTimer;
    /**
     * A value of 2 marks a stream that has not started yet, which turns on the countdown layer and
     * changes how error 504 is reported.
     */
    private int flagtui;

    /**
     * Position handed to seekTo when the player is first created, but only when it is not 0.
     */
    private int mPosition = 0;
    private boolean mEnableUpdateProgress = true;
    /**
     * Passed unchanged to the pay screen as payFrom.
     */
    private int payFrom = 6;

    private CircleImageView circleImage_avatar_laliu;
    private String avatar_bendi;
    private ShareAction shareAction;

    /**
     * Drives the repeating viewer-count request; its callbacks are cleared in onDestroy so the
     * loop stops with the activity.
     */
    private Handler totalHandler;

    /**
     * Views must be bound before anything else, because startLiveShow and the later steps write to
     * them. userId is read before getHasFocused, whose query string needs both user ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_la_liu);

        // Registered before joining the room so that no chat event arrives while nobody is
        // listening.
        LiveKit.addEventHandler(mHandler);
        initView();
        startLiveShow();

        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        Log.d("ZZZZZZZ","拉流获取的userId "+userId);
        Log.i("i am an userId>>>", "userId:" + userId);

        // Reads every launch extra; the caller has to supply a bundle, since getExtras is
        // dereferenced right away.
        Bundle bundle = getIntent().getExtras();
        liveUserId = bundle.getInt("userId");
        chatroomId = bundle.getString("chatroomId");
        avatar = bundle.getString("avatar");
        nickname = bundle.getString("nickname");
        totalNum = bundle.getInt("totalNum");
        title = bundle.getString("title");
        pullLink = bundle.getString("pullLink");
        anchorPhoto = bundle.getString("anchorPhoto");
        link = bundle.getString("link");
        id = bundle.getInt("id");
        appointmentTime = bundle.getLong("appointmentTime");//直播时间
        photo = bundle.getString("photo");
        flagtui = bundle.getInt("flagtui");

        // Pre-start mode: a countdown over the cover photo, with the waiting screen hidden.
        if (flagtui == 2) {
            // Converts to milliseconds before subtracting; for example, a start time 90 seconds
            // after the current second gives (90) * 1000 = 90000 ms.
            time_remaind = (appointmentTime - System.currentTimeMillis() / 1000) * 1000;
            if (time_remaind > 0) {
                // Fills the text once before the timer starts, so the first second is not left
                // blank.
                setRestTime(time_remaind);
                text_3.setText(f_KillTime);
                // Ticks once per second and rewrites the label from the time left; onFinish does
                // nothing, so the layer stays until onPrepared removes it.
                countDownTimer = new CountDownTimer(time_remaind, 1000) {
                    @Override
                    public void onTick(long l) {
                        setRestTime(l);
                        text_3.setText(f_KillTime);
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                countDownTimer.start();
            } else {
                // A start time that has already passed shows a delay notice instead of a
                // countdown.
                text_3.setText("直播延时举行，敬请期待");
            }
            // Shown for both branches above; it is cleared in onPrepared when the stream plays.
            relate_3.setVisibility(View.VISIBLE);
            waiting_activity_laliu.setVisibility(View.GONE);
            Glide.with(getApplicationContext())
                    .load(photo)
                    .error(R.mipmap.image_loading_15_8)
                    .into(iv_bg);
        }

        txt_nickname_laliu.setText(nickname);
        txt_totalNum_laliu.setText(totalNum + "人观看");

        // Bound to the main looper, so the runnable and the UI update in getTotalUsers run on the
        // UI thread.
        totalHandler = new Handler();
        // First fires 5 s after creation and posts itself again at the start of each run, so one
        // request goes out every 5 s until onDestroy clears the queue.
        totalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //每5秒执行一次runnable.
                totalHandler.postDelayed(this, 5*1000);
                String getLiveTotalUser = "http://api.example/m/live/getLiveTotalUsers";
                getTotalUsers(getLiveTotalUser);
            }
        }, 5*1000);

        // Sets the follow icon from the server state when the screen opens.
        getHasFocused();

        Log.i("anchorPhoto>>>>>>", "anchorPhoto:" + anchorPhoto);
        // The ad banner needs both an image and a link; an empty value or the text "null" in
        // either hides it.
        if (!TextUtils.isEmpty(anchorPhoto) && !anchorPhoto.equals("null") && !TextUtils.isEmpty(link) && !link.equals("null")) {
            Glide.with(getApplicationContext())
                    .load(anchorPhoto)
                    .into(img_link_taobao_laliu);

            ad_laliu.setVisibility(View.VISIBLE);
        } else {
            ad_laliu.setVisibility(View.GONE);
        }

        // Circular crop of the streamer avatar, with a default image when loading fails.
        Glide.with(getApplicationContext())
                .load(avatar)
                .transform(new GlideCircleTransform(getApplicationContext()))//显示圆形头像
                .error(R.mipmap.avatar_default_70)
                .into(circleImage_avatar_laliu);
    }

    // 设置直播的剩余时间
    private void setRestTime(long this_remaind) {
        // Hours are not wrapped at 24, so whole days add to the hour count. For example, 3723500
        // ms gives 1 h, 2 min and 3 s, shown as "01", "02" and "03", and 90000000 ms gives "25"
        // hours.
        long hours = this_remaind / (60 * 60 * 1000); // 整天也算进小时
        long minutes = this_remaind % (60 * 60 * 1000) / (60 * 1000);
        long seconds = this_remaind % (60 * 1000) / 1000;

        String str_hours;
        String str_minutes;
        String str_seconds;
        // Each part is padded to two digits; zero or negative input shows all zeros.
        if (this_remaind > 0) {
            if (hours < 10) {
                str_hours = "0" + hours;
            } else {
                str_hours = hours + "";
            }
            if (minutes < 10) {
                str_minutes = "0" + minutes;
            } else {
                str_minutes = minutes + "";
            }

            if (seconds < 10) {
                str_seconds = "0" + seconds;
            } else {
                str_seconds = seconds + "";
            }
        } else {
            str_hours = "00";
            str_minutes = "00";
            str_seconds = "00";
        }

        // The format string comes from resources and takes the hour, minute and second strings in
        // that order.
        String secLvKillTime = App.context.getResources().getString(R.string.sec_kill_time);
        f_KillTime = String.format(secLvKillTime, str_hours, str_minutes, str_seconds);
    }

    /**
     * Asynchronous GET whose success callback writes the returned total straight into the
     * viewer-count label; request errors are ignored, so the label keeps its previous value.
     */
    private void getTotalUsers(final String getLiveTotalUser) {
        try {
            OkHttpManager.getInstance().getAsync(getLiveTotalUser, new OkHttpUICallback.ResultCallback<LiveTotalUserBean>() {
                @Override
                public void onSuccess(LiveTotalUserBean result) {
                    int total = result.getResult().getTotal();
                    txt_totalNum_laliu.setText(total + "人在看");
                }

                @Override
                public void onError(Call call, IOException e) {
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getHasFocused() {
        try {
            // Same query as the follow click uses; here it only reflects the current state and
            // sends nothing back.
            String hasFocused = "http://api.example/m/live/hasFocused?userId=" + userId + "&liveUserId=" + liveUserId;
            OkHttpManager.getInstance().getAsync(hasFocused, new OkHttpUICallback.ResultCallback<LiveHasFocusedBean>() {
                @Override
                public void onSuccess(LiveHasFocusedBean result) {
                    Log.i("focus two >>>>>>", "code:" + result.getCode());
                    // The result arrives as a string and is parsed to an int before comparison.
                    type = Integer.parseInt(result.getResult());
                    if (type == 0) {
                        img_live_care.setImageResource(R.mipmap.live_care);
                    } else if (type == 1) {
                        img_live_care.setImageResource(R.mipmap.live_careed);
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

    /**
     * The room id comes from the same chatroomId extra as the chatroomId field, but it is read
     * here because this runs before the extras are copied in onCreate.
     */
    private void startLiveShow() {
        roomId = getIntent().getStringExtra("chatroomId");
        Log.i("chatroomId@@@@@@<<<<<<<", "chatroomId:" + roomId);
        joinChatRoom(roomId);
        playShow();
    }

    /**
     * Creates the video surface only; the player itself is created in surfaceCreated once the
     * surface exists.
     */
    private void playShow() {
        FrameLayout frameContainer = (FrameLayout) findViewById(R.id.laliu_surface);
        frameContainer.setBackgroundColor(Color.rgb(34, 34, 34));

        // A new surface replaces whatever the container held.
        mSurfaceView = new MySurfaceView(this);
        frameContainer.removeAllViews();
        frameContainer.addView(mSurfaceView);

        // Puts the video surface in the media-overlay layer.
        mSurfaceView.setZOrderMediaOverlay(true);
        // The callback drives player creation and surface attach and release, so playback starts
        // only after this surface is created.
        mSurfaceView.getHolder().addCallback(mSurfaceCallBack);
    }

    /**
     * Joins with a count of 2 and, on success, announces the viewer with an information notice in
     * the room.
     */
    private void joinChatRoom(String roomId) {
        LiveKit.joinChatRoom(roomId, 2, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                InformationNotificationMessage content = InformationNotificationMessage.obtain("进入了直播间");
                LiveKit.sendMessage(content);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Any join failure opens the blocking dialog, which offers only the way back to
                // the entry screen.
                dialogShow(userId);
            }
        });
    }

    // 加入聊天室失败时的dialog提示
    private void dialogShow(int userId) {
        // The cancel button and divider are hidden, so OK is the only way out of the dialog.
        mMyDialog = new MyDialog(this);
        mMyDialog.cancle.setVisibility(View.GONE);
        mMyDialog.view.setVisibility(View.GONE);
        // A userId of 0 means nobody is signed in; any other id is taken to be signed in on
        // another device.
        if (userId == 0) {
            mMyDialog.setMessage("您还没有登录，暂时不能聊天哦~");
        } else {
            mMyDialog.setMessage("您的账号在其他手机登录，请退出重新登录哦~");
        }
        // Touching outside does not dismiss it, so the user has to press OK.
        mMyDialog.dialog.setCanceledOnTouchOutside(false);

        mMyDialog.setMyDialogOnClick(new MyDialog.MyDialogOnClick() {
            @Override
            public void ok() {
                // Dismissed before finishing, so the dialog does not outlive its activity.
                mMyDialog.dialog.dismiss();
                Intent intent = new Intent(LaLiuActivity.this, EntryActivity.class);
                startActivity(intent);
                LaLiuActivity.this.finish();
            }

            @Override
            public void cancel() {
            }
        });
        mMyDialog.dialog.show();
    }

    /**
     * Binds every view, attaches the chat adapter and routes all taps to onClick, which tells the
     * views apart by identity.
     */
    private void initView() {
        background = (ViewGroup) findViewById(R.id.activity_la_liu);
        chatListView = (ChatListView) findViewById(R.id.chat_listView_laliu);
        bottomPanel = (BottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_bar_laliu);
        img_close_black = (ImageView) findViewById(R.id.btn_icon_close_black);
        img_close_black_min = (ImageView) findViewById(R.id.btn_close_black_min);
        ad_laliu = (RelativeLayout) findViewById(R.id.ad_laliu);
        img_live_care = (ImageView) findViewById(R.id.img_live_care);
        img_link_taobao_laliu = (ImageView) findViewById(R.id.img_link_taobao_laliu);
        circleImage_avatar_laliu = (CircleImageView) findViewById(R.id.circleImage_avatar_laliu);
        img_live_coin = (ImageView) findViewById(R.id.btn_live_coin);
        btn_live_share = (ImageView) findViewById(R.id.btn_live_share);
        txt_nickname_laliu = (TextView) findViewById(R.id.txt_nickname_laliu);
        txt_totalNum_laliu = (TextView) findViewById(R.id.txt_totalNum_laliu);
        iv_bg = (ImageView) findViewById(R.id.iv_bg_activity_la_liu);
        iv_close_bg = (ImageView) findViewById(R.id.iv_close_activity_la_liu);
        text_3 = (TextView) findViewById(R.id.text_3);
        relate_3 = (RelativeLayout) findViewById(R.id.relate_3);
        waiting_activity_laliu = (RelativeLayout) findViewById(R.id.waiting_activity_laliu);
        watching_activity_laliu = (RelativeLayout) findViewById(R.id.watching_activity_laliu);
        mImageView_close_waiting = (ImageView) findViewById(R.id.icon_close_waiting);

        // The adapter collects the chat messages that handleMessage receives.
        mChatListAdapter = new ChatListAdapter();
        chatListView.setAdapter(mChatListAdapter);

        background.setOnClickListener(this);
        img_close_black.setOnClickListener(this);
        img_close_black_min.setOnClickListener(this);
        img_live_care.setOnClickListener(this);
        img_link_taobao_laliu.setOnClickListener(this);
        mImageView_close_waiting.setOnClickListener(this);
        btn_live_share.setOnClickListener(this);
        watching_activity_laliu.setOnClickListener(this);
        img_live_coin.setOnClickListener(this);
        iv_close_bg.setOnClickListener(this);

        // Text typed in the bottom panel is wrapped as a text message and sent to the current chat
        // room.
        bottomPanel.setInputPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String content) {
                TextMessage textMessage = TextMessage.obtain(content);
                LiveKit.sendMessage(textMessage);
            }
        });
    }

    /**
     * Called from surfaceCreated when no player exists; it creates the player bound to
     * mSurfaceView and then prepares the stream.
     */
    private void startToPlay() {
        Log.d(TAG, "start play.");
        // Listeners are attached only on creation, so a player reused after reset keeps them.
        if (mPlayer == null) {
            mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
            mPlayer.setPreparedListener(new VideoPreparedListener());
            mPlayer.setErrorListener(new VideoErrorListener());
            mPlayer.setInfoListener(new VideoInfolistener());
            mPlayer.setSeekCompleteListener(new VideoSeekCompletelistener());
            mPlayer.setCompletedListener(new VideoCompletelistener());
            mPlayer.setVideoSizeChangeListener(new VideoSizeChangelistener());
            mPlayer.setBufferingUpdateListener(new VideoBufferUpdatelistener());
            mPlayer.setStopedListener(new VideoStoppedListener());
            // Passes 0 as the default decoder setting.
            mPlayer.setDefaultDecoder(0);
            if (mPosition != 0) {
                mPlayer.seekTo(mPosition);
            }
        }

        Log.i("pullLink@@@@@@<<<<<<<", "pullLink:" + pullLink);
        // Playback starts only for a real address; otherwise a toast is shown and the player stays
        // idle.
        if (!TextUtils.isEmpty(pullLink) && !pullLink.equals("null")) {
            mPlayer.prepareAndPlay(pullLink);
        } else {
            ToastUtil.showToasts("很抱歉，暂时没有的直播地址");
        }
    }

    /**
     * Called from onPrepared; it does nothing when the player has already been destroyed.
     */
    private void start() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    /**
     * Stops and destroys the player, then drops the reference so a later surfaceCreated would
     * build a new one.
     */
    private void stop() {
        Log.d(TAG, "AudioRender: stop play");
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    /**
     * The activity closes only when the bottom panel reports that it did not handle the back press
     * itself.
     */
    @Override
    public void onBackPressed() {
        if (!bottomPanel.onBackAction()) {
            finish();
        }
    }

    /**
     * Both event kinds are added to the chat list the same way. The list is refreshed for every
     * message, including unknown kinds.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj has to be a MessageContent for kinds 0 and 1.
        switch (msg.what) {

            case 0:
                MessageContent giftGontent = (MessageContent) msg.obj;
                mChatListAdapter.addMessage(giftGontent);
                break;
            case 1:
                MessageContent msgContent = (MessageContent) msg.obj;
                mChatListAdapter.addMessage(msgContent);
                break;
        }

        mChatListAdapter.notifyDataSetChanged();

        // Returning false lets the Handler run its own handleMessage as well, and that does
        // nothing here.
        return false;
    }

    /**
     * Views are matched by identity, one branch per tappable view.
     */
    @Override
    public void onClick(View v) {
        // Tapping the watching layer passes the back action to the bottom panel and ignores the
        // result.
        if (v.equals(watching_activity_laliu)) {
            bottomPanel.onBackAction();
        } else if (v.equals(img_close_black)) {
            finish();
        } else if (v.equals(img_close_black_min)) {
            // Removes the ad from the layout for the rest of this screen's life; it is not just
            // hidden.
            watching_activity_laliu.removeView(ad_laliu);
        } else if (v.equals(img_live_care)) {
            // Reads the current follow state first, then flips the icon and sends that state to
            // postIsFocus.
            try {
                String hasFocused = "http://api.example/m/live/hasFocused?userId=" + userId + "&liveUserId=" + liveUserId;
                OkHttpManager.getInstance().getAsync(hasFocused, new OkHttpUICallback.ResultCallback<LiveHasFocusedBean>() {
                    @Override
                    public void onSuccess(LiveHasFocusedBean result) {
                        Log.i("focus two >>>>>>", "code:" + result.getCode());
                        // For example, a result of 0 (not followed) shows the followed icon and
                        // posts 0; a result of 1 shows the unfollowed icon and posts 1.
                        type = Integer.parseInt(result.getResult());
                        if (type == 0) {
                            img_live_care.setImageResource(R.mipmap.live_careed);
                            ToastUtil.showToasts("关注成功");

                            postIsFocus(type);

                        } else if (type == 1) {
                            img_live_care.setImageResource(R.mipmap.live_care);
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

        } else if (v.equals(img_link_taobao_laliu)) {
            Intent intent_link_taobao = new Intent(LaLiuActivity.this, TaobaoLinkActivity.class);
            intent_link_taobao.putExtra("link", link);
            startActivity(intent_link_taobao);
        } else if (v.equals(img_live_coin)) {
            // Opens the pay screen with the streamer as receiver, this item's id and the fixed
            // payFrom value.
            int receiverId = liveUserId;
            int itemId = id;
            Intent intent1 = new Intent(this, LivePayActivity.class);
            intent1.putExtra("receiverId", receiverId);
            intent1.putExtra("payFrom", payFrom);
            intent1.putExtra("itemId", itemId);

            startActivity(intent1);
        } else if (v.equals(mImageView_close_waiting)) {
            // Shows the pressed icon just before the activity finishes.
            mImageView_close_waiting.setImageResource(R.mipmap.icon_close_black_pressed);
            this.finish();
        } else if (v.equals(btn_live_share)) {
            shareLiveList();
        } else if (v.equals(iv_close_bg)) {
            this.finish();
        }
    }

    /**
     * Forwards results to the share SDK so it can report the outcome to umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 直播分享到微信好友和朋友圈
     */
    private void shareLiveList() {
        // Without this, a null nickname would be concatenated as the word "null" in the share
        // text.
        if (nickname == null) {
            nickname = "";
        }
        // The share board opens from the bottom with round item backgrounds and a visible cancel
        // button.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);

        UMImage image = new UMImage(this, R.mipmap.talsalia2);
        image.compressFormat = Bitmap.CompressFormat.PNG;
        // The target link carries the streamer id and chat room id. Only the two platforms passed
        // to setDisplayList are offered, and the outcome goes to umShareListener.
        shareAction = new ShareAction(this)
                .withText("你的好友" + nickname + "正在直播")
                .withMedia(image)
                .withTargetUrl("http://share.example/h5/nowTv.html?userId=" + liveUserId + "&chatRoomId=" + chatroomId)
                .withTitle(title)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener);
        shareAction.open(config);

    }

    /**
     * Reports success, failure or cancel as a short toast naming the platform; on failure the
     * throwable's message is also logged when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(LaLiuActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LaLiuActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(LaLiuActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * postSync blocks, so the request runs on a new background thread; the response code and body
     * are only logged, and nothing reaches the UI.
     */
    private void postIsFocus(final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String isFocus = "http://api.example/m/focus/live/" + userId + "/" + liveUserId + "/" + type;
                    Response response = OkHttpManager.getInstance().postSync(isFocus);
                    Log.i("focus two >>>>>>", "code:" + response.code());
                    String data = response.body().string();
                    Log.i("focus two >>>>>>", "data:" + data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * LiveKit.removeEventHandler is called in both quit outcomes, so chat events stop reaching
     * this activity whether or not leaving the room succeeds.
     */
    @Override
    protected void onDestroy() {
        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LiveKit.removeEventHandler(mHandler);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LiveKit.removeEventHandler(mHandler);
            }
        });
        // Releases the player before the activity is gone.
        stop();
        totalHandler.removeCallbacksAndMessages(null); // 停止每5秒的人数查询
        // The timer exists only in countdown mode with time still remaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    /**
     * Links the player to the surface lifecycle: the first creation starts playback, a later one
     * reattaches the surface, and destruction releases it from the player.
     */
    final private SurfaceHolder.Callback mSurfaceCallBack = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Keeps the screen on while the video surface is shown.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
            surfaceHolder.setKeepScreenOn(true);
            Log.d(TAG, "AlivcPlayer onSurfaceCreated.");

            // A surface that is recreated while the player is alive is reattached instead of
            // starting playback again.
            if (mPlayer != null) {
                mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
            } else {
                startToPlay();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            Log.d(TAG, "onSurfaceChanged is valid ? " + surfaceHolder.getSurface().isValid());
            // Tells the player that the surface size or format changed; this is skipped until the
            // player exists.
            if (mPlayer != null) {
                mPlayer.setSurfaceChanged();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            Log.d(TAG, "onSurfaceDestroy.");
            // The player lets go of the surface when it is destroyed, while the player itself
            // stays in place.
            if (mPlayer != null) {
                mPlayer.releaseVideoSurface();
            }
        }
    };

    /**
     * Only logs the stop event.
     */
    private class VideoStoppedListener implements MediaPlayer.MediaPlayerStopedListener {
        @Override
        public void onStopped() {
            Log.d(TAG, "onVideoStopped.");
        }
    }

    /**
     * Buffering progress is received but not used.
     */
    private class VideoBufferUpdatelistener implements MediaPlayer.MediaPlayerBufferingUpdateListener {
        @Override
        public void onBufferingUpdateListener(int percent) {
        }
    }

    /**
     * Only logs the new video size.
     */
    private class VideoSizeChangelistener implements MediaPlayer.MediaPlayerVideoSizeChangeListener {
        @Override
        public void onVideoSizeChange(int width, int height) {
            Log.d(TAG, "onVideoSizeChange width = " + width + " height = " + height);
        }
    }

    /**
     * The end of the stream is treated as the end of the broadcast: a centred toast is shown and
     * the activity closes.
     */
    private class VideoCompletelistener implements MediaPlayer.MediaPlayerCompletedListener {
        @Override
        public void onCompleted() {
            Log.d(TAG, "onCompleted.");
            Toast toast = Toast.makeText(LaLiuActivity.this, "直播已结束!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            LaLiuActivity.this.finish();
        }
    }

    /**
     * Sets mEnableUpdateProgress back to true when a seek finishes.
     */
    private class VideoSeekCompletelistener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        @Override
        public void onSeekCompleted() {
            mEnableUpdateProgress = true;
        }
    }

    /**
     * Logs every info event; for what = 3 it also logs the difference between two player timing
     * properties, read as doubles and cut to long.
     */
    private class VideoInfolistener implements MediaPlayer.MediaPlayerInfoListener {
        @Override
        public void onInfo(int what, int extra) {
            Log.d(TAG, "onInfo what = " + what + " extra = " + extra);
            switch (what) {
                case 3:
                    if (mPlayer != null) {
                        // 首帧渲染耗时：两个播放器时间属性之差
                        Log.d(TAG, "on Info first render start : " + ((long) mPlayer.getPropertyDouble(18004, -1.0) - (long) mPlayer.getPropertyDouble(18003, -1.0)));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses the message from the player's own error code rather than the callback arguments.
     * Most codes also reset the player, but 400 and 509 only show a toast.
     */
    private class VideoErrorListener implements MediaPlayer.MediaPlayerErrorListener {
        @Override
        public void onError(int what, int extra) {
            if (mPlayer != null) {
                switch (mPlayer.getErrorCode()) {
                    case 400:
                        ToastUtil.showToasts("illegal call");
                        break;
                    case 401:
                        ToastUtil.showToasts("网络不可用，请检查网络");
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
                        // In countdown mode the "not started yet" toast appears only while the
                        // countdown layer is still visible; otherwise a resource-unavailable toast
                        // is shown. The player is reset in both cases.
                        if (flagtui == 2) {
                            if (relate_3.getVisibility() == View.VISIBLE) {
                                ToastUtil.showToasts("主播还未开播~~");
                            }
                        } else {
                            ToastUtil.showToasts("很抱歉，该视频资源不可用");
                        }
                        mPlayer.reset();
                        break;
                    case 505:
                        ToastUtil.showToasts("no codec");
                        mPlayer.reset();
                        break;
                    case 509:
                        ToastUtil.showToasts("auth failed");
                        break;
                    case 510:
                        ToastUtil.showToasts("资源访问失败,请重试");
                        mPlayer.reset();
                        break;
                    case 511:
                        ToastUtil.showToasts("缓冲超时,请确认网络连接正常后重试");
                        mPlayer.reset();
                        break;
                    default:
                        break;
                }

            }

        }

    }

    /**
     * The first prepared stream switches the screen from waiting to watching and then starts
     * playback.
     */
    private class VideoPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        @Override
        public void onPrepared() {
            Log.d(TAG, "onPrepared");

            if (mPlayer != null) {
                // 设置缩放模式
                mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // The waiting and countdown layers are removed from the layout, not just hidden,
                // so they cannot come back later.
                background.removeView(waiting_activity_laliu);
                watching_activity_laliu.setVisibility(View.VISIBLE);
                if (flagtui == 2) {
                    background.removeView(relate_3);
                    // Stops the countdown so it no longer updates a label that has been removed.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
                // Playback starts only after the layers have changed, so the video appears under
                // the watching overlay.
                start();
            }

        }
    }

}
