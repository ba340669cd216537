/*
 * Shows a grid or list of people in RecyclerView rows from item_plaaingirl, each with a nickname,
 * a city and an avatar image. The holder finds the row's views once when the row is created, and
 * binding fills them from the item at that position. The list is the caller's own object: addItem
 * prepends new items, addMoreItem appends them, and each call refreshes every row. A click
 * listener set before binding gets the row view and its bound position.
 */
package com.talsalia.talsalia.adapter.Interest;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.PlaaingirlBean;

import java.util.List;

public class PlaaingirlAdapter extends RecyclerView.Adapter<PlaaingirlAdapter.PlaingHolder> {
    private Context context;
    private List<PlaaingirlBean.ResultBean.DataListBean> list;

    /**
     * Keeps the given list reference, so changes made by the add methods reach the caller's list.
     */
    public PlaaingirlAdapter(Context context, List<PlaaingirlBean.ResultBean.DataListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public PlaaingirlAdapter.PlaingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_plaaingirl, parent, false);
        return new PlaingHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PlaingHolder holder, final int position) {
        if (list != null) {
            // Concatenation yields a String, and a null nickname shows as the text "null".
            holder.TextView_name.setText(list.get(position).getNickname() + "");
            holder.TextView_address.setText(list.get(position).getCity());
            // Glide loads the avatar URL into the row's image view.
            Glide.with(context).load(list.get(position).getAvatar()).into(holder.ImageView_Gril);
        }
        // Rows bound while no listener is set stay without a click handler until rebound.
        if (mOnItemClickListener!=null){
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getLayoutPosition();
                    // Sends the position fixed at bind time.
                    mOnItemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; size() is called with no check.
        return list.size();
    }

    /**
     * The class is static, so it holds no reference to the adapter, only the looked-up views of
     * one row.
     */
    static class PlaingHolder extends RecyclerView.ViewHolder {
        ImageView ImageView_Gril;
        TextView TextView_name, TextView_sex, TextView_address;
        Button Button_guanzhu;

        public PlaingHolder(View itemView) {
            super(itemView);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
            TextView_sex = (TextView) itemView.findViewById(R.id.TextView_sex);
            TextView_address = (TextView) itemView.findViewById(R.id.TextView_address);
            ImageView_Gril = (ImageView) itemView.findViewById(R.id.ImageView_Gril);
            Button_guanzhu = (Button) itemView.findViewById(R.id.Button_guanzhu);
        }
    }

    /**
     * 添加新的数据到集合中
     * @param newDatas
     */
    public void addItem(List<PlaaingirlBean.ResultBean.DataListBean> newDatas){
        // Prepends through newDatas. With the list [A, B] and newDatas [C], newDatas grows to [C,
        // A, B], the list is emptied and then filled from it, giving [C, A, B]. The argument list
        // is changed as a side effect.
        newDatas.addAll(list);
        list.removeAll(list);
        list.addAll(newDatas);
        this.notifyDataSetChanged();
    }
    /**
     * 添加更多的数据到集合中
     * @param newDatas
     */
    public void addMoreItem(List<PlaaingirlBean.ResultBean.DataListBean> newDatas){
        // Appends and triggers a full redraw.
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
