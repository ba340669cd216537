/*
 * Shows a card of someone's details taken from the starting intent's string extras, with two
 * images loaded by Glide. The user can save a capture of the whole window as a PNG, or share that
 * capture to WeChat through the Umeng share board. Sharing runs screenshot() and then
 * shareLiveList(), which hands the capture over through the bmp field. Share outcomes arrive in
 * umShareListener, and onActivityResult feeds them by forwarding to UMShareAPI. Saving runs
 * getCurrentScreen() only after the storage permission check passes, and both paths hide the
 * ll_button row before the capture and show it again afterward.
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
import android.view.Window;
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

public class VisitingActivity extends AppCompatActivity {

    private ImageView imageView_Verweima,ImageView_Vfanhui;
    private TextView TextView_Vname,TeView_Vaddress,TextView_VWXNC,TextView_WX,textView_Vxiangzuo,TextView_Vtechang,TextView_Vgeyan,textView_Vnub;
    private ImageView imageView_Vyupian;
    private Button Button_baocun1,Button_fenxiang1;
    /**
     * Holds the latest window capture from screenshot(). shareLiveList() reads it, so it must be
     * set first.
     */
    private Bitmap bmp;
    private LinearLayout ll_button;
    private UMShareListener umShareListener;
    /**
     * Kept in a field so the share action behind the open board stays referenced by the activity.
     */
    private ShareAction shareAction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_visiting);
        // From Android 6.0 on, writing to storage is a runtime permission, so it is asked for up
        // front. The save button checks it again because the user may decline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
            if (check != PackageManager.PERMISSION_GRANTED) {
                //如果没有写sd卡权限
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        // Built before any share can start. Each callback shows a toast naming the platform, and
        // the error case also logs the throwable's message when one is given.
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {

                Log.d("plat","platform"+platform);

                Toast.makeText(VisitingActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(VisitingActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if(t!=null){
                    Log.d("throw","throw:"+t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(VisitingActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
        // A missing extra comes back as null, and a TextView shows null text as empty.
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String phone = intent.getStringExtra("phone");
        String city = intent.getStringExtra("city");
        String WX = intent.getStringExtra("WX");
        String WXNC =intent.getStringExtra("WXNC");
        String techang= intent.getStringExtra("techang");
        String geyan = intent.getStringExtra("geyan");
        String xingzuo = intent.getStringExtra("xingzuo");
        String idCard = intent.getStringExtra("IdCard");
        String erweima = intent.getStringExtra("Erweima");
        String photourl = intent.getStringExtra("photo");
        TextView_Vname = (TextView) findViewById(R.id.TextView_Vname);
        TeView_Vaddress = (TextView) findViewById(R.id.TeView_Vaddress);
        TextView_VWXNC = (TextView)findViewById(R.id.TextView_VWXNC);
        TextView_WX = (TextView) findViewById(R.id.TextView_WX);
        textView_Vxiangzuo = (TextView) findViewById(R.id.textView_Vxiangzuo);
        TextView_Vtechang = (TextView) findViewById(R.id.TextView_Vtechang);
        TextView_Vgeyan = (TextView)findViewById(R.id.TextView_Vgeyan);
        textView_Vnub = (TextView)findViewById(R.id.textView_Vnub);
        imageView_Vyupian = (ImageView)findViewById(R.id.imageView_Vyupian);
        imageView_Verweima = (ImageView)findViewById(R.id.imageView_Verweima);
        Button_baocun1 = (Button)findViewById(R.id.Button_baocun1);
        Button_fenxiang1 = (Button)findViewById(R.id.Button_fenxiang1);
        ImageView_Vfanhui = (ImageView)findViewById(R.id.ImageView_Vfanhui);
        ll_button = (LinearLayout)findViewById(R.id.ll_button);
        ImageView_Vfanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView_Vname.setText(name);
        TeView_Vaddress.setText(city);
        TextView_VWXNC.setText(WXNC);
        TextView_WX.setText(WX);
        textView_Vxiangzuo.setText(xingzuo);
        TextView_Vtechang.setText(techang);
        TextView_Vgeyan.setText(geyan);
        textView_Vnub.setText(idCard);
        // Glide loads these images asynchronously, so they may appear after onCreate returns.
        Glide.with(this).load(erweima).into(imageView_Verweima);
        Glide.with(this).load(photourl).into(imageView_Vyupian);
        Button_fenxiang1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing does not check the storage permission, because the capture goes to the
                // share board as an in-memory bitmap.
                screenshot();

            }
        });
        Button_baocun1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below Android 6.0 the permission is granted at install, so only newer versions
                // are checked. A denial shows only a toast asking the user to turn the permission
                // on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(VisitingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast("请开启sd卡权限");
                }
                else {
                    getCurrentScreen();
                }
            }
        });

    }
    /**
     * Captures the decor view and writes it as a PNG under external storage in "talsalia". It then
     * asks the media scanner to index the file.
     */
    public void getCurrentScreen(){

        WindowManager wm=this.getWindowManager();

        Display display = wm.getDefaultDisplay();

        int width = display.getWidth();

        int higth = display.getHeight();

        Bitmap bmp = Bitmap.createBitmap(width, higth, Bitmap.Config.RGB_565);

        ll_button.setVisibility(View.GONE);
        View decorview = this.getWindow().getDecorView();

        // With the drawing cache enabled, getDrawingCache() renders the decor view into a bitmap
        // on demand, giving the full-window image written below.
        decorview.setDrawingCacheEnabled(true);

        Bitmap imageBitmap = decorview.getDrawingCache();


        //保存 bitmap
        String SaveImageFilePath = this.getSDCardPath()+"/talsalia";

        try {
            File path = new File(SaveImageFilePath);
            // Each save is named by its time, so it does not replace an earlier image.
            String imagepath = SaveImageFilePath + "/"+"Screen_"+System.currentTimeMillis()+".png";
            File file = new File(imagepath);
            // The folder is created on the first save. createNewFile is skipped if a file of that
            // name already exists, and FileOutputStream then writes over it.
            if (!path.exists()){
                path.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            if (null != fos) {
                // PNG is lossless, so Android ignores the quality argument of 90.
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                Toast.makeText(this, "图片已保存成功", Toast.LENGTH_LONG).show();
                // The media scanner broadcast lets gallery apps list the new file without waiting
                // for a later scan.
                Uri localUri = Uri.fromFile(file);
                Intent localIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                this.sendBroadcast(localIntent);

            }
        } catch (Exception e) {
            // Any I/O failure is printed and dropped with no toast, and execution continues to
            // restore the button row.
            e.printStackTrace();
        }
        ll_button.setVisibility(View.VISIBLE);


    }
    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED, and null otherwise.
     */
    private String getSDCardPath() {
        String SDCardPath = null;
        boolean IsSDcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (IsSDcardExist) {
            SDCardPath = Environment.getExternalStorageDirectory().toString();
        }
        return SDCardPath;
    }

    private void screenshot() {
        ll_button.setVisibility(View.GONE);
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        // buildDrawingCache renders the bitmap now, so bmp holds the current window before the
        // share board opens.
        dView.buildDrawingCache();
        bmp = dView.getDrawingCache();
        shareLiveList();
        ll_button.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding activity results to UMShareAPI lets the Umeng share flow finish and report
        // back through umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    private void shareLiveList() {
        // The board sits at the bottom with round item icons and a cancel button, and lists only
        // WeChat chat and WeChat Moments.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);
        UMImage image = new UMImage(this, bmp);
        // The capture is sent as PNG instead of whatever format the library would pick by default.
        image.compressFormat = Bitmap.CompressFormat.PNG;
        shareAction = new ShareAction(this).withMedia(image).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener);
        shareAction.open(config);
    }
}
