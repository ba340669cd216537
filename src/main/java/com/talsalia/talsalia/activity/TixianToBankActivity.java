/*
 * Takes a withdrawal amount for one bank card, checks it against the available balance passed in
 * the intent, then asks for a six-digit password in a bottom popup and posts the withdrawal.
 * onCreate reads bankName, bankId, balance and phoneNum from the extras, and onClick validates the
 * amount into the money field. showPopupWindow dims the screen through toggleBright and wires the
 * password input, which calls applyTixian once six characters are entered. A non-200 response
 * opens dialogApply, which counts the remaining tries in triesLeft and either reopens the popup or
 * sends the user to SettingTixianCodeActivity.
 */
package com.talsalia.talsalia.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.talsalia.talsalia.bean.ApplyTiXianBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.AnimUtil;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.MyDialog;
import com.talsalia.talsalia.view.PasswordInputView;

import java.io.IOException;

import okhttp3.Call;

public class TixianToBankActivity extends AppCompatActivity {

    @BindView(R.id.nav_back_write_yzcode)
    ImageView mNavBackWriteYzcode;
    @BindView(R.id.ll_activity_tixian_to_bank)
    LinearLayout mLlActivityTixianToBank;
    @BindView(R.id.tv_bankname_bankid_tixian_to_bank)
    TextView mTvBanknameBankidTixianToBank;
    @BindView(R.id.et_money_activity_tixian_to_bank)
    EditText mEtMoneyActivityTixianToBank;
    @BindView(R.id.tv_remaindmoney_activity_tixian_to_bank)
    TextView mTvRemaindmoneyActivityTixianToBank;
    @BindView(R.id.bt_ok_activity_tixian_to_bank)
    Button mBtOkActivityTixianToBank;
    private String bankName;
    private String bankId;
    private double balance;
    private double money;
    private AnimUtil mAnimUtil;
    /**
     * Current window alpha, rewritten on every animation frame.
     */
    private float bgAlpha = 1f;
    /**
     * Direction of the next toggleBright run: false dims and true brightens. It flips at the end
     * of each animation, so show and dismiss must alternate to keep it in step.
     */
    private boolean bright = false;
    private PopupWindow mPopupWindow;
    private String printpwd;
    private int userId;
    private ApplyTiXianBean mApplyTiXianBean;
    private String phoneNum;
    private MyDialog mMyDialog;
    /**
     * Retries offered after a wrong password, counting 2, then 1, then 0, after which the dialog
     * shows the locked message.
     */
    private int triesLeft = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_to_bank);
        ButterKnife.bind(this);
        userId = (int) SharedPreUtil.getParam(TixianToBankActivity.this, "userId", 0);
        Bundle bundle = getIntent().getExtras();
        bankName = bundle.getString("bankName");
        bankId = bundle.getString("bankId");
        // getDouble returns 0.0 when the extra is missing, in which case every positive amount
        // exceeds the balance.
        balance = bundle.getDouble("balance");
        phoneNum = bundle.getString("phoneNum");
        initView();
        setData();
    }

    @OnClick({R.id.nav_back_write_yzcode, R.id.bt_ok_activity_tixian_to_bank, R.id.tv_forgetcode_write_yzcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back_write_yzcode:
                finish();
                break;
            case R.id.bt_ok_activity_tixian_to_bank:
                String money1 = mEtMoneyActivityTixianToBank.getText().toString();
                // The literal text "null" is rejected the same way as an empty field.
                if (TextUtils.isEmpty(money1) || money1.equals("null")) {
                    ToastUtil.showToasts("金额不能为空");
                } else {
                    try {
                        // Stored in a field because applyTixian, which runs later from the
                        // password watcher, sends this value.
                        money = Double.parseDouble(money1);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToasts("金额格式不正确");
                        break;
                    }
                    if (money <= 0) {
                        ToastUtil.showToasts("金额不能为零");
                    } else if (money > balance) {
                        mTvRemaindmoneyActivityTixianToBank.setText("金额超过可用余额");
                        mTvRemaindmoneyActivityTixianToBank.setTextColor(Color.RED);
                        ToastUtil.showToasts("金额超过可用余额");

                    } else {
                        showPopupWindow(mBtOkActivityTixianToBank);
                    }
                }
                break;
        }
    }

    private void setData() {
        // Keeps the last four characters of the card number, so bankId must be at least four
        // characters long or substring throws.
        String substring = bankId.substring(bankId.length() - 4, bankId.length());
        String bank = getResources().getString(R.string.tv_bank_card);
        // The string resources are format patterns; the balance is passed as text through balance
        // + "", so 100.0 becomes "100.0".
        bank = String.format(bank, bankName, substring);
        String balanceStr = getResources().getString(R.string.tv_remaindmoney_tixian_to_bank);
        balanceStr = String.format(balanceStr, balance + "");
        mTvBanknameBankidTixianToBank.setText(bank);
        mTvRemaindmoneyActivityTixianToBank.setText(balanceStr);

    }

    private void initView() {
        mAnimUtil = new AnimUtil();
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha below 1.0 together with FLAG_DIM_BEHIND makes the activity window appear darker
        // behind the popup.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void toggleBright() {
        //三个参数,第一个控制初始亮度 第二个控制结束亮度,第三个控制动画时间
        mAnimUtil.setValueAnimator(0.5f, 1.0f, 350);
        mAnimUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // With the 0.5 to 1.0 range set above, bright false gives 1.5 - progress, running
                // 1.0 down to 0.5 and dimming as the popup opens; bright true follows progress
                // from 0.5 up to 1.0, restoring brightness on dismiss.
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);//在此处改变亮度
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

    private void showPopupWindow(View view) {
        // A new popup is built only when none is showing, so a second tap on the button while the
        // password popup is open does nothing.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.tixian_window_popup, null);
            mPopupWindow = new PopupWindow(ll, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Placed at the bottom-left of the window; the anchor view supplies the window and its
            // on-screen y position feeds the vertical offset.
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
            toggleBright();
            setPopupListener(ll);
            //当pop窗口消失时，背景亮度设回来
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // With bright already flipped to true by the opening animation, this run
                    // restores full brightness.
                    toggleBright();
                }
            });
        }
    }

    private void setPopupListener(LinearLayout ll) {
        ImageView close_tixian = (ImageView) ll.findViewById(R.id.iv_tixian_window_popup);
        TextView forgetcode = (TextView) ll.findViewById(R.id.tv_forgetcode_tixian_window_popup);
        PasswordInputView pwd = (PasswordInputView) ll.findViewById(R.id.paypswd_pet_tixian_window_popup);
        close_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        forgetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first also fires the dismiss listener, so brightness is restored
                // before the password-setting screen opens.
                mPopupWindow.dismiss();
                Intent intent = new Intent(TixianToBankActivity.this, SettingTixianCodeActivity.class);
                intent.putExtra("phoneNum", phoneNum);
                startActivity(intent);
            }
        });
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                printpwd = editable.toString();
                // Submits as soon as the sixth character arrives; shorter input is only stored in
                // printpwd.
                if (printpwd.length() == 6) {
                    applyTixian();
                }


            }
        });

    }

    private void applyTixian() {
        mApplyTiXianBean = new ApplyTiXianBean();
        mApplyTiXianBean.setUserId(userId);
        // money is the amount validated in onClick, and the password is the six characters taken
        // from the popup.
        mApplyTiXianBean.setAmount(money);
        mApplyTiXianBean.setPassword(printpwd);
        String jsonBean = JSON.toJSONString(mApplyTiXianBean);
        try {
            OkHttpManager.getInstance().postAsyncJson("https://service.app.example/m/wallet/withdraw-apply", jsonBean, new OkHttpUICallback.ResultCallback<AllResultBean>() {
                @Override
                public void onSuccess(AllResultBean allResultBean) {
                    int code = allResultBean.getCode();
                    // Any code other than 200 is treated as a wrong password and handled by the
                    // toast and dialogApply.
                    if (code == 200) {
                        Intent intent = new Intent(TixianToBankActivity.this, BalanceActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToasts("密码错误!");
                        dialogApply();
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

    private void dialogApply() {
        mMyDialog = new MyDialog(TixianToBankActivity.this);
        // triesLeft reaches 0 only after two retries. From then on the positive button leads to
        // the password reset screen, and the negative button has no action in the callback below.
        if (triesLeft == 0) {
            mMyDialog.setMessage("提现密码已经被锁定，请1小时后再试");
            mMyDialog.setCancle("取消");
            mMyDialog.setOk("忘记密码");
        } else {
            mMyDialog.setMessage("提现密码错误，你还可以输入" + triesLeft + "次");
            mMyDialog.setCancle("忘记密码");
            mMyDialog.setOk("重新输入");
        }
        // Not cancelable, so the user has to pick one of the two buttons.
        mMyDialog.dialog.setCancelable(false);
        mMyDialog.setMyDialogOnClick(new MyDialog.MyDialogOnClick() {
            @Override
            public void ok() {
                if (triesLeft == 0) {
                    Intent intent = new Intent(TixianToBankActivity.this, SettingTixianCodeActivity.class);
                    intent.putExtra("phoneNum", phoneNum);
                    startActivity(intent);
                } else {
                    // Decremented before the popup reopens, so the next failure shows one fewer
                    // try.
                    triesLeft--;
                    mMyDialog.dialog.dismiss();
                    // The dialog's ok view serves as the popup anchor here, since the dialog
                    // itself is being dismissed.
                    showPopupWindow(mMyDialog.ok);
                }
            }

            @Override
            public void cancel() {
                // While tries remain, the negative button is labelled as forgot password and opens
                // the reset screen.
                if (triesLeft != 0) {
                    Intent intent = new Intent(TixianToBankActivity.this, SettingTixianCodeActivity.class);
                    intent.putExtra("phoneNum", phoneNum);
                    startActivity(intent);
                }
            }
        });
        mMyDialog.dialog.show();
    }

}
