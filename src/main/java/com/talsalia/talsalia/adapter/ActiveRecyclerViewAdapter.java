/*
 * Fills a RecyclerView with activity entries from a list the caller passes in and keeps sharing.
 * Each row shows host, title, location, sign-up count and start time as text, a status badge
 * picked from the entry's status string, and a poster loaded by Glide. The adapter holds the list
 * by reference, so addItem and addMoreItem change the caller's list in place and then refresh
 * every row. An optional click listener is attached to each row as it is bound.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.ActiveBean;
import com.talsalia.talsalia.view.MyBitmapImageViewTarget;

import java.util.List;

public class ActiveRecyclerViewAdapter extends RecyclerView.Adapter<ActiveRecyclerViewAdapter.ActiveHolder> {


    private Context context;
    /**
     * Shared with the constructor's caller, not copied; getItemCount reads its size, so it must be
     * non-null whenever the RecyclerView asks for a count.
     */
    private List<ActiveBean.ResultBean.DataListBean> dataList ;

    public ActiveRecyclerViewAdapter(Context cxt, List<ActiveBean.ResultBean.DataListBean> list) {
        context=cxt;
        dataList=list;
    }

    @Override
    public ActiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View itemView= LayoutInflater.from(context).inflate(R.layout.active_show_item,parent,false);
        return new ActiveHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ActiveHolder holder, final int position) {
        if (dataList != null) {
            holder.tv_active_by.setText("主办方："+dataList.get(position).getHost());
            holder.tv_active_desc.setText(dataList.get(position).getTitle());
            holder.tv_active_loc.setText(dataList.get(position).getLocation());
            holder.tv_active_ren.setText(dataList.get(position).getApplyNum()+"人报名");
            holder.tv_active_time.setText(dataList.get(position).getStartTimeStr());
            // Calling equals on the literal keeps a null status from throwing; "11", "12" and "13"
            // pick status_ing, status_applyover and status_activityover, and any other value
            // leaves the badge unchanged.
            if ("12".equals(dataList.get(position).getStatus())) {
                holder.iv_active_rgs.setImageResource(R.mipmap.status_applyover);
            }
            else if ("11".equals(dataList.get(position).getStatus())){
                holder.iv_active_rgs.setImageResource(R.mipmap.status_ing);
            }
            else if ("13".equals(dataList.get(position).getStatus())){
                holder.iv_active_rgs.setImageResource(R.mipmap.status_activityover);
            }
            //使用Glide加载网络图片
            Glide.with(context)
                    .load(dataList.get(position).getBill())
                    .asBitmap()//强制加载图片为bitmap形式
                    .centerCrop()//然后会调用BitmapTransformation，而不是FitCenter
                    .placeholder(R.drawable.activity_defult_img)//没加载出来之前的默认图片
                    .into(new MyBitmapImageViewTarget(holder.iv_active_tu));
        }
        // The listener is checked at bind time, so setOnItemClickListener must be called before
        // rows are bound for them to become clickable; the callback receives the position captured
        // when the row was bound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void addItem(List<ActiveBean.ResultBean.DataListBean> newDatas) {
        // Example: with dataList [A, B] and newDatas [C], newDatas becomes [C, A, B], dataList is
        // emptied, then refilled as [C, A, B]; the caller's newDatas list is altered as well.
        newDatas.addAll(dataList);//将新集合的元素和原集合拼起来，（在原集合的前面插入新的，包括所有旧的和新的）
        // Removing the list's own elements from itself empties it while keeping the same object
        // the adapter and caller share.
        dataList.removeAll(dataList);//移除原集合的所有元素
        dataList.addAll(newDatas);//将新集合和并到原集合
        notifyDataSetChanged();
    }

    public void addMoreItem(List<ActiveBean.ResultBean.DataListBean> newDatas) {
        // Appends at the end; notifyDataSetChanged redraws all rows rather than only the added
        // range.
        dataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Each holder looks up its seven child views once per inflated row, so binding only sets
     * values on cached references.
     */
    class ActiveHolder extends RecyclerView.ViewHolder {

        TextView tv_active_desc;
        TextView tv_active_by;
        TextView tv_active_time;
        TextView tv_active_loc;
        TextView tv_active_ren;
        ImageView iv_active_tu;
        ImageView iv_active_rgs;

        public ActiveHolder(View itemView) {
            super(itemView);
            tv_active_desc=(TextView)itemView.findViewById(R.id.tv_active_activedesc);
            tv_active_by=(TextView)itemView.findViewById(R.id.tv_active_activeby);
            tv_active_ren=(TextView)itemView.findViewById(R.id.tv_active_activenum);
            tv_active_loc=(TextView)itemView.findViewById(R.id.tv_active_activeloc);
            tv_active_time=(TextView)itemView.findViewById(R.id.tv_active_activetime);
            iv_active_tu=(ImageView)itemView.findViewById(R.id.iv_active_img);
            iv_active_rgs=(ImageView)itemView.findViewById(R.id.iv_active_activergs);
        }
    }
}
