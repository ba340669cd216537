/*
 * Builds a personal-info screen whose rows switch between a logged-in and a logged-out layout,
 * using values read from SharedPreUtil, and then fills in the name, counts, avatar and status
 * labels from an asynchronous user request. initView inflates the layout, sends every tap to
 * onClick and then registers with EventBus, whose sticky "updateMineFragment" String event runs
 * initData. initData sets row visibility and, when logged in, calls requestDataFromNet; that
 * callback stores hasSunv, AuthStatus, status and flag in fields and writes "isHasSunv" back to
 * SharedPreUtil. onClick later reads those fields to choose which activity to start and which
 * extras to send, so a tap made before a response arrives sees the older values.
 */
package com.talsalia.talsalia.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.AskforActivity;
import com.talsalia.talsalia.activity.BalanceActivity;
import com.talsalia.talsalia.activity.CollectActivity;
import com.talsalia.talsalia.activity.EditActivity;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.IdardActivity;
import com.talsalia.talsalia.activity.InitiatedActivity;
import com.talsalia.talsalia.activity.InterestActivity;
import com.talsalia.talsalia.activity.LiveRZFailActivity;
import com.talsalia.talsalia.activity.LiveRZOneActivity;
import com.talsalia.talsalia.activity.LiveRZSuccessActivity;
import com.talsalia.talsalia.activity.LiveRZWaitingActivity;
import com.talsalia.talsalia.activity.ManageActivity;
import com.talsalia.talsalia.activity.MyshowActivity;
import com.talsalia.talsalia.activity.MyxiaoxiActivity;
import com.talsalia.talsalia.activity.MyzhiboActivity;
import com.talsalia.talsalia.activity.ParticipatingActivity;
import com.talsalia.talsalia.activity.PerfectActivity;
import com.talsalia.talsalia.activity.TransactionActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.base.BaseFragment;
import com.talsalia.talsalia.bean.AuthBean;
import com.talsalia.talsalia.bean.PersonBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息页面
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Rows that initData and the response handler show or hide, all of which send taps to this
     * fragment's onClick.
     */
    private LinearLayout askfor_linearlayout1, askfor_linearlayout, askfor_linearlayout4, LinerLayout_Fragment_stage;
    private LinearLayout LinearLayout_shenqing, LinearLayout_yidenglu, LinerLayout_participating, LinearLayout_xiaoxi;
    //定义一个标记
    private int flag;

    /**
     * Code from the last response with hasSunv true; it picks the TextView_xinwu text and the
     * womantoken visibility and is sent to AskforActivity as "status". It stays 0 until such a
     * response arrives.
     */
    private int status;
    /**
     * Text comes from AuthStatus in the response and is cleared whenever initData finds the user
     * logged out.
     */
    private TextView TextView_renzheng;
    private TextView TextView_guanzhu;
    private LinearLayout ll_container;
    private TextView TextView_shenqingzhuangtai;
    private ImageView CircleImageView_Mine;
    private LinearLayout LinerLayout_Manage;
    private LinearLayout LinearLayout_edit;
    private TextView TextView1;
    private TextView TextView_fensi;
    private LinearLayout LinearLayout_denglu;
    private LinearLayout LinearLay_fensi;
    private LinearLayout LinearLay_sunvxiu, LinearLay_renzheng, LinearLay_MyShoucang;
    private LinearLayout LinearLay_zhibo, LinearLay_over, LinearLay_money, LinearLay_jiaoyi;
    private List<PersonBean> list = new ArrayList<>();
    /**
     * Re-read from preferences on every initData; onClick uses it to send logged-out taps on
     * several rows to EntryActivity instead.
     */
    private boolean isLogin;
    /**
     * Read with a default of 0 and added to the request query strings, so with nothing stored the
     * requests are sent for id 0.
     */
    private int userId;
    /**
     * Set from the last response; it chooses which of the two response layouts is applied and is
     * sent as an extra to EditActivity and IdardActivity, where it is false before any response.
     */
    private boolean hasSunv;
    private TextView TextView_xinwu;

    /**
     * Set only by the permission request in updata, and left unchanged when that request fails.
     */
    private boolean hasAuth;
    /**
     * Code from the response that picks both the TextView_renzheng text and the activity that
     * LinearLay_renzheng opens; with any value other than 10 to 13, including the starting 0, a
     * tap on that row starts nothing.
     */
    private int AuthStatus;
    /**
     * Badge that is hidden at start, after logout and for every status except 11.
     */
    private ImageView womantoken;

    @Override
    public View initView() {
        // The layout is inflated here, and every view that initData or the callback touches must
        // be found before EventBus registration below.
        View view = View.inflate(getActivity(), R.layout.fragment_mine, null);


        //监听布局设置监听器
        TextView_renzheng = view.findViewById(R.id.TextView_renzheng);
        TextView_xinwu = view.findViewById(R.id.TextView_xinwu);
        TextView_shenqingzhuangtai = view.findViewById(R.id.TextView_shenqingzhuangtai);
        ll_container = view.findViewById(R.id.ll_container);
        LinearLay_jiaoyi = view.findViewById(R.id.LinearLay_jiaoyi);

        CircleImageView_Mine = view.findViewById(R.id.CircleImageView_Mine);
        LinearLayout_xiaoxi = view.findViewById(R.id.LinearLayout_xiaoxi);
        LinearLayout_yidenglu = view.findViewById(R.id.LinearLayout_yidenglu);
        LinearLay_zhibo = view.findViewById(R.id.LinearLay_zhibo);
        LinearLayout_denglu = view.findViewById(R.id.LinearLayout_denglu);
        LinearLayout_shenqing = view.findViewById(R.id.LinearLayout_shenqing);

        askfor_linearlayout = view.findViewById(R.id.askfor_linearlayout);
        askfor_linearlayout1 = view.findViewById(R.id.askfor_linearlayout1);
        askfor_linearlayout4 = view.findViewById(R.id.askfor_linearlayout4);
        LinerLayout_Fragment_stage = view.findViewById(R.id.LinerLayout_Fragment_stage);
        LinerLayout_participating = view.findViewById(R.id.LinerLayout_participating);
        LinerLayout_Manage = view.findViewById(R.id.LinerLayout_Manage);
        LinearLayout_edit = view.findViewById(R.id.LinearLayout_edit);
        TextView1 = view.findViewById(R.id.TextView1);
        TextView_guanzhu = view.findViewById(R.id.TextView_guanzhu);
        TextView_fensi = view.findViewById(R.id.TextView_fensi);
        LinearLay_fensi = view.findViewById(R.id.LinearLay_fensi);
        LinearLay_sunvxiu = view.findViewById(R.id.LinearLay_sunvxiu);
        LinearLay_renzheng = view.findViewById(R.id.LinearLay_renzheng);
        LinearLay_MyShoucang = view.findViewById(R.id.LinearLay_MyShoucang);
        LinearLay_money = view.findViewById(R.id.LinearLay_money);
        LinearLay_over = view.findViewById(R.id.LinearLay_over);
        womantoken = view.findViewById(R.id.womantoken);
        // Starts hidden, so the badge appears only after a response with status 11.
        womantoken.setVisibility(View.INVISIBLE);

        // Each row sends taps to onClick, which switches on the view id; calling
        // setOnClickListener again on the same row only replaces the listener with the same
        // object.
        LinearLayout_denglu.setOnClickListener(this);
        LinearLayout_xiaoxi.setOnClickListener(this);
        LinearLayout_shenqing.setOnClickListener(this);
        askfor_linearlayout4.setOnClickListener(this);
        LinearLay_MyShoucang.setOnClickListener(this);
        LinearLay_money.setOnClickListener(this);
        LinerLayout_participating.setOnClickListener(this);
        LinearLay_jiaoyi.setOnClickListener(this);
        LinearLay_MyShoucang.setOnClickListener(this);
        LinearLay_sunvxiu.setOnClickListener(this);
        CircleImageView_Mine.setOnClickListener(this);
        LinearLay_zhibo.setOnClickListener(this);
        LinearLayout_shenqing.setOnClickListener(this);
        askfor_linearlayout.setOnClickListener(this);
        askfor_linearlayout1.setOnClickListener(this);
        askfor_linearlayout4.setOnClickListener(this);
        LinerLayout_Fragment_stage.setOnClickListener(this);
        LinerLayout_participating.setOnClickListener(this);
        LinerLayout_Manage.setOnClickListener(this);
        LinearLayout_edit.setOnClickListener(this);
        TextView1.setOnClickListener(this);
        LinearLayout_xiaoxi.setOnClickListener(this);
        LinearLay_jiaoyi.setOnClickListener(this);
        LinearLay_money.setOnClickListener(this);
        LinearLay_jiaoyi.setOnClickListener(this);
        LinearLay_renzheng.setOnClickListener(this);
        //视图取到之后再注册，粘性事件会立即调用initData
        EventBus.getDefault().register(this);
        return view;

    }

    /**
     * 真实个人信息请求网络数据
     */
    @Override
    public void initData() {
        Log.d("RRRRRRR", "initData: Minefragment");

        // The cast assumes the stored value is an Integer, with 0 used when nothing is stored.
        userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
        Log.d("AAAAAAAAAAAAAAA", "MineFragment initView: userId " + userId);

        //登录
        isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
        Log.d("AAAAAAAAAAAAA", "MineFragment initView: isLogin " + isLogin);

        // Logged in: member rows are shown first, and the response handler may hide many of them
        // again when hasSunv is false.
        if (isLogin) {
            LinearLayout_denglu.setVisibility(View.GONE);
            LinearLay_fensi.setVisibility(View.VISIBLE);
            askfor_linearlayout.setVisibility(View.VISIBLE);
            LinearLay_sunvxiu.setVisibility(View.VISIBLE);
            LinerLayout_Manage.setVisibility(View.VISIBLE);
            LinerLayout_Fragment_stage.setVisibility(View.VISIBLE);
            askfor_linearlayout1.setVisibility(View.VISIBLE);
            LinearLayout_yidenglu.setVisibility(View.VISIBLE);
            LinearLay_zhibo.setVisibility(View.VISIBLE);
            LinearLay_renzheng.setVisibility(View.VISIBLE);
            LinearLay_money.setVisibility(View.VISIBLE);
            // The request is asynchronous, so the visibility set above is what the user sees until
            // the callback runs, or for good if it fails.
            requestDataFromNet();

        } else {
            // Logged out: member rows are hidden, the auth label and badge are cleared, and only
            // the login, shenqing and jiaoyi rows stay visible. No request is made, so hasSunv,
            // status, flag and AuthStatus keep whatever the last response set.
            LinearLayout_denglu.setVisibility(View.VISIBLE);
            LinearLay_fensi.setVisibility(View.GONE);
            askfor_linearlayout.setVisibility(View.GONE);
            LinearLay_sunvxiu.setVisibility(View.GONE);
            LinerLayout_Manage.setVisibility(View.GONE);
            LinerLayout_Fragment_stage.setVisibility(View.GONE);
            askfor_linearlayout1.setVisibility(View.GONE);
            LinearLayout_yidenglu.setVisibility(View.GONE);
            LinearLay_zhibo.setVisibility(View.GONE);
            LinearLay_renzheng.setVisibility(View.GONE);
            LinearLay_money.setVisibility(View.GONE);
            TextView_renzheng.setText("");
            womantoken.setVisibility(View.INVISIBLE);
            LinearLayout_shenqing.setVisibility(View.VISIBLE);
            LinearLay_jiaoyi.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Asks the permission endpoint about userId and copies isHasAuth into hasAuth when the body
     * and its result are both non-null.
     */
    private void updata() {
        try {

            Log.d("AAAA", "MineFragment initData: 进去initData" + "http://api.example/m/personal-center/get-user?id=" + userId);

            // The callback writes only the hasAuth field and touches no view; a failure calls the
            // empty onError, leaving hasAuth as it was.
            OkHttpManager.getInstance().getAsync("http://api.example/m/personal-center/permission?userId=" + userId, new OkHttpUICallback.ResultCallback<AuthBean>() {
                @Override
                public void onSuccess(AuthBean result) {
                    if (result != null && result.getResult() != null) {
                        hasAuth = result.getResult().isHasAuth();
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
     * Fetches the profile for userId and applies it to the views in one of two layouts, chosen by
     * hasSunv in the response.
     */
    private void requestDataFromNet() {
        try {


            Log.d("TTTTTTTTTTTT", "onSuccess: 请求数据http://api.example/m/personal-center/get-user?id=" + userId);

            // Both branches of the callback write views and fields directly, so every visibility
            // and label decision here runs after initData's own settings and overrides them.
            OkHttpManager.getInstance().getAsync("http://api.example/m/personal-center/get-user?id=" + userId, new OkHttpUICallback.ResultCallback<PersonBean>() {
                @Override
                public void onSuccess(PersonBean result) {
                    Log.d("TTTTTTTTTTTT", "onSuccess: 请求数据" + result);

                    // When the body or its result is null nothing changes: the fields and views
                    // keep their earlier values.
                    if (result != null && result.getResult() != null) {

                        hasSunv = result.getResult().isHasSunv();

                        // The preference is written from the response before branching; the true
                        // branch writes true again, while the false branch writes true only when
                        // flag is 11. For example, hasSunv false with flag 11 leaves the
                        // preference true and the field false.
                        SharedPreUtil.setParam(App.context, "isHasSunv", hasSunv);
                        if (hasSunv) {

                            // Nickname, fan count and followed count are filled only in this
                            // branch; the other branch leaves the fan count as it was.
                            TextView1.setText(result.getResult().getNickName());
                            TextView_fensi.setText(result.getResult().getFansNum());
                            TextView_guanzhu.setText(result.getResult().getFocusedNum());
                            // Kept in a field for the LinearLay_renzheng tap. Codes 10 to 13 set
                            // the label, 10 clearing it, and any other code leaves the earlier
                            // text.
                            AuthStatus = result.getResult().getAuthStatus();
                            if (AuthStatus == 10) {
                                TextView_renzheng.setText("");
                            } else if (AuthStatus == 11) {
                                TextView_renzheng.setText("审核成功");

                            } else if (AuthStatus == 12) {
                                TextView_renzheng.setText("审核失败");
                            } else if (AuthStatus == 13) {
                                TextView_renzheng.setText("审核中");
                            }
                            // For status 11 the name set above is replaced by the nickname with a
                            // suffix, so nickname "A" shows as "A(持信物素女)"; askfor_linearlayout is
                            // also hidden and the badge shown. Any code outside 10 to 13 leaves
                            // the label and badge unchanged.
                            status = result.getResult().getStatus();
                            if (status == 10) {
                                TextView_xinwu.setText("");
                                womantoken.setVisibility(View.INVISIBLE);

                            } else if (status == 11) {
                                TextView_xinwu.setText("审核成功");
                                askfor_linearlayout.setVisibility(View.GONE);
                                womantoken.setVisibility(View.VISIBLE);
                                TextView1.setText(result.getResult().getNickName() + "(持信物素女)");

                            } else if (status == 12) {
                                TextView_xinwu.setText("审核失败");
                                womantoken.setVisibility(View.INVISIBLE);
                            } else if (status == 13) {
                                TextView_xinwu.setText("审核中");
                                womantoken.setVisibility(View.INVISIBLE);
                            }


                            // The avatar falls back in order: the response value, then the stored
                            // "avatar" preference, then the bundled default image. For example, an
                            // empty response avatar and an empty stored value give
                            // avatar_default_70.
                            String avatar = result.getResult().getAvatar();
                            if (!TextUtils.isEmpty(avatar)) {
                                Glide.with(App.context).load(avatar).into(CircleImageView_Mine);
                                Log.d("AAAAAAAAAAAA", "MineFragment avatar1: " + avatar);
                            } else {
                                String avatar1 = (String) SharedPreUtil.getParam(App.context, "avatar", "");
                                Log.d("AAAAAAAAAAAA", "MineFragment avatar2: " + avatar1);
                                if (!TextUtils.isEmpty(avatar1)) {
                                    Glide.with(App.context).load(avatar1).into(CircleImageView_Mine);


                                } else {
                                    CircleImageView_Mine.setImageResource(R.mipmap.avatar_default_70);
                                }

                            }
                            // In this branch the shenqing and jiaoyi rows are hidden, while the
                            // member rows initData showed stay visible.
                            LinearLay_jiaoyi.setVisibility(View.GONE);
                            LinearLayout_shenqing.setVisibility(View.GONE);
                            //如果有素女  sp也更新

                            SharedPreUtil.setParam(App.context, "isHasSunv", true);

                        } else {
                            // This branch shows the shenqing and jiaoyi rows, sets the name and
                            // followed count, and then hides every member row further down.
                            LinearLayout_shenqing.setVisibility(View.VISIBLE);
                            LinearLay_jiaoyi.setVisibility(View.VISIBLE);
                            TextView1.setText(result.getResult().getNickName());
                            TextView_guanzhu.setText(result.getResult().getFocusedNum());

                            String avatar = result.getResult().getAvatar();
                            if (!TextUtils.isEmpty(avatar)) {
                                Glide.with(App.context).load(avatar).into(CircleImageView_Mine);
                                Log.d("AAAAAAAAAAAA", "MineFragment avatar3: " + avatar);
                            } else {
                                // Same fallback as the other branch, except that the stored avatar
                                // is read through getActivity() instead of App.context.
                                String avatar1 = (String) SharedPreUtil.getParam(getActivity(), "avatar", "");
                                Log.d("AAAAAAAAAAAA", "MineFragment avatar4: " + avatar1);

                                if (!TextUtils.isEmpty(avatar1)) {

                                    Glide.with(App.context).load(avatar1).into(CircleImageView_Mine);

                                } else {
                                    CircleImageView_Mine.setImageResource(R.mipmap.avatar_default_70);
                                }

                            }
                            Log.d("AAAAA", "onSuccess: MineFragment " + result.getResult().getNickName());
                            Log.d("AAAAA", "onSuccess: MineFragment " + result.getResult().getAvatar());
                            // Kept in a field for the IdardActivity extra. Codes 10 to 13 set the
                            // shenqing status label; 11 also writes "isHasSunv" true and hides the
                            // shenqing row, and other codes leave the label unchanged.
                            flag = result.getResult().getFlag();

                            Log.d("AAAAAAAAAAA", "onSuccess:flag " + flag);

                            if (flag == 10) {
                                TextView_shenqingzhuangtai.setText("");
                            } else if (flag == 11) {
                                TextView_shenqingzhuangtai.setText("审核成功");

                                SharedPreUtil.setParam(App.context, "isHasSunv", true);


                                LinearLayout_shenqing.setVisibility(View.GONE);
                            } else if (flag == 12) {
                                TextView_shenqingzhuangtai.setText("审核失败");
                            } else if (flag == 13) {
                                TextView_shenqingzhuangtai.setText("审核中");
                            }
                            // These rows are hidden whatever the flag is, which undoes the
                            // logged-in visibility set in initData; LinearLayout_denglu is hidden
                            // as well, so the login row stays gone.
                            LinearLay_fensi.setVisibility(View.GONE);
                            askfor_linearlayout.setVisibility(View.GONE);
                            LinearLay_sunvxiu.setVisibility(View.GONE);
                            LinerLayout_Manage.setVisibility(View.GONE);
                            LinerLayout_Fragment_stage.setVisibility(View.GONE);
                            askfor_linearlayout1.setVisibility(View.GONE);
                            LinearLayout_denglu.setVisibility(View.GONE);
                            LinearLay_money.setVisibility(View.GONE);
                            LinearLay_zhibo.setVisibility(View.GONE);
                            LinearLay_renzheng.setVisibility(View.GONE);
                            LinearLay_money.setVisibility(View.GONE);

                        }

                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    // On failure only a log is written, so the layout initData set stays in place
                    // and the status fields keep their older values.
                    Log.d("TTTTTTTTTTTT", "onError: 请求数据失败" + e.getMessage());

                }
            });

        } catch (IOException e) {
            // Catches an IOException thrown by getAsync itself; the views keep the layout initData
            // set.
            Log.d("TTTTTTTTTTTT", "catch: 请求数据失败" + e.getMessage());

            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; ids with no matching case are ignored.
        switch (v.getId()) {
            //侧滑栏 点击登录头像
            case R.id.iv_avatar:
                Intent intent = new Intent(getActivity(), EntryActivity.class);
                startActivity(intent);
                break;


            //侧滑栏 点击消息 跳转到MyxiaoxiActivity 判断是否登陆
            case R.id.LinearLayout_xiaoxi:
                // Rows gated this way open EntryActivity when the user is logged out; isLogin
                // reflects the last initData run, not the current preference.
                if (isLogin) {
                    Intent intent1 = new Intent(getActivity(), MyxiaoxiActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent11 = new Intent(getActivity(), EntryActivity.class);
                    startActivity(intent11);
                }
                break;

            //进入编辑页面
            case R.id.LinearLayout_edit:
                Intent intent10 = new Intent(getActivity(), EditActivity.class);
                // Sends hasSunv from the last response, which is false if no response has arrived
                // yet.
                intent10.putExtra("hasSunv", hasSunv);
                startActivity(intent10);
                break;
            //进入登录界面 LinearLayout_denglu
            case R.id.LinearLayout_denglu:

                Intent intent2 = new Intent(getActivity(), EntryActivity.class);
                startActivity(intent2);

                break;

            case R.id.askfor_linearlayout:
                Intent intent3 = new Intent(getActivity(), AskforActivity.class);
                // Sends the status code from the last response, which is 0 until a hasSunv true
                // response sets it.
                intent3.putExtra("status", status);
                startActivity(intent3);
                break;

            //申请成为素女
            case R.id.LinearLayout_shenqing:
                if (isLogin) {
                    Intent intent9 = new Intent(getActivity(), IdardActivity.class);
                    // Sends flag and hasSunv as last set by the response, both defaulting to 0 and
                    // false before any response.
                    intent9.putExtra("flag", flag);
                    intent9.putExtra("hasSunv", hasSunv);
                    startActivity(intent9);
                } else {
                    Intent intent12 = new Intent(getActivity(), EntryActivity.class);
                    startActivity(intent12);
                }
                break;


            // This row and the sunvxiu, zhibo, Manage and stage rows start their activity without
            // checking isLogin; they can be tapped only when visible, and initData makes them
            // visible only in the logged-in branch.
            case R.id.askfor_linearlayout1:
                Intent intent4 = new Intent(getActivity(), PerfectActivity.class);
                startActivity(intent4);

                break;


            case R.id.askfor_linearlayout4:
                if (isLogin) {
                    Intent intent5 = new Intent(getActivity(), InterestActivity.class);

                    startActivity(intent5);
                } else {
                    Intent intent6 = new Intent(getActivity(), EntryActivity.class);
                    startActivity(intent6);
                }

                break;
            case R.id.LinearLay_MyShoucang:
                if (isLogin) {
                    Intent intent8 = new Intent(getActivity(), CollectActivity.class);
                    startActivity(intent8);
                } else {
                    Intent intent9 = new Intent(getActivity(), EntryActivity.class);
                    startActivity(intent9);
                }
                break;

            case R.id.LinearLay_sunvxiu:
                Intent intent13 = new Intent(getActivity(), MyshowActivity.class);
                startActivity(intent13);
                break;

            case R.id.LinearLay_zhibo:
                Intent intent12 = new Intent(getActivity(), MyzhiboActivity.class);
                startActivity(intent12);
                break;

            case R.id.LinearLay_renzheng:
                // Maps the stored code to a screen: 10 opens LiveRZOneActivity, 13
                // LiveRZWaitingActivity, 11 LiveRZSuccessActivity and 12 LiveRZFailActivity. For
                // example, a response with authStatus 13 makes this tap open the waiting screen.
                if (AuthStatus == 10) {
                    Intent intent14 = new Intent(getActivity(), LiveRZOneActivity.class);
                    startActivity(intent14);
                } else if (AuthStatus == 13) {
                    Intent intent14 = new Intent(getActivity(), LiveRZWaitingActivity.class);
                    startActivity(intent14);
                } else if (AuthStatus == 11) {
                    Intent intent14 = new Intent(getActivity(), LiveRZSuccessActivity.class);
                    startActivity(intent14);
                } else if (AuthStatus == 12) {
                    Intent intent14 = new Intent(getActivity(), LiveRZFailActivity.class);
                    startActivity(intent14);
                }
                break;
            //余额界面
            case R.id.LinearLay_money:
                if (isLogin) {
                    Intent intent15 = new Intent(getActivity(), BalanceActivity.class);
                    startActivity(intent15);
                } else {
                    Intent intent9 = new Intent(getActivity(), EntryActivity.class);
                    startActivity(intent9);
                }


                break;
            //交易
            case R.id.LinearLay_jiaoyi:
                if (isLogin) {
                    Intent intent16 = new Intent(getActivity(), TransactionActivity.class);
                    startActivity(intent16);
                } else {
                    Intent intent17 = new Intent(getActivity(), EntryActivity.class);
                    startActivity(intent17);
                }

                break;

            case R.id.LinerLayout_Manage:
                Intent intent18 = new Intent(getActivity(), ManageActivity.class);
                startActivity(intent18);
                break;

            case R.id.LinerLayout_Fragment_stage:
                Intent intent19 = new Intent(getActivity(), InitiatedActivity.class);
                startActivity(intent19);
                break;
            case R.id.LinerLayout_participating:
                if (isLogin) {
                    Intent intent20 = new Intent(getActivity(), ParticipatingActivity.class);
                    startActivity(intent20);
                } else {
                    Intent intent21 = new Intent(getActivity(), EntryActivity.class);
                    startActivity(intent21);
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every posted String reaches this method on the main thread, but only the exact text
     * "updateMineFragment" reruns initData. Because the subscription is sticky, the last such
     * String posted before registration is delivered as soon as initView registers, so the screen
     * fills in on first display.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateMineFragment(String event) {
        Log.d("AAAAAAAA", "updateMineFragment: Eventbus更新界面");

        if ("updateMineFragment".equals(event)) {
            Log.d("AAAAAAAA", "updateMineFragment: Eventbus更新界面+initData");

            // Rerunning initData re-reads the login state and, when logged in, sends a new profile
            // request, so each matching event costs one network call.
            initData();
        }
    }


}
