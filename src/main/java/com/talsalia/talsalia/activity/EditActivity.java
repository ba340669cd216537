/*
 * Profile editing screen. onCreate reads userId from shared preferences and hasSunv from the
 * intent, fetches the user's record by id and fills the form from it. The save button builds an
 * EditPersonBean from every field and posts it as JSON. On code 200, the new nickname and avatar
 * are written back to shared preferences, "updateMineFragment" is posted on EventBus and the
 * screen closes. The extra section is shown only when hasSunv is true, yet its fields are sent on
 * every save.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.CodeBean;
import com.talsalia.talsalia.bean.EditPersonBean;
import com.talsalia.talsalia.bean.PersonBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑个人资料，素女另有名片资料
 */
public class EditActivity extends AppCompatActivity {

    private EditText Edit_nickName, Edit_avatar, Edit_city;
    private EditText Edit_fullname, Edit_weixinSn, Edit_weixinTitle, Edit_synopsis, Edit_referral, Edit_lifePhoto;
    private RadioButton Radio_man, Radio_woman;
    /**
     * 0 when no user id is stored, and the fetch and the save then use id 0.
     */
    private int userId;
    /**
     * Decides the extra section's visibility and is copied into the saved bean.
     */
    private boolean hasSunv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        hasSunv = getIntent().getBooleanExtra("hasSunv", false);
        Edit_nickName = (EditText) findViewById(R.id.Edit_nickName);
        Edit_avatar = (EditText) findViewById(R.id.Edit_avatar);
        Edit_city = (EditText) findViewById(R.id.Edit_city);
        Edit_fullname = (EditText) findViewById(R.id.Edit_fullname);
        Edit_weixinSn = (EditText) findViewById(R.id.Edit_weixinSn);
        Edit_weixinTitle = (EditText) findViewById(R.id.Edit_weixinTitle);
        Edit_synopsis = (EditText) findViewById(R.id.Edit_synopsis);
        Edit_referral = (EditText) findViewById(R.id.Edit_referral);
        Edit_lifePhoto = (EditText) findViewById(R.id.Edit_lifePhoto);
        Radio_man = (RadioButton) findViewById(R.id.Radio_man);
        Radio_woman = (RadioButton) findViewById(R.id.Radio_woman);
        //素女才有的资料
        findViewById(R.id.LinearLayout_edit_sunv).setVisibility(hasSunv ? View.VISIBLE : View.GONE);
        findViewById(R.id.TextView_edit_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.Button_edit_baocun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save("http://service.shop.example/m/personal-center/edit");
            }
        });
        try {
            // Asynchronous: until the reply arrives the fields are empty, and a save in that
            // window sends those empty values.
            OkHttpManager.getInstance().getAsync("http://service.shop.example/m/personal-center/get-user?id=" + userId, new OkHttpUICallback.ResultCallback<PersonBean>() {
                @Override
                public void onSuccess(PersonBean result) {
                    // A null body or result leaves the form untouched, with no message.
                    if (result != null && result.getResult() != null) {
                        // Sex 1 checks the man button; any other value, 0 included, checks the
                        // woman button.
                        PersonBean.ResultBean r = result.getResult();
                        Edit_nickName.setText(r.getNickName());
                        Edit_avatar.setText(r.getAvatar());
                        Edit_city.setText(r.getCity());
                        (r.getSex() == 1 ? Radio_man : Radio_woman).setChecked(true);
                        Edit_fullname.setText(r.getFullname());
                        Edit_weixinSn.setText(r.getWeixinSn());
                        Edit_weixinTitle.setText(r.getWeixinTitle());
                        Edit_synopsis.setText(r.getSynopsis());
                        Edit_referral.setText(r.getReferral());
                        Edit_lifePhoto.setText(r.getLifePhoto());
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    // A load failure only shows the exception message; the form stays usable.
                    ToastUtil.showToast(e.getMessage());
                }
            });
        } catch (IOException e) {
            // Reached only if getAsync throws at once; the callback path reports its own errors.
            ToastUtil.showToast("网络连接失败");
        }
    }

    private void save(String post) {
        // Final so the success callback can read the saved nickname and avatar back from it.
        final EditPersonBean bean = new EditPersonBean();
        bean.setUserId(userId);
        bean.setHasSunv(hasSunv);
        bean.setNickName(Edit_nickName.getText().toString());
        bean.setAvatar(Edit_avatar.getText().toString());
        bean.setCity(Edit_city.getText().toString());
        // Sends 1 for the man button and 2 otherwise, so a form with neither button checked saves
        // 2.
        bean.setSex(Radio_man.isChecked() ? 1 : 2);
        bean.setFullname(Edit_fullname.getText().toString());
        bean.setWeixinSn(Edit_weixinSn.getText().toString());
        bean.setWeixinTitle(Edit_weixinTitle.getText().toString());
        bean.setSynopsis(Edit_synopsis.getText().toString());
        bean.setReferral(Edit_referral.getText().toString());
        bean.setLifePhoto(Edit_lifePhoto.getText().toString());
        try {
            OkHttpManager.getInstance().postAsyncJson(post, JSON.toJSONString(bean), new OkHttpUICallback.ResultCallback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean result) {
                    if (result.getCode() == 200) {
                        ToastUtil.showToast("保存成功");
                        // Preferences are written before the event is posted, so anything that
                        // reacts to it and reads these keys sees the new values.
                        SharedPreUtil.setParam(App.context, "nickName", bean.getNickName());
                        SharedPreUtil.setParam(App.context, "avatar", bean.getAvatar());
                        EventBus.getDefault().post("updateMineFragment");
                        finish();
                    } else {
                        // A non-200 reply leaves the screen open and shows the server's message.
                        ToastUtil.showToast(result.getMessage());
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(e.getMessage());
                }
            });
        } catch (IOException e) {
            // Only a synchronous throw from postAsyncJson lands here; asynchronous failures go to
            // onError above.
            ToastUtil.showToast("网络连接失败");
        }
    }
}
