/*
 * Shows up to three live entries from one HomeLiveBean in a home-screen section and sends taps on
 * them to other screens. The constructor looks up every view and registers this holder as click
 * listener on the more label and the three cover images. It then calls setData once, so the views
 * show the bean given at construction. setData shows or hides the three slots by the size of the
 * bean's data list, and fills each shown slot with a title, count, status badge and cover. onClick
 * reads the same list by slot index and starts a list, review or stream activity through the
 * application context.
 */
package com.talsalia.talsalia.adapter.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.LaLiuActivity;
import com.talsalia.talsalia.activity.LiveListActivity;
import com.talsalia.talsalia.activity.LivingReviewActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.HomeLiveBean;
import com.talsalia.talsalia.view.MyBitmapImageViewTarget;

/**
 * Index i in the data list always maps to the slot whose view names end in i+1: entries 0, 1 and 2
 * fill slots 1, 2 and 3, in both setData and onClick.
 */
public class LiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Kept for the holder's lifetime. setData and onClick both read it, so a tap acts on the same
     * list that was drawn. It may be null, and setData allows for that.
     */
    private HomeLiveBean bean;
    private LinearLayout ll_home_live;
    /**
     * Containers for the three slots. setData hides trailing ones with GONE, so the layout takes
     * no space for them instead of leaving a blank area.
     */
    private RelativeLayout rl_home_live1;
    private RelativeLayout rl_home_live2;
    /**
     * Cover images. They double as the click targets for their slot's entry.
     */
    private ImageView iv_home_liveimg1;
    private ImageView iv_home_liveimg2;
    private ImageView iv_home_liveimg3;
    /**
     * Status badges. Status 0 gets the look-back image and status 1 the now-playing image. Any
     * other status leaves whatever the layout supplies.
     */
    private ImageView iv_home_nowlive1;
    private ImageView iv_home_nowlive2;
    private ImageView iv_home_nowlive3;
    private RelativeLayout rl_home_live3;
    private TextView tv_home_livemore;
    private TextView tv_home_livedesc1;
    private TextView tv_home_livedesc2;
    private TextView tv_home_livedesc3;
    private TextView tv_home_livenum1;
    private TextView tv_home_livenum2;
    private TextView tv_home_livenum3;
    /**
     * Wraps the more row. setData hides it only when there are no entries.
     */
    private LinearLayout ll_home_livemore;

    /**
     * The view lookups must come before setData, because setData writes into these fields. Calling
     * it earlier would dereference null views.
     */
    public LiveViewHolder(View itemView, HomeLiveBean bean) {
        super(itemView);
        this.bean = bean;
        ll_home_live = (LinearLayout) itemView.findViewById(R.id.ll_home_live);
        ll_home_livemore = (LinearLayout) itemView.findViewById(R.id.ll_home_livemore);
        rl_home_live1 = (RelativeLayout) itemView.findViewById(R.id.rl_home_live1);
        rl_home_live2 = (RelativeLayout) itemView.findViewById(R.id.rl_home_live2);
        rl_home_live3 = (RelativeLayout) itemView.findViewById(R.id.rl_home_live3);
        iv_home_liveimg1 = (ImageView) itemView.findViewById(R.id.iv_home_liveimg1);
        iv_home_liveimg2 = (ImageView) itemView.findViewById(R.id.iv_home_liveimg2);
        iv_home_liveimg3 = (ImageView) itemView.findViewById(R.id.iv_home_liveimg3);
        iv_home_nowlive1 = (ImageView) itemView.findViewById(R.id.iv_home_nowlive1);
        iv_home_nowlive2 = (ImageView) itemView.findViewById(R.id.iv_home_nowlive2);
        iv_home_nowlive3 = (ImageView) itemView.findViewById(R.id.iv_home_nowlive3);
        tv_home_livemore = (TextView) itemView.findViewById(R.id.tv_home_livemore);
        tv_home_livedesc1 = (TextView) itemView.findViewById(R.id.tv_home_livedesc1);
        tv_home_livedesc2 = (TextView) itemView.findViewById(R.id.tv_home_livedesc2);
        tv_home_livedesc3 = (TextView) itemView.findViewById(R.id.tv_home_livedesc3);
        tv_home_livenum1 = (TextView) itemView.findViewById(R.id.tv_home_livenum1);
        tv_home_livenum2 = (TextView) itemView.findViewById(R.id.tv_home_livenum2);
        tv_home_livenum3 = (TextView) itemView.findViewById(R.id.tv_home_livenum3);
        // Only the more label and the three covers are registered. Taps on slot containers, titles
        // or counts do nothing here.
        tv_home_livemore.setOnClickListener(this);
        iv_home_liveimg1.setOnClickListener(this);
        iv_home_liveimg2.setOnClickListener(this);
        iv_home_liveimg3.setOnClickListener(this);
        setData();
    }

    /**
     * Chooses one branch by the list size and fills only the slots that size reaches. With two
     * entries, for example, slot three is set GONE. Slots one and two get titles, counts and
     * badges from entries 0 and 1, and two Glide loads start.
     */
    private void setData() {
        // Uses the same null checks as the branch below, so the log line cannot dereference a null
        // bean or result.
        if (bean != null && bean.getResult() != null) {
            Log.d("AAAAAAAA", "setData: " + bean.getResult().getDataList().size());
        }
        // A null bean, a null result and an empty list are handled alike: the more row and all
        // three slots are hidden. The checks short-circuit left to right, so getResult is never
        // called on a null bean.
        if (bean == null || bean.getResult() == null ||bean.getResult().getDataList().size() == 0) {
            ll_home_livemore.setVisibility(View.GONE);
            rl_home_live1.setVisibility(View.GONE);
            rl_home_live2.setVisibility(View.GONE);
            rl_home_live3.setVisibility(View.GONE);
        }else if (bean != null && bean.getResult() != null && bean.getResult().getDataList().size() == 1) {
            // One entry: slots two and three are hidden and only slot one is filled from entry 0.
            rl_home_live2.setVisibility(View.GONE);
            rl_home_live3.setVisibility(View.GONE);
            tv_home_livedesc1.setText(bean.getResult().getDataList().get(0).getTitle());
            // Concatenation makes this a String, so setText receives text even when the total is
            // numeric, rather than treating a bare number as a string resource id.
            tv_home_livenum1.setText(bean.getResult().getDataList().get(0).getTotalNum() + "人参与");
            // Status 0 and 1 are the only values tested. The same test in onClick decides which
            // screen opens, so badge and destination agree.
            if (bean.getResult().getDataList().get(0).getStatus() == 0) {
                iv_home_nowlive1.setImageResource(R.mipmap.lookback);
            } else if (bean.getResult().getDataList().get(0).getStatus() == 1) {
                iv_home_nowlive1.setImageResource(R.mipmap.nowplaying);
            }
            // Glide is bound to the application context, so the load is not tied to any activity's
            // lifecycle. The placeholder shows until the bitmap arrives, and centerCrop fills the
            // cover area and crops the overflow.
            Glide.with(App.context)
                    .load(bean.getResult().getDataList().get(0).getPhoto()).asBitmap().centerCrop()
                    .placeholder(R.drawable.activity_defult_img).into(new MyBitmapImageViewTarget(iv_home_liveimg1));
        }else if (bean != null && bean.getResult() != null && bean.getResult().getDataList().size() == 2) {
            // Two entries: only slot three is hidden. Slots one and two are filled the same way as
            // in the single-entry case.
            rl_home_live3.setVisibility(View.GONE);
            tv_home_livedesc1.setText(bean.getResult().getDataList().get(0).getTitle());
            tv_home_livedesc2.setText(bean.getResult().getDataList().get(1).getTitle());
            tv_home_livenum1.setText(bean.getResult().getDataList().get(0).getTotalNum() + "人参与");
            tv_home_livenum2.setText(bean.getResult().getDataList().get(1).getTotalNum() + "人参与");
            // Each entry's badge is chosen on its own from that entry's status. Entry 0 can show
            // look-back while entry 1 shows now-playing.
            if (bean.getResult().getDataList().get(0).getStatus() == 0) {
                iv_home_nowlive1.setImageResource(R.mipmap.lookback);
            } else if (bean.getResult().getDataList().get(0).getStatus() == 1) {
                iv_home_nowlive1.setImageResource(R.mipmap.nowplaying);
            }
            if (bean.getResult().getDataList().get(1).getStatus() == 0) {
                iv_home_nowlive2.setImageResource(R.mipmap.lookback);
            } else if (bean.getResult().getDataList().get(1).getStatus() == 1) {
                iv_home_nowlive2.setImageResource(R.mipmap.nowplaying);
            }
            Glide.with(App.context)
                    .load(bean.getResult().getDataList().get(0).getPhoto()).asBitmap().centerCrop()
                    .placeholder(R.drawable.activity_defult_img).into(new MyBitmapImageViewTarget(iv_home_liveimg1));
            Glide.with(App.context)
                    .load(bean.getResult().getDataList().get(1).getPhoto()).asBitmap().centerCrop()
                    .placeholder(R.drawable.activity_defult_img).into(new MyBitmapImageViewTarget(iv_home_liveimg2));
        }else if (bean != null && bean.getResult() != null && bean.getResult().getDataList().size() == 3) {
            // Three entries: no slot is hidden, and each of the three views gets the entry at its
            // index.
            tv_home_livedesc1.setText(bean.getResult().getDataList().get(0).getTitle());
            tv_home_livedesc2.setText(bean.getResult().getDataList().get(1).getTitle());
            tv_home_livedesc3.setText(bean.getResult().getDataList().get(2).getTitle());
            tv_home_livenum1.setText(bean.getResult().getDataList().get(0).getTotalNum() + "人参与");
            tv_home_livenum2.setText(bean.getResult().getDataList().get(1).getTotalNum() + "人参与");
            tv_home_livenum3.setText(bean.getResult().getDataList().get(2).getTotalNum() + "人参与");
            if (bean.getResult().getDataList().get(0).getStatus() == 0) {
                iv_home_nowlive1.setImageResource(R.mipmap.lookback);
            } else if (bean.getResult().getDataList().get(0).getStatus() == 1) {
                iv_home_nowlive1.setImageResource(R.mipmap.nowplaying);
            }
            if (bean.getResult().getDataList().get(1).getStatus() == 0) {
                iv_home_nowlive2.setImageResource(R.mipmap.lookback);
            } else if (bean.getResult().getDataList().get(1).getStatus() == 1) {
                iv_home_nowlive2.setImageResource(R.mipmap.nowplaying);
            }
            if (bean.getResult().getDataList().get(2).getStatus() == 0) {
                iv_home_nowlive3.setImageResource(R.mipmap.lookback);
            } else if (bean.getResult().getDataList().get(2).getStatus() == 1) {
                iv_home_nowlive3.setImageResource(R.mipmap.nowplaying);
            }
            // Three independent loads, one per cover. Each target wraps a different ImageView, so
            // the results cannot overwrite each other.
            Glide.with(App.context)
                    .load(bean.getResult().getDataList().get(0).getPhoto()).asBitmap().centerCrop()
                    .placeholder(R.drawable.activity_defult_img).into(new MyBitmapImageViewTarget(iv_home_liveimg1));
            Glide.with(App.context)
                    .load(bean.getResult().getDataList().get(1).getPhoto()).asBitmap().centerCrop()
                    .placeholder(R.drawable.activity_defult_img).into(new MyBitmapImageViewTarget(iv_home_liveimg2));
            Glide.with(App.context)
                    .load(bean.getResult().getDataList().get(2).getPhoto()).asBitmap().centerCrop()
                    .placeholder(R.drawable.activity_defult_img).into(new MyBitmapImageViewTarget(iv_home_liveimg3));
        }
    }


    /**
     * Dispatches by view id. A cover tap picks the entry at the slot's index and branches on its
     * status. Status 0 opens LivingReviewActivity with the recorded link. Any other value opens
     * LaLiuActivity with the pull link and id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_livemore:
                // The more label needs no entry data. It opens the list screen with no extras.
                Intent intent = new Intent(App.context, LiveListActivity.class);
                // The application context is not an Activity, and starting an activity from such a
                // context requires FLAG_ACTIVITY_NEW_TASK. Without it startActivity throws. Every
                // branch below adds the flag for the same reason.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
                break;
            case R.id.iv_home_liveimg1:
                // Only status 0 goes to the review screen. Status 1, and any other value, goes to
                // the stream screen, so a badge-less entry still opens the stream screen.
                if (bean.getResult().getDataList().get(0).getStatus() == 0) {
                    Intent intent1 = new Intent(App.context, LivingReviewActivity.class);
                    // Extras are looked up by these key strings, so the receiving activity must
                    // read the same names. The review screen gets recLink and eight shared extras,
                    // but no id or pullLink.
                    intent1.putExtra("recLink", bean.getResult().getDataList().get(0).getRecLink());
                    intent1.putExtra("title", bean.getResult().getDataList().get(0).getTitle());
                    intent1.putExtra("nickname", bean.getResult().getDataList().get(0).getNickname());
                    intent1.putExtra("totalNum", bean.getResult().getDataList().get(0).getTotalNum());
                    intent1.putExtra("userId", bean.getResult().getDataList().get(0).getUserId());
                    intent1.putExtra("chatroomId", bean.getResult().getDataList().get(0).getChatroomId());
                    intent1.putExtra("avatar", bean.getResult().getDataList().get(0).getAvatar());
                    intent1.putExtra("anchorPhoto", bean.getResult().getDataList().get(0).getAnchorPhoto());
                    intent1.putExtra("link", bean.getResult().getDataList().get(0).getLink());
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent1);
                } else {
                    // The stream screen gets id and pullLink in place of recLink. The other eight
                    // extras use the same keys as the review branch, so a renamed key must change
                    // in both branches.
                    Intent intent2 = new Intent(App.context, LaLiuActivity.class);
                    intent2.putExtra("userId", bean.getResult().getDataList().get(0).getUserId());
                    intent2.putExtra("id", bean.getResult().getDataList().get(0).getId());
                    intent2.putExtra("chatroomId", bean.getResult().getDataList().get(0).getChatroomId());
                    intent2.putExtra("pullLink", bean.getResult().getDataList().get(0).getPullLink());
                    intent2.putExtra("avatar", bean.getResult().getDataList().get(0).getAvatar());
                    intent2.putExtra("nickname", bean.getResult().getDataList().get(0).getNickname());
                    intent2.putExtra("totalNum", bean.getResult().getDataList().get(0).getTotalNum());
                    intent2.putExtra("title", bean.getResult().getDataList().get(0).getTitle());

                    intent2.putExtra("anchorPhoto", bean.getResult().getDataList().get(0).getAnchorPhoto());
                    intent2.putExtra("link", bean.getResult().getDataList().get(0).getLink());

                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent2);
                }
                break;
            // Same flow as the first cover but reads entry 1. The branch rule and keys are
            // unchanged, so any edit to one cover case must be repeated in the other two.
            case R.id.iv_home_liveimg2:
                if (bean.getResult().getDataList().get(1).getStatus() == 0) {
                    Intent intent1 = new Intent(App.context, LivingReviewActivity.class);
                    intent1.putExtra("recLink", bean.getResult().getDataList().get(1).getRecLink());
                    intent1.putExtra("title", bean.getResult().getDataList().get(1).getTitle());
                    intent1.putExtra("nickname", bean.getResult().getDataList().get(1).getNickname());
                    intent1.putExtra("totalNum", bean.getResult().getDataList().get(1).getTotalNum());
                    intent1.putExtra("userId", bean.getResult().getDataList().get(1).getUserId());
                    intent1.putExtra("chatroomId", bean.getResult().getDataList().get(1).getChatroomId());
                    intent1.putExtra("avatar", bean.getResult().getDataList().get(1).getAvatar());
                    intent1.putExtra("anchorPhoto", bean.getResult().getDataList().get(1).getAnchorPhoto());
                    intent1.putExtra("link", bean.getResult().getDataList().get(1).getLink());
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(App.context, LaLiuActivity.class);
                    intent2.putExtra("userId", bean.getResult().getDataList().get(1).getUserId());
                    intent2.putExtra("id", bean.getResult().getDataList().get(1).getId());
                    intent2.putExtra("chatroomId", bean.getResult().getDataList().get(1).getChatroomId());
                    intent2.putExtra("pullLink", bean.getResult().getDataList().get(1).getPullLink());
                    intent2.putExtra("avatar", bean.getResult().getDataList().get(1).getAvatar());
                    intent2.putExtra("nickname", bean.getResult().getDataList().get(1).getNickname());
                    intent2.putExtra("totalNum", bean.getResult().getDataList().get(1).getTotalNum());
                    intent2.putExtra("title", bean.getResult().getDataList().get(1).getTitle());
                    intent2.putExtra("anchorPhoto", bean.getResult().getDataList().get(1).getAnchorPhoto());
                    intent2.putExtra("link", bean.getResult().getDataList().get(1).getLink());

                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent2);
                }
                break;
            // Same flow again for entry 2, the last slot setData can fill.
            case R.id.iv_home_liveimg3:
                if (bean.getResult().getDataList().get(2).getStatus() == 0) {
                    Intent intent1 = new Intent(App.context, LivingReviewActivity.class);
                    intent1.putExtra("recLink", bean.getResult().getDataList().get(2).getRecLink());
                    intent1.putExtra("title", bean.getResult().getDataList().get(2).getTitle());
                    intent1.putExtra("nickname", bean.getResult().getDataList().get(2).getNickname());
                    intent1.putExtra("totalNum", bean.getResult().getDataList().get(2).getTotalNum());
                    intent1.putExtra("userId", bean.getResult().getDataList().get(2).getUserId());
                    intent1.putExtra("chatroomId", bean.getResult().getDataList().get(2).getChatroomId());
                    intent1.putExtra("avatar", bean.getResult().getDataList().get(2).getAvatar());
                    intent1.putExtra("anchorPhoto", bean.getResult().getDataList().get(2).getAnchorPhoto());
                    intent1.putExtra("link", bean.getResult().getDataList().get(2).getLink());
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(App.context, LaLiuActivity.class);
                    intent2.putExtra("userId", bean.getResult().getDataList().get(2).getUserId());
                    intent2.putExtra("id", bean.getResult().getDataList().get(2).getId());
                    intent2.putExtra("chatroomId", bean.getResult().getDataList().get(2).getChatroomId());
                    intent2.putExtra("pullLink", bean.getResult().getDataList().get(2).getPullLink());
                    intent2.putExtra("avatar", bean.getResult().getDataList().get(2).getAvatar());
                    intent2.putExtra("nickname", bean.getResult().getDataList().get(2).getNickname());
                    intent2.putExtra("totalNum", bean.getResult().getDataList().get(2).getTotalNum());
                    intent2.putExtra("title", bean.getResult().getDataList().get(2).getTitle());
                    intent2.putExtra("anchorPhoto", bean.getResult().getDataList().get(2).getAnchorPhoto());
                    intent2.putExtra("link", bean.getResult().getDataList().get(2).getLink());

                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent2);
                }
                break;

            // Any other view sent here falls through. Each of the four registered ids has its own
            // case above, so a newly registered view needs a new case to do anything.
            default:
                break;
        }
    }
}
