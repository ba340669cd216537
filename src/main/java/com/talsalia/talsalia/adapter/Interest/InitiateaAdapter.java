/*
 * Binds list items to RecyclerView rows built from the active_show_item layout. The holder finds
 * the child views once, and onBindViewHolder fills title, host, applicant count, start date, type
 * and poster from the item at that position. The caller's list is used by reference: addItem
 * places new items first and addMoreItem places them last, and each then redraws the whole list.
 * An optional click listener gets the row view and the position the row was bound at.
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
import com.talsalia.talsalia.bean.InitiateBean;

import java.util.List;

public class InitiateaAdapter extends RecyclerView.Adapter<InitiateaAdapter.InitHolder> {

    private Context context;
    private List<InitiateBean.ResultBean.DataListBean> list;

    /**
     * Keeps the caller's list object, so later changes made through the add methods are visible to
     * the caller.
     */
    public InitiateaAdapter(Context context, List<InitiateBean.ResultBean.DataListBean> list){
        this.list = list;
        this.context = context;
    }

    @Override
    public InitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(context).inflate(R.layout.active_show_item, parent, false);
        return new InitHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final InitHolder holder, final int position) {
        if (list !=null ){
            holder.tv_active_title.setText(list.get(position).getTitle());
            holder.tv_active_zhu.setText(list.get(position).getHost());
            // String concatenation hands setText text; a bare int would be taken as a string
            // resource ID.
            holder.tv_active_ren.setText(""+list.get(position).getApplyNum());
            holder.tv_active_time.setText(list.get(position).getStartTimeDate());
            // The type text goes into the view that the holder found by the location ID in the
            // layout.
            holder.tv_active_xian.setText(list.get(position).getType());
            Glide.with(context).load(list.get(position).getBill()).into(holder.iv_active_tu);
        }
        // The handler is attached only if a listener already exists when this row is bound.
        if (mOnItemClickListener!=null){
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getLayoutPosition();
                    // The position is the final value from this bind call.
                    mOnItemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, which has to be non-null by the time the
        // RecyclerView asks.
        return list.size();
    }

     class InitHolder extends RecyclerView.ViewHolder{
        TextView tv_active_title, tv_active_time, tv_active_xian, tv_active_ren, tv_active_zhu,tv_active_bao;
        ImageView iv_active_tu;
        public InitHolder(View itemView) {
            super(itemView);//填充 上面的布局，  用itemView 的 findViewById 方法 去拿到 布局中 组件的 ID，然后去 拿到 控件
            tv_active_title= (TextView) itemView.findViewById(R.id.tv_active_activedesc);
            tv_active_zhu= (TextView) itemView.findViewById(R.id.tv_active_activeby);
            tv_active_ren= (TextView) itemView.findViewById(R.id.tv_active_activenum);
            tv_active_xian= (TextView) itemView.findViewById(R.id.tv_active_activeloc);
            tv_active_time= (TextView) itemView.findViewById(R.id.tv_active_activetime);
            iv_active_tu= (ImageView) itemView.findViewById(R.id.iv_active_img);
        }
    }

    /**
     * 添加新的数据到集合中
     * @param newDatas
     */
    public void addItem(List<InitiateBean.ResultBean.DataListBean> newDatas){
        // Prepends by merging into newDatas first. For a current list [A, B] and newDatas [C], the
        // result is [C, A, B] in both lists, because newDatas itself is extended.
        newDatas.addAll(list);
        list.removeAll(list);
        list.addAll(newDatas);
        this.notifyDataSetChanged();
    }
    /**
     * 添加更多的数据到集合中
     * @param newDatas
     */
    public void addMoreItem(List<InitiateBean.ResultBean.DataListBean> newDatas){
        // Appends the new items and refreshes every row, not just the inserted range.
        list.addAll(newDatas);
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
