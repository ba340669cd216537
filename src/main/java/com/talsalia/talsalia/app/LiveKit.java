/*
 * Static wrapper around RongIMClient for one chat room at a time. connect registers a receive
 * listener, and sendMessage echoes its content once the IM accepts it; both paths reach every
 * registered Handler through handleEvent. joinChatRoom and quitChatRoom set and clear
 * currentRoomId, which decides which received messages are forwarded and where sends go.
 */
package com.talsalia.talsalia.app;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * The chat room over the IM: one room at a time; its messages, received and sent, go to the
 * handlers added (what 1, obj the MessageContent).
 */
public class LiveKit {

    private static final List<Handler> eventHandlers = new ArrayList<>();
    private static UserInfo currentUser;
    /**
     * Set as soon as a join is requested, before the join completes; it is null before any join
     * and after quit.
     */
    private static String currentRoomId;

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        RongIMClient.getInstance().setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // Messages from other conversations are dropped; with no room joined,
                // currentRoomId is null and every message is dropped.
                if (message.getTargetId().equals(currentRoomId)) {
                    handleEvent(message.getContent());
                }
                return false;
            }
        });
    }

    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public static void addEventHandler(Handler handler) {
        eventHandlers.add(handler);
    }

    public static void removeEventHandler(Handler handler) {
        eventHandlers.remove(handler);
    }

    public static void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        currentRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, callback);
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(currentRoomId, callback);
        // Cleared right after the quit is requested, without waiting for the callback, so
        // forwarding stops at once.
        currentRoomId = null;
    }

    /** sends to the current room; the sender's own message is shown once the IM takes it */
    public static void sendMessage(final MessageContent content) {
        content.setUserInfo(currentUser);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, currentRoomId, content,
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        handleEvent(content);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private static void handleEvent(MessageContent content) {
        for (Handler handler : new ArrayList<>(eventHandlers)) {
            // Each handler gets its own Message with what 1, delivered later on that handler's
            // looper; the loop walks a copy of the list.
            handler.sendMessage(handler.obtainMessage(1, content));
        }
    }
}
