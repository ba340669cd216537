/*
 * Shows a paged list of activities in a RecyclerView, with pull-to-refresh and loading more when
 * the user scrolls to the end, and decides what the header button opens from stored login flags.
 * initView builds the views, registers with EventBus and installs a scroll listener that tracks
 * the last visible row. When scrolling stops on the final row, that listener requests the page
 * held in pageNumber and appends it to the shared list. initData fetches page 1, refills the list
 * and creates a new adapter whose item clicks open a detail screen for that item's id. onRefresh
 * and the sticky "updateActiveFragment" event both run initData again.
 */
package com.talsalia.talsalia.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.ActiveApplyActivity;
import com.talsalia.talsalia.activity.ActiveDetailActivity;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.IdardActivity;
import com.talsalia.talsalia.activity.Stage_shenqingActivity;
import com.talsalia.talsalia.adapter.ActiveRecyclerViewAdapter;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.base.BaseFragment;
import com.talsalia.talsalia.bean.ActiveBean;
import com.talsalia.talsalia.bean.AuthBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so that the swipe layout calls onRefresh when the user pulls down.
 */
public class ActiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each adapter built in initData is given this list. The load-more callback appends to it and
     * then notifies the adapter, and click handlers index into it by row position.
     */
    private List<ActiveBean.ResultBean.DataListBean> list = new ArrayList<>();
    /**
     * Blocks a second page request while one is pending. It is cleared when the request ends.
     */
    private boolean isLoadmore = false;
    /**
     * Stays null until the first page succeeds. Each successful initData replaces it with a new
     * instance, so the scroll listener reads the field rather than holding its own copy.
     */
    private ActiveRecyclerViewAdapter adapter;
    /**
     * The page the next request asks for. initData asks for page 1 and then sets it to 2.
     */
    private int pageNumber = 1;
    @BindView(R.id.tv_active_open)
    TextView tvActiveOpen;
    @BindView(R.id.rlv_active)
    RecyclerView rlvActive;
    @BindView(R.id.srl_active)
    SwipeRefreshLayout srlActive;
    /**
     * Last visible row position. onScrolled updates it, and onScrollStateChanged compares it with
     * the item count once scrolling stops.
     */
    private int lastPosition;
    /**
     * Both this field and isHasSunv are read again from SharedPreUtil on every button click.
     */
    private int userId;
    private boolean isHasSunv;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_active, null);
        ButterKnife.bind(this, view);
        // Colors the refresh spinner cycles through while it is showing.
        srlActive.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srlActive.setOnRefreshListener(this);
        // Unregistered in onDestroy. Because the subscriber is sticky, the last matching event
        // already posted is delivered during this call.
        EventBus.getDefault().register(this);
        LinearLayoutManager llm = new MyLinearLayoutManager(getActivity());
        rlvActive.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // Read before any adapter or layout exists, so it starts as RecyclerView.NO_POSITION (-1)
        // until onScrolled first updates it.
        lastPosition = llm.findLastVisibleItemPosition();
        rlvActive.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling stops on the final item. For example,
                // lastPosition 9 with 10 items triggers it.
                // adapter stays null until the first page arrives.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null)// 判断如果停止滑动并且满足加载条件
                    if ((lastPosition + 1 == adapter.getItemCount())
                            && !isLoadmore) {
                        try {
                            //加载更多.........
                            isLoadmore = true;
                            // The request is only queued here. The increment after the try block
                            // runs before any response arrives.
                            OkHttpManager.getInstance().getAsync("http://service.example/m/activity/list?pageNumber=" + pageNumber,
                                    new OkHttpUICallback.ResultCallback<ActiveBean>() {
                                        @Override
                                        public void onSuccess(ActiveBean result) {
                                            // Any code other than 200 counts as no more data, and
                                            // the list is left as it is.
                                            if (result.getCode() != 200) {
                                                ToastUtil.showToast("没有更多数据了");
                                                isLoadmore = false;
                                            } else {
                                                // New rows follow the existing ones. For example, 10
                                                // rows plus a page of 10 gives 20, so the final row
                                                // position becomes 19.
                                                List<ActiveBean.ResultBean.DataListBean> dataListBeen = result.getResult().getDataList();
                                                list.addAll(dataListBeen);
                                                adapter.notifyDataSetChanged();
                                                isLoadmore = false;
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, IOException e) {
                                            // The page is asked for again on the next scroll to the end.
                                            pageNumber--;
                                            isLoadmore = false;
                                            ToastUtil.showToast("网络连接失败");
                                        }
                                    });
                        } catch (IOException e) {
                            ToastUtil.showToast("网络连接失败");
                            e.printStackTrace();
                        }
                        // Advances the page whether or not the request has finished. For example,
                        // if page 2 was asked for, this becomes 3, and onError brings it back to
                        // 2.
                        pageNumber++;
                    }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept current on every scroll so that the idle check uses the final resting
                // position.
                lastPosition = llm.findLastVisibleItemPosition();
            }
        });
        return view;
    }


    @Override
    public void initData() {
        Log.d("RRRRRRR", "initData: Activefragment");
        try {
            // Replaces the whole list, so it asks for page 1.
            pageNumber = 1;
            OkHttpManager.getInstance().getAsync(
                    "http://service.example/m/activity/list?pageNumber=" + pageNumber,
                    new OkHttpUICallback.ResultCallback<ActiveBean>() {

                        @Override
                        public void onSuccess(ActiveBean result) {

                            // The data list is used without looking at the response code.
                            List<ActiveBean.ResultBean.DataListBean> dataList = result.getResult().getDataList();

                            // Clearing and refilling keeps the same list object that the scroll
                            // listener and the click handler read.
                            list.clear();
                            list.addAll(dataList);

                            // A new adapter replaces any earlier one, and the click listener is
                            // attached to this new instance.
                            adapter = new ActiveRecyclerViewAdapter(getActivity(), list);
                            rlvActive.setAdapter(adapter);
                            adapter.setOnItemClickListener(new ActiveRecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
                                    // The id is turned into a String, so the detail screen
                                    // receives a String extra. The position indexes the same list
                                    // the adapter shows.
                                    intent.putExtra( "activeId", list.get(position).getId() + "");
                                    getActivity().startActivity(intent);

                                }
                            });
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            ToastUtil.showToast("网络连接失败");
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set as soon as the page-1 request is queued, so the first scroll to the end asks for
        // page 2 even if page 1 is still loading.
        pageNumber = 2;
    }
    /*下拉刷新*/
    @Override
    public void onRefresh() {
        pageNumber = 1;
        // Clearing the list and notifying removes the old rows at once, before the new page
        // arrives.
        list.clear();
        // The shown rows go with the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // initData returns once the request is queued, so the toast and hiding the spinner happen
        // before the new data is shown.
        initData();
        ToastUtil.showToasts("刷新成功");
        //关闭刷新进度条
        srlActive.setRefreshing(false);
    }

    @OnClick(R.id.tv_active_open)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_active_open:
                // Missing values fall back to false, and userId falls back to 0. The casts expect
                // each value to have been stored with that type.
                boolean isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
                if(!isLogin){
                    Toast.makeText(App.context,"您尚未登录,请先登录",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(App.context, EntryActivity.class);
                    startActivity(intent);
                }else {
                    isHasSunv = (boolean) SharedPreUtil.getParam(App.context, "isHasSunv", false);
                    if(isHasSunv){
                        userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
                        try {
                            // With no stored userId, the request is sent with userId=0.
                            OkHttpManager.getInstance().getAsync("http://service.example/m/personal-center/permission?userId=" +userId,
                                    new OkHttpUICallback.ResultCallback<AuthBean>() {
                                        @Override
                                        public void onSuccess(AuthBean result) {
                                            // If the result or its body is null, no screen is
                                            // started.
                                            if (result != null && result.getResult() != null) {

                                                boolean hasApplyActivity = result.getResult().isHasApplyActivity();

                                                Intent inte;
                                                // The permission flag picks the screen:
                                                // ActiveApplyActivity when true, otherwise
                                                // Stage_shenqingActivity together with a toast.
                                                if (hasApplyActivity) {
                                                    inte = new Intent(mainActivity, ActiveApplyActivity.class);
                                                } else {
                                                    inte = new Intent(mainActivity, Stage_shenqingActivity.class);
                                                    Toast.makeText(mainActivity,"您还没有驿站,请先申请驿站",Toast.LENGTH_SHORT).show();
                                                }
                                                startActivity(inte);
                                            }
                                        }
                                        // A failed permission request shows nothing and starts no
                                        // screen.
                                        @Override
                                        public void onError(Call call, IOException e) {

                                        }
                                    });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Reached when the user is logged in but the stored isHasSunv flag is
                        // false. It leads to IdardActivity.
                        Toast.makeText(getContext(), "您还不是素女，请先申请为素女", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getActivity(), IdardActivity.class);
                        startActivity(intent);
                    }
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView. Without it, the bus would keep delivering
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky and delivered on the main thread, so initData can touch views. Any String posted to
     * the bus arrives here, but only the matching text reloads.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateActiveFragment(String s) {
        if ("updateActiveFragment".equals(s)) {
            Log.d("RRRRRRRR", "updateActiveFragment: ");
            pageNumber = 1;
            initData();
        }
    }
}
