/*
 * Shows one tutor on the home page from the bean's single result. setData, run once from the
 * constructor, writes "fullname/title", the praise and reward counts, and a center-cropped bitmap
 * photo. The top image opens TutorActivity with no extras. The photo opens TutorDetailActivity,
 * carrying the tutor's id as a String under "tutorId".
 */
package com.talsalia.talsalia.adapter.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.TutorActivity;
import com.talsalia.talsalia.activity.TutorDetailActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.HomeTutorBean;
import com.talsalia.talsalia.view.MyBitmapImageViewTarget;

public class TutorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	
	private HomeTutorBean bean;
	private TextView tv_home_tutormore;
	private TextView tv_home_tutordesc;
	private TextView tv_home_tutorzan;
	private TextView tv_home_tutorshang;
	private ImageView iv_home_tutortop;
	private ImageView iv_home_tutorimg;
	
	public TutorViewHolder(View itemView, HomeTutorBean bean) {
		super(itemView);
		this.bean = bean;
		iv_home_tutortop = (ImageView) itemView.findViewById(R.id.iv_home_tutortop);
		iv_home_tutorimg = (ImageView) itemView.findViewById(R.id.iv_home_tutorimg);
		//姓名/头衔
		tv_home_tutordesc = (TextView) itemView.findViewById(R.id.tv_home_tutordesc);
		//点赞/打赏
		tv_home_tutorzan = (TextView) itemView.findViewById(R.id.tv_home_tutorzan);
		tv_home_tutorshang = (TextView) itemView.findViewById(R.id.tv_home_tutorshang);
		iv_home_tutorimg.setOnClickListener(this);
		iv_home_tutortop.setOnClickListener(this);
		setData();
	}
	private void setData(){
		// A null bean or result leaves the texts and photo as the layout defines them. For
		// example, fullname A and title B show as "A/B".
		if (bean != null && bean.getResult() != null){
			tv_home_tutordesc.setText(bean.getResult().getFullname()+"/"+bean.getResult().getTitle());
			// The "" concatenation makes a String, since an int passed to setText is read as a
			// resource id.
			tv_home_tutorzan.setText(bean.getResult().getPraised() + "");
			tv_home_tutorshang.setText(bean.getResult().getReward() + "");
			// activity_defult_img shows while the photo loads, and the bitmap goes into a
			// MyBitmapImageViewTarget rather than straight into the view.
			Glide.with(App.context).load(bean.getResult().getMentorPhoto())
					.asBitmap()
					.centerCrop()
					.placeholder(R.drawable.activity_defult_img)
					.into(new MyBitmapImageViewTarget(iv_home_tutorimg));
		}
	}
	@Override
	public void onClick(View view) {
		Intent intent ;
		switch (view.getId()){
			case R.id.iv_home_tutortop:
				intent = new Intent(App.context, TutorActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				App.context.startActivity(intent);
				break;
			case R.id.iv_home_tutorimg:
				intent = new Intent(App.context, TutorDetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Without a result the activity still starts, just with no tutorId extra.
				if (bean != null && bean.getResult() != null){
					intent.putExtra("tutorId",bean.getResult().getId() + "");
				}
				App.context.startActivity(intent);
				break;
		}
	}
}
