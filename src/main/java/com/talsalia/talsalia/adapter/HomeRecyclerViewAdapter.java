/*
 * Drives the home screen list as a fixed run of ten sections, and each position maps to its own
 * view type and holder. Section data comes from the map given to the constructor. Each holder gets
 * its bean once, when it is created, by a string key and a cast, and binding adds nothing
 * afterwards. Three sections (show, active and stage) report back through listeners. The adapter
 * answers each by checking a button in the bottom RadioGroup, so the navigation bar follows.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.viewholder.ActiveViewHolder;
import com.talsalia.talsalia.adapter.viewholder.CapterViewHolder;
import com.talsalia.talsalia.adapter.viewholder.ClassViewHolder;
import com.talsalia.talsalia.adapter.viewholder.FootViewHolder;
import com.talsalia.talsalia.adapter.viewholder.GuideViewHolder;
import com.talsalia.talsalia.adapter.viewholder.LiveViewHolder;
import com.talsalia.talsalia.adapter.viewholder.PageViewHolder;
import com.talsalia.talsalia.adapter.viewholder.ShowViewHolder;
import com.talsalia.talsalia.adapter.viewholder.StageViewHolder;
import com.talsalia.talsalia.adapter.viewholder.TutorViewHolder;
import com.talsalia.talsalia.bean.HomeActiveBean;
import com.talsalia.talsalia.bean.HomeCapterBean;
import com.talsalia.talsalia.bean.HomeClassBean;
import com.talsalia.talsalia.bean.AuthBean;
import com.talsalia.talsalia.bean.HomeLiveBean;
import com.talsalia.talsalia.bean.HomePageBean;
import com.talsalia.talsalia.bean.HomeShowBean;
import com.talsalia.talsalia.bean.HomeStageBean;
import com.talsalia.talsalia.bean.HomeTutorBean;

import java.util.Map;

/**
 * 主页的rlv的适配器
 */

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Passed to holders that need a context; inflation uses the parent's context instead.
     */
    private Context mContext;
    /**
     * Section listeners check this group's children by index.
     */
    private RadioGroup rGroup;//底部radiogroup

    //viewholder的type
    private static final int TYPE_PAGER = 0;//顶部轮播图
    /**
     * Each type value equals the position, 0 to 9, that getItemViewType gives it.
     */
    private static final int TYPE_GUIDE = 1;//引导
    private static final int TYPE_SHOW = 2;//美秀home_show
    private static final int TYPE_TUTOR = 3;//在线导师home_tutor
    private static final int TYPE_CLASS = 4;//微课堂home_class
    private static final int TYPE_LIVE = 5;//微直播home_live
    private static final int TYPE_ACTIVE = 6;//美活动home_activity
    private static final int TYPE_CAPTER = 7;//优秀学员home_capter
    private static final int TYPE_STAGE = 8;//女神舞台home_stage
    private static final int TYPE_FOOT = 9;//页脚home_foot

    /**
     * A raw map from section key to bean. The keys read are page, show, tutor, calss, live,
     * active, capter, stage and foot. Each value must be the bean type its case casts to, or
     * creating that holder throws ClassCastException, and a missing key hands that holder null.
     */
    private Map map;


    /**
     * 构造函数
     * @param cxt
     * @param map     key为片段名，value为该片段的bean类
     * @param rgButton
     */
    public HomeRecyclerViewAdapter(Context cxt, Map map,RadioGroup rgButton) {
        this.mContext = cxt;
        this.map = map;
        this.rGroup = rgButton;
    }


    @Override
    public int getItemViewType(int position) {
        // Position n maps to type n for 0 to 9. The default of -1 would come only for positions
        // past 9, which getItemCount never produces.
        int type = -1;
        if (position == 0) {
            type = TYPE_PAGER;
        } else if (position == 1){
            type = TYPE_GUIDE;
        } else if (position == 2){
            type = TYPE_SHOW;
        } else if (position == 3){
            type = TYPE_TUTOR;
        } else if (position == 4){
            type = TYPE_CLASS;
        } else if (position == 5){
            type = TYPE_LIVE;
        } else if (position == 6){
            type = TYPE_ACTIVE;
        } else if (position == 7){
            type = TYPE_CAPTER;
        } else if (position == 8){
            type = TYPE_STAGE;
        } else if (position == 9){
            type = TYPE_FOOT;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each case inflates its layout with attachToRoot false, because RecyclerView adds the
        // view itself, then hands the new holder its section bean.
        switch (viewType){
            case TYPE_PAGER:
                View pageView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_item_pager, parent, false);
                viewHolder = new PageViewHolder(pageView, (HomePageBean) map.get("page"));
                break;
            case TYPE_GUIDE:
                View guideView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_item_guide, parent, false);
                viewHolder = new GuideViewHolder(guideView);
                break;
            case TYPE_SHOW:
                View showView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_item_show, parent, false);
                // When the show section asks to switch, the radio button at index 2 is checked.
                // RadioGroup then unchecks the others and notifies its own listener.
                viewHolder = new ShowViewHolder(mContext,showView,(HomeShowBean) map.get("show"));
                ((ShowViewHolder)viewHolder).setOnChangeToShowFragmentListener
                        (new ShowViewHolder.OnChangeToShowFragmentListener() {
                    @Override
                    public void change() {
                        //底部导航美秀点亮
                        ((RadioButton)rGroup.getChildAt(2)).setChecked(true);
                    }
                });
                break;
            case TYPE_TUTOR:
                View tutorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_item_tutor, parent, false);
                viewHolder = new TutorViewHolder(tutorView, (HomeTutorBean) map.get("tutor"));
                break;
            case TYPE_CLASS:
                View classView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_item_class, parent, false);
                viewHolder = new ClassViewHolder(classView,(HomeClassBean) map.get("calss"));
                break;
            case TYPE_LIVE:
                View liveView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_item_live, parent, false);
                viewHolder = new LiveViewHolder(liveView,(HomeLiveBean) map.get("live"));
                break;
            case TYPE_ACTIVE:
                View activeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_item_active, parent, false);
                // When the active section asks to switch, the button at index 3 is checked, and
                // nothing happens if rGroup is null.
                viewHolder = new ActiveViewHolder(mContext,activeView,(HomeActiveBean) map.get("active"));
                ((ActiveViewHolder)viewHolder).setOnChangeFragmentListener
                        (new ActiveViewHolder.OnChangeToActivityFragmentListener() {
                    @Override
                    public void onChange() {
                        if (rGroup != null){
                            //底部导航活动点亮
                            ((RadioButton)rGroup.getChildAt(3)).setChecked(true);
                        }
                    }
                });
                break;
            case TYPE_CAPTER:
                View capterView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_item_chapter, parent, false);
                viewHolder = new CapterViewHolder(capterView,(HomeCapterBean) map.get("capter"));
                break;
            case TYPE_STAGE:
                View stageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_stage, parent, false);
                // When the stage section asks to switch, the button at index 1 is checked, again
                // only when rGroup is not null.
                viewHolder = new StageViewHolder(mContext,stageView, (HomeStageBean)map.get("stage"));
                ((StageViewHolder)viewHolder).setOnChangeToStageFragmentListener(new StageViewHolder.OnChangeToStageFragmentListener() {
                    @Override
                    public void onChange() {
                        //底部导航女神点亮
                        if (rGroup != null){
                            ((RadioButton)rGroup.getChildAt(1)).setChecked(true);
                        }
                    }
                });
                break;
            case TYPE_FOOT:
                View footView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_item_foot, parent, false);
                // The footer reads an AuthBean under the key foot.
                viewHolder = new FootViewHolder(mContext,footView,(AuthBean) map.get("foot"));
                break;
        }

        // Every position from 0 to 9 matches one of the cases, so viewHolder is set for all
        // positions in range.
        return viewHolder;
    }



    /**
     * Nothing is bound per position. Holders took their data in onCreateViewHolder, so a changed
     * map entry appears only in holders created after the change.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       switch (getItemViewType(position)){
           case TYPE_GUIDE:
               GuideViewHolder holder1 = (GuideViewHolder) holder;
               break;
       }
    }

    @Override
    public int getItemCount() {
        // Always ten sections, one per type, whatever the map contains.
        return 10;
    }
}
