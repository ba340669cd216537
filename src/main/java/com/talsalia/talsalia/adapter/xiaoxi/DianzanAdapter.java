/*
 * Reuses FridendAdapter's row and changes only the content line.
 */
package com.talsalia.talsalia.adapter.xiaoxi;

import android.content.Context;

import com.talsalia.talsalia.bean.DianzanBean;
import com.talsalia.talsalia.bean.fridendBean;

import java.util.List;

/**
 * Likes of my shows.
 */
public class DianzanAdapter extends FridendAdapter {

    public DianzanAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected String text(fridendBean.ResultBean.DataListBean data) {
        // The raw list must hold DianzanBean.ResultBean.DataListBean items, or this cast throws
        // ClassCastException when a row is bound.
        return "赞了：" + ((DianzanBean.ResultBean.DataListBean) data).getBody();
    }
}
