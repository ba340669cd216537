/*
 * Turns taps on four guide images in a RecyclerView row into screen launches. The live, tutor and
 * class images open their list screens without any check. The focus image first reads the isLogin
 * preference again and sends a logged-out user to EntryActivity instead of InterestActivity. Every
 * launch goes through App.context with FLAG_ACTIVITY_NEW_TASK, so the holder keeps no Activity
 * reference.
 */
package com.talsalia.talsalia.adapter.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.InterestActivity;
import com.talsalia.talsalia.activity.LiveListActivity;
import com.talsalia.talsalia.activity.SunvClassroomActivity;
import com.talsalia.talsalia.activity.TutorActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

public class GuideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView iv_guide_focus;
    public ImageView iv_guide_live;
    public ImageView iv_guide_tutor;
    public ImageView iv_guide_class;
    /**
     * Only the focus button uses isLogin, which is overwritten from preferences on each focus tap.
     */
    private boolean isLogin;

    public GuideViewHolder(View itemView) {
        super(itemView);
        iv_guide_live = (ImageView) itemView.findViewById(R.id.iv_guide_live);
        iv_guide_tutor = (ImageView) itemView.findViewById(R.id.iv_guide_tutor);
        iv_guide_class = (ImageView) itemView.findViewById(R.id.iv_guide_class);
        iv_guide_focus = (ImageView) itemView.findViewById(R.id.iv_guide_focus);

        // This holder is the listener for all four images, and onClick distinguishes them by view
        // id.
        iv_guide_live.setOnClickListener(this);
        iv_guide_tutor.setOnClickListener(this);
        iv_guide_class.setOnClickListener(this);
        iv_guide_focus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_guide_focus:
                // The default is false, so a missing preference counts as logged out.
                isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
                if (isLogin){
                    //关注界面
                    Intent intent = new Intent(App.context, InterestActivity.class);
                    // App.context may not be an Activity, which is why NEW_TASK is added before
                    // starting.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent);
                }else {
                    //登录界面
                    Intent intent = new Intent(App.context, EntryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent);
                }
                break;
            case R.id.iv_guide_live:
                //直播列表
                Intent intent = new Intent(App.context, LiveListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
                break;
            case R.id.iv_guide_tutor:
                //导师列表
                Intent intent1 = new Intent(App.context, TutorActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent1);
                break;
            case R.id.iv_guide_class:
                //课堂列表
                Intent intent2 = new Intent(App.context, SunvClassroomActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent2);
                break;
        }
    }
}
