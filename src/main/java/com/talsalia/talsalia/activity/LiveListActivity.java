/*
 * Shows a paged list of live rooms and sends the user onward to start, book, watch or replay a
 * broadcast. The activity reads the stored user id, binds the views, loads page one, then wires
 * the listeners; pull-to-refresh and scrolling to the bottom change pageNumber and reload through
 * getData. Starting or booking a broadcast is a chain of server calls: the permission check, then
 * the canLive check, then a create request whose room id goes to the next screen. The flag field
 * set at the start of that chain decides whether the create step opens a live room now or a
 * booking screen. The menu button also opens a share board and dims the window while its popup is
 * showing.
 */
package com.talsalia.talsalia.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.LivelistAdapter;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.app.LiveKit;
import com.talsalia.talsalia.bean.ChatroomBean;
import com.talsalia.talsalia.bean.IsLivingBean;
import com.talsalia.talsalia.bean.LiveHasSunvBean;
import com.talsalia.talsalia.bean.LivingListBean;
import com.talsalia.talsalia.bean.PostUserIdBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.AnimUtil;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.TopRightMenu;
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

import okhttp3.Call;
import okhttp3.Response;

public class LiveListActivity extends AppCompatActivity
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        LivelistAdapter.OnItemClickListener, LivelistAdapter.OnItemLongClickListener {
    private static final String TAG = "LiveListActivity";

    private ImageView img_livelist_navback; // 返回
    private TextView txt_livelist_anchor; // 我要当女神
    private ImageView more_livelist; // 更多
    private TopRightMenu mTopRightMenu; // 弹出的item
    private boolean isClick;
    private int userId;
    private String nickName;
    private String token;
    /**
     * Set by the caller before getHasSunv starts the chain, and read only after the canLive reply
     * comes back, in case 11. Because the server calls are asynchronous, the value in force is
     * whatever was set last when that reply arrives.
     */
    private int flag; // 0: 立即直播, 1: 预约直播
    private String chatroomId;
    /**
     * One-based page index sent to the list endpoint; onRefresh resets it to 1 and the scroll
     * listener raises it by one for each extra page.
     */
    private int pageNumber = 1; // 第一页
    private String title = "";

    // 从服务器得到的数据
    private List<LivingListBean.ResultBean> mList;
    /**
     * Shares mList with liveAdapter, so every change to mList is followed by notifyDataSetChanged.
     */
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private SwipeRefreshLayout mRefreshLayout;
    private LivelistAdapter liveAdapter;
    private AnimUtil mAnimUtil;
    /**
     * Passed to TuiLiuActivity or LaLiuActivity with a booked room, so the next screen can tell
     * whether the viewer is the host.
     */
    private int flagtui; // 1: 主播本人, 2: 其他用户
    /**
     * Static avatar address used by getUser for every UserInfo it builds.
     */
    private static String picUri = "http://cdn.liveapp.example/liveapp/huangshang.jpg";
    /**
     * Rebuilt on every call to shareLiveList, so it only holds the most recent share board.
     */
    private ShareAction shareAction; // 分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar is turned off before setContentView, because requestWindowFeature must be
        // called before content is added.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_list);
        // A stored value of 0, which is also the default when nothing was saved, is treated as
        // logged out by the checks in onClick and in the popup menu.
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        nickName = (String) SharedPreUtil.getParam(this,"nickName", "");
        // The order matters: initView creates mList and liveAdapter, which the getData callback
        // fills, and setListener needs the views and adapter that initView makes.
        initView(); // 初始化
        getData();
        setListener(); // 监听
    }

    @Override
    public void onClick(View v) {
        // Routes taps from the three header views; the list rows are handled separately in
        // onItemClick.
        switch (v.getId()) {
            case R.id.livelist_nav_back:
                finish();
                break;
            case R.id.more_livelist:
                showPopupMenu();
                // The first toggle dims the window; dismissing the popup runs toggleBright again
                // to restore it.
                toggleBright(); // 变暗
                break;
            case R.id.livelist_anchor: // 我要当女神(固定条)
                // flag 0 marks an immediate broadcast, so case 11 in getisLiving later calls
                // postRequest rather than orderLiving.
                flag = 0;
                if (userId != 0) { // 已经登录了
                    String gethasSunv = "http://service.liveapp.example/m/personal-center/permission?userId=" + userId;
                    getHasSunv(gethasSunv);
                } else {
                    // Without a stored user id the user goes to EntryActivity and this list is
                    // closed, so it will be rebuilt later with the new id.
                    Intent intent = new Intent(LiveListActivity.this, EntryActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /*
    * 先判断有没有申请过(有没有实名认证)
    * */
    private void getHasSunv(String gethasSunv) {
        // First step of the broadcast chain: it asks the permission endpoint whether the user
        // already holds the required status before any live-permission check.
        try {
            OkHttpManager.getInstance().getAsync(gethasSunv, new OkHttpUICallback.ResultCallback<LiveHasSunvBean>() {
                @Override
                public void onSuccess(LiveHasSunvBean result) {
                    // A reply with no result body is shown as identity still being checked, and
                    // the chain stops there.
                    if (result != null && result.getResult() != null) {
                        Log.i("hasSunv>>>>>", "code:" + result.getCode());
                        boolean hasSunv = result.getResult().isHasSunv();
                        Log.i("hasSunv>>>>>", "hasSunv:" + hasSunv);
                        // Only a positive answer moves on to getisLiving; otherwise IdardActivity
                        // opens with the false flag so the user can apply.
                        if (hasSunv == true) { // 是素女，跳过申请
                            ToastUtil.showToasts("素女您好");
                            // 是否能直播
                            final String getisLiving = "http://service.liveapp.example/m/live/canLive" + "?userId=" + userId;
                            getisLiving(getisLiving);
                        } else {
                            ToastUtil.showToasts("您不是素女，请先申请素女");
                            Intent intent = new Intent(LiveListActivity.this, IdardActivity.class);
                            intent.putExtra("hasSunv", hasSunv);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.showToast("服务器正在认证您的身份....");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK needs this forwarding so the target app's result reaches umShareListener.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data); // 分享的回调
    }

    private void shareLiveList() {
        // 友盟分享
        ShareBoardConfig config = new ShareBoardConfig();
        // The board slides up from the bottom with round item backgrounds and a cancel button, and
        // lists only the two WEIXIN targets set below.
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);

        // 缩略图
        UMImage image = new UMImage(this, R.mipmap.talsalia2);
        //压缩格式设置
        image.compressFormat = Bitmap.CompressFormat.PNG;

        // Text, image, target page and title are bundled into one ShareAction, and the outcome is
        // reported to umShareListener.
        shareAction = new ShareAction(LiveListActivity.this)
                .withText("天下再大 处处是家")
                .withMedia(image)
                .withTargetUrl("http://h5.liveapp.example/h5/shareDownload.html") // 设置分享链接
                .withTitle("素女会-天下再大 处处是家") // 标题
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener);
        shareAction.open(config);
    }

    /**
     * Each outcome shows a short toast naming the platform; on failure the throwable's message is
     * also logged when one is present.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(LiveListActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LiveListActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(LiveListActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Adds nothing to the default behaviour; back simply finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Stops the adapter's timers when the screen is no longer visible, so rows do not keep
        // counting in the background.
        super.onStop();
        if (liveAdapter != null) {
            liveAdapter.cancelAllTimes();
        }
    }

    /*
    * 申请房间号
    * */
    private PostUserIdBean postUserIdBean = new PostUserIdBean();
    /**
     * Holds the room id from the last successful create request made by postRequest.
     */
    private ChatroomBean mChatroomBean = new ChatroomBean();
    /**
     * Creates a room for an immediate broadcast by posting the user id as JSON, then opens the
     * host screen with the room id that comes back.
     */
    private void postRequest(String post) {
        // postUserIdBean is shared with orderLiving, and both set userId just before serialising,
        // so the body always carries the current id.
        postUserIdBean.setUserId(userId);
        final String s = JSON.toJSONString(postUserIdBean);
        // postSyncJson blocks until the reply arrives, so the request runs on a new background
        // thread instead of the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Response response = OkHttpManager.getInstance().postSyncJson(post, s);
                    Log.i("@@@@@@@@@@@@@", "code:" + response.code());
                    String data = response.body().string();
                    Log.i(">>>>>>>>>>>>>", "data:" + data);
                    // An empty body ends the thread with no message.
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSON.parseObject(data);
                        // The body is parsed into a JSONObject and then mapped to ChatroomBean;
                        // the room id comes from its result field.
                        ChatroomBean chatroomBean = JSON.parseObject(jsonObject.toJSONString(), ChatroomBean.class);
                        chatroomId = chatroomBean.getResult();
                        // A missing result marks a failed create, so the host screen is not
                        // opened.
                        if (chatroomId == null) { // 失败的回复没有房间号
                            ToastUtil.showToast("直播间创建失败");
                            return;
                        }
                        Log.i(">>>>>>>>>>>>>", chatroomId);
                        mChatroomBean.setResult(chatroomId);
                        // Only reached with a non-null room id, so TuiLiuActivity always receives
                        // a room to broadcast into.
                        enterAnchor(userId, chatroomId);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /*
     * 判断是否能直播
     * */
    private void getisLiving(String isLivingUrl) {
        // Second step of the chain: it asks whether this user may broadcast now and branches on
        // the hasAuth code returned by the server.
        try {
            OkHttpManager.getInstance().getAsync(isLivingUrl, new OkHttpUICallback.ResultCallback<IsLivingBean>() {
                @Override
                public void onSuccess(IsLivingBean result) {
                    Log.i("是否能直播>>>>>", "code:" + result.getCode());
                    // A missing result is shown as identity still being checked, the same message
                    // getHasSunv uses.
                    if (result.getResult() == null) {
                        ToastUtil.showToast("服务器正在认证您的身份....");
                        return;
                    }
                    int hasAuth = result.getResult().getHasAuth();
                    Log.i("是否能直播>>>>>", "hasAuth:" + hasAuth);
                    // Each code other than 11 opens a status screen (verify, failed or waiting),
                    // and an unknown code does nothing. Only 11 reads flag: 0 creates a live room
                    // now, 1 books one.
                    switch (hasAuth) {
                        case 10: // 鉴权没有通过
                            Intent intent_RZ = new Intent
                                    (LiveListActivity.this, LiveRZOneActivity.class);
                            startActivity(intent_RZ);
                            break;
                        case 11: // 鉴权通过并且没有预约的直播
                            if (flag == 0) { // 立即直播
                                final String apply = "http://service.liveapp.example/m/live/create";
                                postRequest(apply);
                            } else if (flag == 1) { // 预约直播
                                // 预约直播的再一次post请求
                                orderLiving();
                            }
                            break;
                        case 12: // 鉴权失败
                            Intent intent_fail = new Intent
                                    (LiveListActivity.this, LiveRZFailActivity.class);
                            startActivity(intent_fail);
                            break;
                        case 13: // 鉴权等待
                            Intent intent_waiting = new Intent
                                    (LiveListActivity.this, LiveRZWaitingActivity.class);
                            startActivity(intent_waiting);
                            break;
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

    /*
    * 成为主播
    * */
    private void enterAnchor(int userId, String chatroomId) {
        // Called from postRequest's background thread once a room id exists; it passes the room id
        // and the host's own user id to TuiLiuActivity.
        Log.i("@@@@@@@@@@@@@", "userId:" + userId);
        Log.i("@@@@@@@@@@@@@", "chatroomId:" + chatroomId);
        // 主播
        Intent intent_Tuiliu = new Intent(LiveListActivity.this, TuiLiuActivity.class);
        intent_Tuiliu.putExtra("chatroomId", chatroomId);
        intent_Tuiliu.putExtra("userId", userId);
        startActivity(intent_Tuiliu);
    }

    /*
     * 成为观众
     * @param: position 列表中直播间的位置
     * */
    private void enterViewer(final int position) {
        // Every detail comes from the row at position in mList; the userId here is the host's,
        // which hides the field of the same name.
        int userId = mList.get(position).getUserId(); // 主播的userId
        String title = mList.get(position).getTitle(); // 直播间标题
        String avatar = mList.get(position).getAvatar(); // 头像
        String nickname = mList.get(position).getNickname(); // 主播的用户名
        int totalNum = mList.get(position).getTotalNum(); // 正在观看的人数
        String anchorPhoto  = (String) mList.get(position).getAnchorPhoto(); // 主播的大头照
        String chatroomId = mList.get(position).getChatroomId(); // 聊天室id
        String pullLink = mList.get(position).getPullLink(); // 拉流地址
        String link = (String) mList.get(position).getLink(); // 点赞按钮
        int id = mList.get(position).getId(); // 直播间的id
        Log.i("直播地址>>>>>>>>>>>>", "chatroomId:" + chatroomId);
        Log.i("直播地址>>>>>>>>>>>>", "pullLink:" + pullLink);
        // LaLiuActivity receives the pull address plus the host's profile and room data needed to
        // show the live stream.
        Intent intent = new Intent(LiveListActivity.this, LaLiuActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("chatroomId", chatroomId);
        intent.putExtra("pullLink", pullLink);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        intent.putExtra("totalNum", totalNum);
        intent.putExtra("title", title);
        intent.putExtra("anchorPhoto", anchorPhoto);
        intent.putExtra("link", link);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /*
    * 连接融云服务器，使用从服务器获取的token
    * */
    private void connectLiveKit(String token) {
        // Connects LiveKit with the given token and reports the result with a toast; a bad token
        // is only logged.
        LiveKit.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                //Connect Token 失效的状态处理，需要重新获取 Token
                Log.d(TAG, "connect onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userId) {
                //连接融云成功
                Log.d(TAG, "connect onSuccess");
                Log.i(TAG, "userId:" + userId);
                Toast.makeText(LiveListActivity.this, "融云服务器连接成功",
                        Toast.LENGTH_LONG).show();
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //连接融云失败
                Log.d(TAG, "connect onError = " + errorCode);
                Toast.makeText(LiveListActivity.this, "网络连接失败，请检查您的网络连接",
                        Toast.LENGTH_LONG).show();
            }
        });
    }
    /*
    * 监听
    * */
    private void setListener() {
        // All three header views share this activity's onClick, which tells them apart by view id.
        img_livelist_navback.setOnClickListener(this);
        txt_livelist_anchor.setOnClickListener(this);
        more_livelist.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // The scroll listener drives paging, while pull-to-refresh calls onRefresh.
        mRecyclerView.setOnScrollListener(mOnScrollListener);
        liveAdapter.setOnItemClickListener(this);
        liveAdapter.setOnItemLongClickListener(this);
    }

    /*
    * 上拉加载
    * */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Updated on every scroll event, so it holds the last visible row when scrolling stops.
        private int lastPosition;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads the next page only when scrolling has stopped on the final row. For example,
            // with 20 rows loaded and row 19 visible, 19 + 1 == 20, so pageNumber moves to 2.
            if(newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition+1 == liveAdapter.getItemCount()){
                // The spinner is switched on and then off straight away, because getData returns
                // before its request completes.
                mRefreshLayout.setRefreshing(true);
                pageNumber += 1; // 去请求的下一页
                getData(); // 得到更多的数据
                Log.i("pageNum>>>>>>>>>>>>>>", "pageNumber:" + pageNumber);
                mRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        }
    };

    /*
    * 控件的初始化
    * */
    private void initView() {
        img_livelist_navback = (ImageView) findViewById(R.id.livelist_nav_back);
        txt_livelist_anchor = (TextView) findViewById(R.id.livelist_anchor);
        more_livelist = (ImageView) findViewById(R.id.more_livelist);
        mRecyclerView = (RecyclerView)findViewById(R.id.livelist_recyclerview);
        // MyLinearLayoutManager is kept in mLinearLayoutManager so the scroll listener can call
        // findLastVisibleItemPosition.
        mLinearLayoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is given this same list object, so later addAll and clear calls on mList
        // change what it shows.
        mList = new ArrayList<>();
        liveAdapter = new LivelistAdapter(LiveListActivity.this, mList);
        mRecyclerView.setAdapter(liveAdapter);

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.livelist_swipeRefresh); // 下拉刷新
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // 设置下拉刷新的按钮的颜色
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // One AnimUtil is reused by every toggleBright call.
        mAnimUtil = new AnimUtil();
    }
    /*
    * 得到从服务器得到的数据
    * */
    public void getData() {
        try {
            // Requests the page named by pageNumber, so callers change pageNumber before calling.
            OkHttpManager.getInstance().getAsync("http://service.liveapp.example/m/live/list?pageNumber=" + pageNumber,
                    new OkHttpUICallback.ResultCallback<LivingListBean>() {
                        @Override
                        public void onSuccess(LivingListBean result) {
                            Log.i("code>>>>>>>>>>>>>>>", "code:" + result.getCode());
                            Log.i("data>>>>>>>>>>>>>>>", "data:" + result.toString());
                            List<LivingListBean.ResultBean> resultList = result.getResult();
                            // Results are appended, not swapped in, so pages build up in order and
                            // only onRefresh empties the list.
                            mList.addAll(resultList);
                            liveAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /*
    * 下拉刷新
    * */
    @Override
    public void onRefresh() {
        // Starts over at page one so the list is rebuilt from the top.
        pageNumber = 1; // 刷新是重新请求第一页
        // The list is cleared and the adapter told before the request, so no old rows stay on
        // screen while the new page loads.
        mList.clear(); // 集合的数据清空
        liveAdapter.notifyDataSetChanged();
        getData(); // 得到从服务器得到的数据
        // The toast appears as soon as the request is sent, before any data has come back.
        ToastUtil.showToasts("刷新成功");
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // status==0，回看; status==1,代表直播正在进行; status==2,表示预约
        int status = mList.get(position).getStatus();
        // Status 0 opens a replay through the recorded link, status 1 joins the live stream
        // through enterViewer, and status 2 handles a booked broadcast; any other status does
        // nothing.
        if (status == 0) {
            String recLink = mList.get(position).getRecLink();
            String title = mList.get(position).getTitle();
            String nickname = mList.get(position).getNickname(); // 主播的用户名
            int totalNum = mList.get(position).getTotalNum(); // 正在观看的人数
            int userId = mList.get(position).getUserId(); // 主播的userId
            String chatroomId = mList.get(position).getChatroomId(); // 聊天室id
            String avatar = mList.get(position).getAvatar(); // 主播头像
            String anchorPhoto  = (String) mList.get(position).getAnchorPhoto(); // 主播的大头照
            String link = (String) mList.get(position).getLink(); // 点赞按钮
            Log.i("回看地址>>>>>>>>>>>>", "url:" + recLink);
            Intent intent_review = new Intent(LiveListActivity.this, LivingReviewActivity.class);
            intent_review.putExtra("recLink", recLink);
            intent_review.putExtra("title", title);
            intent_review.putExtra("nickname", nickname);
            intent_review.putExtra("totalNum", totalNum);
            intent_review.putExtra("userId", userId);
            intent_review.putExtra("chatroomId", chatroomId);
            intent_review.putExtra("avatar", avatar);
            intent_review.putExtra("anchorPhoto", anchorPhoto);
            intent_review.putExtra("link", link);
            startActivity(intent_review);
        } else if (status == 1) {
            enterViewer(position); // 观众
        } else if (status == 2) { // 预约
            int userId = mList.get(position).getUserId(); // 主播的userId
            String title = mList.get(position).getTitle(); // 直播间标题
            String avatar = mList.get(position).getAvatar(); // 头像
            String nickname = mList.get(position).getNickname(); // 主播的用户名
            int totalNum = mList.get(position).getTotalNum(); // 正在观看的人数
            String anchorPhoto  = (String) mList.get(position).getAnchorPhoto(); // 主播的大头照
            String chatroomId = mList.get(position).getChatroomId(); // 聊天室id
            String pullLink = mList.get(position).getPullLink(); // 拉流地址
            String link = (String) mList.get(position).getLink(); // 点赞按钮
            int id = mList.get(position).getId(); // 直播间的id
            long appointmentTime = mList.get(position).getAppointmentTime(); // 预约时间
            String photo = mList.get(position).getPhoto(); // 封面图片
            Log.i("直播地址>>>>>>>>>>>>", "chatroomId:" + chatroomId);
            Log.i("直播地址>>>>>>>>>>>>", "pullLink:" + pullLink);
            // The row's host is compared with the logged-in user: the host goes to TuiLiuActivity
            // with flagtui 1 to run the booked show, and anyone else goes to LaLiuActivity with
            // flagtui 2 and the full room data.
            if (userId == this.userId) { // 当前的用户和主播是同一个人
                flagtui = 1;
                Intent intent = new Intent(LiveListActivity.this, TuiLiuActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("chatroomId", chatroomId);
                intent.putExtra("appointmentTime", appointmentTime);
                intent.putExtra("photo", photo);
                intent.putExtra("title", title);
                Log.i("livelist >>>>", "title:" + title);
                intent.putExtra("flagtui", flagtui);
                startActivity(intent);
            } else { // 不是同一个人
                flagtui = 2;
                Intent intent = new Intent(LiveListActivity.this, LaLiuActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("chatroomId", chatroomId);
                intent.putExtra("pullLink", pullLink);
                intent.putExtra("avatar", avatar);
                intent.putExtra("nickname", nickname);
                intent.putExtra("totalNum", totalNum);
                intent.putExtra("title", title);
                intent.putExtra("anchorPhoto", anchorPhoto);
                intent.putExtra("link", link);
                intent.putExtra("id", id);
                intent.putExtra("appointmentTime", appointmentTime);
                intent.putExtra("photo", photo);
                intent.putExtra("flagtui", flagtui);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Builds a UserInfo whose id is the current time in milliseconds as text. Two calls in the
     * same millisecond get the same id, and every user gets the avatar at picUri.
     */
    public static UserInfo getUser(String userName) {
        // 以当前时间作为 id
        long time = System.currentTimeMillis();
        return new UserInfo(Long.toString(time), userName, Uri.parse(picUri));
    }
    /*
    * 显示主播发起或者推流(弹出的popupwindow)
    * */
    private void showPopupMenu() {
        // A new TopRightMenu is made on each tap, shown under the more button with the given
        // horizontal offset.
        mTopRightMenu = new TopRightMenu(LiveListActivity.this);
        mTopRightMenu.showAsDropDown(more_livelist, -165, 0);
        // 设置menu dismiss监听
        mTopRightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing runs the second toggle, which undoes the dimming started in onClick.
                toggleBright(); // 加亮
            }
        });
        // 设置item的点击监听
        mTopRightMenu.setOnItemClick(new TopRightMenu.MyOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Item 0 opens the share board. Item 1 sets flag to 1 and starts the same
                // permission chain as the anchor button, so a successful canLive check leads to
                // orderLiving.
                switch (position) {
                    case 0: // 分享按钮
                        mTopRightMenu.dismiss();
                        shareLiveList();
                        break;
                    case 1:
                        // 预约直播
                        String gethasSunv;
                        mTopRightMenu.dismiss();
                        flag = 1;
                        Log.i("live list userId>>>>>", "userId:" + userId);
                        if (userId != 0) {
                            gethasSunv = "http://service.liveapp.example/m/personal-center/permission?userId=" + userId;
                            getHasSunv(gethasSunv);
                        } else {
                            Intent intent = new Intent(LiveListActivity.this, EntryActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        break;
                }
            }
        });
    }

    /*
     * 预约直播(第二次申请房间号)
     * */
    private void orderLiving() {
        // Posts the same create request as postRequest but asynchronously, and on success opens
        // OrderTwoActivity with the returned room id to finish the booking.
        postUserIdBean.setUserId(userId);
        final String s = JSON.toJSONString(postUserIdBean);
        try {
            OkHttpManager.getInstance().postAsyncJson("http://service.liveapp.example/m/live/create", s,
                    new OkHttpUICallback.ResultCallback<ChatroomBean>() {
                @Override
                public void onSuccess(ChatroomBean result) {
                    Log.i("order two code>>>>>>", "code:" + result.getCode());
                    String chatroomId = result.getResult();
                    Log.i("userId of order two", "userId:" + userId);
                    Log.i("chatroomId of order two", "chatroomId:" + chatroomId);
                    // The room id is passed on even if result is null, because this path does not
                    // check for it as postRequest does.
                    Intent intent = new Intent(LiveListActivity.this, OrderTwoActivity.class);
                    intent.putExtra("chatroomId", chatroomId);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }

                @Override
                public void onError(Call call, IOException e) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
    * 变暗效果的实现
    * */
    private float bgAlpha = 1f;
    private boolean bright = false;
    /**
     * Runs a 350 ms animation from 0.5 to 1 that dims or restores the window, depending on bright,
     * and flips bright at the end. The calls come in pairs: the menu tap dims and the popup
     * dismissal restores.
     */
    private void toggleBright() {
        // 透明度数值从0.5变到1，动画时长350毫秒
        mAnimUtil.setValueAnimator(0.5f, 1f, 350);
        mAnimUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // When bright is false, 1.5 - progress takes alpha from 1.0 down to 0.5 (dimming).
                // After the end listener flips bright to true, the next run uses progress
                // directly, from 0.5 back up to 1.0.
                bgAlpha = bright ? progress : (1.5f - progress); // 三目运算符实现
                backgroundAlpha(bgAlpha);
            }
        });
        mAnimUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 与当前状态相反
                bright = !bright;
            }
        });
        mAnimUtil.startAnimator();
    }
    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha 背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Writes the alpha into the window's layout params and applies them again, since changing
        // the params object alone does not update the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call and never cleared here, so it stays set after the
        // first toggle.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
