/*
 * Stands in for RongCloud IMLib's RongIMClient (not served by any registry here): an in-process
 * IM. connect takes any non-empty token and uses it as the user id; chat rooms and their messages
 * live in memory; a message sent to a room reaches the receive listener of every other client in
 * it; joining hands back the room's last messages through the listener. Callbacks and listeners
 * run on the main looper. createClient gives a further client, e.g. for a test acting as another
 * room member.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    private static final Map<String, List<Message>> rooms = new HashMap<>();
    private static final List<RongIMClient> clients = new ArrayList<>();
    private static final RongIMClient instance = createClient(null);

    private String userId;
    private final Set<String> joined = new HashSet<>();
    private OnReceiveMessageListener listener;

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(callback::onTokenIncorrect);
        } else {
            instance.userId = token;
            post(() -> callback.onSuccess(token));
        }
    }

    /** a further client, connected with the token as its user id (null: not connected) */
    public static RongIMClient createClient(String token) {
        RongIMClient client = new RongIMClient();
        client.userId = token;
        synchronized (rooms) {
            clients.add(client);
        }
        return client;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return userId == null ? ConnectionStatus.DISCONNECTED : ConnectionStatus.CONNECTED;
    }

    public void logout() {
        userId = null;
        joined.clear();
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        this.listener = listener;
    }

    /** joins the room and hands its last count messages to the listener, then calls onSuccess */
    public void joinChatRoom(String roomId, int count, OperationCallback callback) {
        if (userId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> last;
        synchronized (rooms) {
            joined.add(roomId);
            List<Message> history = history(roomId);
            // IMLib pulls nothing for -1, ten messages for 0 and at most 50; here any count of 0
            // or less gives none and there is no cap: 5 stored messages and count 3 hand over the
            // last three with left 2, 1, 0, and count 10 hands over all five.
            last = new ArrayList<>(history.subList(Math.max(0, history.size() - Math.max(0, count)), history.size()));
        }
        for (int i = 0; i < last.size(); i++) {
            receive(last.get(i), last.size() - 1 - i);
        }
        post(() -> callback.onSuccess());
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        joined.remove(roomId);
        post(() -> callback.onSuccess());
    }

    /** sends to a room this client has joined; every other client in the room receives it */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            ResultCallback<Message> callback) {
        // The type is not looked at: every target must be a chat room this client joined, where
        // IMLib also sends private and group messages without joining.
        if (userId == null || !joined.contains(targetId)) {
            fail(callback, userId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.NOT_IN_CHATROOM);
            return;
        }
        Message message = new Message(targetId, content);
        synchronized (rooms) {
            history(targetId).add(message);
            for (RongIMClient client : clients) {
                if (client != this && client.joined.contains(targetId)) {
                    client.receive(message, 0);
                }
            }
        }
        if (callback != null) {
            post(() -> callback.onSuccess(message));
        }
    }

    private static List<Message> history(String roomId) {
        List<Message> history = rooms.get(roomId);
        if (history == null) {
            history = new ArrayList<>();
            rooms.put(roomId, history);
        }
        return history;
    }

    private void receive(Message message, int left) {
        OnReceiveMessageListener l = listener;
        if (l != null) {
            post(() -> l.onReceived(message, left));
        }
    }

    private static void fail(ResultCallback<?> callback, ErrorCode code) {
        if (callback != null) {
            post(() -> callback.onError(code));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Only two codes, of IMLib's many.
     */
    public enum ErrorCode {
        NOT_CONNECTED, NOT_IN_CHATROOM
    }

    /**
     * Only two of IMLib's states; CONNECTING, NETWORK_UNAVAILABLE and others are absent.
     */
    public enum ConnectionStatus {
        CONNECTED, DISCONNECTED
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages of the same batch follow */
        boolean onReceived(Message message, int left);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback extends ResultCallback<Object> {
        public abstract void onSuccess();

        @Override
        public final void onSuccess(Object o) {
            onSuccess();
        }
    }
}
