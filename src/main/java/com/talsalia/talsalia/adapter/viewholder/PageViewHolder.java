/*
 * Builds the home page's top image carousel from the image URLs in the bean's result list, one
 * TextSliderView per URL added to the SliderLayout. The constructor registers the holder with the
 * default EventBus, so closeBanner can later stop auto-cycling and unregister. Because the
 * subscription is sticky, a "closeBanner" string posted with postSticky before this holder exists
 * is delivered as soon as it registers.
 */
package com.talsalia.talsalia.adapter.viewholder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.HomePageBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *首页顶部轮播图
 */

public class PageViewHolder extends RecyclerView.ViewHolder implements BaseSliderView.OnSliderClickListener{
	public SliderLayout slider;
	private HomePageBean bean;
	
	public PageViewHolder(View itemView, HomePageBean bean) {
		super(itemView);
		EventBus.getDefault().register(this);
		this.bean = bean;
		slider = (SliderLayout) itemView.findViewById(R.id.slider);
		HashMap<String, String> url_maps = new HashMap<String, String>();
		// An empty bean adds no slides. Keys run "key0", "key1" and so on, so equal URLs still get
		// separate slides.
		if (bean != null && bean.getResult().size() != 0) {
			for (int i = 0;i < bean.getResult().size(); i++){
				url_maps.put("key" + i, bean.getResult().get(i).getImgUrl());
			}
		}
		// HashMap iteration order is unspecified, so the slides may not follow the result list's
		// order.
		for(String name : url_maps.keySet()){
			TextSliderView textSliderView = new TextSliderView(App.context);
			textSliderView
					.image(url_maps.get(name))
					.setScaleType(BaseSliderView.ScaleType.Fit)
					.error(R.drawable.activity_defult_img)
					.setOnSliderClickListener(this);
			//add your extra information
			textSliderView.bundle(new Bundle());
			textSliderView.getBundle().putString("extra",name);
			
			slider.addSlider(textSliderView);
		}
	}
	//点击图片回调
	@Override
	public void onSliderClick(BaseSliderView slider) {
	
	}
	@Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
	public void closeBanner(String s){
		// Every String event reaches this method, including the posts from the show and stage
		// holders; only "closeBanner" acts.
		if ("closeBanner".equals(s)){
			if (slider != null){
				slider.stopAutoCycle();
				// Nulling slider and unregistering make a repeated close do nothing.
				slider = null;
				Log.d("333333333", "closeBanner: 关闭轮播图");
				EventBus.getDefault().unregister(this);
			}
		}
		
	}
}
