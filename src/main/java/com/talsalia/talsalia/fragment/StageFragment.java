/*
 * Shows a pull-to-refresh, paged list of stages fetched from a server for the device's
 * coordinates, and routes taps to the detail, apply, login or verification screens. initView
 * builds the views and configures the Baidu location client. initData then either reuses
 * coordinates cached in App or starts a one-shot location fix, asking for fine-location permission
 * first on Android 6.0 and later. preAddData loads page 1 and installs a fresh adapter over the
 * shared list, while the scroll listener appends later pages into that same list, tracked by page
 * and guarded by isLoadmore. The location client is created only in initLocation, so initGPS and
 * onPause depend on initView having run.
 */
package com.talsalia.talsalia.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.IdardActivity;
import com.talsalia.talsalia.activity.Stage_shenqingActivity;
import com.talsalia.talsalia.activity.StagedetailedActivity;
import com.talsalia.talsalia.adapter.StageBaseAdapter;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.base.BaseFragment;
import com.talsalia.talsalia.bean.StageFragement_Bean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 驿站页面
 */

public class StageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView rlvStage;
    private SwipeRefreshLayout srlStage;
    /**
     * Backing list shared with every adapter that preAddData creates: a refresh clears and refills
     * it, load-more appends to it, and item clicks index into it by position.
     */
    private List<StageFragement_Bean.ResultBean.DataListBean> list =
            new ArrayList<>();
    private StageBaseAdapter adapter;
    private Button item_fragment_stage_header_Button;
    private boolean isLogin;

    private LocationClient mLocationClient;
    private BDLocationListener locationListener;
    /**
     * Last visible adapter position, updated on every scroll and compared with the item count to
     * detect the end of the list.
     */
    private int lastPosition;
    private LinearLayoutManager llm;
    public static String yizhanUrl;
    /**
     * True while a load-more request is in flight, so repeated idle events at the list end do not
     * send duplicate page requests.
     */
    private boolean isLoadmore = false;
    /**
     * Next page to request; it starts at 2 because preAddData always loads page 1, and it is reset
     * to 2 on each refresh.
     */
    private int page = 2;
    /**
     * Latest fix from the location listener; it is copied to App only when both values pass the
     * positive threshold.
     */
    private double latitude;
    private double longitude;
    private static String murl;
    private boolean hasSunv;
    private View mView;

    /**
     * 创建View
     */
    @Override
    public View initView() {
        mView = View.inflate(getActivity(), R.layout.fragment_stage, null);
        rlvStage = (RecyclerView) mView.findViewById(R.id.rlv_stage);

        srlStage = (SwipeRefreshLayout) mView.findViewById(R.id.srl_stage);
        item_fragment_stage_header_Button = (Button) mView.findViewById(R.id.item_fragment_stage_header_Button);
        item_fragment_stage_header_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags are read at click time so that a login or status change made in another
                // screen is seen without recreating the fragment.
                isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
                hasSunv = (boolean) SharedPreUtil.getParam(App.context, "isHasSunv", false);
                // Not logged in leads to login; logged in without the flag shows a toast and opens
                // IdardActivity; only with both flags does the apply screen open.
                if (isLogin) {
                    if (hasSunv) {
                        Intent intent = new Intent(getActivity(), Stage_shenqingActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("只有素女才能申请驿站，请先申请素女");
                        startActivity(new Intent(getActivity(), IdardActivity.class));
                    }
                } else {
                    Intent intent = new Intent(getActivity(), EntryActivity.class);
                    startActivity(intent);
                }

            }
        });
        srlStage.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        srlStage.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srlStage.setOnRefreshListener(this);
        llm = new MyLinearLayoutManager(getActivity());
        rlvStage.setLayoutManager(llm);

        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // Initial value only; onScrolled keeps it current once the list moves.
        lastPosition = llm.findLastVisibleItemPosition();
        //初始化定位参数
        initLocation();
        return mView;
    }

    @Override
    public void initData() {
        Log.d("RRRRRRR", "initData: Stagefragment");
        isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
        hasSunv = (boolean) SharedPreUtil.getParam(App.context, "isHasSunv", false);
        // Runtime permission checks apply only from Android 6.0; below that the permission is
        // granted at install, so the code goes straight to locating or loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(App.context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(App.context, "请开启定位功能", Toast.LENGTH_SHORT).show();
                // The answer arrives in onRequestPermissionsResult, which starts location and
                // attaches the scroll listener; nothing is loaded until then.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
            } else {
                // Zero for both coordinates means App holds no fix yet, so a new one is requested;
                // otherwise the cached position is used at once.
                if (App.longitude == 0 && App.latitude == 0) {
                    initGPS();
                } else {
                    preAddData();
                }
                // The scroll listener is attached before the first page arrives, but it does
                // nothing while adapter is still null.
                setRecyclerViewListener();
            }
        } else {
            if (App.longitude == 0 && App.latitude == 0) {
                initGPS();
            } else {
                preAddData();
            }
            setRecyclerViewListener();
        }
    }

    /**
     * Requests the next page when scrolling stops with the last item visible. Example: with 10
     * items loaded, a last visible position of 9 gives 9 + 1 == 10, so page 2 is fetched and
     * appended, and page becomes 3.
     */
    private void setRecyclerViewListener() {
        rlvStage.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
                    //判断是否滑到数据的最后一个item
                    if (lastPosition + 1 == adapter.getItemCount()) {
                        // Built from App's coordinates, the same source preAddData uses for page
                        // 1, so every page is queried for one position.
                        yizhanUrl =
                                "http://service.stagehub.example/m/stage/stages?limit=10&page=" + page + "&longitude=" + App
                                        .longitude +
                                        "&latitude=" + App.latitude;
                        /*
                        防止发送多次加载数据的请求
                         */
                        if (!isLoadmore) {
                            isLoadmore = true;
                            try {
                                OkHttpManager.getInstance().getAsync(yizhanUrl, new OkHttpUICallback
                                        .ResultCallback<StageFragement_Bean>() {
                                    @Override
                                    public void onSuccess(StageFragement_Bean result) {

                                        List<StageFragement_Bean.ResultBean.DataListBean> dataListBeen = result
                                                .getResult()
                                                .getDataList();
                                        // Appending to the list the adapter already holds, then
                                        // notifying, keeps earlier pages; an empty page leaves the
                                        // list unchanged but still advances page.
                                        list.addAll(dataListBeen);
                                        adapter.notifyDataSetChanged();
                                        // page advances only on success, so after a failure the
                                        // same page is requested again on the next idle event at
                                        // the end.
                                        isLoadmore = false;
                                        page++;
                                    }

                                    @Override
                                    public void onError(Call call, IOException e) {
                                        isLoadmore = false;
                                        ToastUtil.showToast("请检查您的网络");
                                    }
                                });
                            } catch (IOException e) {
                                // Cleared here as well; otherwise a synchronous failure would
                                // leave load-more blocked for the rest of the fragment's life.
                                isLoadmore = false;
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //找到最后一个可见条目
                lastPosition = llm.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Request code for the location permission; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Shows a "locating" toast for any message; the location listener posts to it when it receives
     * a null location.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtil.showToast("正在定位中");
        }
    };

    /**
     * Registers a listener and starts the client configured by initLocation; without the
     * permission it only shows a toast and loads nothing.
     */
    private void initGPS() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(App.context, "请开启定位功能", Toast.LENGTH_SHORT).show();
        } else {
            locationListener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (bdLocation != null) {
                        latitude = bdLocation.getLatitude();
                        longitude = bdLocation.getLongitude();
                        // Only values above 0.0001 on both axes count as a fix; anything else
                        // leaves the client running, so the next 1000 ms callback can try again.
                        if (latitude > 0.0001 && longitude > 0.0001) {
                            // Stored in App so that later visits and the load-more URL reuse this
                            // fix instead of locating again.
                            App.longitude = longitude;
                            App.latitude = latitude;
                            App.city = bdLocation.getCity();
                            preAddData();
                            // 定位一次就够了，否则每秒都重新加载
                            mLocationClient.stop();
                            Log.d("QQQ", "onReceiveLocation: " + latitude + "--------" + longitude);
                            //移除等待handler
                            mhandler.removeCallbacksAndMessages(PERMISSION_REQUEST_CODE);
                        }
                    } else {
                        //未拿到定位结果，提示正在定位
                        mhandler.sendEmptyMessage(0);
                    }
                }
            };
            // A new listener is registered on each call, and onPause unregisters only the most
            // recent one.
            mLocationClient.registerLocationListener(locationListener);
            //开始定位
            mLocationClient.start();
        }
    }

    /**
     * Fetches page 1 (limit 10) for App.longitude and App.latitude. It replaces list with the result
     * and sets a new adapter over that same list.
     */
    private void preAddData() {
        try {
            murl =
                    "http://service.stagehub.example/m/stage/stages?limit=10&page=1&longitude=" + App.longitude +

                            "&latitude=" + App.latitude;
            Log.d("QQQQ", "preAddData: " + murl);

            OkHttpManager.getInstance().getAsync(murl, new OkHttpUICallback.ResultCallback<StageFragement_Bean>() {
                @Override
                public void onSuccess(StageFragement_Bean result) {
                    Log.d("QQQQ", "preAddData: " + result);
                    List<StageFragement_Bean.ResultBean.DataListBean> dataList = result.getResult().getDataList();
                    // Clearing before adding makes a refresh replace all pages loaded so far
                    // rather than append to them.
                    list.clear();
                    list.addAll(dataList);
                    // Resetting page keeps load-more in step with the freshly loaded first page.
                    page = 2;

                    // A new adapter is built on every success, so the item click listener below
                    // and the scroll listener's null check always refer to the current one.
                    adapter = new StageBaseAdapter(App.context, list);

                    rlvStage.setAdapter(adapter);

                    //刷新数据
                    adapter.notifyDataSetChanged();
                    //条目点击事件
                    adapter.setOnItemClickListener(new StageBaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(App.context, StagedetailedActivity.class);
                            Bundle bundle = new Bundle();
                            // Reads the row from list at click time, so rows appended later by
                            // load-more are also handled.
                            bundle.putInt("stageid", list.get(position).getId());
                            bundle.putString("title", list.get(position).getTitle());
                            bundle.putInt("uid", list.get(position).getUid());
                            // userId falls back to 0 when no user id is stored.
                            bundle.putInt("userId", (int) SharedPreUtil.getParam(App.context, "userId", 0));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });

                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(e.getMessage());
                }
            });

        } catch (IOException e) {
            // Reached only when getAsync throws; failures of the request itself go to onError
            // instead.
            Toast.makeText(App.context, "请检查您的网络", Toast.LENGTH_SHORT).show();
        }
    }

    //下拉刷新回调接口
    @Override
    public void onRefresh() {
        // Reloads page 1 and resets paging; the spinner below is stopped on a fixed 1000 ms timer,
        // not when the request completes.
        preAddData();
        //1000ms后停止刷新动画
        App.handler.postDelayed(new Runnable() {
            public void run() {
                srlStage.setRefreshing(false);
            }
        }, 1000);
    }

    //页面不可见时销毁LocationClient
    @Override
    public void onPause() {
        // locationListener stays null if initGPS never got past the permission check; stop still
        // runs because mLocationClient exists once initView has run.
        if (locationListener != null) {
            mLocationClient.unRegisterLocationListener(locationListener);
        }
        mLocationClient.stop();
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant this starts a fresh fix even if App already holds coordinates, and
                // attaches the scroll listener that initData skipped while the permission was
                // missing.
                initGPS();
                setRecyclerViewListener();
            } else {
                Toast.makeText(getActivity(), "请打开GPS权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //gps定位
    private void initLocation() {
        mLocationClient = new LocationClient(App.context);
        //声明LocationClient类实例并配置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        // With a 1000 ms span the client keeps reporting, which is why the listener stops it after
        // the first accepted fix.
        int span = 1000;
        option.setScanSpan(span);//设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);//设置开启gps
        option.setLocationNotify(true);//设定当gps有效时，根据1s/1次的频率输出gps结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置描述
        option.setIsNeedLocationPoiList(true);//设置是否需要位置周边poi（兴趣点）
        option.setIgnoreKillProcess(false);//设置定位sdk在stop的时候杀死进程
        option.SetIgnoreCacheException(false);//不忽略缓存异常
        option.setEnableSimulateGps(false);//GPS模拟
        mLocationClient.setLocOption(option);

    }
}
