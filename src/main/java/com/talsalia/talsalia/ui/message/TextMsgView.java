/*
 * Shows a chat line in white as name, colon and text. A message without user info starts with an
 * empty name, giving ": hello".
 */
package com.talsalia.talsalia.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * A chat text: "sender: text".
 */
public class TextMsgView extends BaseMsgView {

    private final TextView text;

    public TextMsgView(Context context) {
        super(context);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        addView(text);
    }

    @Override
    public void setContent(MessageContent content) {
        String name = content.getUserInfo() == null ? "" : content.getUserInfo().getName();
        // The content must be a TextMessage, or the cast throws.
        text.setText(name + ": " + ((TextMessage) content).getContent());
    }
}
