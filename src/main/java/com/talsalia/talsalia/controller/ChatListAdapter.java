/*
 * Keeps messages in an append-only list and serves them to an AdapterView: getItemViewType sorts
 * each into text or notice, and getView reuses a row of that type and hands it the message.
 * addMessage does not refresh the view, so notifyDataSetChanged must follow it.
 */
package com.talsalia.talsalia.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talsalia.talsalia.ui.message.BaseMsgView;
import com.talsalia.talsalia.ui.message.InfoMsgView;
import com.talsalia.talsalia.ui.message.TextMsgView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * The chat room's messages: a text row for a TextMessage, a notice row for the others.
 */
public class ChatListAdapter extends BaseAdapter {

    private final List<MessageContent> msgList = new ArrayList<>();

    public void addMessage(MessageContent content) {
        // Only appends; without notifyDataSetChanged the list keeps showing the old count.
        msgList.add(content);
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, 0 and 1, or recycling can hand back a
        // row of the wrong class.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return msgList.get(position) instanceof TextMessage ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on the framework passing back only a view of the same type, which the
        // two-type setup above ensures.
        BaseMsgView view = (BaseMsgView) convertView;
        if (view == null) {
            view = getItemViewType(position) == 0 ? new TextMsgView(parent.getContext())
                    : new InfoMsgView(parent.getContext());
        }
        // Set on both new and recycled rows, so a reused view never keeps the previous message.
        view.setContent(msgList.get(position));
        return view;
    }
}
