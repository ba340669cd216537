/*
 * Shows a room notice as one yellow line: the sender's name, a space, then the notice's message.
 * The name is empty when the content has no user info.
 */
package com.talsalia.talsalia.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

/**
 * A notice of the room, e.g. "sender 进入了直播间".
 */
public class InfoMsgView extends BaseMsgView {

    private final TextView text;

    public InfoMsgView(Context context) {
        super(context);
        text = new TextView(context);
        text.setTextColor(Color.YELLOW);
        addView(text);
    }

    @Override
    public void setContent(MessageContent content) {
        String name = content.getUserInfo() == null ? "" : content.getUserInfo().getName();
        // The content must be an InformationNotificationMessage, or the cast throws.
        text.setText(name + " " + ((InformationNotificationMessage) content).getMessage());
    }
}
