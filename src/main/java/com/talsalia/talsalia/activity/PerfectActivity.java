/*
 * Edits the user's card. It fetches the saved card for the stored userId and fills eleven
 * EditTexts. On save it posts every field as JSON, and on a 200 code it opens VisitingActivity
 * with the same values as extras and finishes. KEYS and IDS are parallel arrays that drive
 * loading, saving and the extras, so index i of one always pairs with index i of the other.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.CodeBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 完善素女名片，保存后打开名片
 */
public class PerfectActivity extends AppCompatActivity {

    //名片的内容，键即VisitingActivity读取的extra
    private static final String[] KEYS = {"name", "phone", "city", "WX", "WXNC", "techang", "geyan", "xingzuo", "IdCard", "Erweima", "photo"};
    /**
     * Must keep the same length and order as KEYS, because IDS[i] is the field for KEYS[i]. A key
     * added without an id makes onCreate throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] IDS = {R.id.Edit_perfect_name, R.id.Edit_perfect_phone, R.id.Edit_perfect_city, R.id.Edit_perfect_WX,
            R.id.Edit_perfect_WXNC, R.id.Edit_perfect_techang, R.id.Edit_perfect_geyan, R.id.Edit_perfect_xingzuo,
            R.id.Edit_perfect_IdCard, R.id.Edit_perfect_Erweima, R.id.Edit_perfect_photo};
    /**
     * Sized from KEYS and filled in onCreate before the load request is started, so the callbacks
     * always find the views.
     */
    private EditText[] edits = new EditText[KEYS.length];
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect);
        // Falls back to 0 when no userId is stored, and that value is then used in both the GET
        // and the POST.
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        for (int i = 0; i < KEYS.length; i++) {
            edits[i] = (EditText) findViewById(IDS[i]);
        }
        findViewById(R.id.TextView_perfect_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.Button_perfect_baocun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save("http://service.shop.example/m/sunv/card");
            }
        });
        try {
            OkHttpManager.getInstance().getAsync("http://service.shop.example/m/sunv/card?userId=" + userId, new OkHttpUICallback.ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JSONObject card = JSON.parseObject(result).getJSONObject("result");
                    // A response without a "result" object, such as when no card is saved yet,
                    // leaves all fields as they are.
                    if (card != null) {
                        for (int i = 0; i < KEYS.length; i++) {
                            // Overwrites anything typed before the response arrived. A key missing
                            // from the card gives null, which shows as empty.
                            edits[i].setText(card.getString(KEYS[i]));
                        }
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(e.getMessage());
                }
            });
        } catch (IOException e) {
            ToastUtil.showToast("网络连接失败");
        }
    }

    /**
     * The request body and the VisitingActivity extras are built in the same loop, so they always
     * carry identical text, including empty strings for blank fields.
     */
    private void save(String post) {
        JSONObject card = new JSONObject();
        card.put("userId", userId);
        // Built before the request but started only on a 200 code, so a failed save leaves the
        // user on the form with their input.
        final Intent intent = new Intent(this, VisitingActivity.class);
        for (int i = 0; i < KEYS.length; i++) {
            card.put(KEYS[i], edits[i].getText().toString());
            intent.putExtra(KEYS[i], edits[i].getText().toString());
        }
        try {
            OkHttpManager.getInstance().postAsyncJson(post, card.toJSONString(), new OkHttpUICallback.ResultCallback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean result) {
                    if (result.getCode() == 200) {
                        startActivity(intent);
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
            ToastUtil.showToast("网络连接失败");
        }
    }
}
