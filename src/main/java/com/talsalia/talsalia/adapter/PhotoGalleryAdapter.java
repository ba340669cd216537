/*
 * Shows a list of image strings, one center-cropped image per row, built on MyBaseRecyclerAdapter
 * with PhotoGalleryHolder as the row holder.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.base.MyBaseRecyclerAdapter;

import java.util.List;

public class PhotoGalleryAdapter extends MyBaseRecyclerAdapter<String> {

    public PhotoGalleryAdapter(Context mContext, List list) {
        super(mContext, list);
    }

    @Override
    protected View createItemView() {
        return View.inflate(mContext, R.layout.item_photogallery, null);
    }

    @Override
    protected MyBaseViewHolder returnBaseViewHolder(View itemView) {
        return new PhotoGalleryHolder(itemView);
    }

    class PhotoGalleryHolder extends MyBaseViewHolder<String> {
        private ImageView iv_photogalley_item;

        public PhotoGalleryHolder(View itemView) {
            super(itemView);
            // The image view is found here after super returns, so initItemView is left empty.
            iv_photogalley_item = (ImageView) itemView.findViewById(R.id.iv_photogallery_item);

        }

        @Override
        public void initItemView(View itemView) {

        }

        @Override
        public void bindData(String s) {
            // Each bound string is handed to Glide as the image source and center-cropped into the
            // row's view.
            Glide.with(mContext).load(s).centerCrop().into(iv_photogalley_item);
        }
    }

}
