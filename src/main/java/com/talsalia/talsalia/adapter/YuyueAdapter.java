/*
 * Shows booked live sessions in RecyclerView rows, each with a title, a cover image, a follow icon
 * and a countdown to the appointment time. Every bind starts a CountDownTimer that rewrites the
 * row's time text each second. timeMap keys each timer by that row's TextView, so a reused row
 * first cancels the timer left over from its previous item. setRestTime writes into the shared
 * f_KillTime field, which each caller reads right after. Timers keep ticking until they run out or
 * cancelAllTimes stops them all.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.MyOrderLiveBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YuyueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Has one entry per row TextView; since holders are reused, its size is bounded by the number
     * of holders created, not by the list size.
     */
    private Map<TextView, CountDownTimer>timeMap=new HashMap<> ();
    private Context mContext;
    private List<MyOrderLiveBean.ResultBean> list;
    /**
     * Scratch output of setRestTime, shared by every row and timer. Timer callbacks run on the
     * thread that created the timers, so each set and the read that follows it are not
     * interleaved.
     */
    private String f_KillTime;
    private long time_remaind;
    public YuyueAdapter(Context context,List<MyOrderLiveBean.ResultBean> list) {
       mContext = context;
       this.list = list;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_yuyueone_recyclerview, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyHolder) {
            final MyOrderLiveBean.ResultBean resultBean = list.get(position);
            //让timeMap记录的CountDownTimer停止，否则会导致数字乱跳
            CountDownTimer tm = timeMap.get( ((MyHolder) holder).text_time_orderOne);
            // Cancelling first leaves at most one live timer per TextView; otherwise two timers
            // would keep overwriting each other's text.
            if(tm!=null){
                tm.cancel();
            }
            ((MyHolder) holder).title_orderOne.setText(resultBean.getTitle());

            Glide.with(mContext).load(resultBean.getPhoto()).
                    error(R.mipmap.image_loading_15_8).into(((MyHolder) holder).img_bg);
            ((MyHolder) holder).img_live_yuyue.setImageResource(R.mipmap.icon_live_yuyue);
            if (!resultBean.isHasFocused()) {
                ((MyHolder) holder).hasFocused_yuyue.setImageResource(R.mipmap.gaunzhu);
            }else {
                ((MyHolder) holder).hasFocused_yuyue.setImageResource(R.mipmap.yiguanzhu);
            }

            long appointmentTime = resultBean.getAppointmentTime();
            // appointmentTime is in seconds: the current millis are cut to whole seconds,
            // subtracted, and the result is scaled back to ms. An appointment 1,000 s away gives
            // 1,000,000 ms, shown as 00, 16, 40. A past appointment gives a negative value.
            time_remaind = (appointmentTime - System.currentTimeMillis() / 1000) * 1000;
            // Fills the text at once, so the row is correct before the timer's first callback.
            setRestTime(time_remaind);
            ((MyHolder) holder).text_time_orderOne.setText(f_KillTime);
            // With a zero or negative duration, CountDownTimer calls onFinish straight away and
            // never ticks, so the text stays at 00, 00, 00.
            CountDownTimer countDownTimer = new CountDownTimer(time_remaind, 1000) {
                @Override
                public void onTick(long l) {
                    setRestTime(l);
                    ((MyHolder) holder).text_time_orderOne.setText(f_KillTime);
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
            timeMap.put(((MyHolder) holder).text_time_orderOne,countDownTimer);
        }


    }
    /**
     * 回收
     */
    public void cancelAllTimes(){

        Set<Map.Entry<TextView, CountDownTimer>> s=timeMap.entrySet ();
        Iterator<Map.Entry<TextView, CountDownTimer>> it = s.iterator();
        while(it.hasNext()){
            Map.Entry<TextView, CountDownTimer> pairs = it.next();
            pairs.getValue().cancel();
        }
        // Drops the references to views and timers, so binds after this start fresh timers.
        timeMap.clear();
    }



    @Override
    public int getItemCount() {
        return list.size();
    }




    //声明一个接口，定义一个抽象的方法
    public interface MyViewHolderClicks {
        public void onItemClick(View item, int postion);      //点击RecyclerView某个子项
        public void onButtonClick(View button, int postion);   //点击RecyclerView某个按钮
    }

    //一个set方法，方面向外提供接口实例
    public void setOnMyViewHoderClicks(MyViewHolderClicks mMyViewHoderClicks){
        this.mMyViewHoderClicks=mMyViewHoderClicks;
    }

    //定义一个接口实例用于点击事件的回调
    private MyViewHolderClicks mMyViewHoderClicks;


    //自定义MyHolder类继承ViewHolder，并实现View.OnClickListener接口
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        FrameLayout item_container;
        Button bt_edit;
        ImageView img_bg;
        ImageView img_live_yuyue;
        ImageView hasFocused_yuyue;
        TextView title_orderOne;
        TextView text_time_orderOne;


        public MyHolder(View itemView) {
            super(itemView);
            item_container = (FrameLayout) itemView.findViewById(R.id.item_container);
            bt_edit = (Button) itemView.findViewById(R.id.bt_edit_orderOne);
            img_bg = (ImageView) itemView.findViewById(R.id.img_bg);
            img_live_yuyue = (ImageView) itemView.findViewById(R.id.img_live_yuyue);
            hasFocused_yuyue = (ImageView) itemView.findViewById(R.id.hasFocused_yuyue);
            title_orderOne = (TextView) itemView.findViewById(R.id.title_orderOne);
            text_time_orderOne = (TextView) itemView.findViewById(R.id.text_time_orderOne);

            bt_edit.setOnClickListener(this);
            item_container.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The container and the edit button share this handler and are told apart by view id.
            // Both report the layout position at click time.
            switch (view.getId()){
                case R.id.item_container:

                    // mMyViewHoderClicks is used without a null check, so setOnMyViewHoderClicks
                    // must be called before any row or edit button is clicked.
                    mMyViewHoderClicks.onItemClick(view,getLayoutPosition());
                    break;
                case R.id.bt_edit_orderOne:
                    mMyViewHoderClicks.onButtonClick(view,getLayoutPosition());
                    break;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    /**
     * Formats rest ms into two-digit hours, minutes and seconds and stores the result in
     * f_KillTime. Whole days count into the hours: 90,061,000 ms (1 day 1 h 1 min 1 s) gives 25,
     * 01, 01. Zero or negative input gives 00, 00, 00.
     */
    private void setRestTime(long rest) {
        String s_tv_hour, s_tv_min, s_tv_sec;
        // Integer division truncates, and minutes and seconds come from the remainders, so
        // 3,725,000 ms gives 1, 2, 5.
        int hours = (int) (rest / (1000 * 60 * 60));//获得小时
        int minutes = (int) ((rest % (1000 * 60 * 60)) / (1000 * 60));//获得分钟
        int seconds = (int) (rest % (1000 * 60) / (1000));//获得秒

        // The guard matters for negative input, where the formulas above would yield negative
        // parts such as -5 seconds for -5,000 ms.
        if (rest > 0) {
            if (hours < 10) {
                s_tv_hour = "0" + hours;
            } else {
                s_tv_hour = hours + "";
            }
            if (minutes < 10) {
                s_tv_min = "0" + minutes;
            } else {
                s_tv_min = minutes + "";
            }
            if (seconds < 10) {
                s_tv_sec = "0" + seconds;
            } else {
                s_tv_sec = seconds + "";
            }
        } else {
            s_tv_hour = "00";
            s_tv_min = "00";
            s_tv_sec = "00";
        }

        //把时、分、秒填入倒计时格式字符串
        String secLvKillTime = App.context.getResources().getString(R.string.sec_kill_time);
        // The sec_kill_time resource is filled with three strings, in hour, minute, second order.
        f_KillTime = String.format(secLvKillTime, s_tv_hour, s_tv_min, s_tv_sec);
    }
}
