/*
 * Reuses FridendAdapter's row, and only the content text differs; the raw list must hold
 * PinglunBean.ResultBean.DataListBean items.
 */
package com.talsalia.talsalia.adapter.xiaoxi;

import android.content.Context;

import com.talsalia.talsalia.bean.PinglunBean;
import com.talsalia.talsalia.bean.fridendBean;

import java.util.List;

/**
 * Comments on my shows.
 */
public class MyPinglunAdapter extends FridendAdapter {

    public MyPinglunAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected String text(fridendBean.ResultBean.DataListBean data) {
        PinglunBean.ResultBean.DataListBean pinglun = (PinglunBean.ResultBean.DataListBean) data;
        // For example, content "Nice" and body "Trip" give "Nice", then a line break, then the
        // fixed prefix before "Trip".
        return pinglun.getContent() + "\n评论了：" + pinglun.getBody();
    }
}
