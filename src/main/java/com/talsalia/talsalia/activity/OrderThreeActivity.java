/*
 * Lets the user share a booked live stream to WeChat chats or Moments through the Umeng share SDK.
 * onCreate reads the user id and nickname from shared preferences and the chat room, title,
 * picture URL and flag from intent extras; the click handler builds each share from these. The
 * back arrow either just closes the screen or first opens MyzhiboActivity, depending on flag.
 * Share outcomes are reported by umShareListener as toasts, and onActivityResult hands results
 * back to the SDK.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class OrderThreeActivity extends AppCompatActivity {

	@BindView(R.id.nav_back_order_three)
	ImageView mNavBackOrderThree;
	@BindView(R.id.weChat_share_order_three)
	ImageView mWeChatShareOrderThree;
	@BindView(R.id.weChatFriends_share_order_three)
	ImageView mWeChatFriendsShareOrderThree;
	private String chatroomId;
	private String title;
	private String picUrl;
	private ShareAction shareAction;
	private int flag;
	private int userId;
	private String nickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_three);
		ButterKnife.bind(this);
		userId = (int) SharedPreUtil.getParam(this, "userId", 0);
		nickName = (String) SharedPreUtil.getParam(this, "nickName", "");
		Bundle extras = getIntent().getExtras();
		chatroomId = extras.getString("chatroomId");
		title = extras.getString("title");
		picUrl = extras.getString("picUrl");
		// getInt gives 0 when the extra is missing, so by default Back only finishes this screen.
		flag = extras.getInt("flag");
	}

	@OnClick({R.id.nav_back_order_three, R.id.weChat_share_order_three, R.id.weChatFriends_share_order_three})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.nav_back_order_three:

				// Only 0 and 1 are handled; for any other flag value the back arrow does nothing.
				if (flag == 0) {
					finish();
				} else if (flag == 1) {
					Intent i = new Intent(OrderThreeActivity.this, MyzhiboActivity.class);
					startActivity(i);
					finish();
				}
				break;
			case R.id.weChat_share_order_three:
				// The image is loaded from picUrl and compressed as PNG for the share.
				UMImage image = new UMImage(this, picUrl);//网络图片
				image.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式
				// The link carries the user and room ids, e.g. userId 5 and chatroomId "abc" give
				// "?userId=5&chatRoomId=abc"; note the capital R in the query key.
				shareAction=new ShareAction(this)
						.withText("你的好友" + nickName + "预约了直播")
						.withMedia(image)
						.withTargetUrl("http://h5.appdomain.example/h5/nowTv.html?userId="+userId+"&chatRoomId="+chatroomId)
						.withTitle(title)
						.setPlatform(SHARE_MEDIA.WEIXIN)
						.setCallback(umShareListener);
				shareAction.share();
				break;
			case R.id.weChatFriends_share_order_three:
				UMImage image_friend = new UMImage(this, picUrl);//网络图片
				image_friend.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式
				// Same as the chat share above, except the target platform is WEIXIN_CIRCLE.
				shareAction=new ShareAction(this)
						.withText("你的好友" + nickName + "预约了直播")
						.withMedia(image_friend)
						.withTargetUrl("http://h5.appdomain.example/h5/nowTv.html?userId="+userId+"&chatRoomId="+chatroomId)
						.withTitle(title)
						.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
						.setCallback(umShareListener);
				shareAction.share();
				break;
			default:
				break;
		}
	}

	/**
	 * Created as a field, so it already exists when either share button builds its ShareAction.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d("plat", "platform" + platform);

			Toast.makeText(OrderThreeActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(OrderThreeActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
			// The SDK may pass a null error, so the message is logged only when one is present.
			if (t != null) {
				Log.d("throw", "throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(OrderThreeActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result is what lets UMShareAPI finish the share and call umShareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
