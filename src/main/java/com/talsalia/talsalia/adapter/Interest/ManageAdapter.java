/*
 * Serves rows to an AdapterView from a list of items, showing each item's title, address, distance
 * and logo. getView inflates item_fragment_stage only when no recycled view is offered. It stores
 * the looked-up child views in a ViewHolder kept as the view's tag, so later calls reuse them
 * without searching the view tree again.
 */
package com.talsalia.talsalia.adapter.Interest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.ManageBean;

import java.util.ArrayList;
import java.util.List;

public class ManageAdapter extends BaseAdapter {
    private List<ManageBean.ResultBean.DataListBean> list;
    private Context context;

    public ManageAdapter(Context context, List<ManageBean.ResultBean.DataListBean> list) {
        this.list = list;
        this.context = context;
        List<String> numlist = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // The list is read with no null check, so it must be set before the view asks for a count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is the position itself, so a row's ID shifts when items are added ahead of
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row: inflate it, look up its children once and attach the holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_stage, parent, false);
            holder = new ViewHolder();
            holder.it_fragemnt_stage_Textview1 = (TextView) convertView.findViewById(R.id.it_fragemnt_stage_Textview1);
            holder.it_fragemnt_stage_Textview2 = (TextView) convertView.findViewById(R.id.it_fragemnt_stage_TextView2);
            holder.it_fragemnt_stage_Textview3 = (TextView) convertView.findViewById(R.id.it_fragemnt_stage_Textview3);
            holder.it_fragemnt_stage_Imageview1 = (ImageView) convertView.findViewById(R.id.it_fragemnt_stage_Imageview1);
            holder.it_fragemnt_stage_Imageview2 = (ImageView) convertView.findViewById(R.id.it_fragemnt_stage_Imageview2);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder attached in the branch above, so the cast
            // holds for every view this adapter produced.
            holder = (ViewHolder) convertView.getTag();
        }
        ManageBean.ResultBean.DataListBean dataListBean = list.get(position);

        holder.it_fragemnt_stage_Textview1.setText(dataListBean.getTitle());
        holder.it_fragemnt_stage_Textview2.setText(dataListBean.getAddress());
        // Concatenation turns the distance into text before setText gets it.
        holder.it_fragemnt_stage_Textview3.setText(dataListBean.getDistance()+"");
        Glide.with(context).load(dataListBean.getImg_logo()).into(holder.it_fragemnt_stage_Imageview1);


        return convertView;
    }


    /**
     * The class is static, so it keeps no reference to the adapter; it only caches one row's
     * views.
     */
    static class ViewHolder {
        ImageView it_fragemnt_stage_Imageview1,it_fragemnt_stage_Imageview2;
        TextView it_fragemnt_stage_Textview1, it_fragemnt_stage_Textview2, it_fragemnt_stage_Textview3;

    }
}
