/*
 * Exercises a stage's detail page while logged in as user 2, against the test server. open()
 * builds the page for a stage owned by user 1 and waits for the comments adapter. Comments and
 * replies are written through the latest dialog with send(), and likes are checked both on screen
 * and in the server's stage_praises. Later tests cover network failure, the reward hand-off to
 * payment, and the logged-out redirect.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StagedetailedActivityTest extends ServerTest {

    @Before
    public void loginAsXiaoming() {
        SharedPreUtil.setParam(App.context, "isLogin", true);
        SharedPreUtil.setParam(App.context, "userId", 2);
        SharedPreUtil.setParam(App.context, "nickName", "小明");
    }

    private StagedetailedActivity open(int stageid) {
        // uid 1 is the stage owner. The reward test expects it back as the pay screen's
        // receiverId.
        Bundle b = new Bundle();
        b.putInt("stageid", stageid);
        b.putInt("uid", 1);
        b.putString("title", "驿站");
        StagedetailedActivity a = Robolectric.buildActivity(StagedetailedActivity.class,
                new Intent(App.context, StagedetailedActivity.class).putExtras(b)).setup().get();
        // The page is only ready once the comments answer has set an adapter on the list.
        waitFor(() -> ((ListView) a.findViewById(R.id.lv_comments)).getAdapter() != null);
        return a;
    }

    private static String text(StagedetailedActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void send(String text) {
        // send fills and submits whichever dialog opened last, so a button that opens the comment
        // dialog must be clicked first.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_comments)).setText(text);
        d.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void showsThePageCountsAndCommentsAndRepliesToOne() {
        StagedetailedActivity a = open(1);
        ListView lv = (ListView) a.findViewById(R.id.lv_comments);
        assertEquals("1", text(a, R.id.TextView_renshu));
        assertEquals("0人点赞", text(a, R.id.TextView_Stage_dianzan));
        assertEquals("0人打赏", text(a, R.id.TextView_Stage_dashang));
        assertEquals(1, lv.getAdapter().getCount());
        waitFor(() -> shadowOf((WebView) a.findViewById(R.id.wv_detail)).getLastLoadedUrl() != null);
        // The web view loads a stage page with the stage id appended as a query.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.wv_detail)).getLastLoadedUrl().endsWith("stage.html?id=1"));

        int height = lv.getLayoutParams().height;
        // Replying to row 0 opens the same dialog, with that comment's author as the one being
        // answered.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_comment_reply).performClick();
        send("谢谢推荐");
        waitFor(() -> server.where("stage_replys", "stageId", 1).size() == 2);
        JSONObject reply = server.where("stage_replys", "stageId", 1).get(1);
        assertEquals(2, reply.getIntValue("replyer"));
        assertEquals("婉清", reply.getString("replyToName"));
        assertEquals(2, lv.getAdapter().getCount());
        // The list's height grows with the new row, because the layout sets that height from the
        // row count.
        assertTrue(lv.getLayoutParams().height > height);
        // A reply shows as "replier 回复 addressee".
        assertEquals("小明 回复 婉清", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_comment_name)).getText().toString());

        a.findViewById(R.id.btn_main_send).performClick();
        // Empty text is refused on the device with a toast.
        send("");
        waitForToast("内容不能为空");
    }

    @Test
    public void theFirstCommentAndALikeAreKeptAndTheLikeTakenBack() throws Exception {
        StagedetailedActivity a = open(2);
        // Stage 2 starts with no comments.
        assertEquals(0, ((ListView) a.findViewById(R.id.lv_comments)).getAdapter().getCount());
        a.findViewById(R.id.btn_main_send).performClick();
        send("第一条评论");
        a.findViewById(R.id.ImageView_stage).performClick();
        // The like count changes on screen at once, before the server has answered.
        assertEquals("1人点赞", text(a, R.id.TextView_Stage_dianzan));
        waitFor(() -> server.where("stage_replys", "stageId", 2).size() == 1 && server.where("stage_praises", "stageId", 2).size() == 1);

        StagedetailedActivity again = open(2);
        // The wait lets the new page's requests finish, and idling the main looper then runs the
        // results they posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(again, R.id.TextView_renshu));
        assertEquals("1人点赞", text(again, R.id.TextView_Stage_dianzan));
        // Opening the page again must read the like state and not add a second praise row.
        assertEquals(1, server.where("stage_praises", "stageId", 2).size());
        List<JSONObject> rows = server.where("stage_replys", "stageId", 2);
        assertEquals("第一条评论", rows.get(0).getString("content"));
        assertEquals("小明", rows.get(0).getString("replyerName"));

        // A second tap on the reopened page takes the like back and removes the server row.
        again.findViewById(R.id.ImageView_stage).performClick();
        assertEquals("0人点赞", text(again, R.id.TextView_Stage_dianzan));
        waitFor(() -> server.where("stage_praises", "stageId", 2).isEmpty());
    }

    @Test
    public void aFailedCommentAndALikeBeforeTheCountSaySo() {
        StagedetailedActivity a = open(1);
        serverUp(false);
        a.findViewById(R.id.btn_main_send).performClick();
        send("发不出去");
        waitForToast("评论失败，请检查您的网络");
        // This page is built while the server is down, so its like count never loads. A like
        // tapped at that point is refused with a delay message.
        Robolectric.buildActivity(StagedetailedActivity.class, a.getIntent()).setup().get().findViewById(R.id.ImageView_stage).performClick();
        waitForToast("网络延迟，请稍后重试");
    }

    @Test
    public void rewardGoesToThePayScreenForTheOwner() {
        StagedetailedActivity a = open(1);
        a.findViewById(R.id.LinearLayout_dashang).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(LivePayActivity.class.getName(), pay.getComponent().getClassName());
        // payFrom 2 marks a stage reward, with the owner as the receiver and the stage id as the
        // item.
        assertEquals(2, pay.getIntExtra("payFrom", 0));
        assertEquals(1, pay.getIntExtra("receiverId", 0));
        assertEquals(1, pay.getIntExtra("itemId", 0));

        // With the login cleared, a like sends the user to the entry screen and closes the page.
        SharedPreUtil.setParam(App.context, "isLogin", false);
        SharedPreUtil.setParam(App.context, "userId", 0);
        a = open(1);
        a.findViewById(R.id.ImageView_stage).performClick();
        assertEquals(EntryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
