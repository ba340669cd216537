/*
 * Fills the home page's stage section with six image and name pairs, taken from the first six
 * entries of the bean's data list, plus a more link. setData runs once in the constructor and sets
 * isFilled only when at least six entries exist. onClick checks that flag before indexing the
 * list, so clicks on unfilled images return early. Each image click starts StagedetailedActivity
 * with the matching entry's id, uid and name. The more link posts "changeToStageFragment" on the
 * default EventBus and then calls any OnChangeToStageFragmentListener.
 */
package com.talsalia.talsalia.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.StagedetailedActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.HomeStageBean;
import com.talsalia.talsalia.view.GlideRoundTransform;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页舞台
 */

public class StageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    private FragmentActivity cxt;
    /**
     * Kept for the holder's lifetime, because onClick reads the same entries that setData showed;
     * the list must still hold six entries when an image is clicked.
     */
    private HomeStageBean bean;
    private TextView tv_home_stagedesc1;
    private TextView tv_home_stagedesc2;
    private TextView tv_home_stagedesc3;
    private TextView tv_home_stagedesc4;
    private TextView tv_home_stagedesc5;
    private TextView tv_home_stagedesc6;
    private TextView tv_home_stagemore;
    private ImageView iv_home_stageimg1;
    private ImageView iv_home_stageimg2;
    private ImageView iv_home_stageimg3;
    private ImageView iv_home_stageimg4;
    private ImageView iv_home_stageimg5;
    private ImageView iv_home_stageimg6;
    private OnChangeToStageFragmentListener mListener;
    /**
     * Stays false until setData has filled all six slots. It is never reset, since setData runs
     * only from the constructor.
     */
    private boolean isFilled;
    
    /**
     * context must be a FragmentActivity, or the cast throws ClassCastException. bean must not be
     * null, because setData calls getResult on it without a check.
     */
    public StageViewHolder(Context context, View itemView, HomeStageBean bean) {
        super(itemView);
        this.bean = bean;
        this.cxt = (FragmentActivity) context;
        iv_home_stageimg1 = (ImageView) itemView.findViewById(R.id.iv_home_stageimg1);
        iv_home_stageimg2 = (ImageView) itemView.findViewById(R.id.iv_home_stageimg2);
        iv_home_stageimg3 = (ImageView) itemView.findViewById(R.id.iv_home_stageimg3);
        iv_home_stageimg4 = (ImageView) itemView.findViewById(R.id.iv_home_stageimg4);
        iv_home_stageimg5 = (ImageView) itemView.findViewById(R.id.iv_home_stageimg5);
        iv_home_stageimg6 = (ImageView) itemView.findViewById(R.id.iv_home_stageimg6);
        //说明
        tv_home_stagedesc1 = (TextView) itemView.findViewById(R.id.iv_home_stagedesc1);
        tv_home_stagedesc2 = (TextView) itemView.findViewById(R.id.iv_home_stagedesc2);
        tv_home_stagedesc3 = (TextView) itemView.findViewById(R.id.iv_home_stagedesc3);
        tv_home_stagedesc4 = (TextView) itemView.findViewById(R.id.iv_home_stagedesc4);
        tv_home_stagedesc5 = (TextView) itemView.findViewById(R.id.iv_home_stagedesc5);
        tv_home_stagedesc6 = (TextView) itemView.findViewById(R.id.iv_home_stagedesc6);
        //更多
        tv_home_stagemore = (TextView) itemView.findViewById(R.id.tv_home_stagemore);
        // The six images and the more link all share this holder as their click listener; onClick
        // tells them apart by view id.
        iv_home_stageimg1.setOnClickListener(this);
        iv_home_stageimg2.setOnClickListener(this);
        iv_home_stageimg3.setOnClickListener(this);
        iv_home_stageimg4.setOnClickListener(this);
        iv_home_stageimg5.setOnClickListener(this);
        iv_home_stageimg6.setOnClickListener(this);
        tv_home_stagemore.setOnClickListener(this);
        // Called last so that every view field is assigned before setData writes to it.
        setData();
    }
    
    private void setData() {
        // Indices 0 to 5 are read below, so the images are filled only from six or more entries;
        // fewer leave them as the layout defines them.
        if (bean.getResult() != null && bean.getResult().getDataList() != null && bean.getResult().getDataList().size() >= 6) {
            isFilled = true;
            // Slot n shows entry n-1: desc1 and img1 take index 0, and desc6 and img6 take index
            // 5. onClick uses the same mapping, and entries past index 5 are not shown.
            tv_home_stagedesc1.setText(bean.getResult().getDataList().get(0).getName());
            tv_home_stagedesc2.setText(bean.getResult().getDataList().get(1).getName());
            tv_home_stagedesc3.setText(bean.getResult().getDataList().get(2).getName());
            tv_home_stagedesc4.setText(bean.getResult().getDataList().get(3).getName());
            tv_home_stagedesc5.setText(bean.getResult().getDataList().get(4).getName());
            tv_home_stagedesc6.setText(bean.getResult().getDataList().get(5).getName());
            
            // Each image loads through App.context and is rounded by GlideRoundTransform with the
            // argument 4; default_img_100 is shown if the load fails.
            Glide.with(App.context).load(bean.getResult().getDataList().get(0).getImgUrl()).
                    transform(new GlideRoundTransform(App.context,4)).
                    error(R.drawable.default_img_100).
                    into(iv_home_stageimg1);
            Glide.with(App.context).load(bean.getResult().getDataList().get(1).getImgUrl()).
                    transform(new GlideRoundTransform(App.context,4)).
                    error(R.drawable.default_img_100).
                    into(iv_home_stageimg2);
            Glide.with(App.context).load(bean.getResult().getDataList().get(2).getImgUrl()).
                    transform(new GlideRoundTransform(App.context,4)).
                    error(R.drawable.default_img_100).
                    into(iv_home_stageimg3);
            Glide.with(App.context).load(bean.getResult().getDataList().get(3).getImgUrl()).
                    transform(new GlideRoundTransform(App.context,4)).
                    error(R.drawable.default_img_100).
                    into(iv_home_stageimg4);
            Glide.with(App.context).load(bean.getResult().getDataList().get(4).getImgUrl()).
                    transform(new GlideRoundTransform(App.context,4)).
                    error(R.drawable.default_img_100).
                    into(iv_home_stageimg5);
            Glide.with(App.context).load(bean.getResult().getDataList().get(5).getImgUrl()).
                    transform(new GlideRoundTransform(App.context,4)).
                    error(R.drawable.default_img_100).
                    into(iv_home_stageimg6);
            
        }
    }
    /**
     * Only one listener is kept: each call replaces the previous one, and passing null turns the
     * callback off.
     */
    public void setOnChangeToStageFragmentListener(OnChangeToStageFragmentListener mListener){
        this.mListener = mListener;
    }
    @Override
    public void onClick(View view) {
        // Both locals are assigned in each image case before use; the more-link case uses neither.
        Intent intent;
        Bundle bundle;
        // An image that setData left unfilled opens nothing; the more link always works.
        if (!isFilled && view.getId() != R.id.tv_home_stagemore) {
            return;
        }
        switch (view.getId()){
            case R.id.tv_home_stagemore:
                // Posted before the listener runs and whether or not a listener is set. Every
                // String subscriber receives it, and PageViewHolder.closeBanner ignores it because
                // it is not "closeBanner".
                EventBus.getDefault().post("changeToStageFragment");
                if (mListener != null){
                    mListener.onChange();
                }
                break;
                
            case R.id.iv_home_stageimg1:
                // The platform requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, and the start here goes through App.context.
                intent = new Intent(App.context, StagedetailedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle = new Bundle();
                // The extras are keyed "stageid", "uid" and "title". For example, a click on image
                // 1 whose entry 0 has id 12 and uid 7 sends stageid=12 and uid=7.
                bundle.putInt("stageid",bean.getResult().getDataList().get(0).getId());
                bundle.putInt("uid",bean.getResult().getDataList().get(0).getUid());
                bundle.putString("title",bean.getResult().getDataList().get(0).getName());
                intent.putExtras(bundle);
                App.context.startActivity(intent);
                break;
                
            case R.id.iv_home_stageimg2:
                intent = new Intent(App.context, StagedetailedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle = new Bundle();
                // Same extras as image 1, taken here from entry 1; the order of the puts does not
                // matter to the Bundle.
                bundle.putString("title",bean.getResult().getDataList().get(1).getName());
                bundle.putInt("stageid",bean.getResult().getDataList().get(1).getId());
                bundle.putInt("uid",bean.getResult().getDataList().get(1).getUid());
                intent.putExtras(bundle);
                App.context.startActivity(intent);
                break;
                
            case R.id.iv_home_stageimg3:
                intent = new Intent(App.context, StagedetailedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle = new Bundle();
                // Image 3 passes entry 2's title, id and uid.
                bundle.putString("title",bean.getResult().getDataList().get(2).getName());
                bundle.putInt("stageid",bean.getResult().getDataList().get(2).getId());
                bundle.putInt("uid",bean.getResult().getDataList().get(2).getUid());
                intent.putExtras(bundle);
                App.context.startActivity(intent);
                break;
            case R.id.iv_home_stageimg4:
                intent = new Intent(App.context, StagedetailedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle = new Bundle();
                // Image 4 passes entry 3.
                bundle.putString("title",bean.getResult().getDataList().get(3).getName());
                bundle.putInt("stageid",bean.getResult().getDataList().get(3).getId());
                bundle.putInt("uid",bean.getResult().getDataList().get(3).getUid());
                intent.putExtras(bundle);
                App.context.startActivity(intent);
                break;
            case R.id.iv_home_stageimg5:
                intent = new Intent(App.context, StagedetailedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle = new Bundle();
                // Image 5 passes entry 4.
                bundle.putString("title",bean.getResult().getDataList().get(4).getName());
                bundle.putInt("stageid",bean.getResult().getDataList().get(4).getId());
                bundle.putInt("uid",bean.getResult().getDataList().get(4).getUid());
                intent.putExtras(bundle);
                App.context.startActivity(intent);
                break;
            case R.id.iv_home_stageimg6:
                intent = new Intent(App.context, StagedetailedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle = new Bundle();
                // Image 6 takes entry 5, the last index that the six-entry check in setData
                // guarantees.
                bundle.putString("title",bean.getResult().getDataList().get(5).getName());
                bundle.putInt("stageid",bean.getResult().getDataList().get(5).getId());
                bundle.putInt("uid",bean.getResult().getDataList().get(5).getUid());
                intent.putExtras(bundle);
                App.context.startActivity(intent);
                break;
            
        }
    }
    /**
     * Callback run after the more link posts its event, on the thread that handled the click.
     */
    public interface OnChangeToStageFragmentListener{
        void onChange();
    }
}
