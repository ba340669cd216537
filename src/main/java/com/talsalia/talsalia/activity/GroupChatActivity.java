/*
 * Opens a chat screen that connects to the RongCloud IM server with the token held in
 * Constant.mToken as soon as it is created. Its two buttons start either a customer-service
 * conversation or a group conversation through RongIM. The connection is logged out when back is
 * pressed and again in onDestroy.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.Constant;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

public class GroupChatActivity extends AppCompatActivity {

    private String token;

    @BindView(R.id.kefu_activity_group_chat)
    Button mKefuActivityGroupChat;
    @BindView(R.id.groupchat_activity_group_chat)
    Button mGroupchatActivityGroupChat;
    private static final String TAG = "GroupChatActivity";
    /**
     * Customer-service id passed to startCustomerServiceChat.
     */
    private String id = "KEFU_SERVICE_ID";

    /**
     * Built by field initializers when the activity object is constructed, before onCreate runs.
     * The nickname it carries is used for the customer-service chat.
     */
    CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
    CSCustomServiceInfo csInfo = csBuilder.nickName("融云").build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        ButterKnife.bind(this);

        token = Constant.mToken;

        //连接融云服务器
        connectRongCloud(token);
    }

    @OnClick({R.id.kefu_activity_group_chat, R.id.groupchat_activity_group_chat})
    public void onClick(View view) {
        // Logs only whether a token is present, never its value.
        Log.i("这是一个Token", "token set:" + (token != null));
        switch (view.getId()) {
            case R.id.kefu_activity_group_chat:
                //开启客服会话
                RongIM.getInstance().startCustomerServiceChat(this, id, "在线客服", csInfo);
                break;
            case R.id.groupchat_activity_group_chat:
                //开启群聊会话
                RongIM.getInstance().startGroupChat(this, "GROUP_ID", "群聊");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //断开与融云服务器的连接。如果你的 App 在某一页面不需要接收消息了，可以断开与融云服务器的连接。
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().logout();
            Log.i("-----connect-----", "连接状态:" + RongIM.getInstance().getCurrentConnectionStatus());
            Toast.makeText(this, "RongIM已断开连接了吗？", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        RongIM.getInstance().logout();
        super.onDestroy();
    }

    private void connectRongCloud(String token) {
        // An incorrect token is only logged. Success and error each show a toast, and the error
        // toast asks the user to check the network.
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                Log.d(TAG, "connect onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "connect onSuccess");
                Log.i(TAG, "userId:" + s);
                Toast.makeText(GroupChatActivity.this, "融云服务器连接成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "connect onError = " + errorCode);
                Toast.makeText(GroupChatActivity.this, "网络连接失败，请检查您的网络连接", Toast.LENGTH_LONG).show();
            }
        });
    }
}
