/*
 * Stands in for RongCloud's InformationNotificationMessage: a notice shown in a conversation,
 * e.g. that a user entered a chat room.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Lacks RongCloud's extra field.
 */
public class InformationNotificationMessage extends MessageContent {

    private String message;

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage notice = new InformationNotificationMessage();
        notice.message = message;
        return notice;
    }

    public String getMessage() {
        return message;
    }
}
