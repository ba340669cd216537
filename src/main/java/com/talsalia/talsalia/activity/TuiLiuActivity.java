/*
 * Runs an anchor's live session for the chat room id passed in the intent. A preparation fragment
 * shows first. The start button posts the id, and on success startLive swaps in the chat room
 * fragment and the buttons and joins the room through LiveKit. Chat lines, whether typed in the
 * bottom panel or received, come back from LiveKit to mHandler and are appended to the list. The
 * end button posts the same id and on success hands the total to LivingEndActivity; onDestroy
 * always unregisters the handler and quits the room.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.LiveKit;
import com.talsalia.talsalia.bean.CodeBean;
import com.talsalia.talsalia.bean.LiveTotalUserBean;
import com.talsalia.talsalia.controller.ChatListAdapter;
import com.talsalia.talsalia.fragment.AnchorBottomPanelFragment;
import com.talsalia.talsalia.fragment.TuiLiuChatroomFragment;
import com.talsalia.talsalia.fragment.TuiLiuPrepareFragment;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.ui.widget.ChatListView;
import com.talsalia.talsalia.ui.widget.InputPanel;
import com.talsalia.talsalia.utils.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.io.IOException;

import okhttp3.Call;

/**
 * The anchor's screen: prepare, go live in the room "chatroomId" with its chat, end in
 * LivingEndActivity with the live's viewer count.
 */
public class TuiLiuActivity extends FragmentActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Created on the main thread with this activity as its callback, so LiveKit's posts run
     * handleMessage on the UI thread.
     */
    private Handler mHandler = new Handler(this);
    private ChatListAdapter mChatListAdapter = new ChatListAdapter();
    private AnchorBottomPanelFragment bottomPanel;
    private View btnStart;
    private View btnEnd;
    /**
     * Read once in onCreate from the "chatroomId" extra; if the extra is missing it is null, and
     * then both requests and the join carry null.
     */
    private String chatroomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_liu);
        chatroomId = getIntent().getStringExtra("chatroomId");
        ((ChatListView) findViewById(R.id.chat_listView_tuiliu)).setAdapter(mChatListAdapter);
        btnStart = findViewById(R.id.btn_start_tuiliu);
        btnEnd = findViewById(R.id.btn_end_tuiliu);
        btnStart.setOnClickListener(this);
        btnEnd.setOnClickListener(this);
        // The panel is looked up in the layout, not created, so activity_tui_liu must contain it
        // or the next line throws NullPointerException.
        bottomPanel = (AnchorBottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_bar_tuiliu);
        bottomPanel.setInputPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String content) {
                // Goes to the room LiveKit currently holds, so it reaches this room only once
                // startLive has joined it; the sender sees the line when LiveKit echoes it to
                // mHandler.
                LiveKit.sendMessage(TextMessage.obtain(content));
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.tuiliu_container, new TuiLiuPrepareFragment()).commit();
        // Paired with removeEventHandler in onDestroy; without that removal, LiveKit's static list
        // would keep posting to this finished activity.
        LiveKit.addEventHandler(mHandler);
    }

    @Override
    public void onClick(View v) {
        JSONObject body = new JSONObject();
        body.put("chatroomId", chatroomId);
        try {
            // Only btnStart and btnEnd use this listener, so any view other than the start button
            // is treated as the end button.
            if (v == btnStart) {
                OkHttpManager.getInstance().postAsyncJson("http://service.liveapp.example/m/live/start", body.toJSONString(),
                        new OkHttpUICallback.ResultCallback<CodeBean>() {
                            @Override
                            public void onSuccess(CodeBean result) {
                                // The live begins only after the start request succeeds; on an
                                // error the screen stays as it is, with the start button showing.
                                startLive();
                            }

                            @Override
                            public void onError(Call call, IOException e) {
                            }
                        });
            } else {
                OkHttpManager.getInstance().postAsyncJson("http://service.liveapp.example/m/live/end", body.toJSONString(),
                        new OkHttpUICallback.ResultCallback<LiveTotalUserBean>() {
                            @Override
                            public void onSuccess(LiveTotalUserBean result) {
                                Intent intent = new Intent(TuiLiuActivity.this, LivingEndActivity.class);
                                // The total travels as a string extra; for example, a total of 37
                                // becomes "37".
                                intent.putExtra("totalNum", String.valueOf(result.getResult().getTotal()));
                                startActivity(intent);
                                // Finishing means back from the end screen does not return to the
                                // live, and it triggers onDestroy, which quits the room.
                                finish();
                            }

                            @Override
                            public void onError(Call call, IOException e) {
                            }
                        });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startLive() {
        getSupportFragmentManager().beginTransaction().replace(R.id.tuiliu_container, new TuiLiuChatroomFragment()).commit();
        btnStart.setVisibility(View.GONE);
        btnEnd.setVisibility(View.VISIBLE);
        // This sets LiveKit's current room before the join completes, so messages for the room are
        // forwarded from now on; 2 is passed as defMessageCount.
        LiveKit.joinChatRoom(chatroomId, 2, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.showToasts("聊天室连接失败，请重新登录");
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // LiveKit posts with obj set to a MessageContent, and this cast relies on that; every
        // message reaching this handler is treated as a chat line.
        mChatListAdapter.addMessage((MessageContent) msg.obj);
        mChatListAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!bottomPanel.onBackAction()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        LiveKit.removeEventHandler(mHandler);
        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        super.onDestroy();
    }
}
