/*
 * Shows a three-column grid of category-11 stages near the device's last known location, 12 per
 * page. The first page loads on create and on pull-to-refresh, and later pages are appended when
 * scrolling stops with the last item visible. The list, page and isLoadmore fields are shared by
 * the two loaders: a fresh first page replaces the list and sets page to 2, while each appended
 * page increments it. Tapping an item opens BranchdetailedActivity with that item's id, uid and
 * title plus the stored userId. The share icon opens a Umeng share board with two WeChat targets,
 * and onActivityResult hands results back to UMShareAPI.
 */
package com.talsalia.talsalia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.BranchAdapter;
import com.talsalia.talsalia.adapter.manager.MyGridLayoutManager;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.BranchBean;
import com.talsalia.talsalia.bean.BranchBean.ResultBean.DataListBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BranchActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout srl_branch;

    private RecyclerView rlvbranch;

    private BranchAdapter adapter;

    /**
     * One list instance lives for the whole activity and is handed to every adapter, so load-more
     * appends and refresh clears reach whichever adapter is showing.
     */
    private List<DataListBean> list = new ArrayList<BranchBean.ResultBean.DataListBean>();

    /**
     * First-page URL, built once in onCreate from the coordinates known then; every refresh reuses
     * it.
     */
    private String Burl;

    private String BranchUrl;

    /**
     * Stay 0.0 unless initGPS finds a last known location.
     */
    private double longitude,latitude;

    /**
     * Index of the last visible grid cell, updated on every scroll and read when scrolling stops.
     */
    private int lastPosition;

    private Bitmap bmp;

    private boolean isLoadmore = false;

    /**
     * Next page to request; starts at 2 because page 1 comes from Burl.
     */
    private int page = 2;

    private LocationManager lm;

    private ShareAction shareAction;

    /**
     * Sets up the toolbar icons, the refresh layout and the grid, reads the location, loads the
     * first page, then attaches the scroll listener that drives load-more.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);
        // The "search" icon closes the screen, while the share icon opens the share board.
        ImageView ib_share = (ImageView) findViewById(R.id.ib_share);
        ImageView ib_search = (ImageView) findViewById(R.id.ib_search);
        TextView tvtitle = (TextView) findViewById(R.id.tv_title);
        tvtitle.setText("分会");
        ib_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ib_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLiveList();
            }
        });
        srl_branch = (SwipeRefreshLayout) findViewById(R.id.srl_branch);
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        rlvbranch = (RecyclerView) findViewById(R.id.recycleView_branch);
        srl_branch.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        srl_branch.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        final GridLayoutManager llm = new MyGridLayoutManager(App.context,3);
        rlvbranch.setLayoutManager(llm);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        // Taken before any adapter or layout, so it is normally -1 until the first scroll callback
        // updates it.
        lastPosition =llm.findLastVisibleItemPosition();
        srl_branch.setOnRefreshListener(this);
        // Must run before Burl is built, because the URL embeds the coordinates as they stand at
        // this point.
        initGPS();

        // With no location the query ends in longitude=0.0&latitude=0.0, since the doubles are
        // turned into text as they are.
        Burl = "http://api.example/m/stage/stages?category=11&limit=12&page=1&longitude="+longitude+"&latitude="+latitude;

        preAddData();

        rlvbranch.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when the last visible index is the final item; with 12 items and
                // index 11 showing, 11+1 equals 12 and page 2 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&adapter!=null&&
                        lastPosition+1==adapter.getItemCount()){
                    /**
                     * 加载更多的地址.......
                     */
                    BranchUrl = "http://api.example/m/stage/stages?category=11&limit=12&page=" + page + "&longitude=" + longitude + "&latitude=" + latitude;
                    // page is read into BranchUrl before this check and rises only on success, so
                    // a failed page is requested again on the next scroll to the end.
                    if (!isLoadmore) {
                        // 请求发出就置位，回来之前再滑到底不重复请求同一页
                        isLoadmore = true;
                        try {
                            OkHttpManager.getInstance().getAsync(BranchUrl, new OkHttpUICallback.ResultCallback<BranchBean>(){
                                @Override
                                public void onSuccess(BranchBean result) {
                                    List<DataListBean> dataListBeen = result.getResult().getDataList();
                                    // Appends to the shared list, so the current adapter shows the
                                    // new rows after notifyDataSetChanged.
                                    list.addAll(dataListBeen);
                                    adapter.notifyDataSetChanged();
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
                            // Clears the flag when the call fails before it is sent, so scrolling
                            // can retry.
                            isLoadmore = false;
                            e.printStackTrace();
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps lastPosition current so the idle check compares against what is on screen
                // now.
                lastPosition = llm.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so it can finish share flows that return through this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    //分享
    private void shareLiveList() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);

        UMImage image = new UMImage(this, R.mipmap.talsalia2);
        image.compressFormat = Bitmap.CompressFormat.PNG;//设置缩略图格式

        // umShareListener is a field initialised at construction, so it already exists when this
        // builder runs.
        shareAction = new ShareAction(this)
                .withText("天下再大 处处是家")
                .withMedia(image)
                .withTargetUrl("http://web.example/h5/shareDownload.html")
                .withTitle("素女会-天下再大 处处是家")
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener);
        shareAction.open(config);
    }

    /**
     * Reads the network provider's last known fix, but only when the GPS provider is enabled and,
     * on API 23 and later, fine or coarse location is already granted; permission is never
     * requested here, so otherwise the coordinates stay 0.0.
     */
    private void initGPS() {
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            //获取经纬度
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // May return null when the provider has no cached fix; the coordinates are then
                // left unchanged.
                Location location =lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null){
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
                System.out.println(latitude + "@@" + longitude);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 from Burl, which also resets page to 2 on success.
        preAddData();
        // The spinner is hidden after a fixed second, whether or not the reload has finished.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl_branch.setRefreshing(false);
            }
        },1000);
    }

    /**
     * The background thread only starts the asynchronous request; the results are handled in the
     * callback below.
     */
    private void preAddData(){
        //获取分会页面数据
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    if (Burl==null) {
                        ToastUtil.showToast("定位失败");
                    }else {
                        OkHttpManager.getInstance().getAsync(Burl, new OkHttpUICallback.ResultCallback<BranchBean>(){
                            @Override
                            public void onSuccess(final BranchBean result) {
                                System.out.println(result.getCode()+"!!!!!!!!!!!!!!!!!!");
                                final List<DataListBean> dataList = result.getResult().getDataList();
                                // A new adapter is made on each load (refresh too) and shares this list.
                                // Later load-more appends reach it through notifyDataSetChanged.
                                list.clear();
                                list.addAll(dataList);
                                // After a fresh first page the next load-more must ask for page 2
                                // again, whatever page had been reached before.
                                page = 2;
                                adapter = new BranchAdapter(BranchActivity.this, list);
                                rlvbranch.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BranchAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(BranchActivity.this,BranchdetailedActivity.class);
                                        Bundle bundle = new Bundle();
                                        // position indexes the shared list, which is the same list
                                        // the adapter shows, so the values match the tapped cell.
                                        bundle.putInt("stageid",list.get(position).getId());
                                        bundle.putInt("uid", list.get(position).getUid());
                                        System.out.println(list.get(position).getUid()+"DDDDDDDDDDDd");
                                        bundle.putString("title",list.get(position).getTitle());
                                        // Falls back to 0 when no userId is stored.
                                        bundle.putInt("userId",(int)SharedPreUtil.getParam(App.context,"userId",0));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                            }
                            @Override
                            public void onError(Call call, IOException e) {
                                ToastUtil.showToast("请检查您的网络");
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Each result shows a toast naming the platform; on failure the throwable is logged only when
     * one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);
            Toast.makeText(BranchActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BranchActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BranchActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
