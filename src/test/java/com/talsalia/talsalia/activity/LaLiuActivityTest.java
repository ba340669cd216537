/*
 * Checks the live viewing screen LaLiuActivity against the fake server. A second chat client joins
 * the room and sends lines, so the screen's history, the viewer's entry notice, and sent and
 * received lines can be checked. Later the viewer count is polled and shown. Other tests cover
 * following the anchor, the tip, shop and share buttons, the countdown for a booked live, and the
 * login prompt for a guest. live() builds the extras the list screen passes, so a live can be
 * opened without going through the list.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alivc.player.AliVcMediaPlayer;
import com.talsalia.talsalia.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LaLiuActivityTest extends LiveScreens {

    /** the extras LiveListActivity gives 小雅's seeded live, in another room */
    private static Intent live(String room) {
        // Only chatroomId varies between calls, so each test joins its own chat room.
        return new Intent().putExtra("userId", 1).putExtra("chatroomId", room)
                .putExtra("pullLink", "rtmp://live.app.example/app/room11").putExtra("avatar", "")
                .putExtra("nickname", "小雅").putExtra("totalNum", 12).putExtra("title", "小雅的春日直播")
                .putExtra("anchorPhoto", "http://cdn.app.example/live/a11.jpg").putExtra("link", "http://shop.app.example/item/11")
                .putExtra("id", 11);
    }

    private static void say(RongIMClient member, String room, String text) {
        TextMessage message = TextMessage.obtain(text);
        // Lines carry user 9's info, so the screen shows them under that sender's name.
        message.setUserInfo(new UserInfo("9", "阿九", null));
        member.sendMessage(Conversation.ConversationType.CHATROOM, room, message, null);
    }

    private static int careIcon(LaLiuActivity a) {
        // Reads which drawable resource the follow icon was made from, to tell the followed state
        // from the unfollowed one.
        return shadowOf(((ImageView) a.findViewById(R.id.img_live_care)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void watchesAndChatsWithTheRoom() {
        List<String> heard = new ArrayList<>();
        RongIMClient member = RongIMClient.createClient("u9");
        // Records everything the other member hears; anything that is not a text line is recorded
        // as notice.
        member.setOnReceiveMessageListener((m, left) -> heard.add(m.getContent() instanceof TextMessage
                ? ((TextMessage) m.getContent()).getContent() : "notice"));
        member.joinChatRoom("room11", 0, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                say(member, "room11", "一");
                say(member, "room11", "二");
                say(member, "room11", "三");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Runs the looper so the member has joined and sent its three lines before the viewer
        // opens the room.
        shadowOf(Looper.getMainLooper()).idle();
        login(2, "小明");
        LiveListActivity list = openList();
        row(list, "小雅的春日直播").performClick();
        LaLiuActivity a = Robolectric.buildActivity(LaLiuActivity.class, started(list, LaLiuActivity.class)).setup().get();
        waitFor(() -> chat(a, R.id.chat_listView_laliu).size() == 3);
        // Of the three earlier lines only the last two are shown, followed by the viewer's own
        // entry line.
        assertEquals(Arrays.asList("阿九: 二", "阿九: 三", "小明 进入了直播间"), chat(a, R.id.chat_listView_laliu));

        // Playback starts once the surface exists; then the watching view is visible and the
        // waiting view is no longer in the layout.
        surfaceCreated(a, R.id.laliu_surface);
        waitFor(() -> a.findViewById(R.id.watching_activity_laliu).getVisibility() == View.VISIBLE);
        assertNull(a.findViewById(R.id.waiting_activity_laliu));
        // The count first comes from the totalNum extra, 12.
        assertEquals("12人观看", ((TextView) a.findViewById(R.id.txt_totalNum_laliu)).getText().toString());

        click(a, R.id.btn_live_talk_anchor);
        for (String text : new String[]{"大家好", "主播好美"}) {
            ((EditText) a.findViewById(R.id.input_editor)).setText(text);
            click(a, R.id.input_send);
        }
        say(member, "room11", "欢迎小明");
        waitFor(() -> chat(a, R.id.chat_listView_laliu).size() == 6);
        assertEquals(Arrays.asList("小明: 大家好", "小明: 主播好美", "阿九: 欢迎小明"),
                chat(a, R.id.chat_listView_laliu).subList(3, 6));
        // The other member heard the viewer's entry notice and two lines, but not its own line.
        assertEquals(Arrays.asList("notice", "大家好", "主播好美"), heard);
        // Back while the input is open closes it and brings the anchor button panel back, rather
        // than leaving the screen.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.button_panel_anchor).getVisibility());

        // Sums totalNum over all lives with status 1; after five seconds of looper time the label
        // shows that sum in its second wording.
        int total = 0;
        for (JSONObject on : server.where("lives", "status", 1)) {
            total += on.getIntValue("totalNum");
        }
        int watching = total;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> (watching + "人在看").equals(((TextView) a.findViewById(R.id.txt_totalNum_laliu)).getText().toString()));
    }

    @Test
    public void followIsKeptAndTheCoinShopAndShareOpen() {
        login(2, "小明");
        LaLiuActivity a = Robolectric.buildActivity(LaLiuActivity.class, live("follow-room")).setup().get();
        // The icon starts unfollowed; after the tap the follow row is checked on the server.
        waitFor(() -> careIcon(a) == R.mipmap.live_care);
        click(a, R.id.img_live_care);
        waitForToast("关注成功");
        waitFor(() -> follows(2, 1));
        LaLiuActivity again = Robolectric.buildActivity(LaLiuActivity.class, live("follow-room")).setup().get();
        // A new screen for the same anchor reads the follow from the server and shows the followed
        // icon.
        waitFor(() -> careIcon(again) == R.mipmap.live_careed);

        click(a, R.id.btn_live_coin);
        Intent tip = started(a, LivePayActivity.class);
        // The tip screen gets payFrom 6, the anchor's userId as receiverId and the live id as
        // itemId.
        assertEquals(6, tip.getIntExtra("payFrom", 0));
        assertEquals(1, tip.getIntExtra("receiverId", 0));
        assertEquals(11, tip.getIntExtra("itemId", 0));

        click(a, R.id.img_link_taobao_laliu);
        TaobaoLinkActivity shop = Robolectric.buildActivity(TaobaoLinkActivity.class, started(a, TaobaoLinkActivity.class)).setup().get();
        assertEquals("http://shop.app.example/item/11", shadowOf((WebView) shop.findViewById(R.id.taobao_webview)).getLastLoadedUrl());

        click(a, R.id.btn_live_share);
        // Picks the first share target in the dialog's list.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForToast("WEIXIN 分享成功啦");
    }

    @Test
    public void aBookedLiveCountsDownUntilTheAnchorStarts() {
        login(2, "小明");
        AliVcMediaPlayer.setMediaLength("rtmp://live.app.example/app/room13", 0);
        Intent booked = live("booked-room").putExtra("pullLink", "rtmp://live.app.example/app/room13")
                .putExtra("flagtui", 2).putExtra("appointmentTime", System.currentTimeMillis() / 1000 + 3725);
        ActivityController<LaLiuActivity> c = Robolectric.buildActivity(LaLiuActivity.class, booked).setup();
        LaLiuActivity a = c.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.relate_3).getVisibility());
        String countdown = ((TextView) a.findViewById(R.id.text_3)).getText().toString();
        assertTrue(countdown, countdown.matches("距开播 01:0[12]:\\d\\d"));
        surfaceCreated(a, R.id.laliu_surface);
        waitForToast("主播还未开播~~");
        c.destroy();

        // a day more shows as 24 hours more
        booked.putExtra("appointmentTime", System.currentTimeMillis() / 1000 + 86400 + 3725);
        c = Robolectric.buildActivity(LaLiuActivity.class, booked).setup();
        countdown = ((TextView) c.get().findViewById(R.id.text_3)).getText().toString();
        assertTrue(countdown, countdown.matches("距开播 25:0[12]:\\d\\d"));
        // the closed page neither counts viewers nor counts down any more
        c.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy no task stays queued on the main looper, so neither the viewer poll nor
        // the countdown schedules itself again.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aViewerNotLoggedInSeesTheVideoButIsAskedToLogIn() {
        // With user 0 and no name nobody is logged in, and the screen shows a dialog saying chat
        // needs a login.
        login(0, "");
        LaLiuActivity a = Robolectric.buildActivity(LaLiuActivity.class, live("guest-room")).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_message);
        assertEquals("您还没有登录，暂时不能聊天哦~", message.getText().toString());
        surfaceCreated(a, R.id.laliu_surface);
        // The video still plays behind the dialog.
        waitFor(() -> a.findViewById(R.id.watching_activity_laliu).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_ok).performClick();
        // The dialog's OK button starts EntryActivity and closes the live screen.
        started(a, EntryActivity.class);
        assertTrue(a.isFinishing());
    }
}
