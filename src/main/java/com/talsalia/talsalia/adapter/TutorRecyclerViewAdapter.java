/*
 * Binds tutor entries to RecyclerView rows showing a photo, a name/title line and praise and
 * reward counts. The photo is loaded with Glide as a center-cropped bitmap into a
 * MyBitmapImageViewTarget, with a placeholder shown until it arrives. Clicks on the photo reach
 * the OnItemClickLitener given to setOnItemClickListener. That listener must be set before a row
 * is bound for the row to respond.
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
import com.talsalia.talsalia.bean.TutorListBean;
import com.talsalia.talsalia.view.MyBitmapImageViewTarget;

import java.util.List;

public class TutorRecyclerViewAdapter extends RecyclerView.Adapter<TutorRecyclerViewAdapter.ListHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<TutorListBean.ResultBean.DataListBean> mData;

    public void setOnItemClickListener(TutorRecyclerViewAdapter.OnItemClickLitener listener) {
        this.mListener = listener;
    }

    private TutorRecyclerViewAdapter.OnItemClickLitener mListener;

    /**
     * The raw List is stored without a type check, so its elements must be DataListBean or the
     * assignment in onBindViewHolder fails with a ClassCastException.
     */
    public TutorRecyclerViewAdapter(Context context, List mData) {
        this.context = context;
        this.mData = mData;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = View.inflate(parent.getContext(), R.layout.tutor_item_list, null);
        return new ListHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ListHolder holder, final int position) {

        if (mData!=null) {
            final TutorListBean.ResultBean.DataListBean bean = mData.get(position);
            Glide.with(context).load(bean.getMentorPhoto()).asBitmap().centerCrop().placeholder(R.drawable.activity_defult_img).into(new MyBitmapImageViewTarget(holder.iv_totur));
            // Full name and title are joined with a slash, so name "A" and title "B" show as
            // "A/B".
            holder.tv_yutor_desc.setText(bean.getFullname()+"/"+bean.getTitle());
            holder.tv_totur_zan.setText(bean.getPraiseCount());
            holder.tv_totur_shan.setText(bean.getRewardCount());

        }
        if (mListener != null) {
            holder.iv_totur.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so a row that has moved reports its
                    // current place.
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.iv_totur, pos);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return mData.size();
    }

    class ListHolder extends RecyclerView.ViewHolder {
        ImageView iv_totur;
        TextView tv_yutor_desc;
        TextView tv_totur_zan;
        TextView tv_totur_shan;

        public ListHolder(View itemView) {
            super(itemView);
            iv_totur = (ImageView) itemView.findViewById(R.id.iv_tutor_tutorimg);
            tv_yutor_desc = (TextView) itemView.findViewById(R.id.tv_tutor_tutordesc);
            tv_totur_zan = (TextView)itemView.findViewById(R.id.tv_tutor_tutorzan);
            tv_totur_shan = (TextView) itemView.findViewById(R.id.tv_tutor_tutorshang);
        }
    }
    /**
     * Implementers supply both methods; a click on the photo calls onItemClick with the row's
     * layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
