/*
 * Shows the user's PinglunBean entries as a paged list in a pull-to-refresh RecyclerView. onCreate
 * wires the views, the scroll listener and the back button, then calls initView to fetch the
 * current page; its success callback appends to the shared list and creates the adapter on first
 * use. Stopping at the last row requests page pageNumber + 1 and appends it, and onRefresh resets
 * to page 1 and fetches again. The list, pageNumber, isLoadmore and lastPosition are shared by
 * these callbacks, and the adapter holds the same list instance, so the list is changed in place,
 * never replaced.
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
import com.talsalia.talsalia.adapter.xiaoxi.MyPinglunAdapter;
import com.talsalia.talsalia.bean.PinglunBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyPinglunActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private MyPinglunAdapter adapter;
    private ImageView ImageView_xiaoxi_fanhui;
    private String PinglunUrl;
    private String PinglunjiazaiUrl;
    /**
     * Backing data for the adapter, which is built on this same instance; pages are appended or
     * cleared here and then followed by notifyDataSetChanged.
     */
    private List<PinglunBean.ResultBean.DataListBean> list = new ArrayList<>();
    /**
     * These fields are also assigned by findViewById in onCreate.
     */
    @BindView(R.id.RecyclerView_pinglun)
    RecyclerView rlvpinglun;
    @BindView(R.id.srl_pinglun)
    SwipeRefreshLayout srlpinglun;
    private int userId;
    /**
     * Index of the last visible row, refreshed on every scroll and compared with the item count to
     * detect the bottom of the list.
     */
    private int lastPosition;
    private TextView Tv_xiaoxi;
    /**
     * Set while a load-more request is in flight, so repeated idle events at the bottom do not
     * request the same page twice; cleared on both success and error.
     */
    private boolean isLoadmore = false;
    /**
     * Last page loaded; advanced only after a load-more succeeds and reset to 1 on refresh.
     */
    private int pageNumber=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pinglun);
        Tv_xiaoxi= (TextView) findViewById(R.id.Tv_xiaoxi);
        // Stored user id, or 0 when none has been saved; it goes into every request URL.
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        rlvpinglun= (RecyclerView) findViewById(R.id.RecyclerView_pinglun);
        srlpinglun= (SwipeRefreshLayout) findViewById(R.id.srl_pinglun);

        srlpinglun.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // llm is final so the scroll listener below can query it for the last visible position.
        final LinearLayoutManager llm = new MyLinearLayoutManager(this);        rlvpinglun.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // Before the first layout there are no visible children, so this gives
        // RecyclerView.NO_POSITION (-1) until onScrolled updates it.
        lastPosition = llm.findLastVisibleItemPosition();
        srlpinglun.setOnRefreshListener(this);
        rlvpinglun.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
               // 静止、没有滚动并且位置正好是列表最下面的
                PinglunjiazaiUrl= "http://api.shop.example/m/personal-center/reply?userId="+userId+"&page="+(pageNumber + 1);
                // The URL above is rebuilt on every state change, but a request goes out only when
                // scrolling stops with the last row visible, e.g. 20 items and last visible index
                // 19 gives 19 + 1 == 20. The adapter check keeps this from firing before the first
                // page has created it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && (lastPosition + 1) == adapter.getItemCount()) {
                    if (!isLoadmore) {
                        try {
                            isLoadmore = true;
                            OkHttpManager.getInstance().getAsync(PinglunjiazaiUrl, new OkHttpUICallback.ResultCallback<PinglunBean>() {
                                @Override
                                public void onSuccess(PinglunBean result) {
                                    // The new page is appended after the rows already shown, so
                                    // the list grows by one page each time.
                                    List<PinglunBean.ResultBean.DataListBean> dataListBeen = result.getResult().getDataList();
                                    list.addAll(dataListBeen);
                                    // The empty-state text appears only when nothing at all has
                                    // been loaded; INVISIBLE hides it but keeps its layout space.
                                    if (list.size() ==0) {
                                        Tv_xiaoxi.setVisibility(View.VISIBLE);
                                    } else {
                                        Tv_xiaoxi.setVisibility(View.INVISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    isLoadmore = false;
                                    // 请求成功才翻页，失败的页下次再请求
                                    pageNumber++;
                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    // Clearing the flag lets the next stop at the bottom retry the
                                    // same page, because pageNumber was not advanced.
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
                // 把最后一个可见recyclerview的position赋值给lastPosition
                lastPosition = llm.findLastVisibleItemPosition();
            }
        });

        ImageView_xiaoxi_fanhui= (ImageView) findViewById(R.id.ImageView_xiaoxi_fanhui);
        ImageView_xiaoxi_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    /**
     * Fetches page pageNumber and appends it; the caller must reset pageNumber and clear the list
     * first when starting over.
     */
    private void initView() {
        PinglunUrl="http://api.shop.example/m/personal-center/reply?userId="+userId+"&page="+pageNumber;
        // The thread only enqueues the asynchronous call and then ends; results arrive in the
        // callback.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    OkHttpManager.getInstance().getAsync(PinglunUrl, new OkHttpUICallback.ResultCallback<PinglunBean>() {
                        @Override
                        public void onSuccess(PinglunBean result) {
                            System.out.println(result.getCode() + "我的关注啊啊啊啊啊啊啊啊啊");
                            List<PinglunBean.ResultBean.DataListBean> dataList = result.getResult().getDataList();
                            list.addAll(dataList);
                            if (list.size() ==0) {
                                Tv_xiaoxi.setVisibility(View.VISIBLE);
                            } else {
                                Tv_xiaoxi.setVisibility(View.INVISIBLE);
                            }
                            // The adapter is created once, on the first successful load, and
                            // reused after that through notifyDataSetChanged.
                            if (adapter==null){
                                adapter=new MyPinglunAdapter(MyPinglunActivity.this,list);
                                rlvpinglun.setAdapter(adapter);
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                            srlpinglun.setRefreshing(false);
                        }
                        // Failures are ignored here, so after a failed refresh the spinner is
                        // stopped only by the delayed runnable in onRefresh.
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
        // Resetting the page and clearing the list before initView makes the refreshed list start
        // again from page 1 without duplicate rows.
        pageNumber = 1;
        list.clear();
        initView();
        // Stops the spinner after 1000 ms whatever the outcome; a fast success has already stopped
        // it in the callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                srlpinglun.setRefreshing(false);
            }
        }, 1000);
    }
}
