/*
 * Shows a paged list of entries fetched over HTTP for the user id stored in preferences, with
 * pull-to-refresh and load-more on scroll. initView clears the shared list and requests page
 * pageNumber; onRefresh resets pageNumber to 1 before calling it. The scroll listener requests
 * page pageNumber + 1 when scrolling stops at the last item, appends the result and only then
 * advances pageNumber. The list, adapter, pageNumber, isLoadmore and lastPosition are shared by
 * these callbacks, and the empty-state text is shown whenever the whole list is empty after a page
 * arrives.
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

import butterknife.BindView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.adapter.xiaoxi.FridendAdapter;
import com.talsalia.talsalia.bean.fridendBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FriendActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Stays null until the first page succeeds in initView, and the scroll listener checks for
     * null, so no further page can be requested before then.
     */
    private FridendAdapter adapter;
    /**
     * The adapter is built around this same list instance, so addAll and clear followed by
     * notifyDataSetChanged are what the list shows.
     */
    private List<fridendBean.ResultBean.DataListBean> list = new ArrayList<>();
    @BindView(R.id.RecyclerView_friend)
    RecyclerView rlvfriend;
    private ImageView ImageView_fridend_fanhui;
    private TextView Tv_friend;
    @BindView(R.id.srl_friend)
    SwipeRefreshLayout srlfriend;
    /**
     * Last visible adapter position, kept current by onScrolled and compared with the item count
     * when scrolling stops.
     */
    private int lastPosition;
    /**
     * True while a further-page request is in flight. Both the success and error callbacks reset
     * it.
     */
    private boolean isLoadmore =false;
    /**
     * Page numbers start at 1. The number advances each time a further page arrives.
     */
    private int pageNumber=1;
    /**
     * Part of the request path. When no id is stored, the default 0 is used.
     */
    private int userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        Tv_friend = (TextView) findViewById(R.id.Tv_friend);

        // getParam returns an Object whose type follows the default, here an Integer, so the cast
        // to int unboxes it.
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);

        rlvfriend = (RecyclerView) findViewById(R.id.RecyclerView_friend);
        srlfriend= (SwipeRefreshLayout) findViewById(R.id.srl_friend);
        /**
         * 设置进度条的颜色
         */
        srlfriend.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        /**
         *设置列表的条目的布局方式
         */
        LinearLayoutManager llm = new MyLinearLayoutManager(this);
        rlvfriend.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // Read before any items are bound, so it only holds until the first onScrolled call
        // replaces it.
        lastPosition = llm.findLastVisibleItemPosition();
        srlfriend.setOnRefreshListener(this);

        /**
         * 当滑动时
         */
        rlvfriend.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /**
                 * (newState == 0)表示停止滑动
                 * 当最后可见条目的位置+1=adapter的条目数时
                 */
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && lastPosition + 1 == adapter.getItemCount()) {
                    if (!isLoadmore) {
                        try {
                            // Set before the request so further idle events at the bottom do not
                            // send the same page again. It is cleared when the answer arrives.
                            isLoadmore = true;
                            // Asks for the page after the current one without changing pageNumber.
                            // With pageNumber 1, page 2 is requested.
                            OkHttpManager.getInstance().getAsync("http://api.example/m/focus/fans/" + userId + "/" + (pageNumber + 1), new OkHttpUICallback.ResultCallback<fridendBean>() {
                                @Override
                                public void onSuccess(fridendBean result) {
                                    List<fridendBean.ResultBean.DataListBean> dataListBeen = result.getResult().getDataList();
                                    // Appends to what is already shown. An empty page leaves the
                                    // list unchanged, and the empty-state text appears only if the
                                    // whole list is empty.
                                    list.addAll(dataListBeen);
                                    if (list.size() == 0) {
                                        Tv_friend.setVisibility(View.VISIBLE);
                                    } else {
                                        Tv_friend.setVisibility(View.INVISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    isLoadmore = false;
                                    // Advanced only when the page arrives, so a failed page is
                                    // asked for again at the next bottom stop.
                                    pageNumber++;
                                }

                                @Override
                                public void onError(Call call, IOException e) {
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
                // Updated on every scroll step, so when the idle event arrives it reflects the
                // final resting position.
                lastPosition = llm.findLastVisibleItemPosition();
            }
        });


        ImageView_fridend_fanhui= (ImageView) findViewById(R.id.ImageView_fridend_fanhui);
        ImageView_fridend_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image closes this screen.
                finish();
            }
        });

        initView();
    }
    private void initView() {
        // Cleared so the fetched page replaces the old content instead of adding to it.
        list.clear();
        // The request is started from a new background thread, and every view update happens
        // inside the callback.
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    OkHttpManager.getInstance().getAsync("http://api.example/m/focus/fans/" + userId + "/" + pageNumber, new OkHttpUICallback.ResultCallback<fridendBean>() {
                        @Override
                        public void onSuccess(fridendBean result) {
                            System.out.println(result.getCode()+"我的关注阿阿阿阿阿阿阿阿阿");
                            List<fridendBean.ResultBean.DataListBean> dataList = result.getResult().getDataList();
                            list.addAll(dataList);
                            if(list.size()==0){
                                Tv_friend.setVisibility(View.VISIBLE);
                            }else {
                                Tv_friend.setVisibility(View.INVISIBLE);
                            }
                            // The first successful answer creates the adapter around the shared
                            // list. Later answers, such as a refresh, only notify it.
                            if (adapter == null) {
                                adapter = new FridendAdapter(FriendActivity.this, list);
                                rlvfriend.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // Hides the refresh spinner as soon as data arrives.
                            srlfriend.setRefreshing(false);
                        }

                        @Override
                        public void onError(Call call, IOException e) {

                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        };
        thread.start();
    }
    @Override
    public void onRefresh() {
        // Restarts paging so the refresh reloads the first page. Later load-more calls then
        // continue from page 2.
        pageNumber = 1;
        initView();
        /**
         * 延时一秒
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                srlfriend.setRefreshing(false);
            }
        },1000);
    }
}
