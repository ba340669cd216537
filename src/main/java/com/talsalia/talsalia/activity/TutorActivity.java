/*
 * Lists mentors in a RecyclerView with pull-to-refresh and load-more paging. initData fetches the
 * first page and replaces the list contents, creating the adapter on its first success; the scroll
 * listener fetches the next page when the last item is shown and appends to the same list. page
 * tracks which page to ask for next and isLoad keeps at most one load-more request in flight.
 * Because the adapter and the item click handler share the one list, a clicked position indexes it
 * directly.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.TutorRecyclerViewAdapter;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.bean.TutorListBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 导师列表
 */

public class TutorActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays null until the first successful page load; the scroll listener checks this, so no
     * load-more runs before the first page arrives.
     */
    private TutorRecyclerViewAdapter adapter;
    /**
     * Page number the next load-more request asks for; initData resets it to 2 and each successful
     * load-more raises it by one.
     */
    private int page = 1;
    /**
     * The same instance is handed to the adapter and is only changed in place with clear and
     * addAll, so notifyDataSetChanged is enough for the adapter to see new rows.
     */
    private List<TutorListBean.ResultBean.DataListBean> list = new ArrayList<>();

    @BindView(R.id.ib_search)
    ImageView ibSearch;
    @BindView(R.id.ib_share)
    ImageView ibShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_tutor)
    RecyclerView rlvTutor;
    @BindView(R.id.srl_tutor)
    SwipeRefreshLayout srlTutor;
    /**
     * True while a load-more request is outstanding; reset in both its callbacks.
     */
    private boolean isLoad;
    private int lastPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor);
        ButterKnife.bind(this);
        tvTitle.setText("导师列表");
        ibShare.setVisibility(View.INVISIBLE);
        initData();
        initSwipRefresh();
    }


    private void initData() {
        try {
            OkHttpManager.getInstance().getAsync("http://service.mentorapp.example/m/mentors?pageNumber=" + page,
                    new OkHttpUICallback.ResultCallback<TutorListBean>() {
                        @Override
                        public void onSuccess(TutorListBean response) {
                            List<TutorListBean.ResultBean.DataListBean> dataList = response.getResult().getDataList();
                            // Clearing before adding makes a refresh replace the rows instead of
                            // appending duplicates of the first page.
                            list.clear();
                            list.addAll(dataList);
                            // The first success creates and attaches the adapter; later ones reuse
                            // it and only notify.
                            if (adapter == null) {
                                adapter = new TutorRecyclerViewAdapter(TutorActivity.this, list);
                                rlvTutor.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            srlTutor.setRefreshing(false);
                            // The listener is attached again on every successful load; the clicked
                            // row's id is sent as a String extra, matching the getStringExtra read
                            // in TutorDetailActivity.
                            adapter.setOnItemClickListener(new TutorRecyclerViewAdapter.OnItemClickLitener() {

                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent inten = new Intent(TutorActivity.this, TutorDetailActivity.class);
                                    inten.putExtra("tutorId", "" + list.get(position).getId());
                                    startActivity(inten);
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {

                                }
                            });
                        }

                        @Override
                        public void onError(Call request, IOException e) {
                            ToastUtil.showToasts("加载数据出错，请稍等。。。");
                        }
                    }
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs right after the request is queued, not in its callback, so the next load-more
        // asks for page 2 whether or not the first page succeeded; e.g. a refresh sets page 1,
        // initData requests 1 and page becomes 2.
        page = 2;
    }

    private void initSwipRefresh() {
        srlTutor.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srlTutor.setOnRefreshListener(this);
        LinearLayoutManager llm = new MyLinearLayoutManager(this);
        rlvTutor.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        lastPos = llm.findLastVisibleItemPosition();
        rlvTutor.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Load-more fires only when scrolling has stopped, the adapter exists, the last
                // visible index is the final item (e.g. index 9 of 10 items) and no load is
                // already running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null
                        && lastPosition == itemCount - 1 && !isLoad) {
                    try {
                        // Set before the request is queued so that further idle events while it is
                        // pending do not start a second request.
                        isLoad = true;
                        OkHttpManager.getInstance().getAsync("http://service.mentorapp.example/m/mentors?pageNumber=" + page,
                                new OkHttpUICallback.ResultCallback<TutorListBean>() {
                                    @Override
                                    public void onSuccess(TutorListBean response) {
                                        List<TutorListBean.ResultBean.DataListBean> dataList = response.getResult().getDataList();
                                        // Appends instead of replacing, unlike initData, so
                                        // earlier pages stay in the list.
                                        list.addAll(dataList);
                                        adapter.notifyDataSetChanged();
                                        isLoad = false;
                                        // The page advances only on success, so a failed page
                                        // is asked for again on the next scroll to the end.
                                        page++;
                                    }

                                    @Override
                                    public void onError(Call request, IOException e) {
                                        // Clearing the flag on failure lets the next scroll to the
                                        // end retry the same page, since page was not advanced.
                                        isLoad = false;
                                        ToastUtil.showToasts("加载数据出错，请稍等。。。");
                                    }
                                }
                        );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging so initData asks for the first page again.
        page = 1;
        initData();
        srlTutor.setRefreshing(false);
        ToastUtil.showToasts("刷新成功");
    }


    @OnClick({R.id.ib_search, R.id.ib_share})
    public void onClick(View view) {
        // Only the search icon is handled; the share icon is bound too but hidden in onCreate and
        // does nothing here.
        switch (view.getId()) {
            case R.id.ib_search:
                finish();
                break;
        }
    }


}
