/*
 * Shows a two-column grid of class entries fetched page by page from the lessons endpoint, with
 * pull-to-refresh and load-more on scroll. preAddData fetches page 1, replaces the shared list,
 * and builds a fresh adapter with its item click handler. The scroll listener appends later pages
 * into the same list and notifies that adapter. page, isLoadmore and lastPosition are shared
 * between the scroll callbacks and the network callbacks, and load-more can only run once
 * preAddData has created the adapter. Tapping an item opens KeTangActivity with that entry's
 * fields.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.SunvClassroomAdapter;
import com.talsalia.talsalia.adapter.manager.MyGridLayoutManager;
import com.talsalia.talsalia.bean.ClassBean;
import com.talsalia.talsalia.bean.ClassBean.ResultBean.DataListBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SunvClassroomActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    private LocationManager lm;
    private double latitude;
    private double longitude;
    private SwipeRefreshLayout SWR_class;
    private RecyclerView recycleView_Sunclass;
    private List<DataListBean> list = new ArrayList<>();
    private SunvClassroomAdapter adapter;
    private int lastPosition;
    /**
     * Ends in "?" so callers append "page=N" directly, giving for example "...lessons?page=3".
     */
    private String ClasserUrl = "http://service.app.example/m/lesson/lessons?";
    /**
     * Guards load-more: it is set before a page request and cleared on both success and error, so
     * scrolling to the end again while a request is in flight sends no duplicate request.
     */
    private boolean isLoadmore = false;
    /**
     * Next page to request on load-more. It starts at 2 because preAddData always loads page 1,
     * and onRefresh resets it to 2 for the same reason.
     */
    private int page = 2;
    private int id1;
    private String Title;
    private int praiseNum;
    private int rewardNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunv_classroom);

        ImageView ib_share = (ImageView) findViewById(R.id.ib_share);
        final ImageView ib_search = (ImageView) findViewById(R.id.ib_search);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("素女课堂列表");
        ib_share.setVisibility(View.INVISIBLE);
        ib_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SWR_class = (SwipeRefreshLayout) findViewById(R.id.SWR_class);
        recycleView_Sunclass = (RecyclerView) findViewById(R.id.recycleView_Sunclass);
        //开始运行加载圆圈
        SWR_class.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        SWR_class.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        //流式布局实现
        final GridLayoutManager llm = new MyGridLayoutManager(this, 2);
        recycleView_Sunclass.setLayoutManager(llm);
        llm.setOrientation(OrientationHelper.VERTICAL);


        // No children are laid out yet at this point, so this is RecyclerView.NO_POSITION (-1);
        // the real value comes from onScrolled.
        lastPosition = llm.findLastVisibleItemPosition();
        SWR_class.setOnRefreshListener(this);

        //给list添加数据
        preAddData();

        recycleView_Sunclass.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last item visible: with 10 items and
                // lastPosition 9, 9 + 1 == 10 triggers a request. The adapter null check holds off
                // load-more until the first page has arrived.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && adapter != null
                        && lastPosition + 1 == adapter.getItemCount()
                        && !isLoadmore) {

                    try {
                        isLoadmore = true;
                        OkHttpManager.getInstance().getAsync(ClasserUrl + "page=" + page, new OkHttpUICallback.ResultCallback<ClassBean>() {
                                    @Override
                                    public void onSuccess(ClassBean result) {
                                        List<DataListBean> dataListBeen = result.getResult().getDataList();
                                        //给list赋值
                                        list.addAll(dataListBeen);
                                        //刷新列表
                                        adapter.notifyDataSetChanged();
                                        isLoadmore = false;
                                        // page advances only after a successful append; on error
                                        // it stays the same, so the next scroll to the end asks
                                        // for the same page again.
                                        page++;
                                    }

                                    @Override
                                    public void onError(Call call, IOException e) {
                                        isLoadmore = false;
                                        ToastUtil.showToasts("网络连接失败");
                                    }


                                });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastPosition = llm.findLastVisibleItemPosition();
            }
        });
    }

    private void preAddData() {
        try {
            OkHttpManager.getInstance().getAsync(ClasserUrl + "page=1", new OkHttpUICallback.ResultCallback<ClassBean>() {

                //获得成功，传递到Bean相应的对象中
                @Override
                public void onSuccess(ClassBean result) {
                    List<DataListBean> dataList = result.getResult().getDataList();
                    // Clearing and refilling the same list object keeps it the single list shared
                    // with the scroll callback, which appends into it and notifies the adapter.
                    list.clear();
                    list.addAll(dataList);
                    // A new adapter is made on every successful first-page load, including each
                    // pull-to-refresh, and the click listener is attached to that new instance.
                    adapter = new SunvClassroomAdapter(SunvClassroomActivity.this, list);
                    recycleView_Sunclass.setAdapter(adapter);
                    //设置点击事件
                    adapter.setOnItemClickListener(new SunvClassroomAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // position indexes the shared list, which the adapter also displays,
                            // so the extras match the tapped card; they are sent under the keys
                            // id1, title, praiseNum and rewardNum.
                            id1 = list.get(position).getId();
                            Title = list.get(position).getTitle();
                            praiseNum = list.get(position).getPraiseNum();
                            rewardNum = list.get(position).getRewardNum();
                            Intent intent = new Intent(SunvClassroomActivity.this, KeTangActivity.class);
                            intent.putExtra("id1", id1);
                            intent.putExtra("title", Title);
                            intent.putExtra("praiseNum", praiseNum);
                            intent.putExtra("rewardNum", rewardNum);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToasts("网络连接失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        // Reset before reloading page 1 so the next load-more continues with page 2 rather than
        // where the old list stopped.
        page = 2;
        preAddData();
        Handler handler = new Handler();
        // The spinner is hidden after a fixed 1000 ms, whether or not preAddData's request has
        // finished or failed by then.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                //刷新成功后，需要设置当前为非刷新状态
                SWR_class.setRefreshing(false);

            }
        }, 1000);

    }
}
