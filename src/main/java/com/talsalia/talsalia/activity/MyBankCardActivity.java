/*
 * Shows one saved bank card and lets the user delete it through a bottom popup. onCreate reads the
 * bank name and card id from the Intent and the user id from shared preferences; setData then
 * writes the name and the card's last four characters. Tapping the settings text opens the popup
 * and dims the window through toggleBright, and dismissing it runs toggleBright again to restore
 * the window. Delete sends the user id to the server and, on code 200, starts BankCardActivity and
 * finishes.
 */
package com.talsalia.talsalia.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.AllResultBean;
import com.talsalia.talsalia.bean.PostUserIdBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.AnimUtil;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 我的银行卡的卡的界面
 */

public class MyBankCardActivity extends AppCompatActivity {
    private int userId;
    private String bankName;
    private AnimUtil mAnimUtil;
    /**
     * Window alpha last applied by toggleBright; it starts fully opaque.
     */
    private float bgAlpha = 1f;
    /**
     * Tells toggleBright which way to animate: false means the next run dims, true means it
     * brightens. It flips when each animation ends.
     */
    private boolean bright = false;
    /**
     * Rebuilt each time the popup is shown. The delete and cancel handlers dismiss whichever
     * instance is current.
     */
    private PopupWindow mPopupWindow;
    private String bankId;
    @BindView(R.id.nav_back_my_bank_card)
    ImageView mNavBackMyBankCard;
    @BindView(R.id.tv_setting_activity_my_bank)
    TextView mTvSettingActivityMyBank;
    @BindView(R.id.iv_my_bank_card)
    ImageView mIvMyBankCard;
    @BindView(R.id.tv_my_bank_card)
    TextView mTvMyBankCard;
    private PostUserIdBean mPostUserIdBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        ButterKnife.bind(this);
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        // The Intent must carry extras including "bankId", or this line or setData throws. A
        // missing "bankName" is just formatted as null.
        Bundle bundle = getIntent().getExtras();
        bankName = bundle.getString("bankName");
        bankId = bundle.getString("bankId");
        setData();

    }

    private void setData() {
        mAnimUtil = new AnimUtil();
        //银行卡号为数据库回来的后4位
        String cai = bankId.substring(bankId.length() - 4, bankId.length());
        String tv_bank_card = getResources().getString(R.string.tv_bank_card);
        // Fills tv_bank_card with the bank name as the first argument and the last four characters
        // as the second.
        String format = String.format(tv_bank_card, bankName, cai);
        //显示银行卡号和银行卡的名字
        mTvMyBankCard.setText(format);
    }


    @OnClick({R.id.nav_back_my_bank_card, R.id.tv_setting_activity_my_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back_my_bank_card:
                //返回
                finish();
                break;
            case R.id.tv_setting_activity_my_bank:
                //删除银行卡
                showPopupWindow(mTvSettingActivityMyBank);

                break;
        }
    }

    private void toggleBright() {
        // Every run animates progress from 0.5 to 1 over 350 ms. The update listener turns that
        // into either a dim or a brighten.
        mAnimUtil.setValueAnimator(0.5f, 1f, 350l);
        mAnimUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // With bright false, alpha is 1.5 - progress and falls from 1.0 to 0.5, dimming
                // the window. With bright true it follows progress from 0.5 to 1.0, restoring it.
                bgAlpha = bright ? progress : 1.5f - progress;
                backgroundAlpha(bgAlpha);//修改Activity的透明度

            }
        });

        mAnimUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        mAnimUtil.startAnimator();
    }
    /**
     * 弹出popupwindow
     * @param view 用来定位的控件
     */
    private void showPopupWindow(View view) {
        // Does nothing while a popup is already showing, so repeated taps neither stack popups nor
        // start an extra dim.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.mybankcard_window_popup, null);
            mPopupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);//设置是否获取焦点
            // A focusable PopupWindow with a background drawable can be dismissed by the back key
            // or a touch outside it. Either way the dismiss listener runs.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            //得到控件在屏幕上的位置
            view.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
            toggleBright();
            setPopupListener(linearLayout);
            // Pairs with the toggleBright call above: any dismissal runs the second half of the
            // dim and restore cycle.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    toggleBright();
                }
            });
        }
    }

    /**
     * 给PopupWindow里的控件设置监听
     */
    private void setPopupListener(final LinearLayout linearLayout) {
        TextView tv_delete = (TextView) linearLayout.findViewById(R.id.tv_delete_mybankcard_popup);
        TextView tv_cancel = (TextView) linearLayout.findViewById(R.id.tv_cancel_mybankcard_popup);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the window brightness through the dismiss listener,
                // before the request starts.
                mPopupWindow.dismiss();
                ToastUtil.showToasts("删除");
                //删除银行卡的请求
                deleteBankCard();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mPopupWindow.dismiss();
            }
        });
    }

    private void deleteBankCard() {
        mPostUserIdBean = new PostUserIdBean();
        mPostUserIdBean.setUserId(userId);
        // Serializes the bean, which carries only userId, into the JSON request body.
        String mPostUserId = JSON.toJSONString(mPostUserIdBean);
        try {
            OkHttpManager.getInstance().postAsyncJson("https://service.appserver.example/m/wallet/del-bankcard", mPostUserId, new OkHttpUICallback.ResultCallback<AllResultBean>() {
                @Override
                public void onSuccess(AllResultBean result) {
                    // Only code 200 counts as success. Any other code, like a network error,
                    // leaves this screen open and shows a failure toast.
                    if (result.getCode() == 200) {
                        ToastUtil.showToasts("银行卡删除成功");
                        Intent intent = new Intent(MyBankCardActivity.this,BankCardActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showToasts("银行卡删除失败，请重试");

                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToasts("银行卡删除失败，请重试");
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * 设置背景透明度
     *
     * @param bgAlpha 范围：0.0 - 1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
