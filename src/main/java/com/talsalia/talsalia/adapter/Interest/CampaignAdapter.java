/*
 * Feeds a RecyclerView with campaign rows, each inflated from active_show_item. The holder looks
 * up the child views once, and binding fills host, title, location, applicant count, start time, a
 * status image and a poster from the item at that position. The adapter works on the caller's list
 * object itself: addItem puts new items in front, addMoreItem appends them, and both redraw every
 * row. A click listener, if set before rows are bound, receives the row view and its bound
 * position.
 */
package com.talsalia.talsalia.adapter.Interest;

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

import java.util.List;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.ActiveHolder> {

    private Context context;
    /**
     * The same list object the constructor or setDataList received, so its size is the item count
     * and the add methods change it in place.
     */
    private List<ActiveBean.ResultBean.DataListBean> dataList;

    /**
     * Holds only the item from the latest bind; each onBindViewHolder call overwrites it before
     * reading from it.
     */
    private ActiveBean.ResultBean.DataListBean dataListBean;
    /**
     * Only swaps the reference and sends no notify call, so rows change after the caller notifies
     * or the rows are bound again.
     */
    public void setDataList(List<ActiveBean.ResultBean.DataListBean> dataList) {
        this.dataList = dataList;
    }

    public CampaignAdapter(Context cxt,List<ActiveBean.ResultBean.DataListBean> list){
        this.context = cxt;
        this.dataList = list;
    }

    @Override
    public ActiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {//绑定我们自定义的布局和 ViewHolder
        View itemView= LayoutInflater.from(context).inflate(R.layout.active_show_item, parent,false);
        return new ActiveHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ActiveHolder holder, final int position) {//对 RecyclerView 子项的数据进行赋值
        if (dataList != null){
            dataListBean = dataList.get(position);
            holder.tv_active_by.setText("主办方："+dataListBean.getHost());
            holder.tv_active_desc.setText(dataListBean.getTitle());
            holder.tv_active_loc.setText(dataListBean.getLocation());
            holder.tv_active_ren.setText(dataListBean.getApplyNum()+"人报名");
            holder.tv_active_time.setText(""+dataListBean.getStartTimeStr());
            // Status is compared as a string against three codes, and each code picks one mipmap.
            // Any other status sets nothing, so a recycled holder keeps the previous row's status
            // image.
            if ("12".equals(dataListBean.getStatus())) {
                holder.iv_active_rgs.setImageResource(R.mipmap.status_applyover);
            }else if ("11".equals(dataListBean.getStatus())) {
                holder.iv_active_rgs.setImageResource(R.mipmap.status_ing);
            }else if ("13".equals(dataListBean.getStatus())) {
                holder.iv_active_rgs.setImageResource(R.mipmap.status_activityover);
            }

            // If the poster fails to load, Glide shows the aaa drawable instead.
            Glide.with(context).load(dataListBean.getBill()).error(R.drawable.aaa).into(holder.iv_active_tu);
        }
        // The listener is read at bind time, so rows bound before setOnItemClickListener have no
        // click handler until they are bound again.
        if (mOnItemClickListener!=null){
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getLayoutPosition();
                    // Reports the position captured when this holder was bound, not a lookup made
                    // at click time.
                    mOnItemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() { //告诉Adapter，Item一共有多少项元素
        // Reads the list with no null check, so the list must be non-null whenever the
        // RecyclerView asks for a count.
        return dataList.size();
    }

    class ActiveHolder extends RecyclerView.ViewHolder{
        ImageView iv_active_tu,iv_active_rgs ;
        TextView tv_active_desc,tv_active_by,tv_active_loc,tv_active_ren,tv_active_time;
        public ActiveHolder(View itemView) {
            super(itemView);//填充 上面的布局，  用itemView 的 findViewById 方法 去拿到 布局中 组件的 ID，然后去 拿到 控件
            tv_active_desc= (TextView) itemView.findViewById(R.id.tv_active_activedesc);
            tv_active_by= (TextView) itemView.findViewById(R.id.tv_active_activeby);
            tv_active_ren= (TextView) itemView.findViewById(R.id.tv_active_activenum);
            tv_active_loc= (TextView) itemView.findViewById(R.id.tv_active_activeloc);
            tv_active_time= (TextView) itemView.findViewById(R.id.tv_active_activetime);
            iv_active_tu= (ImageView) itemView.findViewById(R.id.iv_active_img);
            iv_active_rgs= (ImageView) itemView.findViewById(R.id.iv_active_activergs);
        }
    }


    /**
     * 添加新的数据到集合中
     * @param newDatas
     */
    public void addItem(List<ActiveBean.ResultBean.DataListBean> newDatas){
        // Builds the new order inside newDatas. With the list holding [A, B] and newDatas holding
        // [C], newDatas becomes [C, A, B]; the list is then emptied and refilled from it, ending
        // as [C, A, B]. The caller's newDatas is changed too.
        newDatas.addAll(dataList);
        dataList.removeAll(dataList);
        dataList.addAll(newDatas);
        this.notifyDataSetChanged();
    }
    /**
     * 添加更多的数据到集合中
     * @param newDatas
     */
    public void addMoreItem(List<ActiveBean.ResultBean.DataListBean> newDatas){
        // Appends after the existing items and redraws all rows. The list must be non-null and
        // modifiable.
        dataList.addAll(newDatas);
        this.notifyDataSetChanged();
    }

    // 1. 定义点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 2. 给RecyclerView添加点击事件的变量
    private OnItemClickListener mOnItemClickListener;

    // 3. 创建set方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
