/*
 * Binds the home page's activity block: the constructor looks up the views, routes every click to
 * this holder and, when the bean's list has enough entries, lets setData copy entries 0 to 2 into
 * the slots and keep them in dataListBean1 to dataListBean3. Those three fields are the state
 * shared with onClick: a slot opens ActiveDetailActivity only if its entry was stored, and null
 * marks it as unfilled. The "more" text reaches other code two ways, an EventBus string event and
 * an optional listener set from outside.
 */
package com.talsalia.talsalia.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.ActiveDetailActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.HomeActiveBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Home-page block that shows three activities in fixed slots 1–3. The slots are filled once, from
 * bean, in the constructor. A click on a filled slot opens that activity's detail; the "more" click
 * switches to the activity list.
 */
public class ActiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private FragmentActivity cxt;
    private HomeActiveBean bean;
    /**
     * Set only when bean and its result are both non-null; otherwise it stays null and setData is
     * never reached.
     */
    private List<HomeActiveBean.ResultBean.DataListBean> dataList;
    private TextView tv_home_activemore;
    private RelativeLayout rl_home_activerl1;
    private RelativeLayout rl_home_activerl2;
    private RelativeLayout rl_home_activerl3;
    private TextView tv_home_activetitle1;
    private TextView tv_home_activetitle2;
    private TextView tv_home_activetitle3;
    private ImageView iv_home_activeimg1;
    private ImageView iv_home_activeimg2;
    private ImageView iv_home_activeimg3;
    private TextView tv_home_activetime1;
    private TextView tv_home_activetime2;
    private TextView tv_home_activetime3;
    private TextView tv_home_activelocation1;
    private TextView tv_home_activelocation2;
    private TextView tv_home_activelocation3;
    private ImageView iv_home_activestatue1;
    private ImageView iv_home_activestatue2;
    private ImageView iv_home_activestatue3;
    private TextView tv_home_activenum1;
    private TextView tv_home_activenum2;
    private TextView tv_home_activenum3;
    private TextView tv_home_activedesc1;
    private TextView tv_home_activedesc2;
    private TextView tv_home_activedesc3;
    private ImageView iv_home_activergs1;
    private ImageView iv_home_activergs2;
    private ImageView iv_home_activergs3;
    private TextView tv_home_activeby1;
    private TextView tv_home_activeby2;
    private TextView tv_home_activeby3;
    /**
     * The entries shown in slots 1 to 3, kept so onClick can read their ids later; they stay null
     * unless setData ran.
     */
    private HomeActiveBean.ResultBean.DataListBean dataListBean1;
    private HomeActiveBean.ResultBean.DataListBean dataListBean2;
    private HomeActiveBean.ResultBean.DataListBean dataListBean3;
    /**
     * Remaining-place values per slot, with null or empty replaced by "0" before they are shown.
     */
    private String surplus1;
    private String surplus2;
    private String surplus3;

    /**
     * Nothing in this class refills the slots after construction, so the holder always shows the
     * bean it was created with.
     */
    public ActiveViewHolder(Context context,View itemView, HomeActiveBean bean) {
        super(itemView);
        this.bean = bean;
        // The context must be a FragmentActivity; any other type makes this cast throw
        // ClassCastException while the holder is built.
        cxt = (FragmentActivity) context;

        tv_home_activemore = (TextView) itemView.findViewById(R.id.tv_home_activemore);
        rl_home_activerl1 = (RelativeLayout) itemView.findViewById(R.id.rl_home_activerl1);
        rl_home_activerl2 = (RelativeLayout) itemView.findViewById(R.id.rl_home_activerl2);
        rl_home_activerl3 = (RelativeLayout) itemView.findViewById(R.id.rl_home_activerl3);
        tv_home_activetitle1 = (TextView) itemView.findViewById(R.id.tv_home_activetitle1);
        tv_home_activetitle2 = (TextView) itemView.findViewById(R.id.tv_home_activetitle2);
        tv_home_activetitle3 = (TextView) itemView.findViewById(R.id.tv_home_activetitle3);
        iv_home_activeimg1 = (ImageView) itemView.findViewById(R.id.iv_home_activeimg1);
        iv_home_activeimg2 = (ImageView) itemView.findViewById(R.id.iv_home_activeimg2);
        iv_home_activeimg3 = (ImageView) itemView.findViewById(R.id.iv_home_activeimg3);
        tv_home_activetime1 = (TextView) itemView.findViewById(R.id.tv_home_activetime1);
        tv_home_activetime2 = (TextView) itemView.findViewById(R.id.tv_home_activetime2);
        tv_home_activetime3 = (TextView) itemView.findViewById(R.id.tv_home_activetime3);
        tv_home_activelocation1 = (TextView) itemView.findViewById(R.id.tv_home_activelocation1);
        tv_home_activelocation2 = (TextView) itemView.findViewById(R.id.tv_home_activelocation2);
        tv_home_activelocation3 = (TextView) itemView.findViewById(R.id.tv_home_activelocation3);
        iv_home_activestatue1 = (ImageView) itemView.findViewById(R.id.iv_home_activestatue1);
        iv_home_activestatue2 = (ImageView) itemView.findViewById(R.id.iv_home_activestatue2);
        iv_home_activestatue3 = (ImageView) itemView.findViewById(R.id.iv_home_activestatue3);
        tv_home_activenum1 = (TextView) itemView.findViewById(R.id.tv_home_activenum1);
        tv_home_activenum2 = (TextView) itemView.findViewById(R.id.tv_home_activenum2);
        tv_home_activenum3 = (TextView) itemView.findViewById(R.id.tv_home_activenum3);

        // All four clickable views share the single onClick below, which tells them apart by view
        // id.
        tv_home_activemore.setOnClickListener(this);
        rl_home_activerl1.setOnClickListener(this);
        rl_home_activerl2.setOnClickListener(this);
        rl_home_activerl3.setOnClickListener(this);
        if (bean != null && bean.getResult() != null){
            dataList = bean.getResult().getDataList();
            // Three is the minimum because setData reads indexes 0, 1 and 2; with two entries, for
            // example, all three slots keep their layout content and taps on them open nothing.
            if(dataList.size()>=3){
                setData();
            }
        }


    }




    /**
     * Fills the slots in a fixed order: titles, locations and times, then remaining places, then
     * the status image with the count's visibility, and last the images through Glide.
     */
    private void setData() {
             dataListBean1 = dataList.get(0);
             dataListBean2 = dataList.get(1);
             dataListBean3 = dataList.get(2);

        tv_home_activetitle1.setText(dataListBean1.getTitle());//活动标题
        tv_home_activetitle2.setText(dataListBean2.getTitle());
        tv_home_activetitle3.setText(dataListBean3.getTitle());

        tv_home_activelocation1.setText(dataListBean1.getLocation());//地址
        tv_home_activelocation2.setText(dataListBean2.getLocation());
        tv_home_activelocation3.setText(dataListBean3.getLocation());

        // Start and end strings are joined with a hyphen, e.g. "9:00" and "11:00" give
        // "9:00-11:00"; a null part appears as "null", as Java string concatenation writes it.
        tv_home_activetime1.setText(dataListBean1.getStartTimeStr()+"-"+dataListBean1.getEndTimeStr());//时间
        tv_home_activetime2.setText(dataListBean2.getStartTimeStr()+"-"+dataListBean2.getEndTimeStr());
        tv_home_activetime3.setText(dataListBean3.getStartTimeStr()+"-"+dataListBean3.getEndTimeStr());

        surplus1 = dataListBean1.getSurplus();
        surplus2 = dataListBean2.getSurplus();
        surplus3 = dataListBean3.getSurplus();


        // TextUtils.isEmpty is true for both null and "", so a missing value shows as 0 rather
        // than "null" inside the text below.
        if(TextUtils.isEmpty(surplus1)){
            surplus1 = "0";
        }
        if(TextUtils.isEmpty(surplus2)){
            surplus2 = "0";
        }
        if(TextUtils.isEmpty(surplus3)){
            surplus3 = "0";
        }
        tv_home_activenum1.setText("还有"+surplus1+"个名额");//人数
        tv_home_activenum2.setText("还有"+surplus2+"个名额");
        tv_home_activenum3.setText("还有"+surplus3+"个名额");


        // Status "12" and "13" each set their own image and hide the count with INVISIBLE, which
        // keeps its space in the layout; "11" sets another image and shows the count. Any other
        // status, null included, changes neither the image nor the count's visibility. The same
        // mapping is repeated for slots 2 and 3.
        if("12".equals(dataListBean1.getStatus())){
            iv_home_activestatue1.setImageResource(R.mipmap.status_applyover);
            tv_home_activenum1.setVisibility(View.INVISIBLE);
    }else if("11".equals(dataListBean1.getStatus())){
            iv_home_activestatue1.setImageResource(R.mipmap.status_ing);
            tv_home_activenum1.setVisibility(View.VISIBLE);
        }else if("13".equals(dataListBean1.getStatus())){
            iv_home_activestatue1.setImageResource(R.mipmap.status_activityover);
            tv_home_activenum1.setVisibility(View.INVISIBLE);
         }


        if("12".equals(dataListBean2.getStatus())){
            tv_home_activenum2.setVisibility(View.INVISIBLE);
            iv_home_activestatue2.setImageResource(R.mipmap.status_applyover);
        }else if("11".equals(dataListBean2.getStatus())){
            iv_home_activestatue2.setImageResource(R.mipmap.status_ing);
            tv_home_activenum2.setVisibility(View.VISIBLE);
        }else if("13".equals(dataListBean2.getStatus())){
            iv_home_activestatue2.setImageResource(R.mipmap.status_activityover);
            tv_home_activenum2.setVisibility(View.INVISIBLE);
        }


        if("12".equals(dataListBean3.getStatus())){
            iv_home_activestatue3.setImageResource(R.mipmap.status_applyover);
            tv_home_activenum3.setVisibility(View.INVISIBLE);
        }else if("11".equals(dataListBean3.getStatus())){
            iv_home_activestatue3.setImageResource(R.mipmap.status_ing);
            tv_home_activenum3.setVisibility(View.VISIBLE);
        }else if("13".equals(dataListBean3.getStatus())){
            iv_home_activestatue3.setImageResource(R.mipmap.status_activityover);
            tv_home_activenum3.setVisibility(View.INVISIBLE);
        }


        // Images load through App.context, not the activity, as bitmaps cropped to fill each view,
        // with the default activity image shown until the load completes.
        Glide.with(App.context).load((dataListBean1.getBill())).asBitmap().centerCrop().placeholder(R.drawable.activity_defult_img).into(iv_home_activeimg1);//活动图片
        Glide.with(App.context).load(dataListBean2.getBill()).asBitmap().centerCrop().placeholder(R.drawable.activity_defult_img).into(iv_home_activeimg2);
        Glide.with(App.context).load(dataListBean3.getBill()).asBitmap().centerCrop().placeholder(R.drawable.activity_defult_img).into(iv_home_activeimg3);


    }


    /**
     * Callback for the "more" click; it may be left unset, which onClick checks before calling it.
     */
    public interface OnChangeToActivityFragmentListener{
        void onChange();
    }

    private OnChangeToActivityFragmentListener onChangeFragmentListener;

    public void setOnChangeFragmentListener(OnChangeToActivityFragmentListener onChangeFragmentListener) {
        this.onChangeFragmentListener = onChangeFragmentListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.rl_home_activerl3:
                // With fewer than three entries the slots were never filled, so a tap opens nothing.
                if (dataListBean3 == null) {
                    break;
                }
                // The id goes to the detail screen as a string extra under "activeId", made by
                // concatenating with an empty string; FLAG_ACTIVITY_NEW_TASK lets the start
                // succeed even when App.context is not an Activity.
                Intent intent_home_activetv3 = new Intent(App.context, ActiveDetailActivity.class);
                intent_home_activetv3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_home_activetv3.putExtra("activeId", ""+dataListBean3.getId());
                App.context.startActivity(intent_home_activetv3);
                break;
            case R.id.rl_home_activerl2:
                if (dataListBean2 == null) {
                    break;
                }
                Intent intent_home_activetv2 = new Intent(App.context, ActiveDetailActivity.class);
                intent_home_activetv2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_home_activetv2.putExtra("activeId", ""+dataListBean2.getId());
                App.context.startActivity(intent_home_activetv2);

                break;
            case R.id.rl_home_activerl1:
                if (dataListBean1 == null) {
                    break;
                }
                Intent intent_home_activetv = new Intent(App.context, ActiveDetailActivity.class);
                intent_home_activetv.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_home_activetv.putExtra("activeId", ""+dataListBean1.getId());
                App.context.startActivity(intent_home_activetv);

                break;
            case R.id.tv_home_activemore:
                // Each tap first posts the string "changeToActiveFragment" on the default
                // EventBus, then calls the listener only if one was set.
                EventBus.getDefault().post("changeToActiveFragment");
                if(onChangeFragmentListener!=null){
                        onChangeFragmentListener.onChange();
                }
                break;
        }
    }

}
