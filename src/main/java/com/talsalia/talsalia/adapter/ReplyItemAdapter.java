/*
 * Shows each reply of an activity's discussion as a list row and turns a tap on the row, or on its
 * "@name" mention, into a bottom sheet of actions. Each bind copies the reply's fields into the
 * holder, loads the avatar as a circle, and builds either plain content or a styled mention line.
 * The sheet can open ActiveReplyActivity with the activity id, the current user's id and avatar,
 * and an optional reply target. The activity's creator also gets a delete action that calls the
 * server with the reply id and, on code 200, posts the "updateActiveDetailActivity" event on
 * EventBus. The sheet only opens when the user has applied or is the creator.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.ActiveReplyActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.base.MyBaseRecyclerAdapter;
import com.talsalia.talsalia.bean.ActiveReplyBean;
import com.talsalia.talsalia.bean.BaseBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.GlideCircleTransform;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.liushui.textstyleplus.ClickListener;
import org.liushui.textstyleplus.StyleBuilder;

public class ReplyItemAdapter extends MyBaseRecyclerAdapter<ActiveReplyBean.ResultBean.ListBean> {
    /**
     * Gate for opening the action sheet; the user must have applied unless they are the creator.
     */
    private boolean hasApplied;
    /**
     * Compared with userId both to let the creator reply without applying and to show the delete
     * action.
     */
    private int creater;
    /**
     * Read once when the adapter is built, with 0 as the default when no id is stored.
     */
    private int userId = (Integer) SharedPreUtil.getParam(App.context, "userId", 0);
    /**
     * Read once at construction and sent as the new reply's image URL.
     */
    private String avatar = (String) SharedPreUtil.getParam(App.context, "avatar", "");
    private String activeId;
    private List<ActiveReplyBean.ResultBean.ListBean> list;

    /**
     * datas is a raw List: it goes to the base adapter and is also kept in list, so both hold the
     * same reference.
     */
    public ReplyItemAdapter(Context mContext, List datas, boolean hasApplied, int creater, String activeId) {
        super(mContext, datas);
        this.hasApplied = hasApplied;
        this.creater = creater;
        this.activeId = activeId;
        this.list = datas;
    }

    @Override
    protected View createItemView() {
        return View.inflate(mContext, R.layout.item_reply, null);
    }

    @Override
    protected MyBaseViewHolder returnBaseViewHolder(View itemView) {
        return new ReplyItemViewHolder(itemView);
    }

    class ReplyItemViewHolder extends MyBaseViewHolder<ActiveReplyBean.ResultBean.ListBean> {

        private ImageView headPhoto;
        private TextView replyName, replyNameContent, replyTime;
        private RelativeLayout rlReply;

        /**
         * Each bindData overwrites these fields, and the listeners read them at click time, so
         * they always refer to the item this holder currently shows.
         */
        private String replyToName, replyImgUrl, replyerName, content, createTime;
        private int replyTo, replyer, id;

        private TextView tvReply;
        private TextView tvDelete;
        private TextView tvCancel;

        public ReplyItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initItemView(View itemView) {
            rlReply = (RelativeLayout) itemView.findViewById(R.id.rl_reply);
            headPhoto = (ImageView) itemView.findViewById(R.id.item_reply_headphoto);
            replyName = (TextView) itemView.findViewById(R.id.item_reply_replyername);
            replyNameContent = (TextView) itemView.findViewById(R.id.item_reply_replyername_content);
            replyTime = (TextView) itemView.findViewById(R.id.item_reply_time);
        }

        @Override
        public void bindData(final ActiveReplyBean.ResultBean.ListBean replyBean) {
            replyImgUrl = replyBean.getReplyImgUrl();
            replyerName = replyBean.getReplyerName();
            replyToName = replyBean.getReplyToName();
            content = replyBean.getContent();
            createTime = replyBean.getCreateTime();
            replyer = replyBean.getReplyer();
            replyTo = replyBean.getReplyTo();
            id = replyBean.getId();


            // Glide loads with the application context and falls back to the default avatar when
            // the load fails.
            Glide.with(App.context)
                    .load(replyImgUrl)
                    .error(R.mipmap.avatar_default_70)
                    .transform(new GlideCircleTransform(App.context))
                    .into(headPhoto);

            replyName.setText(replyerName);
            replyTime.setText(createTime);

            // A reply with no target shows only its content, without the mention segment.
            if (TextUtils.isEmpty(replyToName)) {
                replyNameContent.setText(content);
            } else {
                // Builds three segments in order: the label, the "@name" part, and ":" plus
                // content; only the name segment gets the colour and the click handler.
                new StyleBuilder()
                        .addImageStyle("回复")
                        .commit()
                        .addImageStyle("@" + replyToName)
                        .textColor(Color.parseColor("#ba9671"))
                        .click(new ClickListener() {
                            @Override
                            public void click(String s) {
                                // Same gate as the row tap; without it, users who have not applied
                                // could open the sheet by tapping the mention.
                                if (hasApplied || creater == userId) {
                                    // The mention aims the sheet at the replied-to user, while a
                                    // tap on the row aims it at the replyer.
                                    showBottomSheet(replyToName, replyTo);
                                } else {
                                    ToastUtil.showToast("您尚未报名,不能评论");
                                }
                            }
                        })
                        .commit()
                        .addImageStyle(":" + content)
                        .commit()
                        .show(replyNameContent);
            }


            rlReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasApplied || creater == userId) {
                        showBottomSheet(replyerName, replyer);
                    } else {
                        ToastUtil.showToast("您尚未报名,不能评论");
                    }
                }
            });
        }

        /**
         * Builds a new dialog and inflates a new layout on every call, and points the holder's
         * tvReply, tvDelete and tvCancel at the new views.
         */
        private void showBottomSheet(final String toName, final int to) {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.bottom_sheet_dialog, null);

            tvReply = (TextView) view.findViewById(R.id.reply);
            tvDelete = (TextView) view.findViewById(R.id.delete);
            tvCancel = (TextView) view.findViewById(R.id.cancel);

            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActiveReplyActivity.class);
                    intent.putExtra("activityId", activeId);
                    intent.putExtra("replyImgUrl", avatar);
                    intent.putExtra("replyer", userId);
                    // When the target is the current user, no target extras are sent. For example,
                    // userId 7 tapping their own row (to = 7) sends only activityId, replyImgUrl
                    // and replyer.
                    if (to != userId) {
                        intent.putExtra("replyToName", toName);
                        intent.putExtra("replyTo", to);
                    }
                    mContext.startActivity(intent);
                    bottomSheetDialog.dismiss();
                }
            });

            Log.d("WWWWWWWW", "showBottomSheet:userId " + userId + " creater " + creater);

            // only the activity's creator may delete replies
            if (userId == creater) {
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Deletes by this row's id, whichever name or user the sheet was
                            // opened for; getAsync is declared to throw IOException, which the
                            // catch below logs.
                            OkHttpManager.getInstance().getAsync("http://service.example/m/activity/del-reply/" + id, new OkHttpUICallback.ResultCallback<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean result) {
                                    if (result != null) {
                                        // Only code 200 counts as success; other codes show the
                                        // server's message, and a null result shows nothing but
                                        // still closes the sheet.
                                        if (result.code == 200) {
                                            ToastUtil.showToast("删除成功");
                                            // Plain string event; subscribers outside this adapter
                                            // react to it.
                                            EventBus.getDefault().post("updateActiveDetailActivity");
                                        } else {
                                            ToastUtil.showToast(result.message);
                                        }
                                    }
                                    bottomSheetDialog.dismiss();
                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    // A network failure closes the sheet without any message.
                                    bottomSheetDialog.dismiss();
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Every user except the creator has the delete action hidden.
                tvDelete.setVisibility(View.GONE);
            }
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            // The content view is set before show so the sheet opens with the inflated actions.
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        }
    }
}
