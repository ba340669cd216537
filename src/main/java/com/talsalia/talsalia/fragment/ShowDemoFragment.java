/*
 * Shows a paged list of posts fetched by POST from a remote endpoint in a pull-to-refresh list,
 * plus the user's avatar, a post button and a popup that switches between four feed types.
 * initView wires the list, the refresh listener, EventBus and the popup, and starts location only
 * when App.city is empty; initData reads login state from shared preferences, draws the avatar and
 * loads the first page. Both requests share the parms map and the page and type fields, and both
 * write into mList, which the adapter displays. Location fixes write App.city, which setParms
 * sends and the same-city filter checks. A return from request code 11 or a sticky EventBus string
 * reloads everything through initData.
 */
package com.talsalia.talsalia.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.IdardActivity;
import com.talsalia.talsalia.activity.SendShowActivity;
import com.talsalia.talsalia.adapter.ShowRecyclerViewAdapter;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.base.BaseFragment;
import com.talsalia.talsalia.bean.ShowListBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.GlideCircleTransform;
import com.talsalia.talsalia.view.PullToRefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowDemoFragment extends BaseFragment {
    @BindView(R.id.tv_show_send)
    TextView tvShowSend;
    @BindView(R.id.tv_show_chose)
    TextView tvShowChose;

    /**
     * Found by tag rather than bound by ButterKnife, so it is assigned only after the bind call
     * below.
     */
    PullToRefreshRecyclerView ptrrShow;
    private TextView new_pop, hot_pop, samecity_pop, concern_pop;
    private View popview;
    private PopupWindow pw;
    private int userId;
    @BindView(R.id.iv_show_avater)
    ImageView ivShowAvater;
    private ShowRecyclerViewAdapter mAdapter;
    private String avatar;
    private boolean isLogin;
    /**
     * Read from shared preferences; together with isLogin it decides which screen the send button
     * opens.
     */
    private boolean isHasSunv;
    /**
     * Raw map shared by both requests; setParms rewrites the same five keys each time, so values
     * from an earlier request never linger.
     */
    private Map parms=   new HashMap();
    /**
     * Next page to ask for. requestDataFromNet resets it to 1 and sendData raises it to 2, so the
     * first pull-up asks for page 2 and then moves it to 3 if that page had rows.
     */
    private int page = 1;
    /**
     * Feed kind sent as "type": 0 to 3, matching the popup entries new, hot, same city and concern
     * set in initPopWindow.
     */
    private int type = 0;
    private double longitude;
    private double latitude;
    private BDLocationListener locationListener;
    private LocationClient mLocationClient;

    /**
     * The adapter is given this list, so it must be changed in place (clear, addAll) and then
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    private List<ShowListBean.ResultBean.DataListBean> mList = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_show_demo, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
/**
 * 上下拉刷新的布局
 */
        ptrrShow = (PullToRefreshRecyclerView) view.findViewWithTag("pttr_show");
        ptrrShow.getRefreshableView().setLayoutManager(new LinearLayoutManager(mainActivity));
        mAdapter = new ShowRecyclerViewAdapter(App.context, mainActivity, mList);
        ptrrShow.getRefreshableView().setAdapter(mAdapter);
        ptrrShow.setScrollingWhileRefreshingEnabled(true);
        // BOTH turns on the pull-down and pull-up callbacks below.
        ptrrShow.setMode(PullToRefreshBase.Mode.BOTH);
        ptrrShow.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // The request runs asynchronously, so the toast shows and the indicator closes at
                // once, before any response arrives and whatever its outcome.
                requestDataFromNet();
                ToastUtil.showToasts("刷新成功");
                ptrrShow.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                try {
                    // Uses the current page without resetting it, so the next page is requested;
                    // page only advances when a non-empty page comes back.
                    setParms(page, type);
                    OkHttpManager.getInstance().postAsync("http://api.showcase.example/m/sunvshow/shows", new OkHttpUICallback.ResultCallback<ShowListBean>() {
                        @Override
                        public void onSuccess(ShowListBean result) {
                            // An empty dataList counts as the end: the toast shows and page stays
                            // the same, so the next pull-up asks for the same page again.
                            if (result != null && result.result != null && result.result.dataList.size()!=0) {
                                mList.addAll(result.result.dataList);
                                mAdapter.notifyDataSetChanged();
                                ptrrShow.onRefreshComplete();
                                page++;
                            }else {
                                ToastUtil.showToasts("没有更多数据了");
                                ptrrShow.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            // Failures only close the indicator; the list and page stay as they
                            // are.
                            ptrrShow.onRefreshComplete();
                        }
                    }, parms);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // Location is started only when no city is known yet. initLocation has to run before
        // initGPS, because initGPS uses mLocationClient, which initLocation creates.
        if (TextUtils.isEmpty(App.city)) {
            /**
             * 获取经纬度
             */
            initLocation();
            /**
             * 检测是否开启GPS权限
             */
            initGPS();
        }
        /**
         * 下拉控件
         */
        initPopWindow();
        return view;

    }

    @Override
    public void initData() {
        Log.d("GGGGGGGGGGGG", "initData: " + App.city);
        // The casts depend on each key having been stored with the same type as its default.
        userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
        avatar = (String) SharedPreUtil.getParam(App.context, "avatar", "");
        isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
        isHasSunv = (boolean) SharedPreUtil.getParam(App.context, "isHasSunv", false);

        // No stored avatar shows the default image; otherwise Glide loads it cropped to a circle
        // and falls back to the default if loading fails.
        if (TextUtils.isEmpty(avatar)) {
            ivShowAvater.setImageResource(R.mipmap.avatar_default_70);
        } else {
            Glide.with(App.context).load(avatar).transform(new GlideCircleTransform(App.context)).error(R.mipmap.avatar_default_70).into(ivShowAvater);
        }
        requestDataFromNet();//网络联动
    }

    private void requestDataFromNet() {
        // A refresh or filter change always starts again from page 1, so sendData replaces the
        // list rather than appending to it.
        page=1;
        try {
            setParms(page, type);
            OkHttpManager.getInstance().postAsync("http://api.showcase.example/m/sunvshow/shows", new OkHttpUICallback.ResultCallback<ShowListBean>() {
                @Override
                public void onSuccess(ShowListBean result) {
                    // A null result leaves the list untouched; on error only the message is shown.
                    if (result != null && result.result != null) {
                        sendData(result.result.dataList);
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(e.getMessage());
                }
            }, parms);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * limit is fixed at 10. city is sent as App.city holds it, which is empty or null while no
     * location has been found.
     */
    private void setParms(int page, int type) {
        parms.put("limit", "10");
        parms.put("page", page + "");
        parms.put("type", type + "");
        parms.put("city", App.city);
        parms.put("uid", userId + "");
    }

    private void sendData(List<ShowListBean.ResultBean.DataListBean> dataList) {

        mList.clear();
        mList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        // After the first page loads, page becomes 2, the page that pull-up will request next.
        page++;
    }


    @OnClick({R.id.tv_show_send, R.id.tv_show_chose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show_send:
                // Not logged in opens EntryActivity. Logged in with isHasSunv opens
                // SendShowActivity for a result. Logged in without it shows a toast and opens
                // IdardActivity.
                if (isLogin) {
                    if (isHasSunv){
                        Intent inetent = new Intent(getActivity(), SendShowActivity.class);
                        // 11 is the request code that onActivityResult checks in order to reload.
                        startActivityForResult(inetent, 11);
                    }else {
                        ToastUtil.showToast("您不是素女,请先申请素女");
                        Intent inten = new Intent(getActivity(), IdardActivity.class);
                        getActivity().startActivity(inten);
                    }
                    //跳转到发帖界面
                } else {
                    Intent intent = new Intent(getActivity(), EntryActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_show_chose:
                setPopWindow();
                break;
        }
    }

    private void setPopWindow() {
        /**
         * 设置选中字体高亮显示
         */
        switch (type){
            case 0:
                new_pop.setEnabled(false);
                break;
            case 1:
                hot_pop.setEnabled(false);
                break;
            case 2:
                samecity_pop.setEnabled(false);
                break;
            case 3:
                concern_pop.setEnabled(false);
                break;
        }

        // Placed below tvShowChose, 2 pixels to the right and 5 pixels up.
        pw.showAsDropDown(tvShowChose, 2, -5);
    }

    private void initPopWindow() {
        popview = View.inflate(mainActivity, R.layout.pop_show, null);
        // Measuring with (0, 0) means UNSPECIFIED in both directions, so the popup is sized to the
        // content's natural width and height.
        popview.measure(0, 0);
        int measuredHeight = popview.getMeasuredHeight();//获取控件的宽和高
        int measuredWidth = popview.getMeasuredWidth();
        new_pop = (TextView) popview.findViewById(R.id.new_pop);
        hot_pop = (TextView) popview.findViewById(R.id.hot_pop);
        samecity_pop = (TextView) popview.findViewById(R.id.samecity_pop);
        concern_pop = (TextView) popview.findViewById(R.id.concern_pop);
        pw = new PopupWindow(popview, measuredWidth, measuredHeight);//将控件放进去 设置宽和高度

        // Each handler follows the same steps: store its type, disable itself, enable the other
        // three, reload from page 1, then close the popup.
        new_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                new_pop.setEnabled(false);
                hot_pop.setEnabled(true);
                samecity_pop.setEnabled(true);
                concern_pop.setEnabled(true);
                requestDataFromNet();
/**在 先执行网络访问 后关闭挡板*/
                pw.dismiss();
            }
        });
        hot_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                new_pop.setEnabled(true);
                hot_pop.setEnabled(false);
                samecity_pop.setEnabled(true);
                concern_pop.setEnabled(true);
                requestDataFromNet();
                pw.dismiss();
            }
        });
        samecity_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no city known, the same-city filter is refused, type stays unchanged and
                // the popup stays open.
                if (TextUtils.isEmpty(App.city)) {
                    ToastUtil.showToast("定位失败");
                }else{
                    type = 2;
                    new_pop.setEnabled(true);
                    hot_pop.setEnabled(true);
                    samecity_pop.setEnabled(false);
                    concern_pop.setEnabled(true);
                    requestDataFromNet();
                    pw.dismiss();}
            }
        });
        concern_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                new_pop.setEnabled(true);
                hot_pop.setEnabled(true);
                samecity_pop.setEnabled(true);
                concern_pop.setEnabled(false);
                requestDataFromNet();
                pw.dismiss();
            }
        });
        // With focus, outside touches and a background drawable all set, a tap outside the popup
        // closes it.
        pw.setFocusable(true);//设置内部可以点击
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads even when the send screen is cancelled.
        if (requestCode == 11) {
            initData();
        }
    }

    /**
     * Sticky, so a matching string posted before this fragment registered is delivered as soon as
     * it registers; it runs on the main thread. Only the exact text below triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateShowDemoFragment(String message) {
        if ("updataShowDemoFragment".equals(message)) {
            Log.d("RRRRRRRR", "updateShowDemoFragment: ");
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without fine-location permission it shows a toast and returns before registering a listener
     * or starting the client, so no fix is taken and App.city stays empty.
     */
    private void initGPS() {
        /**
         * 最新的动态权限
         */
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(App.context, "请开启定位功能", Toast.LENGTH_SHORT).show();
            return ;

        }

        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    /**防止定位失败终止函数（导致 空指针 错误）*/
                    return;

                } else {
                    latitude = App.latitude;
                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                    // A fix is copied to App only when both coordinates are above 0.0001; any
                    // other fix is dropped and App keeps its previous values.
                    if (latitude > 0.0001 && longitude > 0.0001) {
                        App.longitude = longitude;
                        App.latitude = latitude;
                        // Once this city is set, setParms sends it and the same-city filter
                        // accepts it.
                        App.city = bdLocation.getCity();
                    }
                }

            }
        };
        mLocationClient.registerLocationListener(locationListener);
        mLocationClient.start();
    }

    @Override
    public void onPause() {
        // Location updates stop while the fragment is paused. The listener is removed first, then
        // the client is stopped.
        if (locationListener != null && mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(locationListener);
        }
        if(mLocationClient != null){
            mLocationClient.stop();
        }
        super.onPause();
    }

    /**
     * Creates and configures the client but does not start it; initGPS starts it.
     */
    private void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(App.context);

        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精确控
        option.setCoorType("bd09ll");//可选 返回得定位结果是否是百度坐标系 默认gcj02
        int span = 1000;
        // With a span of 1000 ms the client reports every second until it is stopped in onPause.
        option.setScanSpan(span);//设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
        // Address information is requested so that getCity in the listener can return a city name.
        option.setIsNeedAddress(true);//可选 设置是否 需要地址信息 默认不需要

        option.setOpenGps(true);//可选 默认false
        option.setLocationNotify(true);//可选
        option.setIsNeedLocationDescribe(true);//可选 默认false
        option.setIsNeedLocationPoiList(true);//可选 默认false
        option.setIgnoreKillProcess(false);//可选 默认为true
        option.SetIgnoreCacheException(false);//可选 默认false
        option.setEnableSimulateGps(false);//是否需要过滤GPS仿真

        //设置locationClientOption
        mLocationClient.setLocOption(option);

    }

}
