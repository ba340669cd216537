/*
 * Shows the stored user's followed activities in a RecyclerView that pages and supports
 * pull-to-refresh. onCreateView binds the views, reads userId and wires a scroll listener, then
 * calls initData. initData fetches the page held in pageNumber and creates the CampaignAdapter
 * over list on its first success. When scrolling stops on the last row, the listener fetches the
 * next page, and isLoadmore allows only one such request at a time. onRefresh resets pageNumber to
 * 1, empties list and calls initData again. Each success appends to the same list and shows Tv_cam
 * only while that list is empty.
 */
package com.talsalia.talsalia.fragment.Interest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.ActiveDetailActivity;
import com.talsalia.talsalia.adapter.Interest.CampaignAdapter;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.bean.ActiveBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的活动
 */

public class CampaignFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_Campaign)
    SwipeRefreshLayout srlCampaign;
    @BindView(R.id.recyclerView_Campaign)
    RecyclerView rlvACampaign;
    /**
     * Every response appends here. The adapter is built from this list, later updates only call
     * notifyDataSetChanged, and item clicks look up rows in it by position.
     */
    private List<ActiveBean.ResultBean.DataListBean> list = new ArrayList<>();
    private CampaignAdapter adapter;
    /**
     * Index of the last visible row. Load-more fires when lastPosition + 1 equals the adapter's
     * item count: with 10 rows loaded, that happens when row 9 is visible.
     */
    private int lastPosition;
    /**
     * True while a load-more request is in flight. It is set before the request and cleared in
     * both onSuccess and onError.
     */
    private boolean isLoadmore = false;
    /**
     * Next page to request. initData increments it as soon as its request is issued, whatever the
     * outcome, while load-more increments it only on success.
     */
    private int pageNumber = 1;//当前是第几页
    private TextView Tv_cam;
    /**
     * Read from SharedPreUtil, defaulting to 0 when nothing is stored. It forms part of every
     * request path.
     */
    private int userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaign, null);
        // Fills srlCampaign and rlvACampaign. It must run before the lines below use them.
        ButterKnife.bind(this, view);
        Tv_cam = (TextView) view.findViewById(R.id.Tv_cam);
        userId = (int) SharedPreUtil.getParam(getContext(), "userId", 0);
        srlCampaign.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The same manager instance both lays out rows and answers the lastPosition lookups in the
        // scroll listener.
        LinearLayoutManager llm = new MyLinearLayoutManager(getActivity());
        rlvACampaign.setLayoutManager(llm);
        llm.setOrientation(OrientationHelper.VERTICAL);
        //初始化最后可见的位置
        lastPosition = llm.findLastVisibleItemPosition();
        srlCampaign.setOnRefreshListener(this);
//实现加载更多
        rlvACampaign.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
//                如果滑动停止后，最后一条item = 数据的总数,执行添加数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && adapter != null
                        && lastPosition + 1 == adapter.getItemCount()
                        && !isLoadmore) {
                    // The check above needs the adapter, which exists only after initData
                    // succeeds, and needs the final row to be visible: with 20 items, lastPosition
                    // must be 19. If scrolling stops earlier, or a request is already running,
                    // nothing happens.
                    try {
                        // Set before the async call so a second idle event cannot request the same
                        // page twice.
                        isLoadmore = true;
                        OkHttpManager.getInstance().getAsync("http://service.example/m/focus/activity/" + userId + "/" + pageNumber, new OkHttpUICallback.ResultCallback<ActiveBean>() {
                            @Override
                            public void onSuccess(ActiveBean result) {
                                List<ActiveBean.ResultBean.DataListBean> dataListBeen = result.getResult().getDataList();
                                list.addAll(dataListBeen);
                                // The empty label depends on the accumulated list, not on this
                                // page alone: an empty third page still leaves it hidden.
                                if (list.size() == 0) {
                                    Tv_cam.setVisibility(View.VISIBLE);
                                } else {
                                    Tv_cam.setVisibility(View.INVISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                isLoadmore = false;
                                // 成功后才翻页，失败的那页下次再请求
                                pageNumber++;
                            }

                            @Override
                            public void onError(Call call, IOException exception) {
                                // pageNumber is not advanced here, so stopping at the bottom again
                                // requests the same page.
                                isLoadmore = false;
                                ToastUtil.showToasts("网络连接失败");
                            }
                        });
                    } catch (IOException e) {
                        // An IOException from getAsync is only logged.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //最后可见的位置
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll step so the idle check sees the position where
                // scrolling finally stopped.
                lastPosition = llm.findLastVisibleItemPosition();
            }
        });
        // Fields live on the fragment, so if the view is recreated this requests the current
        // pageNumber and appends to the existing list.
        initData();
        return view;
    }

    /**
     * Requests page pageNumber. On success it appends the rows, sets Tv_cam, creates or notifies
     * the adapter, attaches the click handler and stops the spinner. On failure it only shows a
     * toast.
     */
    private void initData() {
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/focus/activity/" + userId + "/" + pageNumber,
                    new OkHttpUICallback.ResultCallback<ActiveBean>() {
                        @Override
                        public void onSuccess(ActiveBean result) {
                            List<ActiveBean.ResultBean.DataListBean> dataList = result.getResult().getDataList();
                            list.addAll(dataList);
                            if (list.size() == 0) {
                                Tv_cam.setVisibility(View.VISIBLE);
                            } else {
                                Tv_cam.setVisibility(View.INVISIBLE);
                            }
                            // 列表控件没有适配器时(首次，或被ViewPager重建)新建
                            if (rlvACampaign.getAdapter() == null) {
                                adapter = new CampaignAdapter(getActivity(), list);
                                rlvACampaign.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // Registered again on every success. The handler reads list at click
                            // time, so a position maps to whatever row is there then.
                            adapter.setOnItemClickListener(new CampaignAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
                                    // The row id is passed to ActiveDetailActivity as a String
                                    // extra under activeId.
                                    intent.putExtra("activeId", list.get(position).getId() + "");
                                    getActivity().startActivity(intent);
                                }
                            });
                            srlCampaign.setRefreshing(false);
                        }

                        @Override
                        public void onError(Call call, IOException exception) {
                            ToastUtil.showToasts("网络连接失败");
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs right after the request is queued, before its callback. After the first call
        // pageNumber is 2, so the next load-more asks for page 2.
        pageNumber++;
    }


    @Override
    public void onRefresh() {
        // Paging restarts from page 1. The list is cleared and the adapter notified first, so old
        // rows disappear before the new first page is appended.
        pageNumber = 1;
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // initData then moves pageNumber on to 2.
        initData();
        // The toast appears when the request is issued, not when it completes.
        ToastUtil.showToasts("刷新成功");
        //让其停止
        new Handler().postDelayed(new Runnable() {
            // Hides the spinner after one second even if the request is still pending; initData's
            // success also hides it.
            @Override
            public void run() {
                srlCampaign.setRefreshing(false);
            }
        }, 1000);

    }
}
