/*
 * Binds the home page's chapter block of four image slots and a "more" text. The constructor looks
 * up the views, registers this holder for clicks and calls setData, which shows the names and
 * images of the first four entries in the bean's list. onClick reads those same entries again by
 * index when an image is tapped and opens BranchdetailedActivity for it, while "more" opens
 * BranchActivity.
 */
package com.talsalia.talsalia.adapter.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.BranchActivity;
import com.talsalia.talsalia.activity.BranchdetailedActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.HomeCapterBean;

public class CapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    /**
     * Read both at construction and on every image click, so its list must still hold at least
     * four entries whenever a slot is tapped.
     */
    private HomeCapterBean bean;
    private ImageView iv_home_chapterimg1;
    private ImageView iv_home_chapterimg2;
    private ImageView iv_home_chapterimg3;
    private ImageView iv_home_chapterimg4;
    private TextView tv_home_chaptermore;
    private TextView tv_home_chapterdesc1;
    private TextView tv_home_chapterdesc2;
    private TextView tv_home_chapterdesc3;
    private TextView tv_home_chapterdesc4;

    /**
     * The bean must be non-null with a result whose list has at least four entries, since setData
     * reads indexes 0 to 3 without checks; fewer throws IndexOutOfBoundsException while the holder
     * is created.
     */
    public CapterViewHolder(View itemView,HomeCapterBean bean) {
        super(itemView);
        this.bean = bean;
        iv_home_chapterimg1 = (ImageView) itemView.findViewById(R.id.iv_home_chapterimg1);
        iv_home_chapterimg2 = (ImageView) itemView.findViewById(R.id.iv_home_chapterimg2);
        iv_home_chapterimg3 = (ImageView) itemView.findViewById(R.id.iv_home_chapterimg3);
        iv_home_chapterimg4 = (ImageView) itemView.findViewById(R.id.iv_home_chapterimg4);
        tv_home_chaptermore = (TextView) itemView.findViewById(R.id.tv_home_chaptermore);
        tv_home_chapterdesc1 = (TextView) itemView.findViewById(R.id.tv_home_chapterdesc1);
        tv_home_chapterdesc2 = (TextView) itemView.findViewById(R.id.tv_home_chapterdesc2);
        tv_home_chapterdesc3 = (TextView) itemView.findViewById(R.id.tv_home_chapterdesc3);
        tv_home_chapterdesc4 = (TextView) itemView.findViewById(R.id.tv_home_chapterdesc4);

        // Only the four images and "more" take clicks; the name texts under the images do not.
        iv_home_chapterimg1.setOnClickListener(this);
        iv_home_chapterimg2.setOnClickListener(this);
        iv_home_chapterimg3.setOnClickListener(this);
        iv_home_chapterimg4.setOnClickListener(this);
        tv_home_chaptermore.setOnClickListener(this);

        setData();
    }

    private void setData() {
        tv_home_chapterdesc1.setText(bean.getResult().getDataList().get(0).getName());
        tv_home_chapterdesc2.setText(bean.getResult().getDataList().get(1).getName());
        tv_home_chapterdesc3.setText(bean.getResult().getDataList().get(2).getName());
        tv_home_chapterdesc4.setText(bean.getResult().getDataList().get(3).getName());

        // Slot n loads entry n-1, e.g. iv_home_chapterimg3 shows entry 2; each image is fitted
        // inside its view and replaced by default_img_100 if the load fails.
        Glide.with(App.context).load(bean.getResult().getDataList().get(0).getImgUrl()).error(R.drawable.default_img_100).fitCenter().into(iv_home_chapterimg1);
        Glide.with(App.context).load(bean.getResult().getDataList().get(1).getImgUrl()).error(R.drawable.default_img_100).fitCenter().into(iv_home_chapterimg2);
        Glide.with(App.context).load(bean.getResult().getDataList().get(2).getImgUrl()).error(R.drawable.default_img_100).fitCenter().into(iv_home_chapterimg3);
        Glide.with(App.context).load(bean.getResult().getDataList().get(3).getImgUrl()).error(R.drawable.default_img_100).fitCenter().into(iv_home_chapterimg4);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_chaptermore://"更多"点击选项卡
                // The chapter list opens with no extras; FLAG_ACTIVITY_NEW_TASK lets the start
                // succeed even when App.context is not an Activity.
                Intent intent_home_branch = new Intent(App.context, BranchActivity.class);
                intent_home_branch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent_home_branch);
                break;
            case R.id.iv_home_chapterimg1:
               //点击图片跳转至分会详情
                Intent branch1 = new Intent(App.context, BranchdetailedActivity.class);
                branch1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The detail screen gets the entry's id under "stageid", its uid under "uid" and
                // its name under "title", packed in one Bundle.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("stageid", bean.getResult().getDataList().get(0).getId());
                bundle1.putInt("uid", bean.getResult().getDataList().get(0).getUid());
                bundle1.putString("title", bean.getResult().getDataList().get(0).getName());
                branch1.putExtras(bundle1);
                App.context.startActivity(branch1);

                break;
            case R.id.iv_home_chapterimg2:
                //点击图片跳转至分会详情
                Intent branch2 = new Intent(App.context, BranchdetailedActivity.class);
                branch2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("stageid", bean.getResult().getDataList().get(1).getId());
                bundle2.putInt("uid", bean.getResult().getDataList().get(1).getUid());
                bundle2.putString("title", bean.getResult().getDataList().get(1).getName());

                branch2.putExtras(bundle2);
                App.context.startActivity(branch2);
                break;
            case R.id.iv_home_chapterimg3:
                //点击图片跳转至分会详情
                Intent branch3 = new Intent(App.context, BranchdetailedActivity.class);
                branch3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("stageid", bean.getResult().getDataList().get(2).getId());
                bundle3.putInt("uid", bean.getResult().getDataList().get(2).getUid());
                bundle3.putString("title", bean.getResult().getDataList().get(2).getName());

                branch3.putExtras(bundle3);
                App.context.startActivity(branch3);
                break;
            case R.id.iv_home_chapterimg4:
            //点击图片跳转至分会详情
            Intent branch4 = new Intent(App.context, BranchdetailedActivity.class);
            branch4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle4 = new Bundle();
            // Same extras as the other slots, taken from entry 3, the last index setData relies
            // on.
            bundle4.putInt("stageid", bean.getResult().getDataList().get(3).getId());
            bundle4.putInt("uid", bean.getResult().getDataList().get(3).getUid());
            bundle4.putString("title", bean.getResult().getDataList().get(3).getName());

            branch4.putExtras(bundle4);
            App.context.startActivity(branch4);
                break;
        }
    }
}
