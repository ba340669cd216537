/*
 * Shows branch entries in a RecyclerView, each row a title and a banner image loaded by Glide. The
 * adapter keeps the caller's list by reference, prepends to it with addItem or appends with
 * addMoreItem, then refreshes every row. Clicks on the banner image, not the whole row, go to an
 * optional listener that is looked up when the click happens.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.BranchBean;

import java.util.List;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchHolder> {


    private Context context;
    /**
     * Shared with the caller, not copied; getItemCount reads its size directly.
     */
    private List<BranchBean.ResultBean.DataListBean> list;

    public BranchAdapter(Context context,List<BranchBean.ResultBean.DataListBean> list){
        this.context=context;
        this.list=list;
    }


    @Override
    public BranchAdapter.BranchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(context).inflate(R.layout.item_branch,parent,false);
        return new BranchHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BranchAdapter.BranchHolder holder, final int position) {
        holder.item_branch_TextView1.setText(list.get(position).getTitle());
        //使用Glide加载网络图片
        if(!TextUtils.isEmpty(list.get(position).getImg_banner())) {
            // A failed load shows default_img_100.
            Glide.with(context).load(list.get(position).getImg_banner()).error(R.drawable.default_img_100).into(holder.item_branch_ImageView1);
        } else {
            // An empty banner URL clears the image the recycled row held.
            Glide.clear(holder.item_branch_ImageView1);
        }
        // The listener is read inside onClick, so one set after binding still receives clicks; the
        // position comes from getLayoutPosition at click time, which reflects where the row
        // currently sits.
        holder.item_branch_ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener !=null){
                    int layoutPosition=holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.item_branch_ImageView1,layoutPosition);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    //保存所有原数据并在前面添加新数据
    public void addItem(List<BranchBean.ResultBean.DataListBean> newDatas) {
        // Example: list [A, B] and newDatas [C] give newDatas [C, A, B], then list is emptied and
        // refilled to [C, A, B]; the caller's newDatas is modified too.
        newDatas.addAll(list);//将新集合的元素和原集合拼起来，（在原集合的前面插入新的，包括所有旧的和新的）
        // Removing the list's own elements from itself empties it while keeping the same shared
        // object.
        list.removeAll(list);//移除原集合的所有元素
        list.addAll(newDatas);//将新集合和并到原集合
        notifyDataSetChanged();
    }
    //添加更多数据
    public void addMoreItem(List<BranchBean.ResultBean.DataListBean> newDatas) {
        list.addAll(newDatas);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    /**
     * Being static, the holder keeps no reference to the adapter; both child views are found once
     * per inflated row.
     */
    static class BranchHolder extends RecyclerView.ViewHolder {

        ImageView item_branch_ImageView1;
        TextView  item_branch_TextView1;


        public BranchHolder(View itemView) {
            super(itemView);
            item_branch_ImageView1=(ImageView)itemView.findViewById(R.id.item_branch_ImageView1);
            item_branch_TextView1=(TextView)itemView.findViewById(R.id.item_branch_TextView1);

        }
    }
}
