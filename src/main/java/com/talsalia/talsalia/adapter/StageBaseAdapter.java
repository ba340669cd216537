/*
 * Binds a list of stage entries to RecyclerView rows that show a title, an address, a distance
 * text and a logo image loaded with Glide. The adapter keeps a reference to the caller's list and
 * does not copy it. addItem and addMoreItem change that same list and then redraw every row with
 * notifyDataSetChanged. A listener given to setOnItemClickListener is wired onto each row as the
 * row is bound, so rows bound before the listener was set get no click handling until they are
 * bound again.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.StageFragement_Bean;

import java.util.List;

public class StageBaseAdapter extends RecyclerView.Adapter<StageBaseAdapter.StageHolder> {
  /**
   * Held by reference and must be non-null, since getItemCount calls size on it.
   */
  private    List<StageFragement_Bean.ResultBean.DataListBean> dataList;
    private   Context context;

    public StageBaseAdapter(Context cxt, List<StageFragement_Bean.ResultBean.DataListBean> list) {
        context = cxt;
        dataList = list;

    }
    @Override
    public StageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the layout params on the row's root are not resolved against
        // the RecyclerView, and the row gets the LayoutManager's default params instead.
        View itemView = View.inflate(App.context, R.layout.item_fragment_stage, null);

        return new StageHolder(itemView);

    }

    @Override
    public void onBindViewHolder(StageHolder holder, final int position) {

        String title = dataList.get(position).getTitle();
        String Address = dataList.get(position).getAddress();
        String DisplayDistance = dataList.get(position).getDisplayDistance();
        String Img_logo =dataList.get(position).getImg_logo();
        holder.it_fragemnt_stage_Textview1.setText(title);
        holder.it_fragemnt_stage_Textview2.setText(Address);

        holder.it_fragemnt_stage_Textview3.setText(DisplayDistance);
        // A null or empty logo skips the image load; the recycled row's old logo is cleared.
        if (!TextUtils.isEmpty(Img_logo)){
            Glide.with(context).load(Img_logo).into(holder.it_fragemnt_stage_Imageview1);
        } else {
            Glide.clear(holder.it_fragemnt_stage_Imageview1);
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not taken from the bind-time
                    // position, so a row that has moved reports its current place.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();

    }
    //下拉刷新
    public void addItem(List<StageFragement_Bean.ResultBean.DataListBean> newDatas) {
        // Puts the new items first: the old entries are appended onto newDatas, the held list is
        // emptied, then it is refilled from newDatas. Example: held [A, B] with new [C] gives [C,
        // A, B], and the caller's newDatas also ends up as [C, A, B].
        newDatas.addAll(dataList);
        dataList.removeAll(dataList);
        dataList.addAll(newDatas);
        notifyDataSetChanged();
    }
   //上拉刷新
    public void addMoreItem(List<StageFragement_Bean.ResultBean.DataListBean> newDatas) {
        // Appends after the existing rows without filtering duplicates.
        dataList.addAll(newDatas);
        notifyDataSetChanged();
    }
    class StageHolder extends RecyclerView.ViewHolder{


        TextView it_fragemnt_stage_Textview1;
        TextView it_fragemnt_stage_Textview2;
        TextView it_fragemnt_stage_Textview3;
        ImageView it_fragemnt_stage_Imageview2;
         ImageView it_fragemnt_stage_Imageview1;

        public StageHolder(View itemView) {
            super(itemView);


            it_fragemnt_stage_Textview1 = (TextView)itemView.findViewById(R.id.it_fragemnt_stage_Textview1);
            it_fragemnt_stage_Textview2 = (TextView)itemView.findViewById(R.id.it_fragemnt_stage_TextView2);
            it_fragemnt_stage_Textview3 = (TextView)itemView.findViewById(R.id.it_fragemnt_stage_Textview3);
            it_fragemnt_stage_Imageview2 = (ImageView)itemView.findViewById(R.id.it_fragemnt_stage_Imageview2);
            it_fragemnt_stage_Imageview1 = (ImageView)itemView.findViewById(R.id.it_fragemnt_stage_Imageview1);







        }
    }
    private   OnItemClickListener mOnItemClickListener;
    public   interface OnItemClickListener {
        /**
         * item点击事件
         * @param view
         * @param position
         */
        public void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
