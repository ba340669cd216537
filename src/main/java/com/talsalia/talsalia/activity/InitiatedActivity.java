/*
 * Lists the activities the user started by filling the ActiveListActivity hooks. These are the
 * screen title, the string "initiated" from path(), and an InitiateaAdapter over the inherited
 * list, with this activity as its item-click listener.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.talsalia.talsalia.adapter.Interest.InitiateaAdapter;

/**
 * 我发起的活动
 */
public class InitiatedActivity extends ActiveListActivity implements InitiateaAdapter.OnItemClickListener {

    private InitiateaAdapter adapter = new InitiateaAdapter(this, list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected String title() {
        return "我发起的活动";
    }

    @Override
    protected String path() {
        return "initiated";
    }

    @Override
    protected RecyclerView.Adapter adapter() {
        return adapter;
    }
}
