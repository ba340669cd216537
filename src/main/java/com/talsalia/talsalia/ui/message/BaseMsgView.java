/*
 * Abstract RelativeLayout base for message views, whose subclasses display an IM library
 * MessageContent passed to setContent.
 */
package com.talsalia.talsalia.ui.message;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends RelativeLayout {
    public BaseMsgView(Context context) {
        super(context);
    }
    public abstract void setContent(MessageContent content);
}
