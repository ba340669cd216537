/*
 * Binds live-stream entries to RecyclerView rows and, for status 2 entries, runs a per-row
 * countdown to the appointment time. onBindViewHolder fills each MyHolder from the list, cancels
 * any timer earlier tied to that row's count TextView, and for a future appointment starts a
 * one-second CountDownTimer whose ticks rewrite that same TextView. setRestTime turns milliseconds
 * into text and leaves it in the shared f_KillTime field, which each caller reads right after the
 * call. Timers stay in timeMap until cancelAllTimes cancels and clears them, and row taps and long
 * presses go to the listeners set through the two setters.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.LivingListBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LivelistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<LivingListBean.ResultBean> list;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Milliseconds left until the appointment of the status 2 entry bound last; it is only used
     * within that bind.
     */
    private long time_remaind;
    /**
     * Written only by setRestTime and read by the caller straight after, so every read must follow
     * its own setRestTime call.
     */
    private String f_KillTime;//倒计时显示文本
    /**
     * Keyed by the count TextView, which stays with a row view while its holder is recycled, so
     * each row has at most one timer entry; a new put for the same view replaces the old entry.
     */
    private Map<TextView, CountDownTimer> timeMap = new HashMap<TextView, CountDownTimer>();

    public LivelistAdapter (Context context, List<LivingListBean.ResultBean> list){
        mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_livelist_recyclerview, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder){
            LivingListBean.ResultBean resultBean = list.get(position);

            // A recycled holder may still have a timer from the item it showed before; cancelling
            // it first stops the old countdown from overwriting the text of the item now being
            // bound.
            CountDownTimer tm = timeMap.get(((MyHolder) holder).text_livingNumber);
            if (tm != null){
                tm.cancel();
            }

            ((MyHolder) holder).title_LiveList.setText(resultBean.getTitle());
            // The error image shows in place of the photo when Glide fails to load it.
            Glide.with(mContext).load(resultBean.getPhoto()).error(R.mipmap.image_loading_15_8).into(((MyHolder) holder).img_bg);
            // Status 0 and 1 differ only in the icon and both show the participant count and the
            // position row, while status 2 hides the position row and uses the count text for the
            // countdown.
            if (resultBean.getStatus() == 0){
                ((MyHolder) holder).img_nowplaying.setImageResource(R.mipmap.lookback);
                ((MyHolder) holder).text_livingNumber.setText(resultBean.getTotalNum() + "人参与");
                ((MyHolder) holder).position_linear_liveList.setVisibility(View.VISIBLE);
            }else if (resultBean.getStatus() == 1){
                ((MyHolder) holder).img_nowplaying.setImageResource(R.mipmap.nowplaying);
                ((MyHolder) holder).text_livingNumber.setText(resultBean.getTotalNum() + "人参与");
                ((MyHolder) holder).position_linear_liveList.setVisibility(View.VISIBLE);
            }else if (resultBean.getStatus() == 2){
                ((MyHolder) holder).img_nowplaying.setImageResource(R.mipmap.icon_live_yuyue);
                ((MyHolder) holder).position_linear_liveList.setVisibility(View.GONE);
                long appointmentTime = resultBean.getAppointmentTime();
                // appointmentTime is taken in seconds: now is cut to whole seconds and the gap is
                // turned back into milliseconds, so an appointment 90 s ahead gives 90000, shown
                // as 00:01:30.
                time_remaind = (appointmentTime - (System.currentTimeMillis() / 1000))*1000;
                if (time_remaind > 0) {
                    // The text is set once before the timer starts so the row is not blank until
                    // the first tick.
                    setRestTime(time_remaind);
                    ((MyHolder) holder).text_livingNumber.setText(f_KillTime);
                    // One-second interval; each tick formats the milliseconds left and writes them
                    // to this holder's TextView.
                    CountDownTimer countDownTimer = new CountDownTimer(time_remaind, 1000) {
                        @Override
                        public void onTick(long l) {
                            setRestTime(l);
                            ((MyHolder) holder).text_livingNumber.setText(f_KillTime);
                        }

                        @Override
                        public void onFinish() {
                        }
                    };
                    countDownTimer.start();
                    // Stored so that a later bind of the same row, or cancelAllTimes, can stop it.
                    timeMap.put(((MyHolder) holder).text_livingNumber,countDownTimer);
                }else {
                    ((MyHolder) holder).text_livingNumber.setText("直播延时举行，敬请期待");
                }
            }
            // The follow icon is chosen on every bind, whatever the status, since a recycled row
            // may still carry the other icon.
            if (resultBean.isHasFocused() != true){
                ((MyHolder) holder).hasFocused_LiveList.setImageResource(R.mipmap.gaunzhu);
            }else {
                ((MyHolder) holder).hasFocused_LiveList.setImageResource(R.mipmap.yiguanzhu);
            }
        }
    }

    /**
     * Cancels every timer started by onBindViewHolder and empties the map, so none keeps writing
     * to row views afterwards.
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

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
        ImageView img_bg;//直播背景
        ImageView img_nowplaying;//是否正在直播
        ImageView hasFocused_LiveList;//是否关注
        TextView title_LiveList;
        TextView text_livingNumber;//当前直播人数：
        LinearLayout position_linear_liveList;
        public MyHolder(View itemView) {
            super(itemView);
            img_bg = (ImageView) itemView.findViewById(R.id.img_bg);
            img_nowplaying = (ImageView) itemView.findViewById(R.id.img_nowplaying);
            hasFocused_LiveList = (ImageView) itemView.findViewById(R.id.hasFocused_LiveList);
            title_LiveList = (TextView) itemView.findViewById(R.id.title_LiveList);
            text_livingNumber = (TextView) itemView.findViewById(R.id.text_livingNumber);
            position_linear_liveList = (LinearLayout) itemView.findViewById(R.id.position_linear_liveList);
            itemView .setOnClickListener(this);
            itemView .setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Passes the row's layout position; mOnItemClickListener must be set before a tap, as
            // it is called without a check.
            mOnItemClickListener.onItemClick(view,getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so the same touch does not also fire a
            // click.
            mOnItemLongClickListener.onItemLongClick(view,getLayoutPosition());
            return true;
        }
    }



    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(View view, int position);}

    //把剩余毫秒数格式化为 时:分:秒 文本
    private void setRestTime(long rest) {
        // Whole days count into the hours. For example, 3723000 ms gives hour 1, minute 2,
        // second 3, shown as 01:02:03, and a day more 25:02:03.
        int tv_hour = (int) (rest / (1000 * 60 * 60));
        int tv_min =(int) ((rest % (1000 * 60 * 60)) / (1000 * 60));
        int tv_sec = (int) ((rest % (1000 * 60)) / 1000);
        String s_tv_hour;
        String s_tv_min;
        String s_tv_sec;
        // Zero or negative time shows 00:00:00 instead of negative parts.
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
        // The three zero-padded parts fill the placeholders of the sec_kill_time string resource,
        // read through the application context.
        String secLvKillTime = App.context.getResources().getString(R.string.sec_kill_time);
        f_KillTime = String.format(secLvKillTime, s_tv_hour, s_tv_min, s_tv_sec);
    }

}
