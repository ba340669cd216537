/*
 * Lets a signed-in user sign up for an activity whose details arrive as Intent extras, prefilling
 * the form from their server profile and, when the server asks for payment, offering Alipay or
 * WeChat Pay in a bottom popup. onCreate reads the stored user id, sets up the WeChat API and
 * EventBus, shows the activity details, then initData fetches the profile and updateView fills the
 * fields. The confirm button validates five fields, posts them as JSON through applyToServer, and
 * that reply either finishes the screen, opens the payment popup, or shows the server message.
 * Each payment choice posts a PostBean on a background thread to get order data, then starts
 * Alipay (result returned through mHandler) or sends a WeChat PayReq. A
 * "finishApplyActiveActivity" EventBus string also closes the screen, and onDestroy drops the
 * subscription.
 */
package com.talsalia.talsalia.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.AilBean;
import com.talsalia.talsalia.bean.BaseBean;
import com.talsalia.talsalia.bean.IdcarepersonBean;
import com.talsalia.talsalia.bean.PayBean;
import com.talsalia.talsalia.bean.PostBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.AnimUtil;
import com.talsalia.talsalia.utils.JsonUtil;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.zhifubao.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报名参与活动界面，收费活动可选择微信支付或支付宝支付
 */
public class ApplyActiveActivity extends AppCompatActivity {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate, so they are null until
     * setContentView and bind have run.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_applyactive_desc)
    TextView tvApplyactiveDesc;
    @BindView(R.id.et_applyactive_wei)
    EditText etApplyactiveWei;
    @BindView(R.id.et_applyactive_name)
    EditText etApplyactiveName;
    @BindView(R.id.et_applyactive_city)
    EditText etApplyactiveCity;
    @BindView(R.id.et_applyactive_sex)
    EditText etApplyactiveSex;
    @BindView(R.id.et_applyactive_tel)
    EditText etApplyactiveTel;
    @BindView(R.id.tv_applyactive_time)
    TextView tvApplyactiveTime;
    @BindView(R.id.tv_applyactive_loca)
    TextView tvApplyactiveLoca;
    @BindView(R.id.tv_applyactive_money)
    TextView tvApplyactiveMoney;
    @BindView(R.id.tv_applyactive_conf)
    TextView tvApplyactiveConf;
    @BindView(R.id.ib_share)
    ImageView ibShare;
    @BindView(R.id.ib_search)
    ImageView ibSearch;
    /**
     * Row holding the fee, hidden in onCreate when the activity is free.
     */
    @BindView(R.id.ll_applyactive_money)
    LinearLayout llApplyactiveMoney;

    /**
     * Read from shared preferences in onCreate, 0 when nothing is stored; sent as "uid" in the
     * sign-up JSON and as payerId in both payment requests.
     */
    private int userId;
    private int sex;
    /**
     * Taken from the "fee" extra, 0 when absent; 0 marks a free activity, any other value is shown
     * and charged as the amount.
     */
    private double fee;
    private String city;
    private String weixinSn;
    private String fullname;
    private String mobile;
    /**
     * Rebuilt on every confirm tap, so no values carry over between attempts.
     */
    private Map map;
    private boolean isLogin;
    private String activeId;
    private String et_after;
    /**
     * Alipay order string from the last create call, written by the background request thread.
     */
    private String orderStr;

    /**
     * Created and registered in onCreate; the WeChat branch of the popup sends its PayReq through
     * it.
     */
    private IWXAPI api;
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Starts as "Sign=WXPay" but is overwritten by the server's package2 value before each WeChat
     * request is built.
     */
    private String packageValue = "Sign=WXPay";
    private String nonceStr;
    private String timeStamp;
    private String sign;
    /**
     * Shared by every WeChat tap; each tap overwrites all seven fields it sends, so earlier values
     * never leak into a new request. Alipay taps build a fresh PostBean instead.
     */
    private PostBean mPostBean = new PostBean();
    private PayBean mPayBean = new PayBean();
    private String body;
    private AnimUtil mAnimUtil;
    /**
     * Null until the first payment popup; kept so a second show request while it is open can be
     * ignored.
     */
    private PopupWindow mPopupWindow;

    //支付宝支付状态码
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built as a field during construction on the main thread, so handleMessage runs there and may
     * show toasts and call finish after the Alipay thread posts its result.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2 in the Alipay thread; the cast relies
                    // on SDK_PAY_FLAG messages only carrying that map.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ApplyActiveActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // A successful payment closes the sign-up screen; a failed one leaves it
                        // open so the user can retry from the form.
                        finish();
                    } else {
                        Toast.makeText(ApplyActiveActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Receives the same order string as body and orderStr each time the Alipay create call
     * succeeds.
     */
    private AilBean.ResultBean result = new AilBean.ResultBean();
    /**
     * Numeric form of activeId sent as itemId in payment requests; stays 0 when the extra is
     * missing or empty.
     */
    private int itemId;
    /**
     * Never reassigned in this class, so both payment requests send 0.
     */
    private int receiverId = 0;
    /**
     * Sent unchanged as payFrom in both the Alipay and WeChat requests.
     */
    private int payFrom = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_active);
        ButterKnife.bind(this);

        mAnimUtil = new AnimUtil();
        //拿到当前用户的uid
        userId = (int) SharedPreUtil.getParam(getApplicationContext(), "userId", 0);
        //是否登陆了
        isLogin = (boolean) SharedPreUtil.getParam(this, "isLogin", false);

        //实例化微信支付对象
        api = WXAPIFactory.createWXAPI(App.context, "YOUR_WECHAT_APP_ID");
        // Registration happens once per screen, before any popup can send a PayReq through api.
        api.registerApp("YOUR_WECHAT_APP_ID");

        //订阅者订阅事件
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String location = intent.getStringExtra("location");
        String startTime = intent.getStringExtra("startTime");
        String endTime = intent.getStringExtra("endTime");
        activeId = intent.getStringExtra("activeId");
        // Only a non-empty id is parsed; a non-empty value must be a decimal integer such as "12",
        // which gives itemId 12.
        if (!TextUtils.isEmpty(activeId)) {
            itemId = Integer.parseInt(activeId);
        }
        fee = intent.getDoubleExtra("fee", 0);

        // An exact zero fee shows the free title and hides the fee row; e.g. fee 30.0 keeps the
        // row and shows "30.0".
        if(fee==0)
        {
            tvTitle.setText("活动详情-免费");
            llApplyactiveMoney.setVisibility(View.GONE);
        }
        else {
            tvTitle.setText("活动详情-收费");
            tvApplyactiveMoney.setText(fee + "");
        }
        //将光标移到文本的最后面
        etApplyactiveWei.setSelection(etApplyactiveWei.getText().length());
        tvApplyactiveDesc.setText(title);
        // Start and end are joined with a hyphen, e.g. "10:00" and "12:00" become "10:00-12:00".
        tvApplyactiveTime.setText(startTime + "-" + endTime);
        tvApplyactiveLoca.setText(location);

        //初始化界面数据
        initData();
    }

    //初始化界面数据
    private void initData() {

        try {
            //拿到当前用户的资料
            OkHttpManager.getInstance().getAsync("http://service.app.example/m/sunv/sunvInfo/" + userId, new OkHttpUICallback.ResultCallback<IdcarepersonBean>() {
                @Override
                public void onSuccess(IdcarepersonBean result) {
                    // A null body or null result leaves the fields unchanged, so the form stays
                    // empty for the user to type in.
                    if (result != null && result.getResult() != null) {
                        fullname = result.getResult().getFullname();
                        weixinSn = result.getResult().getWeixinSn();
                        sex = result.getResult().getSex();
                        mobile = result.getResult().getMobile();
                        city = result.getResult().getCity();

                        updateView();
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

    //初始化软件的UI
    private void updateView() {
        //将光标移到文本的最后面
        etApplyactiveWei.setText(weixinSn);
        // setText puts the cursor at the start, so it is moved to the end of the WeChat id the
        // profile supplied.
        etApplyactiveWei.setSelection(etApplyactiveWei.getText().length());
        etApplyactiveName.setText(fullname);
        etApplyactiveCity.setText(city);
        etApplyactiveTel.setText(mobile);
        // Only 1 shows "男"; any other value, including the default 0 of a missing field, shows
        // "女".
        if (sex == 1) {
            etApplyactiveSex.setText("男");
        } else {
            etApplyactiveSex.setText("女");
        }
    }

    @OnClick({R.id.tv_applyactive_conf, R.id.ib_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_applyactive_conf://点击确定按钮
                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
                String weixin = etApplyactiveWei.getText().toString().trim();
                String name = etApplyactiveName.getText().toString().trim();
                String city = etApplyactiveCity.getText().toString().trim();
                String sex = etApplyactiveSex.getText().toString().trim();
                String tel = etApplyactiveTel.getText().toString().trim();

                // Checks run in form order and stop at the first empty field, so only one hint
                // toast shows per tap.
                if (TextUtils.isEmpty(weixin)) {
                    ToastUtil.showToasts("请输入微信号");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToasts("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    ToastUtil.showToasts("请输入城市");
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    ToastUtil.showToasts("请输入性别");
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.showToasts("请输入电话号");
                    return;
                }
                //将这些数据添加到集合中
                map = new HashMap();
                map.put("activityId", activeId + "");
                map.put("name", name);
                map.put("uid", userId + "");
                map.put("sex", sex);
                map.put("mobile", tel);
                map.put("weixinSn", weixin);
                map.put("city", city);
                final String jsonString = JsonUtil.parseMapToJson(map);
                // The network call and its outcome are handled in applyToServer; nothing here
                // waits for it.
                applyToServer(jsonString);
                break;

            case R.id.ib_search://点击返回按钮
                finish();
                break;
        }
    }

    /**
     * 将参与活动所需要的字段信息发送给服务器，需付费时弹出支付方式选择
     */
    private void applyToServer(String jsonString) {
        try {
            OkHttpManager.getInstance().postAsyncJson("http://service.app.example/m/activity/activity-apply", jsonString
                    , new OkHttpUICallback.ResultCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            // A null reply and a network error both end silently, leaving the form
                            // as it was.
                            if (result != null) {
                                int code = result.code;
                                // 200 means the sign-up is done; 286 means payment is needed, so
                                // the screen is dimmed and the payment popup opens above the
                                // confirm button; any other code shows the server's message.
                                if (code == 200) {
                                    ToastUtil.showToast("报名成功");
                                    finish();
                                } else if (code == 286) {
                                    toggleBright();
                                    showPopupWindow(tvApplyactiveConf);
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

    //设置屏幕明暗变换动画
    private void toggleBright() {
        //参数设置
        mAnimUtil.setValueAnimator(0.5f, 1.0f, 350);
        //开启动画更新监听
        mAnimUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //根据当前位移的百分度对透明度赋值
                bgAlpha = bright ? progress : (1.5f - progress);
                //更新屏幕的明暗
                backgroundAlpha(bgAlpha);
            }
        });
        //开启动画执行完成的监听
        mAnimUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //每次更新完状态后,对状态取反
                bright = !bright;
            }
        });
        //开启动画
        mAnimUtil.startAnimator();
    }

    /**
     * Current window alpha and whether the screen is dimmed; both change only through
     * toggleBright.
     */
    private float bgAlpha = 1.0f;
    private boolean bright = false;

    /**
     * 显示选择支付方式的pop
     */
    private void showPopupWindow(View view) {

        // 判断是否已经打开
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.pay_window_popup, null);

        // 创建一个PopuWidow对象
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使其聚集
        mPopupWindow.setFocusable(true);
        // 设置允许在外点击消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.Popupwindow);

        // Gets the anchor's on-screen position; its y value is passed negated as the vertical
        // offset from the bottom-left gravity.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0,
                -location[1]);//负值为padding顶起来

        // Listeners are bound after showing, using views from the same inflated layout held by the
        // popup.
        setPopupListener(layout);

        // Every way the popup closes, cancel, an outside tap or either payment choice, runs this
        // once and restores the brightness dimmed before showing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
    }

    /**
     * 为pop绑定监听器
     */
    private void setPopupListener(LinearLayout view) {

        LinearLayout alipay = (LinearLayout) view.findViewById(R.id.layout_alipay_popupWindow);
        LinearLayout wechat = (LinearLayout) view.findViewById(R.id.layout_wechat_popupWindow);
        TextView cancel = (TextView) view.findViewById(R.id.cancel_popupWindow);
        final ImageView single_select_alipay = (ImageView) view.findViewById(R.id.single_select_alipay);
        final ImageView single_select_wechat = (ImageView) view.findViewById(R.id.single_select_wechat);
        final TextView txt_alipay_popupWindow = (TextView) view.findViewById(R.id.txt_alipay_popupWindow);
        final TextView txt_wechat_popupWindow = (TextView) view.findViewById(R.id.txt_wechat_popupWindow);


        //按支付金额格式化提示文字
        Log.i("我是微信支付金额", "wechatPay:" + fee);
        // The pay_popup format string gets the fee as text, e.g. 30.0 fills its placeholder with
        // "30.0".
        String sPayFormat = getResources().getString(R.string.pay_popup);
        final String sFinalPay = String.format(sPayFormat, "" + fee);
        txt_alipay_popupWindow.setText(sFinalPay);

        //设置“支付宝”点击监听
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks Alipay as the chosen option and the WeChat option as unchosen before the
                // popup closes.
                single_select_alipay.setImageResource(R.mipmap.single_selected);
                single_select_wechat.setImageResource(R.mipmap.single_select);

                txt_alipay_popupWindow.setText(sFinalPay);
                txt_wechat_popupWindow.setVisibility(View.GONE);
                txt_alipay_popupWindow.setVisibility(View.VISIBLE);


                // Dismissing first restores brightness while the order request runs in the
                // background.
                mPopupWindow.dismiss();

                //生成支付宝支付实体类对象
                PostBean bean = new PostBean();
                bean.setAmount(fee);
                bean.setPayerId(userId);
                bean.setMode(0);
                bean.setPayFrom(payFrom);
                //tradeType固定为1
                bean.setTradeType(1);
                bean.setItemId(itemId);
                bean.setReceiverId(receiverId);

                final String string = JSON.toJSONString(bean);

                // postSyncJson blocks, so the create call runs on its own thread instead of the
                // main thread.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        //联网给后台服务器传输数据，获取支付宝支付所需的数据
                        Response response = null;

                        try {
                            response = OkHttpManager.getInstance().postSyncJson("http://service.app.example/m/reward/create", string);
                            // The body can be read only once, so its text is kept in s for logging
                            // and parsing.
                            String s = response.body().string();
                            Log.i("@@@@@@@@@@@@@", "code:" + response.code());

                            Log.i(">>>>>>>>>>>>>", "data:" + s);

                            // An empty body ends the thread with no message shown.
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                // Parses the reply to a JSONObject first so its "message" can be
                                // shown when it has no result.
                                AilBean ailBean = JSON.parseObject(jsonObject.toJSONString(), AilBean.class);
                                // An error answer has no result: show its message.
                                if (ailBean.getResult() == null) {
                                    ToastUtil.showToast(jsonObject.getString("message"));
                                    return;
                                }

                                // The same order string is stored in body, result and orderStr;
                                // only orderStr is passed to the payment step.
                                body = ailBean.getResult().getOrderStr();
                                Log.i("我是body看清楚", "body:" + body);
                                result.setOrderStr(body);

                                orderStr = ailBean.getResult().getOrderStr();

                                Log.i("我是getOrderStr看清楚", "body:" + orderStr);

                                final String orderInfo = orderStr;

                                // payV2 blocks until the Alipay flow returns, so it runs on a
                                // further thread and hands its result map to mHandler on the main
                                // thread.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ApplyActiveActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Log.i("msp", result.toString());

                                        // SDK_PAY_FLAG lets mHandler tell this message apart; obj
                                        // carries the raw result map for PayResult.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);

                                    }
                                };

                                // 在子线程中调起支付
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                };
                t.start();
            }
        });

        // 设置微信点击监听
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks WeChat as the chosen option and the Alipay option as unchosen, then shows
                // the fee text under WeChat.
                single_select_alipay.setImageResource(R.mipmap.single_select);
                single_select_wechat.setImageResource(R.mipmap.single_selected);

                txt_wechat_popupWindow.setText(sFinalPay);
                txt_alipay_popupWindow.setVisibility(View.GONE);

                txt_wechat_popupWindow.setVisibility(View.VISIBLE);

                // Dismissing first restores brightness before the order request starts.
                mPopupWindow.dismiss();
                //设置支付方式为微信支付

                Toast.makeText(ApplyActiveActivity.this, "微信支付中", Toast.LENGTH_SHORT).show();

                mPostBean.setPayerId(userId);
                mPostBean.setReceiverId(receiverId);
                mPostBean.setPayFrom(payFrom);
                mPostBean.setTradeType(1);
                mPostBean.setMode(1);
                mPostBean.setItemId(itemId);
                mPostBean.setAmount(fee);

                final String string = JSON.toJSONString(mPostBean);

                // postSyncJson blocks, so the WeChat order request runs on its own thread.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        Response response1 = null;
                        try {
                            response1 = OkHttpManager.getInstance().postSyncJson("http://service.app.example/m/reward/create-wx", string);

                            Log.i("@@@@@@@@@@@@@", "code:" + response1.code());

                            // The body is read once and kept as text for parsing.
                            String string1 = response1.body().string();

                            if (!TextUtils.isEmpty(string1)) {
                                JSONObject jsonObject = JSON.parseObject(string1);


                                // Parses to a JSONObject first so its "message" can be shown when
                                // the reply has no result.
                                PayBean payBean = JSON.parseObject(jsonObject.toJSONString(), PayBean.class);
                                // An error answer has no result: show its message.
                                if (payBean.getResult() == null) {
                                    ToastUtil.showToast(jsonObject.getString("message"));
                                    return;
                                }
                                // All seven values come from the server reply and are copied into
                                // the PayReq unchanged.
                                appId = payBean.getResult().getAppid();
                                partnerId = payBean.getResult().getPartnerid();
                                prepayId = payBean.getResult().getPrepayid();
                                packageValue = payBean.getResult().getPackage2();
                                nonceStr = payBean.getResult().getNoncestr();
                                timeStamp = payBean.getResult().getTimestamp();
                                sign = payBean.getResult().getSign();

                                Log.i("我是appId", "appId:" + appId);
                                Log.i("我是partnerId", "partnerId:" + partnerId);
                                Log.i("我是prepayId", "prepayId:" + prepayId);
                                Log.i("我是packageValue", "packageValue:" + packageValue);
                                Log.i("我是nonceStr", "nonceStr:" + nonceStr);
                                Log.i("我是timeStamp", "timeStamp:" + timeStamp);
                                Log.i("我是sign", "sign:" + sign);

                                // The request is only sent here; the payment result is not handled
                                // in this class.
                                PayReq request = new PayReq();
                                request.appId = appId;
                                request.partnerId = partnerId;
                                request.prepayId = prepayId;
                                request.packageValue = packageValue;
                                request.nonceStr = nonceStr;
                                request.timeStamp = timeStamp;
                                request.sign = sign;
                                // sendReq is called from the background thread right after the
                                // fields are filled.
                                api.sendReq(request);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                };
                t.start();
            }

        });

        //设置“取消”点击监听
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏pop
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 设置屏幕的明亮度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's window, which toggleBright drives between 0.5 and
        // 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        // The dim flag is added on every call and is not cleared when alpha returns to 1.0.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 订阅者收到关闭消息后执行的回调方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(String eventBean) {
        if ("finishApplyActiveActivity".equals(eventBean)) {
            //关闭ApplyActiveActivity界面
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so a closed screen no longer receives events.
        EventBus.getDefault().unregister(this);//解除订阅者注册
        super.onDestroy();
    }
}
