/*
 * Lists the stages the stored user follows in a ListView, and opens StagedetailedActivity with a
 * tapped row's details. onCreateView inflates the layout, finds the views, reads userId and calls
 * initView. initView sets the current adapter, then starts a thread that issues one asynchronous
 * request. On success, list is cleared and refilled, Tv_sta shows when nothing came back, and a
 * new StationAdapter and click listener are installed. There is no paging or refresh: each view
 * creation reloads the whole list.
 */
package com.talsalia.talsalia.fragment.Interest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.StagedetailedActivity;
import com.talsalia.talsalia.adapter.Interest.StationAdapter;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.StationBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StationFragment extends Fragment {
    /**
     * Null until the first success. initView sets whatever is held here before loading, so a
     * recreated view shows the earlier adapter until the new response arrives.
     */
    private StationAdapter adapter;
    private View mView;
    private int stageid;
    private ListView listView_station;
    private List<StationBean.ResultBean> list = new ArrayList<>();
    private int userId;
    private TextView Tv_sta;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preAddData();
    }

    private void preAddData() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing container with attachToRoot false gives the view its parent's layout params
        // without attaching it; the fragment manager adds it.
        mView = inflater.inflate(R.layout.fragment_station, container, false);
        listView_station = (ListView) mView.findViewById(R.id.listView_station);
        Tv_sta = (TextView) mView.findViewById(R.id.Tv_sta);
        userId = (int) SharedPreUtil.getParam(getContext(), "userId", 0);
        initView();
        return mView;
    }

    private void initView() {
        listView_station.setAdapter(adapter);
        // The thread only issues the async call and ends once getAsync returns; the response
        // arrives later through the callback.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    OkHttpManager.getInstance().getAsync("http://service.example/m/stage/follow/" + userId, new OkHttpUICallback.ResultCallback<StationBean>() {
                        @Override
                        public void onSuccess(StationBean result) {
                            System.out.println(result.getCode()+"我的关注阿阿阿阿阿阿阿阿阿");
                            List<StationBean.ResultBean> dataList = result.getResult();
                            // 视图重建时再次加载，先清空以免重复
                            list.clear();
                            list.addAll(dataList);
                            if (list.size() == 0) {
                                Tv_sta.setVisibility(View.VISIBLE);
                            } else {
                                Tv_sta.setVisibility(View.INVISIBLE);
                            }
                            // Every success builds a new adapter rather than notifying the old
                            // one.
                            adapter = new StationAdapter(getContext(), list);
                            listView_station.setAdapter(adapter);

                            listView_station.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    // Uses App.context, not the hosting activity, as the Intent's
                                    // context.
                                    Intent intent = new Intent(App.context, StagedetailedActivity.class);
                                    // The extras carry the row's id, title and uid, plus the
                                    // stored userId read again with 0 as its default.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("stageid", list.get(position).getId());
                                    bundle.putString("title", list.get(position).getTitle());
                                    bundle.putInt("uid", list.get(position).getUid());
                                    bundle.putInt("userId", (int) SharedPreUtil.getParam(App.context, "userId", 0));
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                }
                            });

                        }

                        // Failures are ignored: no toast is shown, and the list keeps its current
                        // contents.
                        @Override
                        public void onError(Call call, IOException exception) {

                        }
                    });
                } catch (IOException e) {
                    // An IOException from getAsync is only logged, and the thread then ends.
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
