/*
 * Lists the user's stage entries from the server and opens a detail screen for a tapped entry.
 * onCreate binds the views, reads userId from shared preferences, sets up the vertical list and
 * pull-to-refresh, then calls initData; each pull calls initData again. initData fetches the list
 * asynchronously, refills the shared list in place, shows TvPar when that list is empty, and
 * creates the adapter on the first answer only. The click handler reads the same list, so a tap
 * uses the rows from the latest successful load.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.MyStageAdapter;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.base.MyBaseRecyclerAdapter;
import com.talsalia.talsalia.bean.MyStageBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ManageActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_mystage_back)
    ImageView ivMystageBack;
    @BindView(R.id.rv_mystage)
    RecyclerView rvMystage;
    @BindView(R.id.srl_stage)
    SwipeRefreshLayout srlStage;
    @BindView(R.id.Tv_par)
    TextView TvPar;
    private MyStageAdapter adapter;
    /**
     * Handed to the adapter and indexed by the item click handler. It is cleared and refilled in
     * place, never replaced.
     */
    private List<MyStageBean.ResultBean> list = new ArrayList<>();
    private boolean isLoadmore;
    private int lastPosition;
    private int pageNumber;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        ButterKnife.bind(this);
        ivMystageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Falls back to 0 when no id was stored. The value becomes the last path segment of the
        // request URL.
        userId = (int) SharedPreUtil.getParam(this,"userId",0);
        srlStage.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        MyLinearLayoutManager llm = new MyLinearLayoutManager(this);
        rvMystage.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        srlStage.setOnRefreshListener(this);
        //加载数据
        initData();
    }

    private void initData() {
        //发起网络请求，得到我的舞台的数据
        try {
            Log.d("EEEEEEEEEEEEEE", "initView: "+"http://service.appserver.example/m/stage/stage/manage/" + userId);
            OkHttpManager.getInstance().getAsync("http://service.appserver.example/m/stage/stage/manage/" + userId, new OkHttpUICallback.ResultCallback<MyStageBean>() {
                @Override
                public void onSuccess(MyStageBean result) {
                    Log.d("EEEEEEEEEEEEEE", "initView: "+result);
                    // Any answer stops the refresh spinner; a null result changes nothing else.
                    srlStage.setRefreshing(false);
                    // A null result list shows TvPar and keeps the old rows. A non-null list, even
                    // an empty one, replaces the rows, and TvPar is shown only if the list ends up
                    // empty.
                    if (result != null) {
                        if (result.getResult() == null) {
                            TvPar.setVisibility(View.VISIBLE);
                        } else {
                            TvPar.setVisibility(View.INVISIBLE);
                            list.clear();
                            list.addAll(result.getResult());
                            if (list.size() == 0) {
                                TvPar.setVisibility(View.VISIBLE);
                            } else {
                                TvPar.setVisibility(View.INVISIBLE);
                            }
                            //设置适配器显示
                            if (adapter == null) {
                                adapter = new MyStageAdapter(ManageActivity.this, list);
                                rvMystage.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }


                            //实现点击事件
                            adapter.setOnItemClickListener(new MyBaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    //点击的是哪个item
                                    Intent intent = new Intent(App.context, StagedetailedActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("stageid", list.get(position).getId());
                                    bundle.putString("title", list.get(position).getTitle());
                                    bundle.putInt("uid", list.get(position).getUid());
                                    bundle.putInt("userId",userId);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    // On failure the spinner is stopped and the existing rows stay as they were.
                    srlStage.setRefreshing(false);
                    ToastUtil.showToast("请检查您的网络");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        initData();
        // This toast appears as soon as the request is started, before any answer arrives.
        ToastUtil.showToasts("刷新成功");
    }
}
