/*
 * Drives the anchor side of a live show end to end. User 1 is logged in, her booked live is picked
 * from the my-lives list, and the streaming screen is opened from the intent that pick started.
 * Streaming is started, one chat message goes each way with a second IM client standing in as a
 * viewer, and the stream is ended. The end screen and the lives row on the server are then
 * checked. A second test adds the anchor bottom panel fragment to a bare host and checks that its
 * root's first child is the anchor button.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.MyzhiboBean;
import com.talsalia.talsalia.fragment.AnchorBottomPanelFragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TuiLiuActivityTest extends LiveScreens {

    @Test
    public void startsHerBookedLiveFromMyLivesChatsAndEndsIt() {
        login(1, "小雅");
        MyzhiboActivity mine = Robolectric.buildActivity(MyzhiboActivity.class).setup().get();
        ListView lives = (ListView) mine.findViewById(R.id.ListView_zhibo);
        waitFor(() -> lives.getAdapter() != null);
        // The loop does not break, so the last row with that title is the one clicked.
        int booked = -1;
        for (int i = 0; i < lives.getAdapter().getCount(); i++) {
            if ("小雅的晚间预约".equals(((MyzhiboBean.ResultBean) lives.getAdapter().getItem(i)).getTitle())) {
                booked = i;
            }
        }
        lives.performItemClick(null, booked, 0);
        // Built from the intent that `started` yields for the list screen, so the streaming screen
        // sees what the list click put into it.
        TuiLiuActivity a = Robolectric.buildActivity(TuiLiuActivity.class, started(mine, TuiLiuActivity.class)).setup().get();

        click(a, R.id.btn_start_tuiliu);
        waitFor(() -> a.findViewById(R.id.btn_end_tuiliu).getVisibility() == View.VISIBLE);
        // Starting the stream must set the server's lives row for this chatroom to status 1 before
        // the end button appears.
        assertEquals(1, server.find("lives", "chatroomId", "room14").getIntValue("status"));

        // a viewer in the room writes, the anchor answers through the input panel
        List<String> heard = new ArrayList<>();
        // A separate client id stands for a viewer; every text message it receives is added to
        // `heard`, which later proves the anchor's reply left the device.
        RongIMClient viewer = RongIMClient.createClient("u9");
        viewer.setOnReceiveMessageListener((m, left) -> heard.add(((TextMessage) m.getContent()).getContent()));
        // The greeting is sent only once the join succeeds; onError does nothing, so a failed join
        // shows up only as the following wait never being met.
        viewer.joinChatRoom("room14", 0, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                TextMessage hello = TextMessage.obtain("主播好");
                hello.setUserInfo(new UserInfo("9", "小明", null));
                viewer.sendMessage(Conversation.ConversationType.CHATROOM, "room14", hello, null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // The chat list renders each line as sender name, ": ", content, with the name taken from
        // the UserInfo attached to the message.
        waitFor(() -> chat(a, R.id.chat_listView_tuiliu).contains("小明: 主播好"));
        // The talk button opens the input panel whose editor and send button are used next.
        click(a, R.id.btn_live_talk_anchor);
        ((EditText) a.findViewById(R.id.input_editor)).setText("欢迎");
        click(a, R.id.input_send);
        waitFor(() -> heard.contains("欢迎"));
        // The anchor's own message must appear in her list under her login name as well as reach
        // the viewer.
        waitFor(() -> chat(a, R.id.chat_listView_tuiliu).contains("小雅: 欢迎"));

        // Ending must finish the screen and start the end screen, which shows 0 for the viewer
        // count. It must also put the row back to status 0 with a recording link ending in the
        // chatroom id plus ".mp4".
        click(a, R.id.btn_end_tuiliu);
        waitFor(a::isFinishing);
        LivingEndActivity end = Robolectric.buildActivity(LivingEndActivity.class, started(a, LivingEndActivity.class)).setup().get();
        assertEquals("0", ((TextView) end.findViewById(R.id.living_number)).getText().toString());
        JSONObject live = server.find("lives", "chatroomId", "room14");
        assertEquals(0, live.getIntValue("status"));
        assertTrue(live.getString("recLink").endsWith("room14.mp4"));
        click(end, R.id.button_backLiveList);
        assertTrue(end.isFinishing());
    }

    @Test
    public void theAnchorPanelAddedToAContainerBringsItsOwnView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnchorBottomPanelFragment panel = new AnchorBottomPanelFragment();
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        assertEquals(R.id.button_panel_anchor, ((ViewGroup) panel.getView()).getChildAt(0).getId());
    }
}
