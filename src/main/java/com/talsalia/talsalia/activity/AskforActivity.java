/*
 * Shows a form for an application tied to the stored user id, pre-fills it from the server, and
 * submits it as JSON. onCreate reads userId from shared preferences and finds the views. initView
 * then issues an asynchronous GET whose callback fills the fields and stores the returned status.
 * The submit handler reads that shared status: with no status or status "10" it posts the form on
 * a background thread and closes the screen. The other known codes only show a toast, and all five
 * trimmed fields must be non-empty before anything happens.
 */
package com.talsalia.talsalia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.AskforBean;
import com.talsalia.talsalia.bean.AskforpersonBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

public class AskforActivity extends Activity
{

	private String name;
	private String WX;
	private String WXNC;
	private String Adress;
	private String phone;
	private Button Button_Askfor;
	private TextView TextView_beizhu;
	private EditText Edittext_Askfor;
	private EditText EditText_Askfor_WX;
	private EditText Edittext_Askfor_WXNC;
	private EditText EditText_Askfor_Adress;
	private EditText EditText_Askfor_phone;
	private ImageView ImageView1;
	/**
	 * Stays null until the GET callback succeeds; at submit, null is treated the same as "10".
	 */
	private String status;
	/**
	 * 0 when no userId has been saved, and it is sent as-is in both requests.
	 */
	private int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_askfor);
		userId = (int) SharedPreUtil.getParam(this, "userId", 0);
		Button_Askfor = (Button) findViewById(R.id.Button_Askfor);
		TextView_beizhu = (TextView) findViewById(R.id.TextView_beizhu);
		Edittext_Askfor = (EditText) findViewById(R.id.Edittext_Askfor);
		EditText_Askfor_WX = (EditText) findViewById(R.id.EditText_Askfor_WX);
		Edittext_Askfor_WXNC = (EditText) findViewById(R.id.Edittext_Askfor_WXNC);
		EditText_Askfor_Adress = (EditText) findViewById(R.id.EditText_Askfor_Adress);
		EditText_Askfor_phone = (EditText) findViewById(R.id.EditText_Askfor_phone);
			// Must run after the fields are found, because its callback writes into them.
			initView();
		ImageView1 = (ImageView) findViewById(R.id.ImageView1);
		ImageView1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
		
		Button_Askfor.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A new bean is built on every click from the trimmed field values.
				final AskforpersonBean bean = new AskforpersonBean();
				System.out.println(userId+"!!!!!!!!!!!!!!!!!!!!!");
				name = Edittext_Askfor.getText().toString().trim();
				WX = EditText_Askfor_WX.getText().toString().trim();
				WXNC = Edittext_Askfor_WXNC.getText().toString().trim();
				Adress = EditText_Askfor_Adress.getText().toString().trim();
				phone = EditText_Askfor_phone.getText().toString().trim();

				bean.setUserId(userId);
				bean.setName(name);
				bean.setWeixinSn(WX);
				bean.setWeixinTitle(WXNC);
				bean.setAddress(Adress);
				bean.setMobile(phone);

				// Serialized before validation, but only sent if the emptiness check below passes.
				final String json = JSON.toJSONString(bean);
				if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(WX) && !TextUtils.isEmpty(WXNC) && !TextUtils.isEmpty(Adress) && !TextUtils.isEmpty(phone)){
				// A null status means the pre-fill request has not succeeded (still pending or
				// failed), so submitting is still allowed.
				if ("10".equals(status) || status == null)
				{
					// postSyncJson blocks, so it runs on its own thread, and its response is not
					// read.
					new Thread()
					{
						@Override
						public void run()
						{
							super.run();
							try
							{
								
								OkHttpManager.getInstance().postSyncJson("http://service.app.example/m/personal-center/keepsake-apply", json);
							}
							catch (IOException e)
							{
								e.printStackTrace();
								// 页面已关闭，提示用户申请没有发出
								ToastUtil.showToast("提交失败，请检查网络");
							}
						}
					}.start();
					// Called right after starting the thread, without waiting for the post result.
					finish();
				}
				else if ("11".equals(status))
				{
					ToastUtil.showToast("审核成功");
				}
				else if ("12".equals(status))
				{

					ToastUtil.showToast("审核失败");
				}
				else if ("13".equals(status)){
					ToastUtil.showToast("审核中...");
				}
				}else{
					// Reached when any of the five trimmed fields is empty; no request is made.
					ToastUtil.showToast("请完善资料");
				}
			}
		});
	}

	private void initView()
	{
		try
		{
			// userId is appended as a query parameter, and the result is parsed into AskforBean.
			OkHttpManager.getInstance().getAsync("http://service.app.example/m/personal-center/get-keepsake-apply?userId="+userId, new OkHttpUICallback.ResultCallback<AskforBean>(){
				@Override
				public void onSuccess(AskforBean result)
				{
					System.out.println(result.getCode()+"我的关注阿阿阿阿阿阿阿阿阿");
					System.out.println(result.getResult().getDetails()+"2@@@@@@@");
					System.out.println(result.getResult().getName()+"#########");
					TextView_beizhu.setText(result.getResult().getDetails());
					Edittext_Askfor.setText(result.getResult().getName());
					EditText_Askfor_WX.setText(result.getResult().getWeixinSn());
					Edittext_Askfor_WXNC.setText(result.getResult().getWeixinTitle());
					EditText_Askfor_Adress.setText(result.getResult().getAddress());
					EditText_Askfor_phone.setText(result.getResult().getMobile());
					// Stored for the submit handler; codes other than the four below leave the
					// button text unchanged.
					status = result.getResult().getStatus();
					if ("10".equals(status))
					{
						Button_Askfor.setText("提交");
					}
					else if ("11".equals(status))
					{
						Button_Askfor.setText("审核成功");
					}
					else if ("12".equals(status))
					{
						Button_Askfor.setText("审核失败");
					}
					else if ("13".equals(status)){
						Button_Askfor.setText("审核中");
					}
				}

				// On failure the fields stay as they are and status remains null, so submit will
				// still post.
				@Override
				public void onError(Call call, IOException e)
				{

				}
			});
		}
		catch (IOException e)
		{
			// Only a failure while starting the request lands here; request errors go to onError.
			e.printStackTrace();
		}
	}
}
