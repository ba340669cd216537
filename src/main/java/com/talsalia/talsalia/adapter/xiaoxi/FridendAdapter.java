/*
 * Binds message-centre rows for a RecyclerView on top of MyBaseRecyclerAdapter. Each row inflates
 * item_xiaoxi and is held by a XiaoxiViewHolder, and bindData fills the avatar, nickname and time
 * plus the line that text() returns. Subclasses share the whole row and override only text() to
 * describe their own kind of event.
 */
package com.talsalia.talsalia.adapter.xiaoxi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.base.MyBaseRecyclerAdapter;
import com.talsalia.talsalia.bean.fridendBean;
import com.talsalia.talsalia.view.GlideCircleTransform;

import java.util.List;

/**
 * Rows of the message centre: who (avatar, name), when, and what they did. This one: my fans.
 */
public class FridendAdapter extends MyBaseRecyclerAdapter<fridendBean.ResultBean.DataListBean> {

    public FridendAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected View createItemView() {
        // Inflated with no parent, so layout params on the root of item_xiaoxi are not applied.
        return View.inflate(mContext, R.layout.item_xiaoxi, null);
    }

    @Override
    protected MyBaseViewHolder returnBaseViewHolder(View itemView) {
        return new XiaoxiViewHolder(itemView);
    }

    /**
     * Returns the content line for a row; subclasses cast data to their own bean type here.
     */
    protected String text(fridendBean.ResultBean.DataListBean data) {
        return "关注了你";
    }

    class XiaoxiViewHolder extends MyBaseViewHolder<fridendBean.ResultBean.DataListBean> {
        private ImageView avatar;
        private TextView nick;
        private TextView time;
        private TextView content;

        public XiaoxiViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initItemView(View itemView) {
            avatar = (ImageView) itemView.findViewById(R.id.iv_xiaoxi_avatar);
            nick = (TextView) itemView.findViewById(R.id.tv_xiaoxi_nick);
            time = (TextView) itemView.findViewById(R.id.tv_xiaoxi_time);
            content = (TextView) itemView.findViewById(R.id.tv_xiaoxi_content);
        }

        /**
         * Uses the views found in initItemView, so that method must have run first; if the avatar
         * fails to load, avatar_default_70 is shown instead.
         */
        @Override
        public void bindData(fridendBean.ResultBean.DataListBean data) {
            nick.setText(data.getNickName());
            time.setText(data.getCreated());
            content.setText(text(data));
            Glide.with(mContext).load(data.getAvatar()).error(R.mipmap.avatar_default_70)
                    .transform(new GlideCircleTransform(mContext)).into(avatar);
        }
    }
}
