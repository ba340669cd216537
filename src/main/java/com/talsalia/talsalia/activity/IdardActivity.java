/*
 * Lets the signed-in user apply to become 素女: the name, sex, birthday, city, mobile, WeChat and
 * photo fields are read into an Idcardbean and posted as JSON. The intent's flag and hasSunv
 * decide what the status line says and whether the submit button shows. A code of 200 in the reply
 * closes the screen and notifies other screens over EventBus. Any other code, or a network error,
 * is shown as a toast.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.CodeBean;
import com.talsalia.talsalia.bean.Idcardbean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请成为素女
 */
public class IdardActivity extends AppCompatActivity {

    /**
     * Form fields, looked up in onCreate and read only when submit is pressed.
     */
    private EditText Edit_idard_name, Edit_idard_birthday, Edit_idard_city, Edit_idard_mobile;
    private EditText Edit_idard_weixinSn, Edit_idard_weixinTitle, Edit_idard_photo;
    private RadioButton Radio_idard_man;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idard);
        // With no extra, flag is 10, which matches none of the cases below, so the status line
        // keeps its laid-out text and the button stays.
        int flag = getIntent().getIntExtra("flag", 10);
        boolean hasSunv = getIntent().getBooleanExtra("hasSunv", false);
        Edit_idard_name = (EditText) findViewById(R.id.Edit_idard_name);
        Edit_idard_birthday = (EditText) findViewById(R.id.Edit_idard_birthday);
        Edit_idard_city = (EditText) findViewById(R.id.Edit_idard_city);
        Edit_idard_mobile = (EditText) findViewById(R.id.Edit_idard_mobile);
        Edit_idard_weixinSn = (EditText) findViewById(R.id.Edit_idard_weixinSn);
        Edit_idard_weixinTitle = (EditText) findViewById(R.id.Edit_idard_weixinTitle);
        Edit_idard_photo = (EditText) findViewById(R.id.Edit_idard_photo);
        Radio_idard_man = (RadioButton) findViewById(R.id.Radio_idard_man);
        TextView TextView_idard_status = (TextView) findViewById(R.id.TextView_idard_status);
        Button Button_idard_tijiao = (Button) findViewById(R.id.Button_idard_tijiao);
        //已是素女或正在审核 不能再提交
        if (hasSunv || flag == 11) {
            TextView_idard_status.setText("您已经是素女了");
            Button_idard_tijiao.setVisibility(View.GONE);
        } else if (flag == 13) {
            TextView_idard_status.setText("审核中");
            Button_idard_tijiao.setVisibility(View.GONE);
        } else if (flag == 12) {
            // Flag 12 keeps the submit button visible so that a rejected applicant can send the
            // form again.
            TextView_idard_status.setText("审核失败，请重新提交");
        }
        findViewById(R.id.TextView_idard_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button_idard_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postRequest("http://service.shop.example/m/sunv/apply");
            }
        });
    }

    /**
     * Builds the request from whatever the fields hold when submit is pressed. No field is checked
     * before sending, so empty text goes out as empty strings.
     */
    private void postRequest(String post) {
        Idcardbean bean = new Idcardbean();
        // userId comes from shared preferences, with 0 when none is stored.
        bean.setUid((int) SharedPreUtil.getParam(this, "userId", 0));
        bean.setNickName(Edit_idard_name.getText().toString());
        // Sex is 1 when Radio_idard_man is checked and 2 otherwise, including when neither radio
        // is checked.
        bean.setSex(Radio_idard_man.isChecked() ? 1 : 2);
        bean.setBirthday(Edit_idard_birthday.getText().toString());
        bean.setCity(Edit_idard_city.getText().toString());
        bean.setMobile(Edit_idard_mobile.getText().toString());
        bean.setWeixinSn(Edit_idard_weixinSn.getText().toString());
        bean.setWeixinTitle(Edit_idard_weixinTitle.getText().toString());
        bean.setLifePhoto(Edit_idard_photo.getText().toString());
        try {
            OkHttpManager.getInstance().postAsyncJson(post, JSON.toJSONString(bean), new OkHttpUICallback.ResultCallback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean result) {
                    if (result.getCode() == 200) {
                        ToastUtil.showToast("提交成功，请等待审核");
                        // Subscribers listening for "updateMineFragment" get the notice before
                        // this screen closes.
                        EventBus.getDefault().post("updateMineFragment");
                        finish();
                    } else {
                        ToastUtil.showToast(result.getMessage());
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(e.getMessage());
                }
            });
        } catch (IOException e) {
            // postAsyncJson itself can throw IOException before any callback runs; that case gets
            // a fixed network-failure toast instead of the exception message.
            ToastUtil.showToast("网络连接失败");
        }
    }
}
