/*
 * Binds classroom entries to RecyclerView rows, each showing a title, praise and reward counts and
 * a top banner image loaded with Glide. The adapter keeps the caller's list and changes it in
 * place. addItem puts new entries in front and addMoreItem appends them, and both redraw every
 * row. Clicks on a row's banner image go to the listener set through setOnItemClickListener.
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
import com.talsalia.talsalia.bean.ClassBean;

import java.util.List;

/**
 * SunvClassroomAdapter  RecylerView class
 */
public class SunvClassroomAdapter extends RecyclerView.Adapter<SunvClassroomAdapter.ClassHolder> {
    private List <ClassBean.ResultBean.DataListBean>list;
    private Context context;

    public SunvClassroomAdapter(Context context,List<ClassBean.ResultBean.DataListBean> list) {
        this.list = list;
        this.context = context;
    }
    @Override
    public ClassHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching it, so the layout params on the row's root
        // are honoured and RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sunvclass, viewGroup, false);

        return new ClassHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ClassHolder holder, final int position) {

        // String concatenation turns the counts into text before they are set.
        holder.class_TextView_zan.setText(""+list.get(position).getPraiseNum());
        holder.class_TextView_shang.setText(""+list.get(position).getRewardNum());
        holder.TextView_class.setText(list.get(position).getTitle());
        // If the load fails, the default image is shown instead.
        Glide.with(context).load(list.get(position).getImg_top_banner()).error(R.drawable.default_img_100).into(holder.class_ImageView);
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The reported position is the one captured when this row was bound.
        holder.class_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.class_ImageView,position);

                }
            }
        });

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    //下拉刷新
    public void addItem(List<ClassBean.ResultBean.DataListBean> newDatas) {
        // Old entries are appended onto newDatas, then the held list is emptied and refilled. Held
        // [A, B] with new [C] becomes [C, A, B], and the caller's newDatas changes the same way.
        newDatas.addAll(list);
        list.removeAll(list);
        list.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void addMoreItem(List<ClassBean.ResultBean.DataListBean> newDatas) {
        list.addAll(newDatas);
        notifyDataSetChanged();
    }

    static class ClassHolder extends RecyclerView.ViewHolder {
        ImageView class_ImageView;
        ImageView class_imageView_zan;
        ImageView class_ImageView_shang;
        TextView class_TextView_shang;
        TextView class_TextView_zan;
        TextView TextView_class;
        public ClassHolder(View itemView) {
            super(itemView);

            class_ImageView = (ImageView)itemView.findViewById(R.id.class_ImageView);
            class_imageView_zan = ((ImageView)itemView.findViewById(R.id.class_imageView_zan));
            class_ImageView_shang = (ImageView)itemView.findViewById(R.id.class_ImageView_shang);
            class_TextView_shang = (TextView)itemView.findViewById(R.id.class_TextView_shang);
            class_TextView_zan = (TextView)itemView.findViewById(R.id.class_TextView_zan);
            TextView_class = (TextView)itemView.findViewById(R.id.TextView_class);


        }
    }


    /**
     * item点击对应的监听
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * item点击事件
         * @param view
         * @param position
         */
        void onItemClick(View view,int position);

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }



}
