/*
 * Base for the paged activity lists. A subclass supplies the title, the path segment and the
 * adapter. This class fetches pages of InitiateBean rows for the stored userId into list. The
 * first page loads in onCreate, a scroll that stops at the bottom asks for the next, and
 * pull-to-refresh restarts at page 1. The loading flag keeps scroll-triggered requests from
 * overlapping.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.InitiateBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我发起的/我参与的活动: a page at a time, the next one at the list's end, pull down reloads.
 */
public abstract class ActiveListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected int userId;
    /**
     * Next page to request; it only advances when a page comes back non-empty.
     */
    protected int pageNumber = 1;
    /**
     * Starts true so scrolling can't ask for page 2 before page 1 has answered.
     */
    private boolean loading = true;
    private SwipeRefreshLayout srlActivelist;
    private TextView tvActivelistEmpty;

    protected List<InitiateBean.ResultBean.DataListBean> list = new ArrayList<>();

    protected abstract String title();

    /** the list's path: /m/activity/{path}/{userId}/{page} */
    protected abstract String path();

    /**
     * Called again after each load to notify changes, so it must return the same adapter that was
     * set on the RecyclerView, built over list.
     */
    protected abstract RecyclerView.Adapter adapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_list);
        userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
        ((TextView) findViewById(R.id.tv_active_title)).setText(title());
        findViewById(R.id.tv_active_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvActivelistEmpty = (TextView) findViewById(R.id.tv_activelist_empty);
        srlActivelist = (SwipeRefreshLayout) findViewById(R.id.srl_activelist);
        srlActivelist.setOnRefreshListener(this);
        RecyclerView rvActivelist = (RecyclerView) findViewById(R.id.rv_activelist);
        rvActivelist.setLayoutManager(new LinearLayoutManager(this));
        rvActivelist.setAdapter(adapter());
        rvActivelist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) false means the list can't move further down, so the last
                // row is in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && !loading) {
                    loading = true;
                    load();
                }
            }
        });
        load();
    }

    /** a tapped row opens its activity's detail (each list's adapter listener) */
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ActiveDetailActivity.class);
        // The id goes out as a string extra; for example, 42 becomes "42".
        intent.putExtra("activeId", list.get(position).getId() + "");
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loading = true;
        load();
    }

    private void load() {
        // Captured now so the reply knows whether it answers page 1, which replaces the list
        // instead of appending to it.
        final int page = pageNumber;
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/activity/" + path() + "/" + userId + "/" + page,
                    new OkHttpUICallback.ResultCallback<InitiateBean>() {
                        @Override
                        public void onSuccess(InitiateBean result) {
                            List<InitiateBean.ResultBean.DataListBean> rows = result.getResult().getDataList();
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(rows);
                            adapter().notifyDataSetChanged();
                            // Example: page 1 with 10 rows leaves pageNumber at 2; an empty page 3
                            // leaves it at 3 and keeps loading true.
                            loaded(!rows.isEmpty(), list.isEmpty());
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            // A failed page keeps what is already shown; the empty text appears
                            // only if nothing has loaded.
                            loaded(false, list.isEmpty());
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** after a page: after an empty or failed one nothing more is asked until a refresh */
    private void loaded(boolean ok, boolean empty) {
        if (ok) {
            pageNumber++;
        }
        loading = !ok;
        srlActivelist.setRefreshing(false);
        // INVISIBLE keeps the text's layout space.
        tvActivelistEmpty.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
    }
}
