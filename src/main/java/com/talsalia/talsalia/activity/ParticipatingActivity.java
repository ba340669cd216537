package com.talsalia.talsalia.activity;

import android.support.v7.widget.RecyclerView;

import com.talsalia.talsalia.adapter.Interest.ParticipatingAdapter;
import com.talsalia.talsalia.bean.ParticipatingBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我参与的活动
 */
public class ParticipatingActivity extends ActiveListActivity {

    private List<ParticipatingBean.ResultBean.DataListBean> list = new ArrayList<>();
    private ParticipatingAdapter adapter = new ParticipatingAdapter(this, list);

    @Override
    protected String title() {
        return "我参与的活动";
    }

    @Override
    protected RecyclerView.Adapter adapter() {
        return adapter;
    }

    @Override
    protected void load() {
        final int page = pageNumber;
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/activity/participating/" + userId + "/" + page,
                    new OkHttpUICallback.ResultCallback<ParticipatingBean>() {
                        @Override
                        public void onSuccess(ParticipatingBean result) {
                            List<ParticipatingBean.ResultBean.DataListBean> rows = result.getResult().getDataList();
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(rows);
                            adapter.notifyDataSetChanged();
                            loaded(!rows.isEmpty(), list.isEmpty());
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            loaded(false, list.isEmpty());
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
