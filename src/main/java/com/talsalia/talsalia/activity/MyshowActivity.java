/*
 * Lists the current user's show posts from a paged endpoint in a pull-to-refresh RecyclerView.
 * onCreate reads userId from shared preferences, sets up a vertical layout manager and calls
 * initData for page 1. A non-empty first page goes to sendData, which fills mList, installs a new
 * adapter and the refresh listener. From then on, pull-down reruns initData and pull-up requests
 * page pageNumber and appends it. pageNumber is the state shared by all of these paths.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.ShowRecyclerViewAdapter;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.ShowListBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.PullToRefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyshowActivity extends AppCompatActivity {


    /**
     * Pull-to-refresh wrapper around a RecyclerView; the inner list is reached through
     * getRefreshableView() for both the layout manager and the adapter.
     */
    private PullToRefreshRecyclerView RecyclerView_Myshou;
    private ImageView ImageView_Myshou_fanhui;
    private TextView  tv_Myshow;
    private int  userId;
    private String MyShowUrl;
    private boolean isLoadmore=false;
    /**
     * Number of the next page to request. initData resets it to 1, and every non-empty answer
     * increments it: it becomes 2 after the first page and 3 after one successful pull-up. An
     * empty or failed pull-up leaves it unchanged, so the same page is asked for again on the next
     * pull-up.
     */
    private int pageNumber=1;
    /**
     * Backing list shared with the adapter: page 1 replaces its contents, and later pages are
     * appended before the adapter is notified.
     */
    private List<ShowListBean.ResultBean.DataListBean> mList=  new ArrayList<>();
    private ShowRecyclerViewAdapter adapter;
    private SwipeRefreshLayout srl_Myshou;
    private int lastPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshow);
        RecyclerView_Myshou = (PullToRefreshRecyclerView) findViewById(R.id.pttr_myshow);
        ImageView_Myshou_fanhui = (ImageView) findViewById(R.id.ImageView_Myshou_fanhui);
        ImageView_Myshou_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyshowActivity.this.finish();
            }
        });
        // A missing preference falls back to 0, which still goes into the request URL as uid=0.
        userId = (Integer) SharedPreUtil.getParam(this, "userId", 0);
        // 创建一个线性布局管理器
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // 设置RecyclerView的方向为垂直
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView_Myshou.getRefreshableView().setLayoutManager(llm);
        tv_Myshow = (TextView) findViewById(R.id.tv_myshow);
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // 重新从第一页开始加载
        pageNumber = 1;
        // Page 1 is written into the URL directly, matching the reset above rather than reading
        // pageNumber.
        MyShowUrl = "http://service.app.example/m/sunvshow/all?uid=" + userId + "&page=1";
        try {
            OkHttpManager.getInstance().getAsync(MyShowUrl, new OkHttpUICallback.ResultCallback<ShowListBean>() {
                @Override
                public void onSuccess(ShowListBean result) {
                    if (result!=null&&result.result!=null&&result.result.dataList.size()>0){
                        tv_Myshow.setVisibility(View.INVISIBLE);
                        sendData(result.result.dataList);
                        pageNumber++;
                    }else {
                        // Shown both for an empty first page and, in onError, for a failed
                        // request, so the placeholder looks the same in both cases.
                        tv_Myshow.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void onError(Call call, IOException e) {
                    tv_Myshow.setVisibility(View.VISIBLE);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }




    }
    private void sendData(List<ShowListBean.ResultBean.DataListBean> dataList) {
        mList.clear();
        mList.addAll(dataList);
        // A new adapter and refresh listener are installed on every successful first-page load,
        // including each pull-down reload; the listener appends to the mList field and notifies
        // the adapter field, so it follows whichever adapter was installed last.
        adapter=new ShowRecyclerViewAdapter(App.context,this,mList,true);
        // 设置RecyclerView 的Adapter
        RecyclerView_Myshou.getRefreshableView().setAdapter(adapter);
        RecyclerView_Myshou.setScrollingWhileRefreshingEnabled(true);
        // BOTH enables the pull-down (reload from page 1) and pull-up (next page) gestures; they
        // are only wired up after the first non-empty load.
        RecyclerView_Myshou.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView_Myshou.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // initData is asynchronous, so the toast and onRefreshComplete below run as soon
                // as the request is issued, before its answer arrives.
                initData();
                ToastUtil.showToasts("刷新成功");
                RecyclerView_Myshou.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //加载更多数据
                try {
                    OkHttpManager.getInstance().getAsync("http://service.app.example/m/sunvshow/all?uid=" + userId + "&page=" + pageNumber,
                            new OkHttpUICallback.ResultCallback<ShowListBean>() {
                                @Override
                                public void onSuccess(ShowListBean result) {
                                    if (result != null && result.result != null && result.result.dataList.size() != 0) {
                                        //追加下一页的数据
                                        mList.addAll(result.result.dataList);

                                        //刷新UI
                                        adapter.notifyDataSetChanged();
                                        // Each pull-up outcome, including onError, calls
                                        // onRefreshComplete so the loading indicator closes.
                                        RecyclerView_Myshou.onRefreshComplete();
                                        pageNumber++;
                                    } else {
                                        ToastUtil.showToasts("没有更多数据了");
                                        RecyclerView_Myshou.onRefreshComplete();
                                    }
                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    RecyclerView_Myshou.onRefreshComplete();
                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        });


        }


}
