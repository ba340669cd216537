/*
 * Turns taps on the three images of a RecyclerView footer row into navigation. The apply and woman
 * buttons share one gate: the login and phone-binding flags are read again from SharedPreUtil on
 * every tap, and then the AuthBean given at construction decides whether the user already has Sunv
 * status. Without login the user goes to EntryActivity, and without binding to BindingActivity.
 * The consult button instead checks the stored userId, registers the current user's id, nickname
 * and avatar with RongIM, and opens a customer service chat hosted by the activity kept from the
 * constructor.
 */
package com.talsalia.talsalia.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.BindingActivity;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.IdardActivity;
import com.talsalia.talsalia.activity.Stage_shenqingActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.AuthBean;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.UserInfo;

public class FootViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView iv_home_apply;
    public ImageView iv_home_woman;
    public ImageView iv_home_consult;
    /**
     * isLogin and isBindingPhone are only scratch copies of preference values, overwritten on each
     * tap before they are read.
     */
    private boolean isLogin;
    private boolean isBindingPhone;
    private AuthBean bean;
    private Activity mActivity;
    /**
     * userId, nickName and avatar are refilled from preferences on each consult tap; a userId of 0
     * is treated as logged out.
     */
    private int userId;
    private String nickName ;
    private String avatar ;
    /**
     * Passed as the customer service id to startCustomerServiceChat.
     */
    private String id ="YOUR_CUSTOMER_SERVICE_ID";
    /**
     * The chat info is built once per holder, when the fields initialise, and reused by every
     * consult tap.
     */
    CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
    CSCustomServiceInfo csInfo = csBuilder.nickName("融云").build();
    // 默认头像
    private static String picUri = "http://images.example/liveapp/avatar.jpg";

    public FootViewHolder(Context activity, View itemView, AuthBean bean) {
        super(itemView);
        this.bean = bean;
        // The Context must be an Activity or this cast throws ClassCastException; the Activity is
        // needed later to host the customer service chat.
        mActivity = (Activity) activity;
        iv_home_apply = (ImageView) itemView.findViewById(R.id.iv_home_apply);
        iv_home_woman = (ImageView) itemView.findViewById(R.id.iv_home_woman);
        iv_home_consult = (ImageView) itemView.findViewById(R.id.iv_home_consult);

        // This holder is the one listener for all three images, and onClick tells them apart by
        // view id.
        iv_home_apply.setOnClickListener(this);
        iv_home_woman.setOnClickListener(this);
        iv_home_consult.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_home_apply:
                // Read fresh on each tap, so a login or phone binding done elsewhere takes effect
                // without rebuilding the holder.
                isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
                isBindingPhone = (boolean) SharedPreUtil.getParam(App.context, "isBindingPhone", false);
                if (isLogin){
                    if (isBindingPhone){
                        // Unlike the flags, bean is the AuthBean from construction, so its Sunv
                        // status is as of when this holder was made; a null bean or result throws
                        // here.
                        if (bean.getResult().isHasSunv()){
                            //下一步 成长申请进度界面
                            Intent intent = new Intent(App.context, Stage_shenqingActivity.class);
                            // The intent is started from App.context rather than mActivity;
                            // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is
                            // not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.context.startActivity(intent);
                        }else {
                            //素女申请页面
                            Intent intent = new Intent(App.context, IdardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.context.startActivity(intent);
                        }
                    }else {
                        //手机绑定界面
                        Intent intent = new Intent(App.context, BindingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.context.startActivity(intent);
                    }
                }else {
                    //跳转到登录界面
                    Toast.makeText(App.context,"您尚未登录,请先登录",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(App.context, EntryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent);
                }
                break;
            case R.id.iv_home_woman:
                //素女申请说明
                isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
                isBindingPhone = (boolean) SharedPreUtil.getParam(App.context, "isBindingPhone", false);
                if (isLogin){
                    if (isBindingPhone){
                        // Same gates as the apply button, but an existing Sunv only gets a toast
                        // instead of the progress screen.
                        if(bean.getResult().isHasSunv()){
                            ToastUtil.showToasts("您已经是素女了");
                        }else {
                            //素女申请页面
                            Toast.makeText(App.context,"您还不是素女，请先申请素女",Toast.LENGTH_SHORT).show();
                            Intent inten = new Intent(App.context, IdardActivity.class);
                            // The extra is always false here, since this branch runs only when
                            // isHasSunv returned false.
                            inten.putExtra("hasSunv",bean.getResult().isHasSunv());
                            inten.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.context.startActivity(inten);
                        }
                    }else {
                        //手机绑定界面
                        Intent intent = new Intent(App.context, BindingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.context.startActivity(intent);
                    }
                }else {
                    //跳转到登录界面
                    Toast.makeText(App.context,"您尚未登录,请先登录",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(App.context, EntryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent);
                }
                // Nothing follows the switch, so returning ends onClick exactly as break would.
                return;
            case R.id.iv_home_consult:
                // This button gates on the stored userId, not on the isLogin flag; the default 0
                // counts as not logged in.
                userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
                Log.i("userId>>>>>>>>>footview","userId:"+userId);
                nickName = (String)SharedPreUtil.getParam(App.context,"nickName","");
                Log.i("nickName>>>>>>>>>",  "nickName:"+nickName);
                avatar = (String) SharedPreUtil.getParam(App.context, "avatar", "");
                Log.i("i am an avatar>>>","avatar:"+avatar);
                if(userId!=0){
                // An empty or null stored avatar falls back to the default picUri, so the UserInfo
                // always gets a portrait URI.
                if(TextUtils.isEmpty(avatar)||avatar.equals("")){
                    //设置当前用户的信息
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(Integer.toString(userId),nickName, Uri.parse(picUri)));
                    //为消息设置发送者信息
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                }else{
                    //设置当前用户的信息
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(Integer.toString(userId),nickName, Uri.parse(avatar)));
                    //为消息设置发送者信息
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                }
                // User info is registered first so that the chat opened here already knows the id,
                // nickname and portrait; mActivity hosts the chat screen.
                RongIM.getInstance().startCustomerServiceChat(mActivity, id, "在线客服", csInfo);
                }else {
                    //当前没有登录，请先登录
                    ToastUtil.showToasts("你还没有登录，请先登录");
                    Intent intent = new Intent(App.context, EntryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent);
                }
                break;
        }
    }
}
