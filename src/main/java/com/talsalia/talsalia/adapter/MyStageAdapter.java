/*
 * Shows stage entries in a list built on MyBaseRecyclerAdapter: createItemView inflates the row
 * layout, returnBaseViewHolder wraps it in MyStageViewHolder, and that holder finds its views in
 * initItemView and fills them in bindData.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.base.MyBaseRecyclerAdapter;
import com.talsalia.talsalia.bean.MyStageBean;

import java.util.List;

public class MyStageAdapter extends MyBaseRecyclerAdapter<MyStageBean.ResultBean> {

    public MyStageAdapter(Context mContext, List list){
        super(mContext,list);
    }
    @Override
    protected View createItemView() {
        // Inflated with no parent, so the row gets no layout params from the RecyclerView at this
        // point.
        return View.inflate(mContext, R.layout.item_fragment_stage, null);
    }

    @Override
    protected MyBaseViewHolder returnBaseViewHolder(View itemView) {
        return new MyStageViewHolder(itemView);
    }

    class MyStageViewHolder extends MyBaseViewHolder<MyStageBean.ResultBean>{
        private ImageView stagePhoto;
        private TextView stageName;
        private TextView stageLocation;
        private TextView stageDis;
        public MyStageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initItemView(View itemView) {
            stagePhoto = (ImageView)itemView.findViewById(R.id.it_fragemnt_stage_Imageview1);
            stageName  = (TextView)itemView.findViewById(R.id.it_fragemnt_stage_Textview1);
            stageLocation = (TextView)itemView.findViewById(R.id.it_fragemnt_stage_TextView2);
            stageDis = (TextView)itemView.findViewById(R.id.it_fragemnt_stage_Textview3);
            // INVISIBLE rather than GONE keeps the distance field's space, so the row layout does
            // not shift.
            stageDis.setVisibility(View.INVISIBLE); // 这里不显示距离
        }

        @Override
        public void bindData(MyStageBean.ResultBean resultBean) {
            stageName.setText(resultBean.getTitle());
            stageLocation.setText(resultBean.getAddress());
            // The banner is loaded as a bitmap and center-cropped to fill stagePhoto.
            Glide.with(mContext).load(resultBean.getImg_banner()).asBitmap().centerCrop().into(stagePhoto);
        }
    }
}
