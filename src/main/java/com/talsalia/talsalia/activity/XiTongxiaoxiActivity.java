/*
 * Shows the system notices for the current user in a list. onCreate reads userId from shared
 * preferences, defaulting to 0, and makes the back image call finish. initView then builds the
 * notify URL from that id and starts an async GET from a new thread. On success the returned data
 * list is appended to list, the empty-state text is shown or hidden, and a new XiTongxiaoxiAdapter
 * over list is set on the ListView.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.xiaoxi.XiTongxiaoxiAdapter;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.XiTongBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class XiTongxiaoxiActivity extends AppCompatActivity {
	private ImageView ImageView_xitong_fanhui;
	private ListView ListView_xitong;
	private TextView Tv_xitong;
	private List<XiTongBean.ResultBean.DataListBean> list;
	private XiTongxiaoxiAdapter adapter;
	private String XitongUrl;
	private int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xi_tongxiaoxi);
		Tv_xitong = (TextView) findViewById(R.id.Tv_xitong);
		// The stored value is cast to int, so it must have been saved as an Integer; the default
		// is 0 when the key is absent.
		userId = (int) SharedPreUtil.getParam(this, "userId", 0);
		ListView_xitong = (ListView) findViewById(R.id.ListView_xitong);
		ImageView_xitong_fanhui = (ImageView) findViewById(R.id.ImageView_xitong_fanhui);
		ImageView_xitong_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
	}

	private void initView() {
		// The adapter built on success wraps this same list object.
		list = new ArrayList<>();

		XitongUrl = "https://api.appservice.example/m/sys/notify" + "?userId=" + userId;
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					OkHttpManager.getInstance().getAsync(XitongUrl,
							new OkHttpUICallback.ResultCallback<XiTongBean>() {

						@Override
						public void onError(Call call, IOException e) {

						}

						@Override
						public void onSuccess(XiTongBean response) {
							XiTongBean.ResultBean result = response.getResult();
							List<XiTongBean.ResultBean.DataListBean> dataListBeen = result.getDataList();
							list.addAll(dataListBeen);
							// Checked after appending, so an empty reply shows Tv_xitong;
							// INVISIBLE hides it but keeps its layout space.
							if(list.size()==0){
								Tv_xitong.setVisibility(View.VISIBLE);
							}else {
								Tv_xitong.setVisibility(View.INVISIBLE);
							}
							// The adapter gets App.context, not this activity, as its context.
							adapter = new XiTongxiaoxiAdapter(
									App.context, list);
							ListView_xitong.setAdapter(adapter);

						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}.start();
	}
}
