package com.talsalia.talsalia.activity;

import android.support.v7.widget.RecyclerView;

import com.talsalia.talsalia.adapter.Interest.InitiateaAdapter;
import com.talsalia.talsalia.bean.InitiateBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我发起的活动
 */
public class InitiatedActivity extends ActiveListActivity {

    private List<InitiateBean.ResultBean.DataListBean> list = new ArrayList<>();
    private InitiateaAdapter adapter = new InitiateaAdapter(this, list);

    @Override
    protected String title() {
        return "我发起的活动";
    }

    @Override
    protected RecyclerView.Adapter adapter() {
        return adapter;
    }

    @Override
    protected void load() {
        final int page = pageNumber;
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/activity/initiated/" + userId + "/" + page,
                    new OkHttpUICallback.ResultCallback<InitiateBean>() {
                        @Override
                        public void onSuccess(InitiateBean result) {
                            List<InitiateBean.ResultBean.DataListBean> rows = result.getResult().getDataList();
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
