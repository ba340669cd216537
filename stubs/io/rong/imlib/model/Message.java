/*
 * Stands in for RongCloud's Message: a content sent by a user to a conversation.
 */
package io.rong.imlib.model;

/**
 * No sender id, time or message id here.
 */
public class Message {

    private final String targetId;
    private final MessageContent content;

    public Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }
}
