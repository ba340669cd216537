/*
 * Binds the home page's classroom block: a top image plus up to two class slots. setData fills
 * each slot from the matching entry of the bean's result list and keeps that entry in resultBean1
 * or resultBean2. onClick depends on those fields, so a slot without an entry does nothing when
 * tapped, while the top image always opens SunvClassroomActivity. A filled slot opens
 * KeTangActivity with its entry's id, title and counts.
 */
package com.talsalia.talsalia.adapter.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.KeTangActivity;
import com.talsalia.talsalia.activity.SunvClassroomActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.HomeClassBean;
import com.talsalia.talsalia.view.GlideRoundTransform;

public class ClassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    /**
     * Must be non-null with a non-null result list, because setData calls size() on it without a
     * check.
     */
    private HomeClassBean bean;
    private ImageView iv_home_classtop;
    private ImageView iv_home_class1;
    private ImageView iv_home_class2;
    private TextView tv_home_classzan1;
    private TextView tv_home_classshang1;
    private TextView tv_home_classzan2;
    private TextView tv_home_classshang2;
    private TextView tv_home_classmore;
    private TextView tv_home_classtitle1;
    private TextView tv_home_classtitle2;

    public ClassViewHolder(View itemView, HomeClassBean bean) {
        super(itemView);
        this.bean=bean;
        iv_home_classtop = (ImageView) itemView.findViewById(R.id.iv_home_classtop);
        iv_home_class1 = (ImageView) itemView.findViewById(R.id.iv_home_class1);
        iv_home_class2 = (ImageView) itemView.findViewById(R.id.iv_home_class2);

        tv_home_classzan1 = (TextView) itemView.findViewById(R.id.tv_home_classzan1);
        tv_home_classshang1 = (TextView) itemView.findViewById(R.id.tv_home_classshang1);

        tv_home_classzan2 = (TextView) itemView.findViewById(R.id.tv_home_classzan2);
        tv_home_classshang2 = (TextView) itemView.findViewById(R.id.tv_home_classshang2);
        tv_home_classtitle1 = (TextView) itemView.findViewById(R.id.tv_hoome_classtitle1);
        tv_home_classtitle2 = (TextView) itemView.findViewById(R.id.tv_hoome_classtitle2);
        iv_home_class1.setOnClickListener(this);
        iv_home_class2.setOnClickListener(this);
        // The top image needs no data from the bean; it is only given a click listener.
        iv_home_classtop.setOnClickListener(this);
        setData();


    }

    /**
     * Set by setData only when the matching list entry exists and is non-null; onClick treats null
     * as an empty slot.
     */
    private HomeClassBean.ResultBean resultBean1;
    private HomeClassBean.ResultBean resultBean2;


    private void setData() {

        // An empty result list or a null first entry leaves slot 1 as the layout defines it.
        if(bean.getResult().size()>=1 && bean.getResult().get(0)!=null){
            resultBean1 = bean.getResult().get(0);
            // The counts become text through concatenation with an empty string, so setText
            // receives a string rather than a number.
            tv_home_classzan1.setText(""+resultBean1.getPraiseNum());
            tv_home_classshang1.setText(""+resultBean1.getRewardNum());
            tv_home_classtitle1.setText(resultBean1.getTitle());
            // Debug log of the entry's getImg_banner value under the tag shown.
            Log.d("TTTTTTTTTTTTTTTTTT","setData: "+resultBean1.getImg_banner());
            // The image falls back to default_img_100 if the load fails and is passed through
            // GlideRoundTransform before it is shown.
            Glide.with(App.context).load(resultBean1.getImg_top_banner())
                    .error(R.drawable.default_img_100)
                    .transform(new GlideRoundTransform(App.context, 4))
                    .into(iv_home_class1);

        }
        // Slot 2 needs at least two entries; a list of one, for example, leaves resultBean2 null,
        // so its views keep the layout content and a tap on it opens nothing.
        if(bean.getResult().size()>=2){
            if(bean.getResult().get(1)!=null){
                resultBean2 = bean.getResult().get(1);
                tv_home_classzan2.setText(""+resultBean2.getPraiseNum());
                tv_home_classshang2.setText(""+resultBean2.getRewardNum());
                tv_home_classtitle2.setText(resultBean2.getTitle());
                Glide.with(App.context).load(bean.getResult().get(1).getImg_top_banner())
                        .error(R.drawable.default_img_100)
                        .transform(new GlideRoundTransform(App.context, 4))
                        .into(iv_home_class2);
            }
        }


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_classtop://顶部置顶的课堂
                Intent intent = new Intent(App.context, SunvClassroomActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
                break;
            case R.id.iv_home_class1://跳转至课堂详情的第一个置顶的图片
                // A slot that setData left unfilled opens nothing.
                if(resultBean1==null){
                    break;
                }
                // Extras come from the entry stored at bind time: its id under "id1", then title,
                // praiseNum and rewardNum; FLAG_ACTIVITY_NEW_TASK lets App.context start the
                // screen.
                Intent intent1 = new Intent(App.context, KeTangActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("id1",resultBean1.getId());
                intent1.putExtra("title",resultBean1.getTitle());
                intent1.putExtra("praiseNum",resultBean1.getPraiseNum());
                intent1.putExtra("rewardNum",resultBean1.getRewardNum());
                App.context.startActivity(intent1);
                break;
            case R.id.iv_home_class2://点击第二个置顶的图片
                if(resultBean2==null){
                    break;
                }
                // Same extras as slot 1, taken from resultBean2.
                Intent intent2 = new Intent(App.context, KeTangActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("id1",resultBean2.getId());
                intent2.putExtra("title",resultBean2.getTitle());
                intent2.putExtra("praiseNum",resultBean2.getPraiseNum());
                intent2.putExtra("rewardNum",resultBean2.getRewardNum());
                App.context.startActivity(intent2);
                break;
        }
    }

}
