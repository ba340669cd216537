/*
 * Lets the user pick or type a reward amount, choose Alipay or WeChat Pay in a bottom popup, and
 * start the payment. onCreate reads the payer from shared preferences and receiverId, payFrom and
 * itemId from the intent extras. The six preset buttons and the text field both feed the amount,
 * and the TextWatcher copies it into et_after. Tapping payV2 opens the popup and dims the screen
 * through toggleBright, and dismissing the popup brightens it again. The popup's confirm view
 * posts the order on a worker thread, then passes the reply either to the Alipay PayTask, whose
 * result reaches the main thread through mHandler, or to the WeChat API as a PayReq.
 */
package com.talsalia.talsalia.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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
import com.talsalia.talsalia.bean.PayBean;
import com.talsalia.talsalia.bean.PostBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.utils.AnimUtil;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.zhifubao.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class LivePayActivity extends AppCompatActivity {

    @BindView(R.id.Button_1)
    ImageButton mButton1;
    @BindView(R.id.Button_2)
    ImageButton mButton2;
    @BindView(R.id.Button_3)
    ImageButton mButton3;
    @BindView(R.id.Button_4)
    ImageButton mButton4;
    @BindView(R.id.Button_5)
    ImageButton mButton5;
    @BindView(R.id.Button_6)
    ImageButton mButton6;
    @BindView(R.id.RadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.payV2)
    Button mPayV2;
    /**
     * Preset amounts read by index 0 to 5 from Button_1 to Button_6. setPayMoney fills the list
     * during onCreate, so it is set before any click can arrive.
     */
    private List<String> mListPay;
    @BindView(R.id.EditText_shuru)
    EditText mEditTextShuru;
    private Button mButton;

    private PopupWindow mPopupWindow;

    //微信支付部分--------->>>
    //获取订单信息部分变量
    private String et_after;
    //支付方式--支付宝(0)，微信(1)，默认是支付宝
    private int payMode;


    private IWXAPI api;
    //微信支付返回的重要支付信息
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Starts with the literal the WeChat request expects, but each WeChat order reply overwrites
     * it with getPackage2().
     */
    private String packageValue="Sign=WXPay";
    private String nonceStr;
    private String timeStamp;
    private String sign;

    //-------------------<<<<<<

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Payer id read from SharedPreUtil in onCreate, with 0 passed as the default when nothing is
     * stored. Both order paths send it as payerId.
     */
    private int userId;

    ////打赏接口的post数据类
    private PostBean mPostBean=new PostBean();
    /**
     * Text of the amount field, captured each time the popup is built. It is shown in the popup
     * and parsed into the WeChat amount.
     */
    private String payMoney;

    //打赏接口返回的微信支付数据类
    private PayBean mPayBean=new PayBean();
    /**
     * Order string from the last Alipay reply. The same value is also stored in result and
     * orderStr.
     */
    private String body;

    //用于打赏接口的intent携带的receiverId,payFrom,itemId
    private int receiverId,payFrom,itemId;

    //工具类，背景渐变
    private AnimUtil mAnimUtil;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, which
     * is the main thread. That lets handleMessage show toasts even though the Alipay result is
     * posted from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2, as set in the pay runnable.
                    // Only that runnable sends SDK_PAY_FLAG, so the cast holds for this case.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(LivePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(LivePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Only afterTextChanged does any work: it copies the whole field into et_after. et_after
     * therefore follows both typing and setText from the preset buttons, and it stays null until
     * the first change.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            et_after = mEditTextShuru.getText().toString();
        }
    };
    /**
     * Holds the orderStr of the last Alipay reply and is written from the worker thread.
     */
    private AilBean.ResultBean result=new AilBean.ResultBean();
    private String orderStr;

    /**
     * ButterKnife.bind must follow setContentView because it looks up the bound views in the
     * inflated layout, and addListener must follow bind because it uses mEditTextShuru. A missing
     * receiverId, payFrom or itemId extra reads as 0, which Bundle.getInt returns for absent keys.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);

      //获取userId
        userId= (int) SharedPreUtil.getParam(App.context, "userId", 0);

        Bundle bundle = getIntent().getExtras();
        receiverId = bundle.getInt("receiverId");
        payFrom = bundle.getInt("payFrom");
        Log.i("payFrom>>>>>","payFrom:"+payFrom);


        itemId = bundle.getInt("itemId");
        Log.i("itemId>>>>>","itemId:"+itemId);

        ButterKnife.bind(this);

        initView();
        addListener();
    }

    /**
     * Registers the WeChat API once per activity, creates the AnimUtil that toggleBright uses, and
     * fills the preset amounts. The click handlers rely on all three being set.
     */
    private void initView() {
        //初始化微信支付
        api = WXAPIFactory.createWXAPI(App.context,"YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");


        mAnimUtil=new AnimUtil();
        setPayMoney();
    }

    private void addListener() {
        mEditTextShuru.addTextChangedListener(watcher);
    }

    @OnClick({R.id.Button_1, R.id.Button_2, R.id.Button_3, R.id.Button_4, R.id.Button_5, R.id.Button_6, R.id.payV2})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each preset case writes its entry of mListPay into the field, for example Button_3
            // gives "22.2". The setText fires the watcher and so updates et_after. It then shows
            // the chosen image on the tapped button and the plain image on the other five.
            case R.id.Button_1:
                mEditTextShuru.setText(mListPay.get(0));
                mButton1.setImageResource(R.mipmap.btn1_chosed);
                mButton2.setImageResource(R.mipmap.btn2);
                mButton3.setImageResource(R.mipmap.btn3);
                mButton4.setImageResource(R.mipmap.btn4);
                mButton5.setImageResource(R.mipmap.btn5);
                mButton6.setImageResource(R.mipmap.btn6);
                break;
            case R.id.Button_2:
                mEditTextShuru.setText(mListPay.get(1));
                mButton1.setImageResource(R.mipmap.btn1);
                mButton2.setImageResource(R.mipmap.btn2_chosed);
                mButton3.setImageResource(R.mipmap.btn3);
                mButton4.setImageResource(R.mipmap.btn4);
                mButton5.setImageResource(R.mipmap.btn5);
                mButton6.setImageResource(R.mipmap.btn6);
                break;
            case R.id.Button_3:
                mEditTextShuru.setText(mListPay.get(2));
                mButton1.setImageResource(R.mipmap.btn1);
                mButton2.setImageResource(R.mipmap.btn2);
                mButton3.setImageResource(R.mipmap.btn3_chosed);
                mButton4.setImageResource(R.mipmap.btn4);
                mButton5.setImageResource(R.mipmap.btn5);
                mButton6.setImageResource(R.mipmap.btn6);
                break;
            case R.id.Button_4:
                mEditTextShuru.setText(mListPay.get(3));
                mButton1.setImageResource(R.mipmap.btn1);
                mButton2.setImageResource(R.mipmap.btn2);
                mButton3.setImageResource(R.mipmap.btn3);
                mButton4.setImageResource(R.mipmap.btn4_chosed);
                mButton5.setImageResource(R.mipmap.btn5);
                mButton6.setImageResource(R.mipmap.btn6);
                break;
            case R.id.Button_5:
                mEditTextShuru.setText(mListPay.get(4));
                mButton1.setImageResource(R.mipmap.btn1);
                mButton2.setImageResource(R.mipmap.btn2);
                mButton3.setImageResource(R.mipmap.btn3);
                mButton4.setImageResource(R.mipmap.btn4);
                mButton5.setImageResource(R.mipmap.btn5_chosed);
                mButton6.setImageResource(R.mipmap.btn6);
                break;
            case R.id.Button_6:
                mEditTextShuru.setText(mListPay.get(5));
                mButton1.setImageResource(R.mipmap.btn1);
                mButton2.setImageResource(R.mipmap.btn2);
                mButton3.setImageResource(R.mipmap.btn3);
                mButton4.setImageResource(R.mipmap.btn4);
                mButton5.setImageResource(R.mipmap.btn5);
                mButton6.setImageResource(R.mipmap.btn6_chosed);
                break;

            // Trimming and deleting every dot makes input such as "." or " .. " count as empty,
            // which only shows the centred toast. Anything else, such as "0" or "5.20", opens the
            // popup and dims the screen.
            case R.id.payV2:
                //支付按钮
                // 只有小数点也是没有金额
                if(mEditTextShuru.getText().toString().trim().replace(".", "").equals("")){
                    Toast toast = Toast.makeText(App.context, "输入金额不能为空", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else {
                    //启动popViewWindow
                    showPopupWindow(mPayV2);
                    //变暗toggleBright，默认是骤变 duration：350
                    toggleBright();
                }

                break;
            default:
                break;

        }
    }

    //更改背景渐变方法
    private boolean bright=false;
    private float bgAlpha=1.0f;
    /**
     * Showing and dismissing the popup both call this, and bright flips at the end of each run, so
     * calls alternate between dimming and brightening. With bright false the alpha is 1.5 -
     * progress: if progress runs from 0.5 to 1.0, the window goes from 1.0 down to 0.5. With
     * bright true the alpha follows progress back up.
     */
    private void toggleBright() {
        //三个参数，第一个：屏幕半透明度，第二个：大背景原透明度，第三个：骤变程度350毫秒
        mAnimUtil.setValueAnimator(0.5f,1.0f,350);
        mAnimUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha=bright?progress:(1.5f-progress);
                backgroundAlpha(bgAlpha);
            }
        });
        mAnimUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //每次结束一次赋一个值
                bright=!bright;
            }
        });
        // Both listeners are attached before the animator starts, so the first update already
        // changes the window alpha.
        mAnimUtil.startAnimator();
    }

    /**
     * 显示popupWindow
     * @param v
     */
    private void showPopupWindow(View v) {
        //防止重复按按钮
        if (mPopupWindow != null && mPopupWindow.isShowing()) return;
        // A fresh popup layout is inflated on every show, so the payment check icons start from
        // the layout's defaults each time while payMode keeps its last value.
        LinearLayout mLinearLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.pay_window_popup, null);
        //设置宽高
        mPopupWindow = new PopupWindow(mLinearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获得焦点
        mPopupWindow.setFocusable(true);
        //设置颜色，为了按返回键的时候，popupWindow消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        //动画效果
        mPopupWindow.setAnimationStyle(R.style.Popupwindow);

        //在底部显示
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Anchors the popup to the bottom-left of the window with an x offset of 0. The y offset
        // is the negated on-screen y of the pay button.
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT,
                0, -location[1]);




        //一些文字图片的改变
        setPopupListener(mLinearLayout);
        // Dismissing by the confirm view, the back key or an outside touch calls toggleBright
        // again, which reverses the dimming done when the popup opened.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popViewWindow消失执行
                //执行背景渐变
                toggleBright();
            }
        });
    }

    //设置要付款的具体的真实数据
    private void setPayMoney() {
        // The six entries line up with Button_1 to Button_6. onClick reads indexes 0 to 5, so the
        // list must hold at least six items.
        mListPay = new ArrayList<>();
        mListPay.add("5.20");
        mListPay.add("13.14");
        mListPay.add("22.2");
        mListPay.add("66.6");
        mListPay.add("88.88");
        mListPay.add("200");
    }


    /**
     * Wires the popup: the two layout rows set payMode and swap the check icons. The
     * cancel_popupWindow view closes the popup and starts the order for the chosen mode.
     */
    private void setPopupListener(LinearLayout mLinearLayout) {
        LinearLayout mLayoutAlipay = (LinearLayout) mLinearLayout.findViewById(R.id.layout_alipay_popupWindow);

        LinearLayout mLayoutWechat = (LinearLayout) mLinearLayout.findViewById(R.id.layout_wechat_popupWindow);

        TextView mTextView_Cancel = (TextView) mLinearLayout.findViewById(R.id.cancel_popupWindow);

        ImageView mImageViewAlipay = (ImageView) mLinearLayout.findViewById(R.id.single_select_alipay);

        ImageView mImageViewWechat = (ImageView) mLinearLayout.findViewById(R.id.single_select_wechat);

        TextView mTextViewAlipay = (TextView) mLinearLayout.findViewById(R.id.txt_alipay_popupWindow);

        TextView mTextViewWechat = (TextView) mLinearLayout.findViewById(R.id.txt_wechat_popupWindow);

        TextView tv_pay_money = (TextView) mLinearLayout.findViewById(R.id.tv_paymoney_pay_window_popup);
         ImageView chose_alipay = (ImageView) mLinearLayout.findViewById(R.id.iv_alipay_popup);
         ImageView chose_wechat = (ImageView) mLinearLayout.findViewById(R.id.iv_wechat_popup);

        //取金额
        payMoney = mEditTextShuru.getText().toString();
        // Parsed once when the popup opens and captured as final for the WeChat path, whereas the
        // Alipay path parses et_after at confirm time. Both come from the same field text, so
        // "13.14" gives 13.14 either way.
        final double wechatPay = Double.parseDouble(payMoney);
        Log.i("我是微信支付金额","wechatPay:"+wechatPay);
        tv_pay_money.setText(payMoney);


        //选择支付方式
        mLayoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将支付方式改成支付宝
                payMode=0;

                // payMode is an activity field, so the choice outlives this popup and also decides
                // the mode of the next confirm.
                chose_alipay.setImageResource(R.mipmap.icon_chosed);
                chose_wechat.setImageResource(R.mipmap.icon_chosebox);

            }
        });

        mLayoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将支付方式改成微信支付
                payMode=1;
                chose_alipay.setImageResource(R.mipmap.icon_chosebox);
                chose_wechat.setImageResource(R.mipmap.icon_chosed);


            }
        });



        //确认支付
        mTextView_Cancel.setOnClickListener(new View.OnClickListener() {
            // Dismissing first triggers the brightening through the dismiss listener. The order
            // request then runs on a new thread so the click handler returns at once.
            @Override
            public void onClick(View v) {
                //显示熄灭或者dismiss（）
                mPopupWindow.dismiss();
                //判断是微信还是支付宝支付
                switch (payMode){
                    case 0://支付宝支付

                        // et_after holds the last text the watcher saw, and an empty string is
                        // sent as amount 0.0.
                        String str = et_after;
                        Log.i("我是et_after","str:"+str);
                        double amount;
                        if ("".equals(str)){
                           amount = 0.0;

                        }else {
                            amount = Double.parseDouble(str);

                        }
                        Log.i("我是支付Id啊","userId:"+userId);
                        //支付宝支付
                        //调取自己的后台获取ResultBean中的orderStr数据
                        PostBean payBean=new PostBean();
                        // A new PostBean is built for each Alipay order with mode 0 and tradeType
                        // 1. The WeChat path instead reuses mPostBean with mode 1.
                        payBean.setAmount(amount);
                        payBean.setPayerId(userId);
                        payBean.setMode(0);
                        payBean.setPayFrom(payFrom);
                        payBean.setTradeType(1);
                        payBean.setItemId(itemId);
                        payBean.setReceiverId(receiverId);

                        // Serialised with fastjson before the thread starts, so the worker only
                        // sends a fixed string.
                        final String string = JSON.toJSONString(payBean);
                        //子线程获取支付宝
                        Thread thread  = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // postSyncJson blocks until the reply arrives, which is why
                                    // this runs on its own thread: Android rejects network calls
                                    // made on the main thread.
                                    Response response = OkHttpManager.getInstance().postSyncJson("https://service.example/m/reward/create",string);
                                    String s = response.body().string();
                                    Log.i("@@@@@@@@@@@@@","code:"+response.code());
                                    Log.i(">>>>>>>>>>>>>","data:"+s);

                                    // An empty body skips payment without any message. A body with
                                    // no result shows the failure toast and returns.
                                    if (!TextUtils.isEmpty(s)){
                                        JSONObject jsonObject = JSON.parseObject(s);
                                        AilBean ailBean = JSON.parseObject(jsonObject.toJSONString(),AilBean.class);
                                        if (ailBean.getResult() == null) { // 出错的回复没有订单
                                            ToastUtil.showToast("获取订单失败");
                                            return;
                                        }

                                        //获取自己后台服务器给的orderStr数据
                                        body = ailBean.getResult().getOrderStr();
                                        Log.i("我是body看清楚","body:"+body);
                                        //设置支付，这才是真正的支付部分
                                        //注意start之前得先设置数据
                                        result.setOrderStr(body);
                                        // orderStr repeats the value already stored in body and
                                        // result, and orderInfo is a final copy of it for the
                                        // runnable.
                                        orderStr = ailBean.getResult().getOrderStr();
                                        Log.i("我是getOrderStr看清楚","body:"+orderStr);
                                        //在子线程里执行支付
                                        final String orderInfo = orderStr;
                                        // PayTask.payV2 blocks while the Alipay flow runs and then
                                        // returns its result map, so it gets a second thread. The
                                        // map is handed to mHandler under SDK_PAY_FLAG so it is
                                        // read on the main thread.
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(LivePayActivity.this);
                                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                                Log.i("msp", result.toString());

                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };

                                        Thread thread = new Thread(payRunnable);
                                        thread.start();
                                    }


                                } catch (IOException e) {
                                    // IO failures are only printed; the user gets no message.
                                    e.printStackTrace();
                                }
                            }
                        };
                        thread.start();



                        break;
                    case 1://微信支付

                        // Shown directly because the confirm click runs on the UI thread, before
                        // the worker starts.
                        Toast.makeText(LivePayActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
                        // mPostBean is an activity field reused for every WeChat order, so each
                        // setter overwrites the previous order's value. The amount is the
                        // wechatPay captured when the popup opened.
                        mPostBean.setPayerId(userId);
                        mPostBean.setReceiverId(receiverId);
                        mPostBean.setPayFrom(payFrom);
                        mPostBean.setTradeType(1);
                        mPostBean.setMode(1);
                        mPostBean.setItemId(itemId);
                        mPostBean.setAmount(wechatPay);
                        final String string_wechat = JSON.toJSONString(mPostBean);

                        new Thread(){
                            @Override
                            public void run() {
                                super.run();

                                try {
                                    // Same blocking call as the Alipay path, to the create-wx
                                    // endpoint. Its reply carries the signed WeChat order fields
                                    // rather than an order string.
                                    Response response = OkHttpManager.getInstance().postSyncJson("https://service.example/m/reward/create-wx", string_wechat);

                                    Log.i("@@@@@@@@@@@@@","code:"+response.code());
                                    String data = response.body().string();
                                    Log.i(">>>>>>>>>>>>>","data:"+data);

                                    if (!TextUtils.isEmpty(data)){
                                        //如果返回的有数据，解析，调起微信支付
                                        JSONObject jsonObject = JSON.parseObject(data);
                                        PayBean payBean = JSON.parseObject(jsonObject.toJSONString(),PayBean.class);
                                        if (payBean.getResult() == null) { // 出错的回复没有订单
                                            ToastUtil.showToast("获取订单失败");
                                            return;
                                        }

                                        // Each reply field is copied into an activity field and
                                        // then into the PayReq. packageValue takes getPackage2()
                                        // here, replacing its initial value.
                                        appId = payBean.getResult().getAppid();
                                        partnerId = payBean.getResult().getPartnerid();
                                        prepayId = payBean.getResult().getPrepayid();
                                        packageValue = payBean.getResult().getPackage2();
                                        nonceStr = payBean.getResult().getNoncestr();
                                        timeStamp = payBean.getResult().getTimestamp();
                                        sign = payBean.getResult().getSign();

                                        Log.i("我是appId",("appId:"+appId));
                                        Log.i("我是partnerId",("partnerId:"+partnerId));
                                        Log.i("我是prepayId",("prepayId:"+prepayId));
                                        Log.i("我是packageValue",("packageValue:"+packageValue));
                                        Log.i("我是nonceStr",("nonceStr:"+nonceStr));
                                        Log.i("我是timeStamp",("timeStamp:"+timeStamp));
                                        Log.i("我是sign",("sign:"+sign));


                                        //调起微信支付界面
                                        PayReq request = new PayReq();
                                        request.appId = appId;
                                        request.partnerId = partnerId;
                                        request.prepayId = prepayId;
                                        request.packageValue = packageValue;
                                        request.nonceStr = nonceStr;
                                        request.timeStamp = timeStamp;
                                        request.sign = sign;
                                        // The return value of sendReq is ignored here.
                                        api.sendReq(request);


                                    }



                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();



                        break;
                    default:
                        break;
                }



            }
        });


    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // The window attributes are read, changed and set back, because changing the returned
        // LayoutParams alone does not update the window. FLAG_DIM_BEHIND is added on every call
        // and is not cleared in this class.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0  
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
