/*
 * Hosts the app's five main pages in a pager that cannot be swiped, switched by a bottom radio
 * group, and changes one shared toolbar's title and buttons to suit each page. On creation and on
 * each new intent it reloads the stored login data from shared preferences. When the stored user
 * id differs from the one kept in App.userID, it fetches a messaging token over HTTP on a
 * background thread and connects the IM client with it. The share button opens a share board
 * offering two WeChat targets, and the settings button opens settings or login depending on the
 * stored login flag. String events posted on EventBus from other code can also switch pages.
 */
package com.talsalia.talsalia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.activity.DummyActivity;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.InstallActivity;
import com.talsalia.talsalia.adapter.MyFragmentAdapter;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.app.LiveKit;
import com.talsalia.talsalia.bean.Constant;
import com.talsalia.talsalia.bean.RongTokenBean;
import com.talsalia.talsalia.fragment.ActiveFragment;
import com.talsalia.talsalia.fragment.HomeFragment;
import com.talsalia.talsalia.fragment.MineFragment;
import com.talsalia.talsalia.fragment.ShowDemoFragment;
import com.talsalia.talsalia.fragment.StageFragment;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity {
    @BindView(R.id.vp_container)
    NoScrollViewPager vpContainer;//自定义ViewPager，设置无法滑动
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_stage)
    RadioButton rbStage;
    @BindView(R.id.rb_show)
    RadioButton rbShow;
    @BindView(R.id.rb_active)
    RadioButton rbActive;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_group)
    public RadioGroup rgGroup;
    @BindView(R.id.tl)
    public Toolbar tl;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ib_share)
    public ImageView ibShare;
    @BindView(R.id.ib_setting)
    public ImageView ibSetting;
    @BindView(R.id.ib_search)
    public ImageView ibSearch;

    private static final String TAG = "MainActivity";
    /**
     * The order of this list fixes the page indexes: the changeTo methods pass 0 to 4 to
     * setCurrentItem, and onDestroy unregisters the entries at indexes 2 and 4, so reordering or
     * inserting a page means updating all of them.
     */
    private List<Fragment> fragments;
    private MyFragmentAdapter fragmentAdapter;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    //微信
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";           //注册app_id
    private IWXAPI api;
    //SharedPreferences
    private boolean isLogin;
    /**
     * Loaded from shared preferences. A value of 0 means no user is stored, and initRongYun then
     * requests no token.
     */
    private int userId;
    private String nickName;
    private String avatar;
    private boolean isHasSunv;
    private boolean isBindingPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must happen before any bound view is used, because changeToHomeFragment below
        // reads vpContainer and tl.
        ButterKnife.bind(this);
        //EventBus
        EventBus.getDefault().register(this);
        //ViewPager事件
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new StageFragment());
        fragments.add(new ShowDemoFragment());
        fragments.add(new ActiveFragment());
        fragments.add(new MineFragment());
        //设置适配器
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        // The adapter must be set before changeToHomeFragment so that setCurrentItem(0) has a page
        // to show.
        vpContainer.setAdapter(fragmentAdapter);

        //界面和Toolbar隐藏：默认HomeFragment最先显示,不用Toolbar
        changeToHomeFragment();

        //微信SDK
        initWX();

        //SharePreferences
        isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
        // getParam returns Object, so these casts rely on the stored value having the same type as
        // the default given; a mismatched stored type throws ClassCastException.
        userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
        nickName = (String) SharedPreUtil.getParam(App.context, "nickName", "");
        avatar = (String) SharedPreUtil.getParam(App.context, "avatar", "");
        isHasSunv = (boolean) SharedPreUtil.getParam(App.context, "isHasSunv", false);
        isBindingPhone = (boolean) SharedPreUtil.getParam(App.context, "isBindingPhone", false);

        //调用融云相关
        initRongYun();
    }

    /**
     * Acts only when the stored id differs from App.userID, a static value that outlives this
     * activity. Example: App.userID is 0 and the stored userId is 57, so a token is requested, the
     * current user is set and App.userID becomes 57; a later onNewIntent still holding 57 does
     * nothing. If the stored id is 0 while App.userID is 57, no request is made and App.userID is
     * reset to 0.
     */
    private void initRongYun() {
        if (userId != App.userID) {    //当前用户与已记录的用户不同时重新获取Token
                if (userId != 0) {
                //获取融云Token
                getToken("https://service.app.example/m/rongyun/token?userId=" + userId);
                //设置当前用户信息
                if (TextUtils.isEmpty(nickName)) {
                    nickName = Constant.mNickName;
                }
                // The IM user is built from the nickname only. Its id comes from getUser, not from
                // userId.
                UserInfo userInfo = getUser(nickName);
                LiveKit.setCurrentUser(userInfo);
            }
            // This is recorded before the token request finishes. requestToken sets it back to 0
            // on an IOException so that the next onCreate or onNewIntent tries again.
            App.userID = userId;
        }
    }

    private static String picUri = "http://cdn.app.example/liveapp/avatar.jpg";

    /**
     * The id is the current time in milliseconds, so each call yields a different id; the portrait
     * is always the fixed picUri.
     */
    public static UserInfo getUser(String userName) {
        long time = System.currentTimeMillis();
        return new UserInfo(Long.toString(time), userName,
                Uri.parse(picUri));

    }

    /**
     * This is called on the worker thread in requestToken. The callbacks only log, except onError,
     * which shows a toast.
     */
    private void connectRongCloud(String token) {
        //connect连接
        LiveKit.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d(TAG, "connect onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "connect onSuccess");
                Log.i(TAG, "userId:" + s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "connect onError = " + errorCode);
                Toast.makeText(MainActivity.this, "网络连接失败，请检查您的网络连接", Toast.LENGTH_LONG).show();
            }
        });
    }

    //获取融云服务器Token
    private void getToken(final String rong_token) {
        // The thread started here only calls requestToken, which starts its own thread for the
        // blocking request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestToken(rong_token);
            }
        }).start();
    }

    private void requestToken(final String rong_token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getSync blocks until the response arrives, which is why this runs off the
                    // main thread.
                    Response response = OkHttpManager.getInstance().getSync(rong_token);
                    String json = response.body().string();
                    // When the body is empty, nothing further happens: no connection is made,
                    // there is no retry, and App.userID keeps the new id.
                    if (!TextUtils.isEmpty(json)) {
                        // The text is parsed, serialized again and bound to RongTokenBean; the
                        // token is read from its result object.
                        final JSONObject jsonObject = JSON.parseObject(json);
                        //解析Json数据
                        RongTokenBean rongTokenBean = JSON.parseObject(jsonObject.toJSONString(),
                                RongTokenBean.class);
                        String token = rongTokenBean.getResult().getToken();
                        Log.i("@@@@@@@@@@@@@", "token received");
                        // Stored in the static Constant.mToken so that other code can reuse the
                        // token after this request.
                        Constant.mToken = token;
                        connectRongCloud(token);
                    }

                } catch (IOException e) {
                    // Only IOException is caught here. The toast and the reset are posted to the
                    // UI thread because this code runs on a worker thread.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //未取到Token：清除已记录的用户，下次进入时重新获取
                            App.userID = 0;
                            Toast.makeText(MainActivity.this, "网络连接失败，请检查您的网络连接", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    private void initWX() {
        // The API is created with APP_ID and registered before any later WeChat use of api.
        api = WXAPIFactory.createWXAPI(App.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    //实现切换界面操作（使用ButterKnife操作）
    @OnClick({R.id.rb_home, R.id.rb_stage, R.id.rb_show, R.id.rb_active, R.id.rb_mine, R.id.ib_share, R.id.ib_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_home:    //选中首页HomeFragment
                changeToHomeFragment();
                break;
            case R.id.rb_stage:   //选中驿站StageFragment
                changeToStageFragment();
                break;
            case R.id.rb_show:    //选中素女秀ShowDemoFragment
                changeToShowFragment();
                break;
            case R.id.rb_active:  //选中活动ActiveFragment
                changeToActiveFragment();
                break;

            case R.id.rb_mine:    //选中个人MineFragment
                changeToMineFragment();
                break;
            case R.id.ib_share:
                //按钮配置
                ShareBoardConfig config = new ShareBoardConfig();
                //按钮位置
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                //按钮背景形状
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                //取消按钮是否显示
                config.setCancelButtonVisibility(true);

                //分享
                UMImage image = new UMImage(App.context, R.mipmap.talsalia2);
                //压缩格式设置:PNG
                image.compressFormat = Bitmap.CompressFormat.PNG;
                new ShareAction(MainActivity.this).withText("天下再大 处处是家")
                        .withMedia(image)
                        .withTargetUrl("http://h5.app.example/h5/shareDownload.html")         //跳转链接
                        .withTitle("乐享会-天下再大 处处是家")
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open(config);
                break;
            case R.id.ib_setting:
                // The flag is read again on each click rather than taken from the cached field, so
                // a login finished in another activity is seen here.
                isLogin = (boolean) SharedPreUtil.getParam(MainActivity.this, "isLogin", false);
                if (isLogin) {
                    //已登录：跳转到InstallActivity
                    Intent intent = new Intent(MainActivity.this, InstallActivity.class);
                    startActivity(intent);
                } else {
                    //跳转到登录界面
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    startActivity(intent);
                }
        }
    }

    private void changeToMineFragment() {
        // Index 4 is the only page that shows the settings button. Share is GONE here but only
        // INVISIBLE on other pages, so the toolbar row lays out differently on this page.
        vpContainer.setCurrentItem(4);
        tl.setVisibility(View.VISIBLE);
        tvTitle.setText("个人中心");
        ibShare.setVisibility(View.GONE);
        ibSearch.setVisibility(View.INVISIBLE);
        ibSetting.setVisibility(View.VISIBLE);
    }

    private void changeToActiveFragment() {
        // Pages 1 to 3 use the same toolbar setup (share visible, search and settings invisible)
        // and differ only in index and title.
        vpContainer.setCurrentItem(3);
        tl.setVisibility(View.VISIBLE);
        tvTitle.setText("活动");
        ibSearch.setVisibility(View.INVISIBLE);
        ibSetting.setVisibility(View.INVISIBLE);
        ibShare.setVisibility(View.VISIBLE);
    }

    private void changeToShowFragment() {
        vpContainer.setCurrentItem(2);
        tl.setVisibility(View.VISIBLE);
        tvTitle.setText("素女秀");
        ibSearch.setVisibility(View.INVISIBLE);
        ibSetting.setVisibility(View.INVISIBLE);
        ibShare.setVisibility(View.VISIBLE);
    }

    private void changeToStageFragment() {
        vpContainer.setCurrentItem(1);
        tl.setVisibility(View.VISIBLE);
        tvTitle.setText("驿站");
        ibSearch.setVisibility(View.INVISIBLE);
        ibSetting.setVisibility(View.INVISIBLE);
        ibShare.setVisibility(View.VISIBLE);
    }

    private void changeToHomeFragment() {
        // Only hides the toolbar, so its title and button states stay as the last page left them
        // until another page sets them again.
        vpContainer.setCurrentItem(0);
        tl.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the share SDK can deliver the outcome of a share started here to
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set as the callback for the share board opened in onClick; each outcome shows a toast naming
     * the platform.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(MainActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MainActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MainActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not read. Stored values are reloaded instead, so a login or account
        // change made elsewhere takes effect and initRongYun can fetch a token for the new user.
        isLogin = (boolean) SharedPreUtil.getParam(MainActivity.this, "isLogin", false);
        userId = (int) SharedPreUtil.getParam(MainActivity.this, "userId", 0);
        nickName = (String) SharedPreUtil.getParam(MainActivity.this, "nickName", "");
        avatar = (String) SharedPreUtil.getParam(MainActivity.this, "avatar", "");
        isHasSunv = (boolean) SharedPreUtil.getParam(App.context, "isHasSunv", false);
        isBindingPhone = (boolean) SharedPreUtil.getParam(App.context, "isBindingPhone", false);
        //调用融云相关
        initRongYun();
    }

    //友盟
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * "closeBanner" is posted as a sticky event before the superclass pause, so subscribers that
     * register later still receive it. This activity's own String subscriber also receives it and
     * ignores it.
     */
    @Override
    protected void onPause() {
        //EventBus
        EventBus.getDefault().postSticky("closeBanner");
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        //解除注册EventBus
        EventBus.getDefault().unregister(this);
        // Also unregisters the pages at indexes 2 and 4 from EventBus when the activity is
        // destroyed; this depends on the page order set in onCreate.
        EventBus.getDefault().unregister(fragments.get(2));
        EventBus.getDefault().unregister(fragments.get(4));
        super.onDestroy();
    }

    /**
     * Receives every String posted on EventBus, on the main thread. Only these three values switch
     * pages; any other value, including "closeBanner", is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToFragment(String event) {
        if ("changeToActiveFragment".equals(event)) {
            changeToActiveFragment();
        } else if ("changeToShowFragment".equals(event)) {
            changeToShowFragment();
        } else if ("changeToStageFragment".equals(event)) {
            changeToStageFragment();
        }
    }

    /**
     * MainActivity界面按返回键回到DummyActivity界面
     */
    @Override
    public void onBackPressed() {
        // After the default back handling, the user always lands on DummyActivity rather than on
        // whatever screen came before.
        super.onBackPressed();
        Intent intent = new Intent(MainActivity.this, DummyActivity.class);
        startActivity(intent);
        finish();
    }
}
