/*
 * Shows one mentor's profile and lets a logged-in user like, follow, reward or share that mentor.
 * onCreate reads the tutorId extra and the stored userId and isLogin, then initData fetches the
 * detail; its success callback fills the fields and only then calls inttView to draw the header
 * and icons and inttWebView to load the returned page. Like and follow flip a local flag and icon
 * at once and post the new state; reward opens LivePayActivity with the ids; share opens a share
 * board. Every action except back sends a logged-out user to EntryActivity.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.FocusBean;
import com.talsalia.talsalia.bean.TutorDetailBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.LogUtil;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.GlideCircleTransform;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.IOException;

import okhttp3.Call;

public class TutorDetailActivity extends AppCompatActivity {

    @BindView(R.id.ib_search)
    ImageView ibSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_share)
    ImageView ibShare;
    @BindView(R.id.iv_tutordea_avater)
    ImageView ivTutordeaAvater;
    @BindView(R.id.tv_tutordea_name)
    TextView tvTutordeaName;
    @BindView(R.id.tv_tutordea_title)
    TextView tvTutordeaTitle;
    @BindView(R.id.iv_tutordea_focus)
    ImageView ivTutordeaFocus;
    @BindView(R.id.wv_tutordea_detail)
    WebView wvTutordea;
    @BindView(R.id.tv_tutordea_zan)
    TextView tvTutordeaZan;
    @BindView(R.id.iv_tutordea_zan)
    ImageView ivTutordeaZan;
    @BindView(R.id.rl_tutordea_zan)
    RelativeLayout rlTutordeaZan;
    @BindView(R.id.tv_tutordea_ask)
    TextView tvTutordeaAsk;
    @BindView(R.id.rl_tutordea_ask)
    RelativeLayout rlTutordeaAsk;
    @BindView(R.id.tv_tutordea_shang)
    TextView tvTutordeaShang;
    @BindView(R.id.rl_tutordea_shang)
    RelativeLayout rlTutordeaShang;

    /**
     * Comes from the intent as a String; used in request paths and parsed to an int for the reward
     * screen.
     */
    private String tutorId;
    private String fullname;
    private String mentorPhoto;
    private String h5Path;
    private String title;
    /**
     * Raw flags from the server, read only by inttView; isFocus and isPraise below are the copies
     * that clicks toggle.
     */
    private int hasFocused;
    private int hasPraised;
    private int userId;

    /**
     * Constant passed as the payFrom extra to LivePayActivity.
     */
    private int payFrom = 4;
    private int uid;//被打赏的人
    /**
     * Read once in onCreate, so a login made elsewhere is not seen until the activity is created
     * again.
     */
    private boolean isLogin;
    private boolean isFocus;
    /**
     * Value most recently sent to the follow endpoint.
     */
    private int focusTemp;
    private boolean isPraise;
    /**
     * Value most recently sent to the like endpoint.
     */
    private int parseTemp;//赞的状态
    private ShareAction shareAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_detail);
        ButterKnife.bind(this);
        tvTitle.setText("导师详情");

        tutorId = getIntent().getStringExtra("tutorId");
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        // The cast needs the stored value to be a Boolean; false is used when the key is absent.
        isLogin = (boolean) SharedPreUtil.getParam(this, "isLogin", false);
        // The ask row is hidden, though its click is still bound in onClick.
        rlTutordeaAsk.setVisibility(View.GONE);
        initData();

    }

    private void initData() {
        try {
            // userId is included so the server reports whether this user already follows or likes
            // the mentor.
            OkHttpManager.getInstance().getAsync("http://service.mentorapp.example/m/mentor?id=" + tutorId + "&userId=" + userId,
                    new OkHttpUICallback.ResultCallback<TutorDetailBean>() {
                        @Override
                        public void onSuccess(TutorDetailBean response) {
                            fullname = response.getResult().getFullname();
                            mentorPhoto = response.getResult().getMentorPhoto();
                            h5Path = response.getResult().getUrl();//获取到导师详情园
                            title = response.getResult().getTitle();
                            hasFocused = response.getResult().getHasFocused();//当前用户是否关注了该导师
                            hasPraised = response.getResult().getHasPraised();//当前用户是否赞了该导师
                            uid = response.getResult().getUid();
                            // Views are filled only after this success; until then clicks see the
                            // defaults, e.g. isFocus and isPraise false and uid 0.
                            inttView();
                            inttWebView();
                        }

                        @Override
                        public void onError(Call request, IOException e) {

                        }
                    }
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void inttWebView() {
        WebSettings settings = wvTutordea.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvTutordea.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Log.d("TTTTTTTTTTTTT", "onReceivedSslError: ");
                // On a certificate error the load is cancelled, so the page is not shown; the
                // error is only logged.
                sslErrorHandler.cancel();
            }
        });
        // h5Path comes from the detail response, so this runs only after initData succeeds.
        wvTutordea.loadUrl(h5Path);
    }

    private void inttView() {
        //Glide加载圆形图片
        Glide.with(TutorDetailActivity.this).load(mentorPhoto)
                .error(R.mipmap.avatar_default_70)
                .transform(new GlideCircleTransform(App.context)).into(ivTutordeaAvater);
        tvTutordeaName.setText(fullname);
        tvTutordeaTitle.setText(title);
        // Only the value 1 counts as following; any other value shows the not-following icon.
        if (hasFocused == 1) {
            isFocus = true;
            ivTutordeaFocus.setImageResource(R.mipmap.yiguanzhu);
        } else {
            isFocus = false;
            ivTutordeaFocus.setImageResource(R.mipmap.gaunzhu);
        }
        // Only 0 counts as not liked; any other value shows the liked icon, unlike the follow test
        // above.
        if (hasPraised == 0) {
            isPraise = false;
            ivTutordeaZan.setImageResource(R.mipmap.icon_up_big_empty);
        } else {
            isPraise = true;
            ivTutordeaZan.setImageResource(R.mipmap.icon_up_big_full);
        }
    }

    @OnClick({R.id.ib_search, R.id.ib_share, R.id.rl_tutordea_zan, R.id.rl_tutordea_ask, R.id.rl_tutordea_shang,R.id.iv_tutordea_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_search:
                finish();
                break;
            case R.id.ib_share://分享到微信和朋友圈
                if (isLogin) {
                    shareLiveList();
                } else {
                    Intent intent = new Intent(TutorDetailActivity.this, EntryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_tutordea_zan:
                if (isLogin) {
                    // The icon, toast and flag change at once; neither initParse callback touches
                    // them, so the displayed state does not wait for the server.
                    if (isPraise) {
                        ivTutordeaZan.setImageResource(R.mipmap.icon_up_big_empty);
                        ToastUtil.showToasts("取消点赞");
                        // The like endpoint takes 0 to remove a like and 1 to add one.
                        parseTemp = 0;
                        initParse(parseTemp);
                        isPraise = isPraise ? false : true;
                    } else {
                        ivTutordeaZan.setImageResource(R.mipmap.icon_up_big_full);
                        ToastUtil.showToasts("点赞");
                        parseTemp = 1;
                        initParse(parseTemp);
                        isPraise = isPraise ? false : true;
                    }
                } else {
                    Intent intent = new Intent(TutorDetailActivity.this, EntryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_tutordea_shang:
                if (isLogin) {
                    // parseInt throws NumberFormatException when tutorId is null or not numeric;
                    // itemId carries the mentor id while receiverId carries uid from the detail
                    // response.
                    int receiverId = Integer.parseInt(tutorId);
                    Intent intent = new Intent(TutorDetailActivity.this, LivePayActivity.class);
                    intent.putExtra("itemId", receiverId);
                    intent.putExtra("payFrom", payFrom);
                    intent.putExtra("receiverId", uid);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TutorDetailActivity.this, EntryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_tutordea_focus:
                if (isLogin) {
                    if (isFocus) {
                        ToastUtil.showToasts("取消关注");
                        ivTutordeaFocus.setImageResource(R.mipmap.gaunzhu);
                        // The follow endpoint uses the opposite convention to likes: 1 is sent
                        // when unfollowing and 0 when following.
                        focusTemp = 1;
                        initFocus(focusTemp);
                    } else {
                        ToastUtil.showToasts("关注");
                        ivTutordeaFocus.setImageResource(R.mipmap.yiguanzhu);
                        focusTemp = 0;
                        initFocus(focusTemp);
                    }
                    // The flag flips after the request is queued, matching the icon set just
                    // above.
                    isFocus = isFocus ? false : true;
                } else {
                    Intent intent = new Intent(TutorDetailActivity.this, EntryActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void initParse(int parseTemp) {
        try {
            // The new state is carried in the last path segment after the user and mentor ids.
            OkHttpManager.getInstance().postAsync("http://service.mentorapp.example/m/mentor-praise/" + userId + "/" + tutorId + "/" + parseTemp,
                    new OkHttpUICallback.ResultCallback<FocusBean>() {
                        @Override
                        public void onSuccess(FocusBean response) {
                            LogUtil.e("@@@@@@@@@@", response.getResult());
                        }

                        @Override
                        public void onError(Call request, IOException e) {

                        }
                    }
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initFocus(int focusTemp) {
        try {
            OkHttpManager.getInstance().postAsync("http://service.mentorapp.example/m/focus/mentor/" + userId + "/" + tutorId + "/" + focusTemp,
                    new OkHttpUICallback.ResultCallback<FocusBean>() {
                        @Override
                        public void onSuccess(FocusBean response) {

                        }

                        @Override
                        public void onError(Call request, IOException e) {

                        }
                    }
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the share result per platform with a toast; an error also logs the throwable's
     * message when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(TutorDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TutorDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TutorDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share API so it can finish a share that went through another
        // app and call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void shareLiveList() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);
        UMImage image = new UMImage(TutorDetailActivity.this, R.mipmap.talsalia2);
        // The bundled image is sent as PNG.
        image.compressFormat = Bitmap.CompressFormat.PNG;
        // The mentor's title becomes the share text and fullname the share title; only the two
        // WEIXIN targets are offered, and results reach umShareListener.
        shareAction = new ShareAction(TutorDetailActivity.this)
                .withText(title)
                .withMedia(image)
                .withTargetUrl("http://h5.mentorapp.example/h5/mentorShare?mentorId=" + tutorId)
                .withTitle(fullname) //分享title
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener);
        shareAction.open(config);
    }

}
