/*
 * Feeds stage comments to a ListView from the adapter's own copy of the list. Each row shows the
 * writer, any reply target, the text and an image, and its reply button carries the row position
 * as its tag. clearList and updateList change that copy without notifying, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.talsalia.talsalia.utils.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驿站评论列表；“回复”带上行号 (tag) 交给 replyListener
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<Comment.ResultBean.DataListBean.ReplyListBean> list;
    private View.OnClickListener replyListener;

    public CommentAdapter(Context context, List<Comment.ResultBean.DataListBean.ReplyListBean> list,
                          View.OnClickListener replyListener, View.OnClickListener praiseListener, View.OnClickListener deleteListener) {
        this.context = context;
        // A copy, so later changes to the caller's list do not reach the adapter.
        this.list = new ArrayList<>(list);
        this.replyListener = replyListener;
    }

    public void clearList() {
        list.clear();
    }

    public void updateList(List<Comment.ResultBean.DataListBean.ReplyListBean> newList) {
        // Appends to the copy; calling clearList and then updateList replaces the rows.
        list.addAll(newList);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no row to recycle. Every view in the row is set below, so a
        // reused row shows none of its old data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stage_comment, parent, false);
        }
        Comment.ResultBean.DataListBean.ReplyListBean comment = list.get(position);
        String name = comment.getReplyerName("");
        if (!TextUtils.isEmpty(comment.getReplyToName())) {
            // Writer A answering B shows "A 回复 B".
            name += " 回复 " + comment.getReplyToName();
        }
        ((TextView) convertView.findViewById(R.id.tv_comment_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(comment.getContent());
        Glide.with(context).load(comment.getReplyImgUrl()).into((ImageView) convertView.findViewById(R.id.iv_comment_avatar));
        View reply = convertView.findViewById(R.id.tv_comment_reply);
        // Rewritten on every bind because rows are recycled; the listener reads the tag as an
        // Integer to find the entry.
        reply.setTag(position);
        reply.setOnClickListener(replyListener);
        return convertView;
    }
}
