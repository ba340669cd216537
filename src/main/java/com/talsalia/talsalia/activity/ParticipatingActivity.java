/*
 * Lists the activities the user takes part in. It reuses ActiveListActivity and supplies only a
 * title, a path segment, and a ParticipatingAdapter over the inherited list, with this activity as
 * the item click listener.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.talsalia.talsalia.adapter.Interest.ParticipatingAdapter;

/**
 * 我参与的活动
 */
public class ParticipatingActivity extends ActiveListActivity implements ParticipatingAdapter.OnItemClickListener {

    /**
     * Created when the field is initialised, so it wraps the inherited list object and sees
     * whatever is added to that same object.
     */
    private ParticipatingAdapter adapter = new ParticipatingAdapter(this, list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected String title() {
        return "我参与的活动";
    }

    @Override
    protected String path() {
        return "participating";
    }

    @Override
    protected RecyclerView.Adapter adapter() {
        return adapter;
    }
}
