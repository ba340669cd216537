/*
 * Lets the user set a title and start time for a booking on the chatroom passed in the extras, and
 * posts them as JSON. On a 200 code it opens OrderThreeActivity with the server's photo and
 * finishes. onCreate seeds the form from the extras. The time label opens a date dialog that
 * chains into a time dialog, and both write the shared Calendar, which submit() reads at send
 * time. The server's time is in seconds, so the value is multiplied or divided by 1000 at each
 * edge.
 */
package com.talsalia.talsalia.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;

/**
 * The booking form of the live "chatroomId": its title and time (a new one, or the extras of a
 * booking to edit); on to OrderThreeActivity to share it.
 */
public class OrderTwoActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etTitle;
    private TextView tvTime;
    /**
     * The single holder of the chosen start time. The dialogs write into it, and showTime() and
     * submit() read it, so it must be seeded in onCreate before either runs.
     */
    private Calendar time = Calendar.getInstance();
    private String chatroomId;
    private int userId;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_two);
        Intent intent = getIntent();
        chatroomId = intent.getStringExtra("chatroomId");
        userId = intent.getIntExtra("userId", 0);
        // Any non-zero liveId gives 1, otherwise 0. The value is only passed on to
        // OrderThreeActivity as the "flag" extra.
        flag = intent.getIntExtra("liveId", 0) == 0 ? 0 : 1; // 1: 从我的直播编辑
        // The extra is in seconds, so a value of 1000 becomes 1000000 ms below. A missing extra
        // reads as 0 and takes the else branch.
        long appointmentTime = intent.getLongExtra("appointmentTime", 0);
        if (appointmentTime > 0) {
            time.setTimeInMillis(appointmentTime * 1000);
        } else {
            // A new booking defaults to one hour from now. add() rolls the date over, so 23:30
            // becomes 00:30 on the next day.
            time.add(Calendar.HOUR_OF_DAY, 1);
        }
        etTitle = (EditText) findViewById(R.id.et_title_order_two);
        // A missing title extra is null, which TextView shows as empty text.
        etTitle.setText(intent.getStringExtra("title"));
        tvTime = (TextView) findViewById(R.id.tv_time_order_two);
        showTime();
        tvTime.setOnClickListener(this);
        findViewById(R.id.nav_back_order_two).setOnClickListener(this);
        findViewById(R.id.bt_submit_order_two).setOnClickListener(this);
    }

    private void showTime() {
        // Locale.CHINA keeps the formatting the same whatever the device locale is, and HH gives
        // 24-hour time to match the 24-hour time dialog.
        tvTime.setText("开播时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time.getTime()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_back_order_two:
                finish();
                break;
            case R.id.tv_time_order_two:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // set(year, month, day) keeps the earlier hour and minute, which then seed
                        // the time dialog. The month is zero-based in both DatePicker and
                        // Calendar, so it passes through unchanged.
                        time.set(year, month, day);
                        // The time dialog opens only after a date is chosen. The label is
                        // refreshed only in onTimeSet, so a date chosen without a time is held in
                        // time but not yet shown.
                        new TimePickerDialog(OrderTwoActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hour, int minute) {
                                // Seconds and milliseconds are left untouched and keep whatever
                                // the Calendar held before.
                                time.set(Calendar.HOUR_OF_DAY, hour);
                                time.set(Calendar.MINUTE, minute);
                                showTime();
                            }
                        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
                    }
                }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.bt_submit_order_two:
                submit();
                break;
        }
    }

    private void submit() {
        // Trimmed and captured as final, so the success callback forwards exactly the title that
        // was sent.
        final String title = etTitle.getText().toString().trim();
        JSONObject body = new JSONObject();
        body.put("userId", userId);
        body.put("chatroomId", chatroomId);
        body.put("title", title);
        // Integer division drops the milliseconds, so 1500999 ms is sent as 1500.
        body.put("appointmentTime", time.getTimeInMillis() / 1000);
        try {
            OkHttpManager.getInstance().postAsyncJson("http://service.liveapp.example/m/live/appointment", body.toJSONString(),
                    new OkHttpUICallback.ResultCallback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            // Any code other than 200 shows the server's message and keeps the
                            // form open for another try.
                            if (result.getIntValue("code") != 200) {
                                ToastUtil.showToasts(result.getString("message"));
                                return;
                            }
                            Intent intent = new Intent(OrderTwoActivity.this, OrderThreeActivity.class);
                            intent.putExtra("chatroomId", chatroomId);
                            intent.putExtra("title", title);
                            // The success body is read as a "result" object carrying "photo", and
                            // that string becomes OrderThreeActivity's picUrl.
                            intent.putExtra("picUrl", result.getJSONObject("result").getString("photo"));
                            intent.putExtra("flag", flag);
                            startActivity(intent);
                            // Finishing removes the form from the back stack, so going back from
                            // the share screen does not return to it.
                            finish();
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
