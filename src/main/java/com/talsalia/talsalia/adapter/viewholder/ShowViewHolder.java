/*
 * Fills the home page's show section with the first three result entries: a nickname, a like
 * count, a reward count and a circle-transformed image for each. All of these are set once, from
 * the bean passed to the constructor. Clicking the top image posts "changeToShowFragment" on the
 * default EventBus and then calls any OnChangeToShowFragmentListener set through the setter. The
 * three entry images are also registered for clicks, but they match no case in onClick.
 */
package com.talsalia.talsalia.adapter.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.HomeShowBean;
import com.talsalia.talsalia.view.GlideCircleImageTran;

import org.greenrobot.eventbus.EventBus;

public class ShowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	private FragmentActivity cxt;
	private TextView tv_home_shownick1;
	private TextView tv_home_shownick2;
	private TextView tv_home_shownick3;
	private TextView tv_home_showzan1;
	private TextView tv_home_showshang1;
	private TextView tv_home_showzan2;
	private TextView tv_home_showshang2;
	private TextView tv_home_showzan3;
	private TextView tv_home_showshang3;
	private ImageView iv_home_showtop;
	private ImageView iv_home_show1;
	private ImageView iv_home_show2;
	private ImageView iv_home_show3;
	private HomeShowBean showBean;
	private TextView tv_show_more;
	private OnChangeToShowFragmentListener mListener;
	
	/**
	 * context must be a FragmentActivity, or the cast throws ClassCastException. setData runs last
	 * so that every view it writes to has already been looked up.
	 */
	public ShowViewHolder(Context context, View itemView, HomeShowBean bean) {
		super(itemView);
		this.showBean = bean;
		this.cxt = (FragmentActivity) context;
		iv_home_showtop = (ImageView) itemView.findViewById(R.id.iv_home_showtop);
		iv_home_show1 = (ImageView) itemView.findViewById(R.id.iv_home_show1);
		iv_home_show2 = (ImageView) itemView.findViewById(R.id.iv_home_show2);
		iv_home_show3 = (ImageView) itemView.findViewById(R.id.iv_home_show3);
		//昵称
		tv_home_shownick1 = (TextView) itemView.findViewById(R.id.tv_home_shownick1);
		tv_home_shownick2 = (TextView) itemView.findViewById(R.id.tv_home_shownick2);
		tv_home_shownick3 = (TextView) itemView.findViewById(R.id.tv_home_shownick3);
		//点赞/打赏
		tv_home_showzan1 = (TextView) itemView.findViewById(R.id.tv_home_showzan1);
		tv_home_showshang1 = (TextView) itemView.findViewById(R.id.tv_home_showshang1);
		tv_home_showzan2 = (TextView) itemView.findViewById(R.id.tv_home_showzan2);
		tv_home_showshang2 = (TextView) itemView.findViewById(R.id.tv_home_showshang2);
		tv_home_showzan3 = (TextView) itemView.findViewById(R.id.tv_home_showzan3);
		tv_home_showshang3 = (TextView) itemView.findViewById(R.id.tv_home_showshang3);
		
		iv_home_showtop.setOnClickListener(this);
		iv_home_show1.setOnClickListener(this);
		iv_home_show2.setOnClickListener(this);
		iv_home_show3.setOnClickListener(this);
		setData();
	}
	
	private void setData() {
		// Indices 0 to 2 are read, so the rows are filled only from three or more entries; fewer
		// leave them as the layout defines them.
		if (showBean != null && showBean.getResult() != null && showBean.getResult().size() >= 3) {
			tv_home_shownick1.setText(showBean.getResult().get(0).getSunvTitle());
			// Appending "" turns the count into a String; an int passed to setText would be read
			// as a string resource id.
			tv_home_showzan1.setText(showBean.getResult().get(0).getPraiseNum() + "");
			tv_home_showshang1.setText(showBean.getResult().get(0).getRewardNum() + "");
			
			tv_home_shownick2.setText(showBean.getResult().get(1).getSunvTitle());
			tv_home_showzan2.setText(showBean.getResult().get(1).getPraiseNum() + "");
			tv_home_showshang2.setText(showBean.getResult().get(1).getRewardNum() + "");
			
			tv_home_shownick3.setText(showBean.getResult().get(2).getSunvTitle());
			tv_home_showzan3.setText(showBean.getResult().get(2).getPraiseNum() + "");
			tv_home_showshang3.setText(showBean.getResult().get(2).getRewardNum() + "");
			
			// Images load through App.context rather than the activity, and default_img_100
			// replaces a failed load.
			Glide.with(App.context).load(showBean.getResult().get(0).getImgTop())
					.transform(new GlideCircleImageTran(App.context))
					.error(R.drawable.default_img_100).into(iv_home_show1);
			Glide.with(App.context).load(showBean.getResult().get(1).getImgTop())
					.transform(new GlideCircleImageTran(App.context))
					.error(R.drawable.default_img_100).into(iv_home_show2);
			Glide.with(App.context).load(showBean.getResult().get(2).getImgTop())
					.transform(new GlideCircleImageTran(App.context))
					.error(R.drawable.default_img_100).into(iv_home_show3);
		}
	}
	/**
	 * Only one listener is kept: a later call replaces the earlier one, and passing null turns the
	 * callback off.
	 */
	public void setOnChangeToShowFragmentListener(OnChangeToShowFragmentListener mListener){
		this.mListener = mListener;
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_home_showtop:
				// The event is posted before the listener runs, and it is posted whether or not a
				// listener is set; any String subscriber receives it.
				EventBus.getDefault().post("changeToShowFragment");
				if (mListener != null){
					mListener.change();
				}
				break;
		}
	}
	/**
	 * Callback fired after the top image is clicked, on the thread that handled the click.
	 */
	public interface OnChangeToShowFragmentListener{
		void change();
	}
}
