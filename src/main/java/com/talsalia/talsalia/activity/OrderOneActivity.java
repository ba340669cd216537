/*
 * Shows the signed-in user's live-stream appointments in a pull-to-refresh list. onCreate reads
 * userId from shared preferences, builds the RecyclerView and its adapter over the shared list,
 * requests data, then wires the listeners. getData posts the userId as JSON, and its success
 * callback either appends the returned rows to that list or, when nothing comes back, swaps the
 * list for an empty-state text. Tapping a row opens TuiLiuActivity; a row's button opens
 * OrderTwoActivity and closes this screen. Both pass the tapped row's fields as extras.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.YuyueAdapter;
import com.talsalia.talsalia.adapter.manager.MyLinearLayoutManager;
import com.talsalia.talsalia.bean.MyOrderLiveBean;
import com.talsalia.talsalia.bean.PostUserIdBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderOneActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
		YuyueAdapter.MyViewHolderClicks {

	@BindView(R.id.yuyueone_nav_back)
	ImageView mYuyueoneNavBack;
	@BindView(R.id.yuyueone_recyclerview)
	RecyclerView mYuyueoneRecyclerview;
	@BindView(R.id.yuyueone_swipeRefresh)
	SwipeRefreshLayout mYuyueoneSwipeRefresh;
	@BindView(R.id.tv_null_order_one)
	TextView mTvNullOrderOne;

	private LinearLayoutManager mLinearLayoutManager;
	private YuyueAdapter mYuyueAdapter;
	/**
	 * Same object handed to the adapter in initView, so it is changed in place with clear and
	 * addAll rather than reassigned; otherwise the adapter would keep showing the old list.
	 */
	private List<MyOrderLiveBean.ResultBean> list;
	private PostUserIdBean postUserIdBean = new PostUserIdBean();
	private int userId;
	private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
		private int lastPosition;
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);

			// 最后位置+1等于item的总数，到了最底部
			if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == mYuyueAdapter
					.getItemCount()) {
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// Records the last visible index on every scroll so the idle check above can tell when
			// the bottom is reached, e.g. with 10 items a lastPosition of 9 gives 9 + 1 == 10.
			lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
		}
	};
	/**
	 * Sent unchanged to TuiLiuActivity as the "flagtui" extra on every row tap.
	 */
	private int flagtui=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuyue_one);
		ButterKnife.bind(this);
		// Falls back to 0 when no userId has been stored; the cast assumes the stored value is an
		// int.
		userId = (int) SharedPreUtil.getParam(this, "userId", 0);
		// initView must run before setListener, which calls into the adapter that initView
		// creates.
		initView();
		getData();

		setListener();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Null check covers a stop that happens before initView has created the adapter.
		if (mYuyueAdapter != null) {
			mYuyueAdapter.cancelAllTimes();
		}
	}

	private void setListener() {

		mYuyueoneSwipeRefresh.setOnRefreshListener(this);
		mYuyueoneRecyclerview.setOnScrollListener(mOnScrollListener);
		mYuyueAdapter.setOnMyViewHoderClicks(this);

	}

	private void initView() {
		// Also kept in mLinearLayoutManager so the scroll listener can ask it for the last visible
		// position.
		mLinearLayoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mYuyueoneRecyclerview.setLayoutManager(mLinearLayoutManager);
		mYuyueoneRecyclerview.setHasFixedSize(true);
		mYuyueoneRecyclerview.addItemDecoration(new DividerItemDecoration(this,
				DividerItemDecoration.VERTICAL));
		mYuyueoneRecyclerview.setItemAnimator(new DefaultItemAnimator());
		list = new ArrayList<>();
		mYuyueAdapter = new YuyueAdapter(this, list);
		mYuyueoneRecyclerview.setAdapter(mYuyueAdapter);

		mYuyueoneSwipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
		mYuyueoneSwipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	@OnClick(R.id.yuyueone_nav_back)
	public void onClick() {
		finish();
	}

	@Override
	public void onRefresh() {
		// getData only appends, so the old rows are cleared first; without this a refresh would
		// show every appointment twice.
		list.clear();
		mYuyueAdapter.notifyDataSetChanged();
		getData();
		// The toast and the end of the spinner happen at once, before the asynchronous request has
		// answered.
		ToastUtil.showToasts("刷新成功");
		mYuyueoneSwipeRefresh.setRefreshing(false);
	}

	private void getData() {
		// The same request bean is reused, so its userId is reset on each call.
		postUserIdBean.setUserId(userId);
		final String string = JSON.toJSONString(postUserIdBean);
		try {
			OkHttpManager.getInstance().postAsyncJson("http://service.appdomain.example/m/personal-center/live-appointment", string,
					new OkHttpUICallback.ResultCallback<MyOrderLiveBean>() {
						@Override
						public void onSuccess(MyOrderLiveBean result) {
							Log.i("code>>>>>>>>>>>>>>>", "code:" + result.getCode());
							Log.i("data>>>>>>>>>>>>>>>", "data:" + result.toString());
							List<MyOrderLiveBean.ResultBean> moredata = result.getResult();
							String list1 = moredata.toString();
							Log.i("result list>>>>>>>", "list:" + list1);
							// Emptiness is judged on the list's text form, where an empty list
							// prints as "[]".
							if (TextUtils.isEmpty(list1) || list1.equals("[]")) {
								mTvNullOrderOne.setVisibility(View.VISIBLE);
								// Hiding the swipe layout also removes pull-to-refresh; nothing in
								// this class shows it again.
								mYuyueoneSwipeRefresh.setVisibility(View.GONE);
							} else {
								list.addAll(moredata);
								mYuyueAdapter.notifyDataSetChanged();
							}
						}

						@Override
						public void onError(Call call, IOException e) {

						}
					});
		} catch (IOException e) {
			// Only an IOException thrown while sending the request lands here, and it is only
			// printed.
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// position indexes list directly, which relies on the adapter showing the rows in the same
		// order.
		Intent infoIntent = new Intent(this, TuiLiuActivity.class);
		infoIntent.putExtra("userId", userId);
		infoIntent.putExtra("chatroomId", list.get(position).getChatroomId());
		infoIntent.putExtra("appointmentTime", list.get(position).getAppointmentTime());
		infoIntent.putExtra("photo", list.get(position).getPhoto());
		infoIntent.putExtra("title", list.get(position).getTitle());
		infoIntent.putExtra("flagtui", flagtui);
		startActivity(infoIntent);
	}

	@Override
	public void onButtonClick(View view, int position) {
		Intent infoIntent = new Intent(this, OrderTwoActivity.class);
		infoIntent.putExtra("userId", userId);
		infoIntent.putExtra("chatroomId", list.get(position).getChatroomId());
		infoIntent.putExtra("liveId", list.get(position).getId());
		infoIntent.putExtra("title", list.get(position).getTitle());
		infoIntent.putExtra("photo", list.get(position).getPhoto());
		infoIntent.putExtra("appointmentTime", list.get(position).getAppointmentTime());
		startActivity(infoIntent);
		// Closing this screen keeps Back from returning to this list from OrderTwoActivity.
		finish();
	}
}
