/*
 * Shows the current user's live sessions in a ListView and lets the user open, resume or delete
 * them. onCreate reads userId, then initView creates the empty list, binds the tap and long-press
 * listeners and starts the first-page request. That request's answer fills the list and sets a new
 * MyzhiboAdapter. setListener must run after initView because myOrder is only assigned there. A
 * delete goes from long-press to a confirmation dialog, then deleteOrderLive and a server POST,
 * and only ends with adapter.removeItem on code 200.
 */
package com.talsalia.talsalia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.MyzhiboAdapter;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.MyzhiboBean;
import com.talsalia.talsalia.bean.OrderDeleteBean;
import com.talsalia.talsalia.bean.OrderDeleteResultBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyzhiboActivity extends AppCompatActivity {


    private ImageView ImageView_zhibo_fanhui;
    private ListView ListView_zhibo;
    private TextView Tv_zhibo;
    private MyzhiboAdapter adapter;
    private String ZhiboUrl;
    private int userId;
     /**
      * Recording link of the last tapped status-0 item, forwarded to the playback screen.
      */
     private String path;
    private List<MyzhiboBean.ResultBean> list;
    private TextView myOrder;
    /**
     * One request body is reused for every delete; its liveId is overwritten before each
     * serialization.
     */
    private OrderDeleteBean mOrderDeleteBean=new OrderDeleteBean();
    /**
     * Fixed at 1 in this class and passed to TuiLiuActivity as the flagtui extra.
     */
    private int flagtui=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myzhibo);
        Tv_zhibo = (TextView) findViewById(R.id.Tv_zhibo);
        userId = (Integer) SharedPreUtil.getParam(this, "userId", 0);

        ListView_zhibo = (ListView) findViewById(R.id.ListView_zhibo);
        ImageView_zhibo_fanhui = (ImageView) findViewById(R.id.ImageView_zhibo_fanhui);
        ImageView_zhibo_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyzhiboActivity.this.finish();
            }
        });
        //初始化View
        initView();
        //绑定事件
        setListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // adapter stays null until the list request succeeds, so leaving the screen before then
        // skips cancelAllTimes.
        if(adapter != null){
            adapter.cancelAllTimes();
        }
    }

    private void setListener() {

        myOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyzhiboActivity.this,OrderOneActivity.class);
                startActivity(intent);
            }
        });
    }

    private void dialogTixian(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否要删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The item leaves the list only when the server answers that it is deleted.
                deleteOrderLive(position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // The dialog can only be closed through one of its two buttons, not by back or an outside
        // tap.
        builder.setCancelable(false);
        AlertDialog build = builder.create();
        build.show();
    }

    private void deleteOrderLive(int position) {
        // Ignores a position past the end of the list: with 3 items, position 3 is skipped, and
        // with an empty list size() - 1 is -1, so every position is skipped.
        if(position <= list.size() - 1){
            // The item itself is captured, not just its index, so the success callback can look up
            // its current position with indexOf even if rows moved while the request was in
            // flight.
            final MyzhiboBean.ResultBean live = list.get(position);
            mOrderDeleteBean.setLiveId(live.getId());
            String jsonString = JSON.toJSONString(mOrderDeleteBean);
            try {
                OkHttpManager.getInstance().postAsyncJson("http://service.app.example/m/live/del-appointment", jsonString, new OkHttpUICallback.ResultCallback<OrderDeleteResultBean>() {
                    @Override
                    public void onSuccess(OrderDeleteResultBean result) {
                        int code = result.getCode();
                        Log.i("order delete>>>>>","code:"+code);
                        // Only code 200 counts as deleted. Any other code and any network error
                        // end in the same failure toast and leave the list as it is.
                        if(code == 200){
                            ToastUtil.showToasts("直播删除成功");
                            /*
                            * 更改数据源，刷新数据
                            * */
                            adapter.removeItem(list.indexOf(live));
                        }else{
                            ToastUtil.showToasts("抱歉，直播删除失败");
                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        ToastUtil.showToasts("抱歉，直播删除失败");
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    //初始化View
    private void initView() {
        myOrder = ((TextView) findViewById(R.id.myOrder_myLiving_activity));
        list = new ArrayList<>();
        // Status decides the action. Status 0 opens the playback screen with the adapter's item
        // id, as a string, and the recording link. Status 2 opens TuiLiuActivity with userId,
        // chatroom, appointment time, photo and title. Any other status ignores the tap.
        ListView_zhibo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //判断状态
                    if (list.get(position).getStatus()==0){
                        long id1 = adapter.getItemId(position);
                        path = list.get(position).getRecLink();
                        String idzhibo = id1 + "";
                        Intent intent = new Intent(App.context, MyzhibobofangActivity.class);
                        intent.putExtra("id", idzhibo);
                        intent.putExtra("path", path);
                        startActivity(intent);
                    }else if(list.get(position).getStatus()==2) {
                        Intent intent = new Intent(MyzhiboActivity.this, TuiLiuActivity.class);
                        intent.putExtra("userId",userId);
                        intent.putExtra("chatroomId",list.get(position).getChatroomId());
                        intent.putExtra("appointmentTime",list.get(position).getAppointmentTime());
                        intent.putExtra("photo", list.get(position).getPhoto());
                        intent.putExtra("title", list.get(position).getTitle());
                        intent.putExtra("flagtui",flagtui);
                        startActivity(intent);

                    }
            }
        });


        //设置长按事件
        ListView_zhibo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Returning true consumes the long press, so the normal item tap doesn't also fire.
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                dialogTixian(position);
                return true;
            }
        });

        // The background thread only builds the URL and issues the request; the answer comes back
        // through the callback.
        new Thread() {
            public void run() {
                super.run();
                // Only the first page is requested; this screen has no paging.
                ZhiboUrl = "http://service.app.example/m/personal-center/live?userId=" + userId + "&pageNumber=1";
                try {
                    OkHttpManager.getInstance().getAsync(ZhiboUrl, new OkHttpUICallback.ResultCallback<MyzhiboBean>() {
                        @Override
                        public void onSuccess(MyzhiboBean result) {
                            System.out.println(result.getCode() + "我的关注阿阿阿阿阿阿阿阿阿");
                            List<MyzhiboBean.ResultBean> myzhibobin = result.getResult();
                            // Appended to the list created in initView, so this one request
                            // supplies every row shown.
                            list.addAll(myzhibobin);

                            if (list.size()==0){
                                Tv_zhibo.setVisibility(View.VISIBLE);
                            }else {
                                Tv_zhibo.setVisibility(View.INVISIBLE);
                            }
                            // The adapter is created only here, after data arrives, which is why
                            // onStop checks it for null.
                            adapter = new MyzhiboAdapter(MyzhiboActivity.this, list);
                            ListView_zhibo.setAdapter(adapter);
                        }

                        // A failed request does nothing: no adapter is set, and Tv_zhibo keeps
                        // whatever visibility the layout gives it.
                        @Override
                        public void onError(Call call, IOException e) {

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
