/*
 * Feeds a list of notices to a ListView, reusing the message-centre row layout with its avatar
 * hidden.
 */
package com.talsalia.talsalia.adapter.xiaoxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.XiTongBean;

import java.util.List;

/**
 * ListView adapter of the system notices: title, time and text.
 */
public class XiTongxiaoxiAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; it must not be null, because getCount calls size() on it.
     */
    private List<XiTongBean.ResultBean.DataListBean> list;

    public XiTongxiaoxiAdapter(Context context, List<XiTongBean.ResultBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xiaoxi, parent, false);
            // The avatar is hidden only when a row is first inflated; recycled rows also come from
            // this adapter, so they are already hidden.
            convertView.findViewById(R.id.iv_xiaoxi_avatar).setVisibility(View.GONE);
        }
        // The texts are set on every call, so a recycled row never shows the previous notice; the
        // views are looked up each time, with no holder.
        XiTongBean.ResultBean.DataListBean notice = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_xiaoxi_nick)).setText(notice.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_xiaoxi_time)).setText(notice.getCreated());
        ((TextView) convertView.findViewById(R.id.tv_xiaoxi_content)).setText(notice.getContent());
        return convertView;
    }
}
