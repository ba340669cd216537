/*
 * Composes a post from text, up to nine photos, one video and a location, then submits it. Each
 * picked photo or video is uploaded at once, and only the returned server URL is kept in photos or
 * videoPath, so send() works only from those URLs plus the text and location. onClick(View)
 * dispatches taps by view id. Picker and LocationActivity results return through onActivityResult,
 * keyed by the three request codes. While a post is in flight, the send button is disabled and a
 * progress bar shown, and both are restored on any response.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.SendShowBean;
import com.talsalia.talsalia.bean.ShowSuccessBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 发布素女秀: text, up to 9 photos and a video from the gallery, and a place from LocationActivity.
 */
public class SendShowActivity extends AppCompatActivity {

    /**
     * Request codes shared by startActivityForResult and onActivityResult. upload() also reuses
     * them to tell a photo from a video.
     */
    private static final int PICK_PHOTO = 1;
    private static final int PICK_VIDEO = 2;
    private static final int PICK_LOCATION = 3;

    @BindView(R.id.tv_send_showback)
    TextView tvSendShowback;
    @BindView(R.id.tv_send_showsend)
    TextView tvSendShowsend;
    @BindView(R.id.iv_send_showavater)
    ImageView ivSendShowavater;
    @BindView(R.id.tv_send_shownick)
    TextView tvSendShownick;
    @BindView(R.id.tv_send_showlocation)
    TextView tvShowItemloca;
    @BindView(R.id.et_send_showbody)
    EditText etSendShowbody;
    @BindView(R.id.gv_send_show)
    GridView gvSendShow;
    @BindView(R.id.tv_send_showvideo)
    TextView tvSendShowvideo;
    @BindView(R.id.tv_send_showphoto)
    TextView tvSendShowphoto;
    @BindView(R.id.tv_send_showemoji)
    TextView tvSendShowemoji;
    @BindView(R.id.tv_send_showgps)
    TextView tvSendShowgps;
    @BindView(R.id.tv_send_showtype)
    TextView tvSendShowtype;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_send_alarm)
    RelativeLayout rlAlarm;
    @BindView(R.id.iv_video_screenshot)
    ImageView ivVideoScreenshot;
    @BindView(R.id.rl_send_video)
    RelativeLayout rlSendVideo;
    @BindView(R.id.iv_send_videodelete)
    ImageView ivSendVideodelete;

    /**
     * Read once in onCreate, and 0 when none is stored.
     */
    private int userId;
    /**
     * Server URLs of uploaded photos in pick order. The list is also the adapter's data, so each
     * change is followed by notifyDataSetChanged().
     */
    private List<String> photos = new ArrayList<>();
    /**
     * Server URL of the uploaded video, or null when there is none. Both send() and the delete
     * button test for null.
     */
    private String videoPath;
    /**
     * Starts empty rather than null, so before any location is picked send() passes an empty
     * footer.
     */
    private String location = "";
    private PhotoAdapter photoAdapter = new PhotoAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_show);
        ButterKnife.bind(this);
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        tvSendShownick.setText((String) SharedPreUtil.getParam(this, "nickName", ""));
        String avatar = (String) SharedPreUtil.getParam(this, "avatar", "");
        // An empty stored avatar shows the default image directly instead of going through Glide.
        if (TextUtils.isEmpty(avatar)) {
            ivSendShowavater.setImageResource(R.mipmap.avatar_default_70);
        } else {
            Glide.with(this).load(avatar).error(R.mipmap.avatar_default_70).into(ivSendShowavater);
        }
        gvSendShow.setAdapter(photoAdapter);
        //点一张图片就去掉它
        gvSendShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid shows photos in list order, so position indexes the same element that
                // was tapped.
                photos.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_showback:
                finish();
                break;
            case R.id.tv_send_showsend:
                send();
                break;
            case R.id.tv_send_showlocation:
            case R.id.tv_send_showgps:
                startActivityForResult(new Intent(this, LocationActivity.class), PICK_LOCATION);
                break;
            case R.id.tv_send_showphoto:
                // Checked before opening the picker and only against finished uploads. With 9 URLs
                // in photos, the picker does not open.
                if (photos.size() >= 9) {
                    ToastUtil.showToasts("最多选择9张图片");
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
                }
                break;
            case R.id.tv_send_showvideo:
            // Picking again replaces the current video, because upload() overwrites videoPath.
            case R.id.iv_video_screenshot:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO);
                break;
            case R.id.iv_send_videodelete:
                // Clearing videoPath is enough to leave the video out of send(). No request is
                // made about the file that was already uploaded.
                videoPath = null;
                rlSendVideo.setVisibility(View.GONE);
                break;
            case R.id.tv_send_showemoji:
                // Inserts a fixed string at the cursor. With no selection, getSelectionStart() is
                // the cursor position.
                etSendShowbody.getText().insert(etSendShowbody.getSelectionStart(), "\uD83D\uDE0A");
                break;
            // Any id not listed above only shows a not-ready message.
            default:
                ToastUtil.showToasts("功能正在完善中");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A media pick without a Uri is ignored. A location result needs no Uri, because it
        // carries its value in an extra.
        if ((requestCode == PICK_PHOTO || requestCode == PICK_VIDEO) && data.getData() != null) {
            upload(requestCode, data.getData());
        } else if (requestCode == PICK_LOCATION) {
            location = data.getStringExtra("location");
            // An empty or missing location puts the placeholder label back. A missing extra leaves
            // location null, and that null then goes to setFooter.
            tvShowItemloca.setText(TextUtils.isEmpty(location) ? "所在位置" : location);
        }
    }

    //选的图片、视频先传到服务器，发布时带服务器给的地址
    private void upload(final int requestCode, final Uri uri) {
        try {
            OkHttpManager.getInstance().uploadAsync("http://service.example/m/sunvshow/upload", getContentResolver(), uri,
                    new OkHttpUICallback.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The upload response's "result" string is taken as the file's URL. A
                            // photo URL is appended to the list, and a video URL replaces
                            // videoPath and shows the preview.
                            String url = JSON.parseObject(result).getString("result");
                            if (requestCode == PICK_PHOTO) {
                                photos.add(url);
                                photoAdapter.notifyDataSetChanged();
                            } else {
                                videoPath = url;
                                rlSendVideo.setVisibility(View.VISIBLE);
                                // The preview is loaded from the local Uri rather than the
                                // uploaded URL.
                                Glide.with(SendShowActivity.this).load(uri).centerCrop().into(ivVideoScreenshot);
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            ToastUtil.showToasts("上传失败");
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void send() {
        String body = etSendShowbody.getText().toString().trim();
        // A post needs at least one of trimmed text, a photo or a video, and whitespace-only text
        // counts as empty. Otherwise the alarm view is shown and nothing is sent.
        if (TextUtils.isEmpty(body) && photos.isEmpty() && videoPath == null) {
            rlAlarm.setVisibility(View.VISIBLE);
            return;
        }
        rlAlarm.setVisibility(View.GONE);
        SendShowBean bean = new SendShowBean();
        bean.setUid(userId);
        bean.setBody(body);
        bean.setFooter(location);
        bean.setAddress(App.city);
        // img_list is set only when there are photos, as a JSON array string of {"url": ...}
        // objects, so two photos give a two-element array.
        if (!photos.isEmpty()) {
            JSONArray imgs = new JSONArray();
            for (String p : photos) {
                imgs.add(url(p));
            }
            bean.setImg_list(imgs.toJSONString());
        }
        if (videoPath != null) {
            bean.setVideo_url(videoPath);
            // The cover is the video URL itself, wrapped as a {"url": ...} object string.
            bean.setVideo_cover(url(videoPath).toJSONString());
        }
        progressBar.setVisibility(View.VISIBLE);
        // Disabled until a response arrives, so a second tap cannot post twice.
        tvSendShowsend.setEnabled(false);
        try {
            // SendShowBean has setters only: it is written from its fields
            OkHttpManager.getInstance().postAsyncJson("http://service.example/m/sunvshow/add-show",
                    JSON.toJSONString(bean, new SerializeConfig(true)), new OkHttpUICallback.ResultCallback<ShowSuccessBean>() {
                        @Override
                        public void onSuccess(ShowSuccessBean result) {
                            progressBar.setVisibility(View.GONE);
                            tvSendShowsend.setEnabled(true);
                            if (result.getCode() == 200) {
                                ToastUtil.showToasts("发布成功");
                                // RESULT_OK tells the calling screen that a post was published.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.showToasts(result.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            progressBar.setVisibility(View.GONE);
                            tvSendShowsend.setEnabled(true);
                            ToastUtil.showToasts("发布失败");
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a URL as {"url": url}, the element shape used for both the image list and the video
     * cover.
     */
    private static JSONObject url(String url) {
        JSONObject o = new JSONObject();
        o.put("url", url);
        return o;
    }

    /**
     * Reads photos directly, so after notifyDataSetChanged() it always shows the current list.
     */
    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when one is given, otherwise creates one. This adapter only
            // returns ImageViews, so the cast holds.
            ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(SendShowActivity.this);
            // Each cell is a square a quarter of the screen width, so a 1080 px wide screen gives
            // 270 by 270 px cells.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
            iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            Glide.with(SendShowActivity.this).load(photos.get(position)).centerCrop().into(iv);
            return iv;
        }
    }
}
