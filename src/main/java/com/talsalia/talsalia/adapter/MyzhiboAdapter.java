/*
 * Fills recycled ListView rows through a tagged ViewHolder and, for appointment entries, keeps one
 * CountDownTimer per row in timeMap, keyed by the row's place TextView. getView cancels any
 * earlier timer on that view before binding, so a reused row stops counting for its old item.
 * setRestTime writes the countdown text to the shared f_KillTime field, which getView and each
 * tick read right after. cancelAllTimes stops and forgets every timer, and removeItem drops an
 * entry and redraws the list.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.MyzhiboActivity;
import com.talsalia.talsalia.activity.OrderTwoActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.MyzhiboBean;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ListView adapter for the user's own lives. Status 0 (and 1, live now) shows the count of
 * viewers. Status 2 shows an edit button and a countdown to the appointment.
 */
public class MyzhiboAdapter extends BaseAdapter {
    private List<MyzhiboBean.ResultBean> list ;
    private Context context;
    private long time_remaind;
    private Map<TextView, CountDownTimer> timeMap = new HashMap<>();
    private String f_KillTime;//倒计时显示文本
    /**
     * Reread on each getView call; the edit button's listener reads this field at tap time, so it
     * passes the value from the latest getView.
     */
    private int userId;

    public MyzhiboAdapter(Context context, List<MyzhiboBean.ResultBean> list ){
        this.list = list;
        this.context = context;
    }

    /**
     * Removes from the list given to the constructor, so the caller's list changes too, then
     * redraws the visible rows.
     */
    public void removeItem(int position){
        list.remove(position);
        notifyDataSetChanged();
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

        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 0 is the default passed in for when no userId is stored.
        userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // cached in a tag; otherwise the cached holder is taken.
        if (convertView==null){
            //加载布局
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myzhibo,parent,false);
            holder = new ViewHolder();
            holder.TextView_tellot = (TextView) convertView.findViewById(R.id.TextView_tellot);
            holder.TextView_dizhi = (TextView) convertView.findViewById(R.id.TextView_dizhi);
            holder.TextView_canyu = (TextView) convertView.findViewById(R.id.TextView_canyu);
            holder.imageView_luzhi = (ImageView) convertView.findViewById(R.id.imageView_luzhi);
            holder.ImageView_beijing = (ImageView) convertView.findViewById(R.id.ImageView_beijing);
            holder.bt_edit_mylive = (Button) convertView.findViewById(R.id.bt_edit_mylive);
            convertView.setTag(holder);//设置tag
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyzhiboBean.ResultBean myzhibobin = list.get(position);
        // The place TextView identifies the reused row; its old timer is cancelled so it cannot
        // keep writing the previous item's countdown.
        CountDownTimer tm = timeMap.get(holder.TextView_dizhi);
        if (tm != null){
            tm.cancel();
        }

        // Any status other than 2 takes this branch; the icon is lookback for 0 and nowplaying for
        // every other value.
        if (myzhibobin.getStatus() != 2){ // 回看和直播中都不能编辑
            holder.bt_edit_mylive.setVisibility(View.GONE);
            holder.TextView_canyu.setVisibility(View.VISIBLE);
            // This view shows a fixed place name here but the countdown for status 2, so it is
            // reset on each bind.
            holder.TextView_dizhi.setText("杭州市");
            holder.TextView_canyu.setText(myzhibobin.getTotalNum()+"人参与");
            holder.imageView_luzhi.setImageResource(myzhibobin.getStatus() == 0 ? R.mipmap.lookback : R.mipmap.nowplaying);
        }else if (myzhibobin.getStatus() == 2){
            holder.bt_edit_mylive.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, so a reused button always opens the item bound
            // last.
            holder.bt_edit_mylive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(App.context,OrderTwoActivity.class);
                    intent.putExtra("userId",userId);
                    intent.putExtra("chatroomId",myzhibobin.getChatroomId());
                    intent.putExtra("liveId",myzhibobin.getId());
                    intent.putExtra("title",myzhibobin.getTitle());
                    intent.putExtra("photo",myzhibobin.getPhoto());
                    intent.putExtra("appointmentTime",myzhibobin.getAppointmentTime());
                    // Needed because the activity is started from the application context, not
                    // from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // After OrderTwoActivity is started the listing screen is closed, which
                    // requires the adapter to have been built with a MyzhiboActivity as its
                    // context.
                    App.context.startActivity(intent);
                    ((MyzhiboActivity)context).finish();
                }
            });
            holder.TextView_canyu.setVisibility(View.GONE);
            holder.imageView_luzhi.setImageResource(R.mipmap.icon_live_yuyue);
            long appointmentTime = myzhibobin.getAppointmentTime();
            // appointmentTime is in seconds; the gap to now in whole seconds is turned into
            // milliseconds, so 120 s ahead gives 120000, shown as 00:02:00.
            time_remaind = (appointmentTime - (System.currentTimeMillis() / 1000))*1000;
            setRestTime(time_remaind);
            holder.TextView_dizhi.setText(f_KillTime);
            // A final copy lets the anonymous timer reach this row's holder.
            final ViewHolder viewHolder = holder;
            // Started whatever time_remaind is; a value of zero or less keeps the 00:00:00 text
            // set just above.
            CountDownTimer countDownTimer = new CountDownTimer(time_remaind,1000) {
                @Override
                public void onTick(long l) {
                    setRestTime(l);
                    viewHolder.TextView_dizhi.setText(f_KillTime);
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
            timeMap.put(holder.TextView_dizhi,countDownTimer);
        }

        holder.TextView_tellot.setText(myzhibobin.getTitle());
        // Title and photo are set for every status; the error image replaces a photo Glide cannot
        // load.
        Glide.with(context).load(myzhibobin.getPhoto()).error(R.mipmap.image_loading_15_8).into(holder.ImageView_beijing);
        return convertView;
    }

    /**
     * Cancels each stored timer and empties the map, so no countdown keeps writing to row views
     * afterwards.
     */
    public void cancelAllTimes(){
        Set<Map.Entry<TextView, CountDownTimer>> s = timeMap.entrySet();
        Iterator<Map.Entry<TextView,CountDownTimer>> it
                = s.iterator();
        while(it.hasNext())
        {
            Map.Entry<TextView,CountDownTimer> pairs
                    = it.next();
            pairs.getValue().cancel();
        }
        timeMap.clear();
    }

    //把剩余毫秒数格式化为 时:分:秒 文本
    private void setRestTime(long rest) {
        // Whole days count into the hours. For example, 3723000 ms becomes 01:02:03 and a day more
        // 25:02:03. Zero or negative time becomes 00:00:00.
        int tv_hour = (int) (rest / (1000 * 60 * 60));
        int tv_min =(int) ((rest % (1000 * 60 * 60)) / (1000 * 60));
        int tv_sec = (int) ((rest % (1000 * 60)) / 1000);
        String s_tv_hour;
        String s_tv_min;
        String s_tv_sec;
        if (rest > 0) {
            //小时
            if (tv_hour<10){
                s_tv_hour = "0"+tv_hour;
            }else{
                s_tv_hour = tv_hour+"";
            }
            //分钟
            if (tv_min<10){
                s_tv_min = "0"+tv_min;
            }else{
                s_tv_min = tv_min+"";
            }
            //秒
            if (tv_sec<10){
                s_tv_sec = "0"+tv_sec;
            }else{
                s_tv_sec = tv_sec+"";
            }
        } else {
            s_tv_hour = "00";
            s_tv_min = "00";
            s_tv_sec = "00";
        }
        // The zero-padded parts fill the three placeholders of the sec_kill_time string resource.
        String secLvKillTime = App.context.getResources().getString(R.string.sec_kill_time);
        f_KillTime = String.format(secLvKillTime, s_tv_hour, s_tv_min, s_tv_sec);
    }

    /**
     * Kept in each row view's tag so getView finds the views without calling findViewById again.
     */
    static class ViewHolder{
        //把布局里的对象都拿来,可以直接访问全局变量
        TextView TextView_tellot;
        TextView TextView_dizhi;
        TextView TextView_canyu;
        ImageView  imageView_luzhi;
        ImageView ImageView_beijing;
        Button bt_edit_mylive;
    }
}
