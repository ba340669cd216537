/*
 * Shows one lesson's video with its title, summary, praise and reward counts, and lets a logged-in
 * user like, favourite, tip or share it. onCreate reads the lesson id, title and counts from the
 * launching Intent and the user id from shared preferences. It then calls initView, which creates
 * the PlayerView and wires the buttons, and only after that calls initData, which fetches the
 * video URL and summary asynchronously and starts playback when they arrive. Like and favourite
 * taps flip local flags and icons at once and send a GET whose last path segment is the new state.
 * onDestroy stops and releases the player.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.ijkplayer.widget.PlayerView;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.IdcarepersonBean;
import com.talsalia.talsalia.bean.KetangUrlBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.IOException;

import okhttp3.Call;

public class KeTangActivity extends AppCompatActivity {
    private static final String TAG = "KeTangActivity";
    /**
     * Video URL from the lesson response; set only in initData's success callback.
     */
    private String path;
    private PlayerView playerView;
    /**
     * Lesson id. It goes into every request URL and the share link, and is passed to
     * LivePayActivity as receiverId.
     */
    private int id;
    private TextView textView_biaoti;
    private TextView TextView_jianjie;
    private TextView TextView_rewardNum;
    private TextView TextView_praiseNum;
    private String title;
    private int praiseNum;
    private int rewardNum;
    private String KetangShipinUrl;
    private LinearLayout activity_ke_tang;
    private ImageView ImageView_fanhui;
    private FrameLayout fl_player;
    private ImageView ImageView_zan;
    /**
     * Logged-in user id. 0 is treated as not logged in, and that is also the value when the
     * preference is missing.
     */
    private int userId;
    /**
     * Local like state. It starts false on every creation and is not read from the server, so the
     * first tap always sends type 0.
     */
    private boolean hasPraise;
    /**
     * Last praise code sent: 0 when liking, 1 when removing a like.
     */
    private int type;
    private String synopsis;
    /**
     * Last favourite code sent: 1 when adding, 0 when removing, the opposite mapping to type.
     */
    private int temd;
    private boolean hasFav;
    private ImageView ImageView_shang;
    private ImageView ImageView_shoucang;
    private ImageView share_classroom;
    private LinearLayout ll_titile;
    private LinearLayout ll_content;
    private View view;
    //友盟
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(App.context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(App.context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(App.context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("SSSSSSSSSSSSSSS", "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_tang);
        activity_ke_tang = (LinearLayout) findViewById(R.id.activity_ke_tang);
        share_classroom = (ImageView) findViewById(R.id.share_classrooom);
        TextView_jianjie = (TextView) findViewById(R.id.TextView_jianjie);
        TextView_rewardNum = (TextView) findViewById(R.id.TextView_rewardNum);
        TextView_praiseNum = (TextView) findViewById(R.id.TextView_praiseNum);
        fl_player = (FrameLayout) findViewById(R.id.fl_player);
        ll_titile = (LinearLayout) findViewById(R.id.ll_title);
        view = findViewById(R.id.view);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ImageView_fanhui = (ImageView) findViewById(R.id.ImageView_fanhui);
        ImageView_zan = (ImageView) findViewById(R.id.ImageView_zan);
        // The default 0 is passed as an Integer, so the cast unboxes whichever int was stored, or
        // 0 when none was.
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        Intent intent = getIntent();
        // A missing "id1" extra falls back to the field's current value, which is 0 on a new
        // instance.
        id = intent.getIntExtra("id1", id);
        title = intent.getStringExtra("title");
        praiseNum = intent.getIntExtra("praiseNum", praiseNum);
        rewardNum = intent.getIntExtra("rewardNum", rewardNum);
        // initView must run first because it creates playerView; initData's callback skips
        // playback when playerView is null.
        initView();
        initData();
    }
    /**
     * 初始化View
     */
    private void initView() {
        if (ImageView_zan!=null) {
            ImageView_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A guest tap opens EntryActivity and closes this screen without changing any
                    // like state.
                    if (userId == 0) {
                        startActivity(new Intent(KeTangActivity.this, EntryActivity.class));
                        finish();
                    } else {
                        // Example: hasPraise false means the full icon is shown and type 0 is sent
                        // to .../praise/{id}/{userId}/0, then the flag becomes true. The next tap
                        // sends 1.
                        if (hasPraise) {
                            ImageView_zan.setImageResource(R.mipmap.icon_up_big_gray);
                            type = 1;
                            praiseData(type);
                        } else if (!hasPraise) {
                            ImageView_zan.setImageResource(R.mipmap.icon_up_big_full);
                            type = 0;
                            praiseData(type);
                        }
                        // The flag flips right after the request is queued. The callbacks ignore
                        // the response, so a failed request leaves the icon and flag out of step
                        // with the server.
                        hasPraise = !hasPraise;
                    }
                }
            });
        }
        ImageView_shang = (ImageView) findViewById(R.id.ImageView_shang);
        if (ImageView_shang != null) {
            ImageView_shang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(KeTangActivity.this, LivePayActivity.class);
                    Bundle bundle = new Bundle();
                    // The lesson id is sent as the payment receiver, and payFrom is always 1 here.
                    bundle.putInt("receiverId", KeTangActivity.this.id);
                    bundle.putInt("payFrom", payFrom);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        ImageView_shoucang = (ImageView) findViewById(R.id.ImageView_shoucang);
        if (ImageView_shoucang!=null) {
            ImageView_shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userId == 0) {
                        startActivity(new Intent(KeTangActivity.this, EntryActivity.class));
                        finish();
                    } else {
                        // Example: hasFav false sets the collected icon and sends temd 1 to
                        // .../fav/{id}/{userId}/1, then hasFav becomes true.
                        if (hasFav) {
                            ImageView_shoucang.setImageResource(R.mipmap.icon_collect);
                            temd = 0;
                            favData(temd);
                        } else if (!hasFav) {
                            ImageView_shoucang.setImageResource(R.mipmap.icon_collected);
                            temd = 1;
                            favData(temd);
                        }
                        hasFav = !hasFav;
                    }
                }
            });
        }
        textView_biaoti = (TextView) findViewById(R.id.textView_biaoti);
        if (textView_biaoti!=null) {
            textView_biaoti.setText(title);
        }
        // The counts come from the Intent extras and are shown once. Taps never update them.
        if (TextView_rewardNum!=null) {
            TextView_rewardNum.setText("" + rewardNum);
        }
        if (TextView_praiseNum!=null) {
            TextView_praiseNum.setText("" + praiseNum);
        }
        // The player is built in code here and is not added to fl_player anywhere in this class.
        playerView = new PlayerView(this);
        playerView.setScaleType(1);//设置画面比例
        playerView.hideMenu(true);//设置是否隐藏顶部，以及锁屏、旋转按钮
        if (ImageView_fanhui!=null) {
            ImageView_fanhui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Playback stops before finish so it halts immediately; onDestroy stops it
                    // again and releases it.
                    playerView.stopPlay();
                    KeTangActivity.this.finish();
                }
            });
        }
        if (share_classroom!=null) {
            share_classroom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                    config.setCancelButtonVisibility(true);
                    UMImage image = new UMImage(App.context, R.mipmap.talsalia2);
                    image.compressFormat = Bitmap.CompressFormat.PNG;
                    // synopsis is set only when initData's request succeeds, so a share made
                    // earlier sends whatever value the field holds then.
                    ShareAction shareAction = new ShareAction(KeTangActivity.this)
                            .withText(synopsis)
                            .withMedia(image)
                            .withTargetUrl("http://h5.classhub.example/h5/classroomShare?lessonId="+id)
                            .withTitle(title)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener);
                    // The share board offers only WeChat and WeChat Moments, as set by
                    // setDisplayList.
                    shareAction.open(config);
                }
            });
        }

    }

    /**
     * 获取播放视频的地址
     */
    private void initData() {
        // userId is included even when it is 0, so guests still get the video URL and summary.
        KetangShipinUrl = "http://service.classhub.example/m/lesson/lesson-top?lesson_id=" + id + "&user_id=" + userId;
        try {
            OkHttpManager.getInstance().getAsync(KetangShipinUrl, new OkHttpUICallback.ResultCallback<KetangUrlBean>() {
                @Override
                public void onSuccess(KetangUrlBean result) {

                    // Both fields come from the same nested result object in the KetangUrlBean
                    // response.
                    path = result.getResult().getVideoUrl();
                    synopsis = result.getResult().getSynopsis();
                    if (TextView_jianjie!=null) {
                        TextView_jianjie.setText(synopsis);
                    }
                    // the player is released in onDestroy
                    if (playerView != null) {
                        // Playback starts as soon as the response arrives, provided the activity
                        // has not yet been destroyed.
                        playerView.setPlaySource(path);//添加播放源
                        playerView.startPlay();//开始播放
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
     * 收藏
     *
     * @param temd
     */
    private void favData(int temd) {
        try {
            // The URL path is /fav/{lesson id}/{user id}/{temd}. The response is only printed.
            OkHttpManager.getInstance().getAsync("http://service.classhub.example/m/lesson/fav/" + id + "/" + userId + "/" + temd, new OkHttpUICallback.ResultCallback<IdcarepersonBean>() {
                @Override
                public void onSuccess(IdcarepersonBean result) {
                    System.out.println(result.getResult() + "!!!!!!!!!1");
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
     * Sends the like state for this lesson and user as the last path segment of
     * /praise/{id}/{userId}/{type}, using the same pattern as favData.
     */
    private void praiseData(int type) {
        try {
            OkHttpManager.getInstance().getAsync("http://service.classhub.example/m/lesson/praise/" + id + "/" + userId + "/" + type, new OkHttpUICallback.ResultCallback<IdcarepersonBean>() {
                @Override
                public void onSuccess(IdcarepersonBean result) {
                    System.out.println(result.getResult() + "!!!!!!!!!1");
                }

                @Override
                public void onError(Call call, IOException e) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean isHorizatal = false;
    private int payFrom=1;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("SSSSSSSSSSSSS", "onConfigurationChanged: "+ this.getResources().getConfiguration().orientation);
        // The runtime configuration is read instead of newConfig. Only landscape on API 21 or
        // later changes anything.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = getWindow().getDecorView();
                // These flags let content draw behind the status and navigation bars, and the two
                // colour calls make those bars transparent over the video.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    protected void onDestroy() {
        Log.d("SSSSSSSSSSSSSSS", "onDestroy: ");
        super.onDestroy();
        // stopPlay runs before onDestroy on the player. The field is then nulled, so a lesson
        // response that arrives late is skipped by initData's null check.
        if (playerView != null) {
            playerView.stopPlay();
            playerView.onDestroy();
            playerView = null;
        }
    }
}
