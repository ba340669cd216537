/*
 * Shows image thumbnails from a list of ImageListBean and opens the full-screen image pager at the
 * tapped position. The constructor collects every url into imgurls. Each bind loads one url with
 * Glide, sized by sizePerColum, and attaches a click that hands imgurls and the position to
 * ImagePagerActivity.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.ImageListBean;
import com.talsalia.talsalia.view.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowItemAdapter extends RecyclerView.Adapter {
    private List<ImageListBean> itemList;
    private Context context;
    private List<String> imgurls = new ArrayList<>();
    private int sizePerColum;

    public ShowItemAdapter(Context context, List<ImageListBean> itemList, int sizePerColum) {
        this.itemList = itemList;
        this.context = context;
        this.sizePerColum = sizePerColum;
        // Copied once here, so the pager gets the URLs that itemList held at construction time.
        for (int i = 0; i < itemList.size(); i++) {
            imgurls.add(itemList.get(i).url);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is a bare ImageView created in code, with no layout file.
        ImageView view = new ImageView(context);
        Log.d("AAA", "onCreateViewHolder: " + parent.getMeasuredWidth());
        return new MyItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // Thumbnail size depends on sizePerColum: 1 gives 400x400, 2 to 4 give 340x340, and
        // anything else, such as 0 or 5, gives 226x226, all center-cropped.
        if (sizePerColum == 1) {
            Glide.with(context)
                    .load(itemList.get(position).url)
                    .override(400, 400)
                    .centerCrop()
                    .into(imageView);
        } else if (sizePerColum > 1 && sizePerColum <= 4) {
            Glide.with(context)
                    .load(itemList.get(position).url)
                    .override(340, 340)
                    .centerCrop()
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(itemList.get(position).url)
                    .override(226, 226)
                    .centerCrop()
                    .into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size passed on is the tapped thumbnail's measured width and height.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                // position is final and captured at bind time, so the pager opens on the tapped
                // image within imgurls.
                ImagePagerActivity.startImagePagerActivity(App.context, imgurls, position, imageSize);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from itemList, not imgurls.
        return itemList.size();
    }

    private class MyItemHolder extends RecyclerView.ViewHolder {

        public MyItemHolder(View itemView) {
            super(itemView);
        }
    }
}
