/*
 * Shows a paged, pull-to-refresh list of TeacherBean entries fetched for the stored userId, with a
 * text label shown only while the list is empty. onCreateView binds the views, installs the
 * refresh and scroll listeners and calls initView, which loads page 1 into list and creates the
 * adapter. Until that first success, adapter is null and scrolling loads nothing. Scrolling to the
 * end while idle appends the next page, pull-to-refresh reloads page 1, and tapping a row opens
 * TutorDetailActivity. list, adapter, pageNumber and isLoadmore are shared by both request
 * callbacks and the scroll listener.
 */
package com.talsalia.talsalia.fragment.Interest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.TutorDetailActivity;
import com.talsalia.talsalia.adapter.Interest.teacherAdapter;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.bean.TeacherBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeacherFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.recyclerView_techer)
    RecyclerView rlvtecher;
    @BindView(R.id.srl_techer)
    SwipeRefreshLayout srltecher;
    private teacherAdapter adapter;
    /**
     * Read once in onCreateView and placed in the path of every request URL.
     */
    private int userId;
    /**
     * True while a load-more request is out; only the load-more callbacks set it back to false.
     */
    private boolean isLoadmore = false;
    /**
     * Page number put in the next load-more URL. initView raises it to 2 as soon as it sends page
     * 1, and each load-more success raises it by one.
     */
    private int pageNumber = 1;
    /**
     * The same list object is handed to the adapter, so callbacks change it in place with clear
     * and addAll and then notify; assigning a new list would detach it from what is shown.
     */
    private List<TeacherBean.ResultBean.DataListBean> list = new ArrayList<>();
    /**
     * Index of the last visible row, refreshed on every scroll event and compared with the item
     * count when scrolling stops.
     */
    private int lastPosition;
    /**
     * Empty-list label, looked up by id in onCreateView because the binding class fills only the
     * two annotated fields.
     */
    private TextView Tv_tea;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher, container, false);
        ButterKnife.bind(this, view);
        Tv_tea = (TextView)view.findViewById(R.id.Tv_tea);

        userId = (Integer) SharedPreUtil.getParam(getContext(), "userId", 0);
        srltecher.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        final LinearLayoutManager llm = new MyLinearLayoutManager(getActivity());
        rlvtecher.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // Nothing is laid out yet, so this holds RecyclerView.NO_POSITION (-1) until the first
        // onScrolled call updates it.
        lastPosition = llm.findLastVisibleItemPosition();

        srltecher.setOnRefreshListener(this);
        rlvtecher.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // adapter stays null until a first page has come back.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
                    // Last visible index plus one equals the count only at the end: with 20 rows,
                    // index 19 gives 20 == 20 and a load starts, while index 18 does not.
                    if (lastPosition + 1 == adapter.getItemCount()) {
                        if (!isLoadmore) {

                            //加载更多数据的逻辑，
                            try {
                                // Set before sending so further idle events at the bottom start no
                                // second request; the answer clears it.
                                isLoadmore = true;
                                OkHttpManager.getInstance().getAsync("http://service.example/m/focus/mentor/" + userId + "/" + pageNumber, new OkHttpUICallback.ResultCallback<TeacherBean>() {
                                    @Override
                                    public void onSuccess(TeacherBean result) {
                                        List<TeacherBean.ResultBean.DataListBean> dataListBeen = result.getResult().getDataList();
                                        // New rows are appended after those already shown, unlike
                                        // initView, which clears the list first.
                                        list.addAll(dataListBeen);
                                        if (list.size() == 0){
                                            Tv_tea.setVisibility(View.VISIBLE);
                                        }else {
                                            Tv_tea.setVisibility(View.INVISIBLE);
                                        }
                                        adapter.notifyDataSetChanged();
                                        isLoadmore = false;
                                        // The page advances only on success, so a failed page is
                                        // asked for again on the next scroll to the end.
                                        pageNumber++;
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

                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                lastPosition = llm.findLastVisibleItemPosition();

            }
        });
        initView();
        return view;
    }


    /**
     * Loads page 1 in place of list, gives the list view an adapter when it has none (the first
     * response, or a view made anew by the pager), and stops the refresh spinner.
     */
    private void initView() {

        pageNumber = 1;

        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/focus/mentor/" + userId + "/" + pageNumber, new OkHttpUICallback.ResultCallback<TeacherBean>() {
                @Override
                public void onSuccess(TeacherBean result) {
                    List<TeacherBean.ResultBean.DataListBean> dataList = result.getResult().getDataList();

                    // Cleared and refilled rather than replaced, so an existing adapter keeps
                    // showing this same list after notifyDataSetChanged.
                    list.clear();
                    list.addAll(dataList);
                    if (list.size() == 0){
                        Tv_tea.setVisibility(View.VISIBLE);
                    }else {
                        Tv_tea.setVisibility(View.INVISIBLE);
                    }
                    // An adapter over the fragment's list is made for a list view that has none;
                    // later responses only notify it of changes.
                    if (rlvtecher.getAdapter() == null){
                        adapter = new teacherAdapter(getActivity(), list);
                        rlvtecher.setAdapter(adapter);
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                    // Set again on each success, replacing the previous listener; position indexes
                    // list, which is the list the adapter shows.
                    adapter.setOnItemClickListener(new teacherAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent inten = new Intent(getActivity(), TutorDetailActivity.class);
                            inten.putExtra("tutorId",""+list.get(position).getId());
                            getActivity().startActivity(inten);
                        }
                    });
                    // The spinner is stopped here only on success; after a failed refresh, the
                    // delayed stop posted in onRefresh turns it off.
                    srltecher.setRefreshing(false);
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToasts("网络连接失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs right after the request is sent, not in the callback, so pageNumber becomes 2
        // whether page 1 succeeds or fails, and the first load-more asks for page 2.
        pageNumber++;
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        initView();
        // Shown as soon as the request is sent, without waiting for its result.
        ToastUtil.showToasts("刷新成功");
        // Stops the spinner after 1000 ms whatever the request's outcome, which also covers the
        // error path, where initView leaves it running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                srltecher.setRefreshing(false);
            }
        }, 1000);

    }
}
