/*
 * Shows a business card whose text fields and two image URLs arrive as Intent extras, then lets
 * the user either save a screenshot of the whole window as a PNG in a talsalia folder on external
 * storage, or share a screenshot through a share board at the bottom of the screen. Both paths
 * read the window's decor view through its drawing cache. For sharing, the button row is hidden
 * first and the bitmap is kept in bmp for shareLiveList to wrap. Saving checks the write-storage
 * permission that onCreate asks for on API 23 and above.
 */
package com.talsalia.talsalia.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 名片详情页面
 */

public class BusinessActivity extends AppCompatActivity {

    private Button Button_fenxiang, Button_baocun;
    private ImageView ImageView_Bfanhui, ImageView_erweima, ImageView_tupian;
    private TextView TextView_Card_Address, TextView_Card_WX, TextView_Card_WXNC, TextView_Card_geyan, TextView_Card_name, TextView_Card_xingzuo, TextView_techang, TextView_Card_nub;
    private ShareAction shareAction;
    /**
     * Screenshot set by screenshot() just before shareLiveList() reads it.
     */
    private Bitmap bmp;
    /**
     * Row holding the share and save buttons; it is hidden while the share screenshot is captured.
     */
    private LinearLayout ll_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);

        // Runtime permissions exist only from API 23 (M); below that the install-time grant
        // applies, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int REQUEST_CODE_CONTACT = 1;
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //验证是否许可权限
            for (String str : permissions) {
                // All listed permissions are requested as soon as one is missing; with a single
                // entry this makes at most one request. The result is not handled here, so the
                // save button checks the grant again itself.
                if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CONTACT);
                }
            }
        }

        // Any of these extras may be absent, in which case getStringExtra returns null and the
        // matching TextView shows empty text.
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String phone = intent.getStringExtra("phone");
        String city = intent.getStringExtra("city");
        String WX = intent.getStringExtra("WX");
        String WXNC = intent.getStringExtra("WXNC");
        String techang = intent.getStringExtra("techang");
        String geyan = intent.getStringExtra("geyan");
        String xingzuo = intent.getStringExtra("xingzuo");
        final String idCard = intent.getStringExtra("IdCard");
        String erweima = intent.getStringExtra("Erweima");
        String photourl = intent.getStringExtra("photo");
        System.out.println(erweima+idCard+photourl);
        TextView_Card_geyan = (TextView) findViewById(R.id.TextView_Card_geyan);
        TextView_Card_name = (TextView) findViewById(R.id.TextView_Card_name);
        TextView_Card_WXNC = (TextView) findViewById(R.id.TextView_Card_WXNC);
        TextView_Card_Address = (TextView) findViewById(R.id.TextView_Card_Address);
        TextView_Card_WX = (TextView) findViewById(R.id.TextView_Card_WX);
        TextView_Card_xingzuo = (TextView) findViewById(R.id.TextView_Card_xingzuo);
        TextView_techang = (TextView) findViewById(R.id.TextView_techang);
        TextView_Card_nub = (TextView) findViewById(R.id.TextView_Card_nub);
        ImageView_erweima = (ImageView) findViewById(R.id.ImageView_erweima);
        ImageView_tupian = (ImageView) findViewById(R.id.ImageView_tupian);
        Button_baocun = (Button) findViewById(R.id.Button_baocun);
        Button_fenxiang = (Button) findViewById(R.id.Button_fenxiang);
        ImageView_Bfanhui = (ImageView) findViewById(R.id.ImageView_Bfanhui);
        ll_button= (LinearLayout) findViewById(R.id.ll_button);
        ImageView_Bfanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView_Card_geyan.setText(geyan);
        TextView_Card_name.setText(name);
        TextView_Card_WX.setText(WX);
        TextView_Card_xingzuo.setText(xingzuo);
        TextView_Card_WXNC.setText(WXNC);
        TextView_Card_Address.setText(city);
        TextView_techang.setText(techang);
        // The card number shown comes from the IdCard extra.
        TextView_Card_nub.setText(idCard);

        // Glide loads the QR code and the photo asynchronously, and Glide.with(this) ties both
        // requests to this activity's lifecycle.
        Glide.with(this)
                .load(erweima)
                .into(ImageView_erweima);

        Glide.with(this)
                .load(photourl)
                .into(ImageView_tupian);

        Button_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenshot();
            }
        });

        Button_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Below API 23 the check short-circuits and the save goes ahead. On newer devices
                // a missing grant only shows a toast and does not ask again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(BusinessActivity.this, permissions[0])!= PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast("请开启sd卡权限");
                }else{
                    getCurrentScreen();
                }
            }
        });
    }
    /**
     * Writes the decor view's drawing cache as a PNG named Screen_ plus the current time in
     * milliseconds. It creates the folder and file first, then shows a toast and broadcasts a
     * media-scan intent. Any exception is printed and the save is skipped without telling the
     * user.
     */
    public void getCurrentScreen() {

        // 获取屏幕
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        Bitmap Bmp = Bitmap.createBitmap(w,h, Bitmap.Config.RGB_565);

        View decorview = this.getWindow().getDecorView();
        // Enabling the cache lets getDrawingCache return a bitmap of the current window; the
        // button row is not hidden here, so it stays in the saved image.
        decorview.setDrawingCacheEnabled(true);
        Bitmap screenshot = decorview.getDrawingCache();

        String SD_PATH = getSDCardPath() + "/talsalia";
        File file;
        try {
            File PathFile = new File(SD_PATH);
            // 以时间命名，不覆盖之前保存的名片
            String iconfilepath = SD_PATH + "/" + "Screen" + "_" + System.currentTimeMillis() + ".png";
            file = new File(iconfilepath);
            // mkdirs creates the talsalia folder and any missing parents before the file is
            // created inside it.
            if (!PathFile.exists()) {
                PathFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            if (null != fos) {
                // PNG is lossless, so the quality argument 90 has no effect on the output.
                screenshot.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                //添加图库，使其可见
                Toast.makeText(BusinessActivity.this, "图片已保存成功", Toast.LENGTH_LONG).show();
                // The scan broadcast comes after close so the scanner sees the finished file and
                // the image shows up in the gallery.
                Uri localUri = Uri.fromFile(file);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                this.sendBroadcast(localIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the external storage root when its state is MEDIA_MOUNTED, otherwise null.
     */
    private String getSDCardPath() {
        String SDCardPath = null;
        boolean IsSDcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);  //判断sd卡是否存在
        if (IsSDcardExist) {
            SDCardPath = Environment.getExternalStorageDirectory().toString();
        }
        return SDCardPath;
    }
    /**
     * Hiding the row before buildDrawingCache keeps the buttons out of the shared image. The row
     * is shown again once the share board has been opened.
     */
    private void screenshot() {
            ll_button.setVisibility(View.GONE);
            View dView = getWindow().getDecorView();
            dView.setDrawingCacheEnabled(true);
            dView.buildDrawingCache();
            bmp = dView.getDrawingCache();
            shareLiveList();
            ll_button.setVisibility(View.VISIBLE);
    }
    /**
     * The share library may start other activities; forwarding the result here is what lets it
     * report the outcome to umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Reports each share outcome with a short toast naming the platform; errors also log the
     * throwable's message when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(BusinessActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BusinessActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BusinessActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
    /**
     * Wraps bmp in a PNG UMImage and opens a bottom board with circular item icons and a cancel
     * button. Only the WEIXIN and WEIXIN_CIRCLE targets are offered, and results go to
     * umShareListener.
     */
    private void shareLiveList() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);
        UMImage image = new UMImage(BusinessActivity.this, bmp);
        image.compressFormat = Bitmap.CompressFormat.PNG;
        this.shareAction = new ShareAction(this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener);
        shareAction.open(config);

    }
}
