/*
 * Shows one activity's details, fetched by the id passed in the launching intent, and lets the
 * user follow it, sign up, reply, navigate to it and share it. Each onResume, and each matching
 * EventBus string, requests the detail and copies its fields into this activity's state. It then
 * redraws through updateView and setApplyButton and loads the first page of replies. Pulling up at
 * the bottom of the scroll view fetches the next reply page and appends it. The click handlers,
 * the share board and the reply adapter all read the stored detail fields, so they use whatever
 * the last successful detail response held.
 */
package com.talsalia.talsalia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.DividerLine;
import com.talsalia.talsalia.adapter.PhotoGalleryAdapter;
import com.talsalia.talsalia.adapter.ReplyItemAdapter;
import com.talsalia.talsalia.adapter.manager.GridLayoutManagerPlus;
import com.talsalia.talsalia.adapter.manager.LinearLayoutManagerPlus;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.ActiveDetailBean;
import com.talsalia.talsalia.bean.ActiveReplyBean;
import com.talsalia.talsalia.bean.BaseBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.AppUtils;
import com.talsalia.talsalia.utils.DensityUtil;
import com.talsalia.talsalia.utils.ImageUtils;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.StatusBarUtils;
import com.talsalia.talsalia.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动详情
 */
public class ActiveDetailActivity extends AppCompatActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call has run.
     */
    @BindView(R.id.iv_activedetail_poster)
    ImageView ivActivedetailPoster;
    @BindView(R.id.ib_share)
    ImageView ibShare;
    @BindView(R.id.iv_activedetail_focus)
    ImageView ivActivedetailFocus;
    @BindView(R.id.tv_activedetail_title)
    TextView tvActivedetailTitle;
    @BindView(R.id.tv_activedetail_peoplenum)
    TextView tvActivedetailPeoplenum;
    @BindView(R.id.tv_activedetail_endtime)
    TextView tvActivedetailEndtime;
    @BindView(R.id.tv_activedetail_duration)
    TextView tvActivedetailDuration;
    @BindView(R.id.iv_activedetail_gothere)
    ImageView ivActivedetailGothere;
    @BindView(R.id.tv_activedetail_location)
    TextView tvActivedetailLocation;
    @BindView(R.id.iv_activedetail_server)
    ImageView ivActivedetailServer;
    @BindView(R.id.tv_activedetail_reply)
    TextView tvActivedetailReply;
    @BindView(R.id.rv_activedetail_replylist)
    RecyclerView rvActivedetailReplylist;
    @BindView(R.id.tv_activedetail_replied)
    TextView tvActivedetailReplied;
    @BindView(R.id.rv_activedetail_repliedlist)
    RecyclerView rvActivedetailRepliedlist;
    @BindView(R.id.tv_activedetail_morereplied)
    TextView tvActivedetailMorereplied;
    @BindView(R.id.iv_activedetail_focused)
    ImageView ivActivedetailFocused;
    @BindView(R.id.tv_activedetail_price)
    TextView tvActivedetailPrice;
    @BindView(R.id.tv_activedetail_host)
    TextView tvActivedetailHost;
    @BindView(R.id.tv_activedetail_phonenum)
    TextView tvActivedetailPhonenum;
    @BindView(R.id.wv_active_detail)
    WebView wvActiveDetail;
    @BindView(R.id.tv_activedetail_applyauth)
    TextView tvActivedetailApplyauth;
    @BindView(R.id.rv_activedetail_photogallery)
    RecyclerView rvActivedetailPhotogallery;
    @BindView(R.id.button_activedetail_apply)
    ImageView  buttonActiveDetailApply;
    @BindView(R.id.button_activedetail_applysucess)
    ImageView  buttonActivedetailApplysucess;
    @BindView(R.id.ib_search)
    ImageView ibSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl)
    Toolbar tl;
    @BindView(R.id.ptrs_activedetail)
    PullToRefreshScrollView ptrsActivedetail;
    @BindView(R.id.ll_activedetail_replied)
    LinearLayout llActivedetailReplied;
    @BindView(R.id.tv_activitydetail_status)
    TextView tvActivitydetailStatus;
    //是否刷新
    private boolean isRefreshing;
    @BindView(R.id.tv_activedetail_givereply)
    TextView tvActivedetailGivereply;

    /**
     * Photo grid adapter, built anew by each updateView that finds a non-empty image list.
     */
    private PhotoGalleryAdapter galleryAdapter;
    /**
     * Image URL strings, replaced by a fresh list from JSON.parseArray on each redraw.
     */
    private List<String> galleryPhotos;
    /**
     * Activity id from the launching intent; it is put into every request URL and passed on to the
     * reply, apply and reply-list code.
     */
    private String activeId;
    //报名截止时间
    private String applyDeadlineStrStr;
    //开始时间
    private String startTime;
    /**
     * Shown after startTime in the duration label and passed to the apply screen.
     */
    private String endTime;
    //花费
    private double fee;
    // 已报名人数
    private int applyNum;
    //报名人数上限
    private String  applyNumLimit;
    //主办
    private String host;
    //联系电话
    private String tel;
    /**
     * Raw image list text from the detail; updateView strips escaping from it and then parses it
     * as a JSON array of strings.
     */
    private String imgList;
    //活动海报
    private String bill;
    //是否报名
    private boolean hasApplied;
    //是否关注
    private boolean hasFocused;
    //报名须知
    private String demand;
    //联系客服
    private String serviceConsult;
    /**
     * Shown in the header, used as the share title and passed to the apply screen.
     */
    private String title;
    /**
     * Shown as text, passed to the apply screen and used as the destination name for map
     * navigation.
     */
    private String location;
    //活动详情h5
    private String h5Path;
    /**
     * Built anew on every share tap.
     */
    private ShareAction shareAction;
    //用户ID
    private int userId;
    //是否登录
    private boolean isLogin;
    // 分享用的bitmap
    private Bitmap billBitmap;
    //分享
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Called when the share SDK reports success; the platform name goes in front of the
            // toast text.
            Log.d("plat", "platform" + platform);
            Toast.makeText(ActiveDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ActiveDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ActiveDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    //活动回复列表
    private ReplyItemAdapter replyItemAdapter;
    /**
     * Replies currently shown. A first page replaces this list and the adapter wraps that same
     * list object, so later pages added with addAll appear after notifyDataSetChanged.
     */
    private List<ActiveReplyBean.ResultBean.ListBean> replys;
    //动态加载回复页码
    int pageNumber = 1;
    //状态
    private int status;
    //创建人
    private int creater;

    /**
     * The separator line and the photo container are always shown or hidden together by
     * updateView.
     */
    @BindView(R.id.view_activedetail_photogallery_line)
    View viewActivedetailPhotogalleryLine;
    @BindView(R.id.ll_activedetail_photogallery)
    LinearLayout llActivitydetailPhotogallery;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_detail);
        // Binding must come after setContentView and before initView, which configures the bound
        // views.
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        this.replys = new ArrayList<>();
        activeId = getIntent().getStringExtra("activeId");
        // Login state and user id are read once here from shared preferences, with 0 and false as
        // defaults, and onResume does not read them again. The login redirects below finish this
        // screen, so coming back after a login builds a fresh one that reads the new values.
        userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
        isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
        // View setup runs once here; data loading waits for onResume.
        initView();
    }

    @Override
    protected void onResume() {
        // Every resume, including the first start and returns from the apply or reply screens,
        // reloads the detail from page one, so status, sign-up and follow state stay current.
        pageNumber = 1;
        initData();
        super.onResume();
    }

    private void initView() {

        // Lets the user keep scrolling while the footer refresh is running.
        ptrsActivedetail.setScrollingWhileRefreshingEnabled(true);
        // Only a pull-up at the bottom triggers a refresh, so the pull-down callback below stays
        // empty.
        ptrsActivedetail.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrsActivedetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Marks the next reply response as an append rather than a rebuild.
                isRefreshing = true;
                initReplyData();
                // Ends the refresh gesture right away; the reply request keeps running and its
                // callback updates the list when the page arrives.
                ptrsActivedetail.onRefreshComplete();
            }
        });

        tvTitle.setText("活动");
        // The toolbar and the status bar take the same color resource.
        int color = App.context.getResources().getColor(R.color.colorRadioButton1);
        tl.setBackgroundColor(color);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorRadioButton1);

        // Three columns for the photo gallery.
        GridLayoutManager galleryLayoutManager = new GridLayoutManagerPlus(this, 3);
        rvActivedetailPhotogallery.setLayoutManager(galleryLayoutManager);
        galleryPhotos = new ArrayList<>();
        //添加分隔线
        DividerLine hordivide = new DividerLine(0);
        hordivide.setColor(Color.WHITE);
        // White 3dp gap between gallery cells, converted to pixels for the screen density.
        hordivide.setSize(DensityUtil.dp2px(App.context, 3));
        rvActivedetailPhotogallery.addItemDecoration(hordivide);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerPlus(this);
        rvActivedetailReplylist.setLayoutManager(linearLayoutManager);

        DividerLine hordividereply = new DividerLine(0);
        hordividereply.setColor(getResources().getColor(R.color.main_top_color));
        // 1dp divider between reply rows, converted the same way.
        hordividereply.setSize(DensityUtil.dp2px(App.context, 1));
        rvActivedetailReplylist.addItemDecoration(hordividereply);
    }

    /**
     * 请求活动详情数据
     */
    private void initData() {

        try {
            // The response carries the per-user flags hasApplied and hasFocused, so the current
            // user id is sent with the activity id.
            OkHttpManager.getInstance().getAsync("http://service.activities.example/m/activity/detail?id=" + activeId + "&userId="+userId, new OkHttpUICallback.ResultCallback<ActiveDetailBean>() {
                @Override
                public void onSuccess(ActiveDetailBean result) {

                    ActiveDetailBean.ResultBean resultBean = result.getResult();
                    // A response without a result leaves every field and view as they were and
                    // loads no replies.
                    if (resultBean != null) {
                        title = resultBean.getTitle();
                        bill = resultBean.getBill();
                        h5Path = resultBean.getH5Path();
                        applyDeadlineStrStr = resultBean.getApplyDeadlineStrStr();
                        startTime = resultBean.getStartTimeStr();
                        endTime = resultBean.getEndTimeStr();
                        location = resultBean.getLocation();
                        fee = resultBean.getFee();
                        status = resultBean.getStatus();
                        applyNum = resultBean.getApplyNum();
                        applyNumLimit = resultBean.getApplyNumLimit();
                        host = resultBean.getHost();
                        tel = resultBean.getTel();
                        imgList = resultBean.getImgList();
                        hasApplied = resultBean.isHasApplied();
                        hasFocused = resultBean.isHasFocused();
                        demand = resultBean.getDemand();
                        serviceConsult = resultBean.getServiceConsult();
                        creater = resultBean.getCreater();


                        // updateView reads the fields copied above, so it must come after them;
                        // setApplyButton then sets the apply controls from status and hasApplied.
                        updateView();
                        setApplyButton(status);
                        //更新回复列表
                        pageNumber = 1;
                        // Replies load only after the detail, so the new adapter receives fresh
                        // hasApplied and creater values; pageNumber is reset first so this request
                        // asks for page one.
                        initReplyData();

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
     * 请求回复列表数据
     */
    private void initReplyData() {

        try {

            // The page is captured when the request is sent, so the callback knows which page it
            // received. Example: the first load sends page 1, rebuilds the list and sets
            // pageNumber to 2; a pull-up then sends page 2, appends it and sets 3.
            final int page = pageNumber;
            String url = "http://service.activities.example/m/activity/replys?pageNumber=" + pageNumber + "&activityId=" + activeId;
            OkHttpManager.getInstance().getAsync(url, new OkHttpUICallback.ResultCallback<ActiveReplyBean>() {
                @Override
                public void onSuccess(ActiveReplyBean result) {
                    // A null result does nothing and does not advance the page.
                    if (result != null) {
                        //初始化或更新回复留言列表
                        if (result.getCode() != 200) {
                            // A non-200 code shows the server message and leaves pageNumber
                            // unchanged, so the next pull-up asks for the same page again.
                            ToastUtil.showToast(result.getMessage());
                        } else {
                            // A first page makes the list, also when a pull-up asked for it
                            // before the first load came back.
                            if (!isRefreshing || page == 1) {
                                if (result.getResult() != null) {
                                    ActiveReplyBean.ResultBean resultBean = result.getResult();
                                    // The label counts this page only: a first page of 10 items
                                    // shows "留言 10", and appended pages do not change it.
                                    tvActivedetailReply.setText("留言 " + resultBean.getList().size());

                                    replys = resultBean.getList();
                                    // A new adapter on each rebuild, carrying the current
                                    // hasApplied, creater and activeId so the rows reflect this
                                    // user's rights.
                                    replyItemAdapter = new ReplyItemAdapter(ActiveDetailActivity.this, replys, hasApplied, creater, activeId);
                                    rvActivedetailReplylist.setAdapter(replyItemAdapter);
                                }
                            } else {
                                //刷新数据
                                if (result.getResult() != null && result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                                    // Appends into the list the adapter already holds; this needs
                                    // an earlier first-page response so that replys and
                                    // replyItemAdapter are set.
                                    replys.addAll(result.getResult().getList());
                                    replyItemAdapter.notifyDataSetChanged();
                                    ToastUtil.showToast("刷新成功");
                                } else {

                                    // An empty page means there are no more replies; pageNumber
                                    // still advances below.
                                    ToastUtil.showToast("没有更多数据了");
                                }
                                // The flag is reset only on the append path; a page-one response
                                // leaves any flag a pull-up set.
                                isRefreshing = false;
                            }

                            // The next request asks for the page after the one just received.
                            pageNumber = page + 1;
                        }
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
     * Writes the stored detail fields into the views. It is called only after a successful detail
     * response, and on each reload it configures and reloads the WebView again.
     */
    @SuppressLint("JavascriptInterface")
    private void updateView() {
        tvActivedetailTitle.setText(title);
        // The poster is loaded as a bitmap into a custom target so the same bitmap is kept in
        // billBitmap for sharing; until it arrives, billBitmap holds the previous poster or null.
        Glide.with(this).load(bill).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                billBitmap = resource;
                ivActivedetailPoster.setImageBitmap(resource);
            }
        });
        // Exactly one of the follow and followed icons is shown; INVISIBLE keeps the hidden one's
        // space in the layout.
        if (hasFocused) {

            ivActivedetailFocus.setVisibility(View.INVISIBLE);
            ivActivedetailFocused.setVisibility(View.VISIBLE);
        } else {
            ivActivedetailFocus.setVisibility(View.VISIBLE);
            ivActivedetailFocused.setVisibility(View.INVISIBLE);
        }
        // Example: applyNum 5 with applyNumLimit "30" gives "已有5人报名/限额30人"; the limit string is
        // shown as received.
        tvActivedetailPeoplenum.setText("已有" + applyNum + "人报名/限额" + applyNumLimit + "人");
        tvActivedetailEndtime.setText("报名截止日期: " + applyDeadlineStrStr);
        tvActivedetailDuration.setText( startTime+ " - "+ endTime);
        tvActivedetailLocation.setText(location);
        // Only an exact zero shows the free label. Other values use Java's double text, so a fee
        // of 25 shows "￥25.0".
        if (fee == 0.0) {
            tvActivedetailPrice.setText("免费");
        } else {
            tvActivedetailPrice.setText("￥" + fee);
        }
        tvActivedetailHost.setText(host);
        tvActivedetailPhonenum.setText(tel);
        WebSettings settings = wvActiveDetail.getSettings();
        // JavaScript is on for the detail page, and utf-8 is the encoding for pages that declare
        // none.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Android 5.0以上默认不支持Mixced Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Setting a WebViewClient keeps link navigation inside this WebView; SSL errors are
        // answered with cancel, so a page with a certificate error does not load.
        wvActiveDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d("TTTTTTTTTTTTT", "onReceivedSslError: ");
                handler.cancel();
            }
        });
        wvActiveDetail.loadUrl(h5Path);
        // The customer service image goes straight into its view, cropped to the center.
        Glide.with(this).load(serviceConsult).asBitmap().centerCrop().into(ivActivedetailServer);
        tvActivedetailApplyauth.setText(demand);

        if (!TextUtils.isEmpty(imgList)) {
            llActivitydetailPhotogallery.setVisibility(View.VISIBLE);
            viewActivedetailPhotogalleryLine.setVisibility(View.VISIBLE);

            // Removes every backslash and the quotes around braces before parsing. Example: the
            // text [\"a.jpg\",\"b.jpg\"] becomes ["a.jpg","b.jpg"] and parses to two URLs.
            String imgListStr = imgList.replace("\\", "").replace("\"{", "{").replace("}\"", "}");


            galleryPhotos = JSON.parseArray(imgListStr, String.class);
            // An empty array hides the section again, but the adapter is still set with the empty
            // list.
            if (galleryPhotos.size()==0){
                llActivitydetailPhotogallery.setVisibility(View.GONE);
                viewActivedetailPhotogalleryLine.setVisibility(View.GONE);
            }
            galleryAdapter = new PhotoGalleryAdapter(this, galleryPhotos);
            rvActivedetailPhotogallery.setAdapter(galleryAdapter);
        }else {
            // Null or empty image text hides the whole photo section.
            llActivitydetailPhotogallery.setVisibility(View.GONE);
            viewActivedetailPhotogalleryLine.setVisibility(View.GONE);
        }

        // The reply button shows only for users who have applied or for the creator; the click
        // handler checks the same condition again.
        if (!hasApplied && creater !=userId){
            tvActivedetailGivereply.setVisibility(View.INVISIBLE);
        }else {
            tvActivedetailGivereply.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The parameter shadows the status field and holds the same value. Status 11 is the only one
     * that shows apply controls: the success image if hasApplied, otherwise the apply button.
     * Statuses 12 and 13 show a grey label with their own text and hide both buttons. Any other
     * value changes nothing, so the views keep their last state.
     */
    private void setApplyButton(int status) {
        if (status == 11) {
            if (hasApplied) {
                buttonActivedetailApplysucess.setVisibility(View.VISIBLE);
                buttonActiveDetailApply.setVisibility(View.INVISIBLE);

            } else {
                buttonActivedetailApplysucess.setVisibility(View.INVISIBLE);
                buttonActiveDetailApply.setVisibility(View.VISIBLE);
            }
            tvActivitydetailStatus.setVisibility(View.GONE);
        } else if (status == 12) {
            tvActivitydetailStatus.setVisibility(View.VISIBLE);
            tvActivitydetailStatus.setText("报名结束");
            tvActivitydetailStatus.setBackgroundColor(getResources().getColor(R.color.grey));
            buttonActivedetailApplysucess.setVisibility(View.INVISIBLE);
            buttonActiveDetailApply.setVisibility(View.INVISIBLE);
        } else if (status == 13) {
            tvActivitydetailStatus.setVisibility(View.VISIBLE);
            tvActivitydetailStatus.setText("活动结束");
            tvActivitydetailStatus.setBackgroundColor(getResources().getColor(R.color.grey));
            buttonActivedetailApplysucess.setVisibility(View.INVISIBLE);
            buttonActiveDetailApply.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * One handler serves all listed views, chosen by view id. Follow, unfollow, reply and apply
     * first require isLogin; without it the user is sent to EntryActivity and this screen is
     * finished.
     */
    @OnClick({R.id.iv_activedetail_focus, R.id.iv_activedetail_focused, R.id.ib_share, R.id.iv_activedetail_gothere, R.id.tv_activedetail_givereply, R.id.button_activedetail_apply, R.id.ib_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activedetail_focus:
                if (!isLogin) {
                    ToastUtil.showToast("您尚未登录");
                    startActivity(new Intent(this, EntryActivity.class));
                    finish();
                } else {
                    try {
                        // The last path segment is 0 when sent from the unfollowed icon; the
                        // followed-icon handler below sends 1 to the same path.
                        OkHttpManager.getInstance().postAsync("http://service.activities.example/m/focus/activity/" + userId + "/" + activeId + "/0", new OkHttpUICallback.ResultCallback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                if (result != null) {

                                    if (result.code == 200) {
                                        // On code 200 the icons swap locally; hasFocused is left
                                        // unchanged here and is refreshed by the next detail load.
                                        ivActivedetailFocus.setVisibility(View.INVISIBLE);
                                        ivActivedetailFocused.setVisibility(View.VISIBLE);

                                    } else {
                                        ToastUtil.showToast(result.message);
                                    }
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
                break;
            case R.id.iv_activedetail_focused:
                if (!isLogin) {
                    ToastUtil.showToast("您尚未登录");
                    startActivity(new Intent(this, EntryActivity.class));
                    finish();
                } else {
                    try {
                        OkHttpManager.getInstance().postAsync("http://service.activities.example/m/focus/activity/" + userId + "/" + activeId + "/" + 1, new OkHttpUICallback.ResultCallback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                if (result != null) {

                                    if (result.code == 200) {
                                        // On success the follow icon returns and the followed icon
                                        // is hidden.
                                        ivActivedetailFocus.setVisibility(View.VISIBLE);
                                        ivActivedetailFocused.setVisibility(View.INVISIBLE);

                                    } else {
                                        ToastUtil.showToast(result.message);
                                    }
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

                break;
            case R.id.iv_activedetail_gothere:
                goThereByBaidu();
                break;
            case R.id.tv_activedetail_givereply:
                if (!isLogin) {
                    ToastUtil.showToast("您尚未登录");
                    startActivity(new Intent(this, EntryActivity.class));
                    finish();
                } else {
                    // The reply screen gets the id under the key "activityId", not the "activeId"
                    // key this screen reads.
                    if (hasApplied || creater == userId) {
                        Intent intent = new Intent(this, ActiveReplyActivity.class);
                        intent.putExtra("activityId", activeId);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("您尚未报名,不能评论");
                    }
                }
                break;
            case R.id.button_activedetail_apply:
                if (!isLogin) {
                    ToastUtil.showToast("您尚未登录");
                    startActivity(new Intent(this, EntryActivity.class));
                    finish();
                } else {
                    //前往活动报名
                    Intent intent = new Intent(this, ApplyActiveActivity.class);
                    // Passes the stored detail fields; fee goes as a double extra, so the receiver
                    // must read it as a double.
                    intent.putExtra("title", title);
                    intent.putExtra("location", location);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("activeId", activeId);
                    intent.putExtra("fee", fee);
                    startActivity(intent);
                }

                break;

            // This view acts as back and closes the screen.
            case R.id.ib_search:
                //跳回上一页
                finish();

                break;
            case R.id.ib_share:
                shareLiveList();
                break;
        }
    }

    /**
     * 实现使用百度地图导航至活动地点的功能
     */
    private void goThereByBaidu() {
        // Checks that the map app's package is installed before sending the navigation intent.
        boolean avilible = AppUtils.isAvilible(this, "com.baidu.BaiduMap");
        if (avilible) {
            try {
                // Builds an intent URI with the location text as the destination name and driving
                // mode; Intent.getIntent parses it into an intent aimed at the map package.
                Intent intent = Intent.getIntent("intent://map/direction?destination=name:" + location + "&mode=driving&&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);
            } catch (URISyntaxException e) {
                // A malformed URI is only logged, and nothing opens.
                Log.e("intent", e.getMessage());
            }

        } else {//未安装百度地图
            Toast.makeText(this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            // Without the map app, opens its store details page instead.
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ib_search)
    public void onClick() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can finish platform flows that return through this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void shareLiveList() {
        // The board opens at the bottom, with circular item icons and a cancel button.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);


        // The share thumbnail is the cached poster scaled to 72 by 72 and sent as PNG, so it
        // depends on the poster having loaded.
        Bitmap scaleBitmap = ImageUtils.scale(billBitmap, 72, 72);
        UMImage image = new UMImage(this, scaleBitmap);
        image.compressFormat = Bitmap.CompressFormat.PNG;
        // The share text repeats the sign-up count line and the target link carries activeId. Only
        // the two WEIXIN platforms are listed, and results go to umShareListener.
        shareAction = new ShareAction(this)
                .withText("已有" + applyNum + "人报名/限额" + applyNumLimit + "人")
                .withMedia(image)
                .withTargetUrl("http://h5.activities.example/h5/activityDetailsShare?activity_id="+activeId)
                .withTitle(title)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener);
        shareAction.open(config);

    }
    //EventBus刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateActiveDetailActivity(String message) {

        // Other strings on the bus are ignored; a match reloads by the same path as onResume.
        if (message.equals("updateActiveDetailActivity")) {
            //刷新活动详情
            pageNumber = 1;
            initData();
        }
    }

    /**
     * This unregister matches the register in onCreate; without it the bus would keep the
     * destroyed activity and still deliver strings to it.
     */
    @Override
    protected void onDestroy() {
        //取消EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
