/*
 * Binds items to RecyclerView rows from item_teacher, each showing a full name, a title and a
 * photo. The holder finds the row's views once when the row is created, and binding fills them
 * from the item at that position. setDataList swaps the list without a notify call, while addItem
 * (prepend) and addMoreItem (append) change the current list in place and redraw every row. A
 * click listener attached before binding receives the row view and its bound position.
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
import com.talsalia.talsalia.bean.TeacherBean;

import java.util.List;

public class teacherAdapter extends RecyclerView.Adapter<teacherAdapter.TecherHolder> {
    private Context context;
    private List<TeacherBean.ResultBean.DataListBean> list;

    /**
     * Replaces the reference only; the rows show the new items after the caller notifies or the
     * rows are bound again.
     */
    public void setDataList(List<TeacherBean.ResultBean.DataListBean> dataList) {
        list = dataList;
    }

    public teacherAdapter(Context context,List<TeacherBean.ResultBean.DataListBean> list){
        this.list = list;
        this.context = context;
    }
    @Override
    public TecherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //LayoutInflater  布局填充器
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_teacher, parent, false);
        return new TecherHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TecherHolder holder, final int position) {
        if (list!=null){
            holder.TextView_teacher_name.setText(list.get(position).getFullname());
            // The title goes into the view found by the address ID.
            holder.TextView_teacher_address.setText(list.get(position).getTitle());
            // Concatenation turns a null photo into the text "null". If the load fails, the aaa
            // drawable is shown instead.
            Glide.with(context).load(""+list.get(position).getMentorPhoto()).error(R.drawable.aaa).into(holder.ImageView_teacher);
        }
        // The listener must exist at bind time for this row to get a click handler.
        if (mOnItemClickListener!=null){
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getLayoutPosition();
                    // Passes the position captured at bind time.
                    mOnItemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Calls size() with no check, so the list must be non-null.
        return list.size();
    }

    class TecherHolder extends RecyclerView.ViewHolder{
        ImageView ImageView_teacher;
        TextView TextView_teacher_name, TextView_teacher_address;
        Button Button_teacher_guanzhu;
        public TecherHolder(View itemView) {
            super(itemView);//填充 上面的布局，  用itemView 的 findViewById 方法 去拿到 布局中 组件的 ID，然后去 拿到 控件
            TextView_teacher_name = (TextView) itemView.findViewById(R.id.TextView_teacher_name);
            TextView_teacher_address = (TextView) itemView.findViewById(R.id.TextView_teacher_address);
            ImageView_teacher = (ImageView) itemView.findViewById(R.id.ImageView_teacher);
            Button_teacher_guanzhu = (Button) itemView.findViewById(R.id.Button_teacher_guanzhu);

        }
    }
    /**
     * 添加新的数据到集合中
     * @param newDatas
     */
    public void addItem(List<TeacherBean.ResultBean.DataListBean> newDatas){
        // Prepends via newDatas. For a current list [A, B] and newDatas [C], newDatas becomes [C,
        // A, B], the list is cleared and refilled, and it ends as [C, A, B].
        newDatas.addAll(list);
        list.removeAll(list);
        list.addAll(newDatas);
        this.notifyDataSetChanged();
    }
    /**
     * 添加更多的数据到集合中
     * @param newDatas
     */
    public void addMoreItem(List<TeacherBean.ResultBean.DataListBean> newDatas){
        // Appends at the end and redraws every row.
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
