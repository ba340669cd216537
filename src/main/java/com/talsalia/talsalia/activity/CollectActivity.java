/*
 * Lists the user's favourites in a RecyclerView, fetched page by page from the server using the
 * userId stored in shared preferences. initView loads the page in pageNumber and creates the
 * adapter on its first success. Scrolling to the last item while idle fetches pageNumber + 1 and
 * appends it, and pull-to-refresh resets to page 1. Every request and the adapter share the list
 * field. isLoadmore keeps more than one next-page request from running at once, and an empty list
 * shows Tv_collect.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.CollectAdapter;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.bean.CollectBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @desc 我的收藏的页面
 */

public class CollectActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    private RecyclerView RecyclerView_collect;
    private SwipeRefreshLayout srl_collect;
    private CollectAdapter adapter;
    private String CollectUrl;
    private int userId;
    /**
     * Index of the last visible row, refreshed on every scroll; load-more fires when this is the
     * adapter's final item.
     */
    private int lastPosition;
    /**
     * Set before a next-page request and cleared on success or on error.
     */
    private boolean isLoadmore = false;
    /**
     * Last page loaded, counted from 1; only a successful next-page load moves it forward.
     */
    private int pageNumber = 1;
    /**
     * Backing list handed to CollectAdapter; responses append to it and a refresh clears it.
     */
    private List<CollectBean.ResultBean.DataListBean> list = new ArrayList<>();
    private ImageView ImageView_collect_fanhui;
    private TextView Tv_collect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        RecyclerView_collect = (RecyclerView) findViewById(R.id.RecyclerView_collect);
        srl_collect = (SwipeRefreshLayout) findViewById(R.id.srl_collect);
        ImageView_collect_fanhui = (ImageView) findViewById(R.id.ImageView_collect_fanhui);
        ImageView_collect_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Tv_collect = (TextView) findViewById(R.id.Tv_collect);
        // Defaults to 0 when no userId was stored, and that value is still sent in the query.
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        srl_collect.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        final LinearLayoutManager llm = new MyLinearLayoutManager(this);
        RecyclerView_collect.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // With no rows laid out yet this gives RecyclerView.NO_POSITION (-1); onScrolled keeps it
        // current afterwards.
        lastPosition = llm.findLastVisibleItemPosition();
        srl_collect.setOnRefreshListener(this);
        RecyclerView_collect.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows loaded, a last visible position of 9 gives 9 + 1 == 10, so
                // the next page is requested once scrolling stops. The adapter null check covers
                // scrolls before the first page has arrived.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && lastPosition + 1 == adapter.getItemCount()) {//判断滑动状态
                    if (!isLoadmore) {
                        try {
                            isLoadmore = true;
                            CollectUrl = "http://service.talsalia.net/m/personal-center/fav?userId=" + userId + "&page=" + (pageNumber + 1);
                            OkHttpManager.getInstance().getAsync(CollectUrl, new OkHttpUICallback.ResultCallback<CollectBean>() {
                                @Override
                                public void onSuccess(CollectBean CollectBeanNew) {
                                    List<CollectBean.ResultBean.DataListBean> dataList = CollectBeanNew.getResult().getDataList();
                                    list.addAll(dataList);
                                    // An empty page still leaves the earlier rows in place, so the
                                    // hint shows only when nothing at all has been loaded.
                                    if (list.size()==0){
                                        Tv_collect.setVisibility(View.VISIBLE);
                                    }else{
                                        Tv_collect.setVisibility(View.INVISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    isLoadmore = false;
                                    // 请求成功才翻页，失败的页下次再请求
                                    pageNumber++;
                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    // Clearing the flag lets the same page be tried again on the
                                    // next scroll to the end, since pageNumber is left unchanged.
                                    isLoadmore = false;
                                    ToastUtil.showToast("网络连接失败");
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastPosition = llm.findLastVisibleItemPosition();
            }
        });
        initView();
    }

    /**
     * Requests the page in pageNumber and appends the result. The first success creates and
     * attaches the adapter, and later ones only notify it. Success also stops the refresh spinner;
     * failures leave the list as it was.
     */
    private void initView() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                CollectUrl = "http://service.talsalia.net/m/personal-center/fav?userId=" + userId + "&page=" + pageNumber;
                try {
                    OkHttpManager.getInstance().getAsync(CollectUrl, new OkHttpUICallback.ResultCallback<CollectBean>() {
                        @Override
                        public void onSuccess(CollectBean CollectBeanNew) {
                            List<CollectBean.ResultBean.DataListBean> dataList = CollectBeanNew.getResult().getDataList();
                            list.addAll(dataList);
                            if (list.size()==0){
                                Tv_collect.setVisibility(View.VISIBLE);
                            }else{
                                Tv_collect.setVisibility(View.INVISIBLE);
                            }
                            if (adapter == null) {
                                adapter = new CollectAdapter(CollectActivity.this, list);
                                RecyclerView_collect.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            srl_collect.setRefreshing(false);
                        }

                        @Override
                        public void onError(Call call, IOException e) {

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }.start();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1, reloads and clears the shared list. The delayed runnable stops the
        // spinner after 1000 ms, since the error callback of initView does not stop it.
        pageNumber = 1;
        initView();
        list.clear();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                srl_collect.setRefreshing(false);
            }
        }, 1000);

    }
}
