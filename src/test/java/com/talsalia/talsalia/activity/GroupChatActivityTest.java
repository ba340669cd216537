/*
 * Checks that the chat token MainActivity fetches is what GroupChatActivity connects with. It also
 * checks that the two buttons open ConversationActivity titled for customer service or for group
 * chat. Both tests clear App.userID and Constant.mToken first, so MainActivity must fetch the
 * token again. The second test makes that fetch fail, then brings the server back and sends a new
 * intent to show the token is fetched on the next visit.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talsalia.talsalia.MainActivity;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class GroupChatActivityTest extends LiveScreens {

    /**
     * Clicks a button, resolves the started intent through the package manager to check its
     * target, and builds the ConversationActivity from that intent.
     */
    private ConversationActivity open(GroupChatActivity a, int button) {
        click(a, button);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                intent.resolveActivity(a.getPackageManager()).getClassName());
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    @Test
    public void theTokenMainActivityGotOpensCustomerServiceAndGroupChat() {
        login(2, "小明");
        // These static values outlive a single activity, so they are reset; a token left from
        // earlier would satisfy the wait below by itself.
        com.talsalia.talsalia.app.App.userID = 0;
        Constant.mToken = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        // For user 2 the fetched token is the user id as text.
        waitFor(() -> "2".equals(Constant.mToken));
        GroupChatActivity a = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        waitForToast("融云服务器连接成功");

        ConversationActivity service = open(a, R.id.kefu_activity_group_chat);
        assertEquals("在线客服", ((TextView) service.findViewById(R.id.txt_conversation_number)).getText().toString());
        click(service, R.id.conversation_nav_back);
        assertTrue(service.isFinishing());
        ConversationActivity group = open(a, R.id.groupchat_activity_group_chat);
        assertEquals("群聊", ((TextView) group.findViewById(R.id.txt_conversation_number)).getText().toString());
    }

    @Test
    public void aTokenThatFailedToComeIsFetchedOnTheNextVisit() {
        login(2, "小明");
        com.talsalia.talsalia.app.App.userID = 0;
        Constant.mToken = null;
        serverUp(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowToast.showedToast("网络连接失败，请检查您的网络连接"));
        serverUp(true);
        // Delivering a new intent to the same MainActivity makes it fetch again; no new activity
        // is built.
        main.newIntent(new Intent(main.get(), MainActivity.class));
        waitFor(() -> "2".equals(Constant.mToken));
    }
}
