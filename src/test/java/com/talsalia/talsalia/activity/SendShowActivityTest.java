/*
 * Tests the post-a-show screen and its location picker. Picking a photo, video or place works by
 * starting a screen for a result and answering it with answer(). The post must then reach the
 * server with the text, the photo's exact bytes, the place and the city. Empty posts and users who
 * are not sunv are refused, and the location list offers the city, a search term or nothing.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.net.URL;

public class SendShowActivityTest extends ServerTest {

    public static void login(int userId) {
        SharedPreUtil.setParam(App.context, "isLogin", true);
        SharedPreUtil.setParam(App.context, "userId", userId);
        // Every user except user 2 is flagged as having sunv status, so user 2 is the one who is
        // refused.
        SharedPreUtil.setParam(App.context, "isHasSunv", userId != 2);
    }

    /** answers the screen that the last click started for a result */
    public static void answer(Activity a, Intent data) {
        // This takes the intent the last click started for a result and delivers RESULT_OK with
        // data back to that activity.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
    }

    @Test
    public void postsTextPhotoPlaceAndVideoToTheServer() throws Exception {
        login(3);
        App.city = "上海市";
        SendShowActivity a = Robolectric.buildActivity(SendShowActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_send_showbody)).setText("外滩的晚霞");
        // The exact bytes matter only because the server copy is later compared with them byte for
        // byte.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 0, -1};
        // These registrations let the content resolver open the two URIs, which return these bytes
        // to the screen.
        shadowOf(a.getContentResolver()).registerInputStream(Uri.parse("content://media/external/images/media/7"), new ByteArrayInputStream(photo));
        shadowOf(a.getContentResolver()).registerInputStream(Uri.parse("content://media/external/video/media/8"), new ByteArrayInputStream(new byte[]{1}));
        click(a, R.id.tv_send_showphoto);
        answer(a, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        waitFor(() -> ((GridView) a.findViewById(R.id.gv_send_show)).getCount() == 1);
        click(a, R.id.tv_send_showvideo);
        answer(a, new Intent().setData(Uri.parse("content://media/external/video/media/8")));
        waitFor(() -> a.findViewById(R.id.rl_send_video).getVisibility() == View.VISIBLE);
        // Deleting the video before sending means the show must carry no video_url.
        click(a, R.id.iv_send_videodelete);
        click(a, R.id.tv_send_showlocation);
        answer(a, new Intent().putExtra("location", "上海·外滩"));
        assertEquals("上海·外滩", ((TextView) a.findViewById(R.id.tv_send_showlocation)).getText().toString());

        click(a, R.id.tv_send_showsend);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JSONObject show = server.find("shows", "body", "外滩的晚霞");
        assertEquals(3, show.getIntValue("uid"));
        assertEquals("婉清", show.getString("sunv_title"));
        assertEquals("上海·外滩", show.getString("footer"));
        assertEquals("上海市", show.getString("address"));
        // the photo's bytes, served at the address the show carries
        assertArrayEquals(photo, new URL(show.getJSONArray("img_list").getJSONObject(0).getString("url")).openStream().readAllBytes());
        assertFalse(show.containsKey("video_url"));
    }

    @Test
    public void refusesEmptyShowsAndNonSunv() {
        // User 2 has text but no sunv status, so the server is never sent this post.
        login(2);
        SendShowActivity a = Robolectric.buildActivity(SendShowActivity.class).setup().get();
        click(a, R.id.tv_send_showsend);
        // An empty body does not send anything and shows the alarm layout instead.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_send_alarm).getVisibility());
        ((EditText) a.findViewById(R.id.et_send_showbody)).setText("你好");
        click(a, R.id.tv_send_showsend);
        waitForToast("您不是素女,请先申请素女");
        assertFalse(a.isFinishing());
        // After the refusal, the send button is enabled again so the user can retry.
        assertTrue(a.findViewById(R.id.tv_send_showsend).isEnabled());
    }

    @Test
    public void locationOffersTheCityTheSearchAndNone() {
        App.city = "北京市";
        LocationActivity a = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.lv_send_locaitem);
        // Row 1 is the current city taken from App.city.
        assertEquals("北京市", list.getItemAtPosition(1));
        EditText search = (EditText) a.findViewById(R.id.icet_search);
        search.setText("三里屯");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search replaces the list with two rows, and the typed term is row 1.
        assertEquals(2, list.getCount());
        shadowOf(list).performItemClick(1);
        assertEquals("三里屯", shadowOf(a).getResultIntent().getStringExtra("location"));
        shadowOf(list).performItemClick(0);
        // Row 0 means "no place" and returns an empty string, not a missing extra.
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("location"));
    }
}
