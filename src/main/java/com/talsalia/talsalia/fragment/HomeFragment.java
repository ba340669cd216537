/*
 * Builds the home screen list from nine independent GET requests. initData starts them all at
 * once. Each success callback stores its response in the shared map under a fixed key, sets its
 * own boolean flag, then calls loadPage. loadPage waits until all nine flags are set, then hands
 * the whole map and the host activity's rgGroup to a new HomeRecyclerViewAdapter. Pull-to-refresh
 * reruns the same requests, and a banner-closing EventBus message is posted before each rebuild
 * and again on pause.
 */
package com.talsalia.talsalia.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsalia.talsalia.MainActivity;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.HomeRecyclerViewAdapter;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.base.BaseFragment;
import com.talsalia.talsalia.bean.HomeActiveBean;
import com.talsalia.talsalia.bean.HomeCapterBean;
import com.talsalia.talsalia.bean.HomeClassBean;
import com.talsalia.talsalia.bean.AuthBean;
import com.talsalia.talsalia.bean.HomeLiveBean;
import com.talsalia.talsalia.bean.HomePageBean;
import com.talsalia.talsalia.bean.HomeShowBean;
import com.talsalia.talsalia.bean.HomeStageBean;
import com.talsalia.talsalia.bean.HomeTutorBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final int MSG0 = 0;
    private static final int MSG1 = 1;
    private static final int MSG2 = 2;
    private static final int MSG3 = 3;
    private static final int MSG4 = 4;
    private static final int MSG5 = 5;
    private static final int MSG6 = 6;
    private static final int MSG7 = 7;
    private static final int MSG8 = 8;

    @BindView(R.id.rlv_home)
    RecyclerView rlvHome;
    @BindView(R.id.srl_home)
    SwipeRefreshLayout srlHome;

    /**
     * Shared by all nine callbacks, keyed by section name: page, show, tutor, calss, live, active,
     * capter, stage and foot. Each refresh overwrites an entry with put, so the map holds at most
     * one response per section, and any key change must be mirrored wherever the map is read.
     */
    private Map map = new HashMap();
    private HomeRecyclerViewAdapter adapter;
    /**
     * One flag per request, set to true only in that request's success callback and never reset in
     * this class. After the first complete load, any single later success is enough to satisfy
     * loadPage.
     */
    private boolean isPage;
    private boolean isShow;
    private boolean isTuttor;
    private boolean isClass;
    private boolean isLive;
    private boolean isActive;
    private boolean isCapter;
    private boolean isStage;
    private boolean isFoot;
    /**
     * Read in initData and appended to the permission request's query string.
     */
    private int userId;


    @Override
    public View initView() {
        // Inflated without a parent view, then bound by ButterKnife so rlvHome and srlHome exist
        // before the refresh listener is attached to srlHome.
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        ButterKnife.bind(this, view);

        srlHome.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void initData() {
        Log.d("RRRRRRR", "initData: Homefragment");
        // The stored value is cast to int, so the preference must hold an Integer. With no stored
        // value the default 0 is used, and 0 is what the permission request then sends.
        userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
        try {
            // Every request follows the same pattern: store the response, set the flag, call
            // loadPage. The calls are asynchronous, so responses can arrive in any order. The
            // catch only covers an IOException thrown while starting the call; transport failures
            // arrive in onError.
            OkHttpManager.getInstance().getAsync("http://service.example/m/dashboard/ad", new OkHttpUICallback.ResultCallback<HomePageBean>() {
                @Override
                public void onSuccess(HomePageBean response) {
                    map.put("page", response);
                    isPage = true;
                    loadPage();
                }

                @Override
                public void onError(Call call, IOException e) {
                    // On failure only a toast is shown and the flag stays false. On the first load
                    // this means loadPage will not build the list until this request succeeds on a
                    // later refresh.
                    ToastUtil.showToasts("网络连接失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/sunvshow/recommend", new OkHttpUICallback.ResultCallback<HomeShowBean>() {
                @Override
                public void onSuccess(HomeShowBean response) {
                    map.put("show", response);
                    isShow = true;
                    loadPage();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToasts("网络连接失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/dashboard/mentor", new OkHttpUICallback.ResultCallback<HomeTutorBean>() {
                @Override
                public void onSuccess(HomeTutorBean response) {
                    map.put("tutor", response);
                    isTuttor = true;
                    loadPage();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToasts("网络连接失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/lesson/recommend", new OkHttpUICallback.ResultCallback<HomeClassBean>() {
                @Override
                public void onSuccess(HomeClassBean response) {
                    // The key is spelled calss as written here, and any read of this entry must
                    // use the same spelling.
                    map.put("calss", response);
                    isClass = true;
                    loadPage();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToasts("网络连接失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/live/dashboard", new OkHttpUICallback.ResultCallback<HomeLiveBean>() {
                @Override
                public void onSuccess(HomeLiveBean response) {
                    map.put("live", response);
                    isLive = true;
                    loadPage();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToasts("网络连接失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/dashboard/active", new OkHttpUICallback.ResultCallback<HomeActiveBean>() {
                @Override
                public void onSuccess(HomeActiveBean response) {
                    map.put("active", response);
                    isActive = true;
                    loadPage();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToasts("网络连接失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // This call and the next differ only in the trailing path segment, 11 versus 12. Their
            // responses are parsed into different bean types and kept under separate keys, capter
            // and stage.
            OkHttpManager.getInstance().getAsync("http://service.example/m/stage/recommend/11", new OkHttpUICallback.ResultCallback<HomeCapterBean>() {
                @Override
                public void onSuccess(HomeCapterBean response) {
                    map.put("capter", response);
                    isCapter = true;
                    loadPage();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToasts("网络连接失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/stage/recommend/12", new OkHttpUICallback.ResultCallback<HomeStageBean>() {
                @Override
                public void onSuccess(HomeStageBean response) {
                    map.put("stage", response);
                    isStage = true;
                    loadPage();
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToasts("网络连接失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // userId is concatenated directly into the query string, and its result is stored
            // under the key foot.
            OkHttpManager.getInstance().getAsync("http://service.example/m/personal-center/permission?userId=" + userId, new OkHttpUICallback.ResultCallback<AuthBean>() {
                @Override
                public void onSuccess(AuthBean response) {
                    map.put("foot", response);
                    isFoot = true;
                    loadPage();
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


    /**
     * 所有请求都返回之后再填充数据
     */
    private void loadPage() {
        // All nine flags must be true before anything happens. For example, if eight responses are
        // in and the permission call is still pending, each earlier call returns here without
        // effect, and the ninth arrival builds the list.
        if (isPage && isShow && isTuttor && isLive && isClass && isActive && isCapter && isStage && isFoot) {
            MainActivity mainActivity = (MainActivity) getActivity();
            // getActivity returns null once the fragment is detached, so a response that arrives
            // after leaving the screen skips the rebuild instead of failing on a null activity.
            if (mainActivity != null) {
                // The banner of the page being replaced stops and unregisters its holder.
                EventBus.getDefault().post("closeBanner");
                // A new adapter is created on every full pass rather than updating the existing
                // one. It receives the same map instance, so later puts change the data it was
                // given.
                adapter = new HomeRecyclerViewAdapter(getActivity(), map, mainActivity.rgGroup);
                rlvHome.setAdapter(adapter);
                rlvHome.setLayoutManager(new MyLinearLayoutManager(getActivity(), MyLinearLayoutManager.VERTICAL, false));
            }
        }
    }


    @Override
    public void onRefresh() {
        // initData only starts the requests, so the toast and setRefreshing(false) run before any
        // response arrives. The spinner stops at once, and the list is rebuilt later by loadPage
        // as responses complete.
        initData();
        ToastUtil.showToasts("刷新成功");
        srlHome.setRefreshing(false);
    }

    @Override
    public void onPause() {
        // postSticky keeps this event in EventBus, so a subscriber that registers later still
        // receives it. The plain post in loadPage reaches only subscribers registered at that
        // moment.
        EventBus.getDefault().postSticky("closeBanner");
        super.onPause();
    }
}
