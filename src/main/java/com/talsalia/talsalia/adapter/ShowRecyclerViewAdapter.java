/*
 * Binds a list of show posts into RecyclerView rows. Each row shows the author, time, location,
 * text and counters, plus either a video cover or an image grid, with buttons for praise, reward,
 * reply, share and, in the owner's own list, delete. onCreateViewHolder inflates show_item and
 * wraps it in MyHolder, and onBindViewHolder passes each DataListBean to MyHolder.bindData, which
 * fills the views and replaces every click listener. As cover and image loads finish, they fill
 * scaleBitmaps with 72x72 thumbnails keyed by show id, which the share action reads later. Praise
 * clicks edit the bean inside dataLists and call postParse, and most actions first go through
 * goToEntry, which sends logged-out users to the login screen.
 */
package com.talsalia.talsalia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.LivePayActivity;
import com.talsalia.talsalia.activity.MyzhibobofangActivity;
import com.talsalia.talsalia.adapter.manager.GridLayoutManagerPlus;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.ImageListBean;
import com.talsalia.talsalia.bean.ShowListBean;
import com.talsalia.talsalia.bean.SuccessBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.ImageUtils;
import com.talsalia.talsalia.utils.LogUtil;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.GlideCircleTransform;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShowRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Only ShareAction is given this Activity; every other screen is started from App.context with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private final Activity mActivity;
    /**
     * Fixed value sent as the payFrom extra to LivePayActivity for every reward click from this
     * adapter.
     */
    private int payFrom = 3;
    /**
     * Re-read from preferences on every postParse call, so it always reflects the stored user at
     * the moment of the click.
     */
    private int userId;
    /**
     * Only the four-argument constructor loads this from preferences; when isMine is true it
     * becomes the avatar for every row.
     */
    private String avatar;
    /**
     * Controls whether the delete button is shown and whether avatars come from the stored own
     * avatar or from each bean; it stays false with the three-argument constructor.
     */
    private boolean isMine;
    private Context context;
    /**
     * Held by reference, so removals by delete and writes by praise change the caller's list as
     * well.
     */
    private List<ShowListBean.ResultBean.DataListBean> dataLists;
    /**
     * Overwritten with the parsed image list each time a row that has images is bound; it is
     * shared by all holders.
     */
    private List<ImageListBean> imageList;
    /**
     * Most recently loaded video cover bitmap, used only as the source for the share thumbnail.
     */
    private Bitmap vidioBitmap;
    //分享用的缩略图,按秀的id
    private Map<Integer, Bitmap> scaleBitmaps = new HashMap<>();
    /**
     * Parsed cover of the most recently bound video row; it is shared by all holders and replaced
     * on each such bind.
     */
    private ImageListBean imageCoverBean;

    /**
     * Leaves isMine false and avatar null, so rows take their avatars from each bean's
     * weixin_headimgurl.
     */
    public ShowRecyclerViewAdapter(Context context, Activity activity, List<ShowListBean.ResultBean.DataListBean> dataLists) {
        this.context = context;
        this.mActivity = activity;
        this.dataLists = dataLists;
    }

    public ShowRecyclerViewAdapter(Context context, Activity activity,
                                   List<ShowListBean.ResultBean.DataListBean> dataLists, boolean isMine) {
        this.context = context;
        this.mActivity = activity;
        this.dataLists = dataLists;
        this.isMine = isMine;
        avatar = (String) SharedPreUtil.getParam(App.context, "avatar", "");
    }



    /**
     * The row is inflated with no parent, so it gets explicit params here: MATCH_PARENT width
     * makes it span the list, and WRAP_CONTENT height lets it grow with text and images.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.show_item, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new MyHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates MyHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowListBean.ResultBean.DataListBean dataListBean = dataLists.get(position);
        ((MyHolder) holder).bindData(dataListBean, position);

    }

    @Override
    public int getItemCount() {
        return dataLists.size();
    }

    /**
     * Caches one row's views and binds a single bean into them. Because holders are recycled,
     * bindData resets visibility and listeners on every call.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        public RecyclerView item_recylceView;
        public ImageView iv_show_itemavater;
        public TextView tv_show_itemnick;
        public TextView tv_show_itemtime;
        public TextView tv_show_itemloca;
        public TextView tv_show_itemcom;
        public TextView tv_show_itemzan;
        public TextView tv_show_itemshang;
        public TextView tv_show_itemask;
        public TextView tv_show_itemshare;
        /**
         * Mirrors the praise state of the bound bean: initZanView sets it from hasPraise, and each
         * praise click flips it.
         */
        private boolean isParse;
        private RelativeLayout rl_show_video;
        public ImageView iv_video_cover;
        private final LinearLayout ll_item_container;
        /**
         * Acts as the delete button; it is visible only when isMine is true.
         */
        private final ImageView imageView_collect_show;
        //上次绑定时加的图片分隔线
        private DividerLine dividerLine;

        /**
         * The view lookups run once per holder and are reused on every bind.
         */
        public MyHolder(View itemView) {
            super(itemView);

            item_recylceView = (RecyclerView) itemView.findViewById(R.id.rlv_show_itemimg);
            iv_show_itemavater = (ImageView) itemView.findViewById(R.id.iv_show_itemavater);
            tv_show_itemnick = (TextView) itemView.findViewById(R.id.tv_show_itemnick);
            tv_show_itemtime = (TextView) itemView.findViewById(R.id.tv_show_itemtime);
            tv_show_itemloca = (TextView) itemView.findViewById(R.id.tv_show_itemloca);
            tv_show_itemcom = (TextView) itemView.findViewById(R.id.tv_show_itemcom);
            tv_show_itemzan = (TextView) itemView.findViewById(R.id.tv_show_itemzan);
            tv_show_itemshang = (TextView) itemView.findViewById(R.id.tv_show_itemshang);
            tv_show_itemask = (TextView) itemView.findViewById(R.id.tv_show_itemask);
            iv_video_cover = (ImageView) itemView.findViewById(R.id.iv_video_cover);
            rl_show_video = (RelativeLayout) itemView.findViewById(R.id.rl_show_video);
            tv_show_itemshare = (TextView) itemView.findViewById(R.id.tv_show_itemshare);
            ll_item_container = (LinearLayout)itemView.findViewById(R.id.ll_item_container);
            imageView_collect_show = (ImageView)itemView.findViewById(R.id.imageView_collect_show);

        }

        /**
         * Visibility and listeners are set for both outcomes of each check, because a recycled
         * holder still carries the state of the last bean it showed. The listeners capture the
         * bean and its bind-time position. A null bean leaves the row exactly as it was.
         */
        public void bindData(final ShowListBean.ResultBean.DataListBean dataListBean, final int position) {

            if (dataListBean != null) {
                if(isMine){
                    //显示删除功能
                    imageView_collect_show.setVisibility(View.VISIBLE);
                    imageView_collect_show.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //弹出提示框
                            Snackbar.make(ll_item_container,"删除这一条素女秀",Snackbar.LENGTH_LONG).setAction("确定", new View.OnClickListener() {
                                // Removes the bean locally and redraws the whole list before the
                                // server request runs. The request sends the show id and owner
                                // uid; the reply is only logged and onError does nothing, so the
                                // local removal never depends on the response.
                                @Override
                                public void onClick(View v) {
                                    //从网络数据集合中移除
                                    dataLists.remove(position);
                                    //刷新适配器
                                    notifyDataSetChanged();
                                    //告诉服务器删除
                                    try {
                                        OkHttpManager.getInstance().getAsync("http://service.example/m/sunvshow/del-show/"
                                                +dataListBean.id+"/"+dataListBean.uid, new OkHttpUICallback.ResultCallback<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                Log.d("WWWWW", "onSuccess: "+result);

                                            }

                                            @Override
                                            public void onError(Call call, IOException e) {

                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).show();
                        }
                    });

                }else {
                    //不显示删除功能
                    imageView_collect_show.setVisibility(View.INVISIBLE);

                }
                // video_cover holds JSON inside a quoted string. The replace chain below strips
                // backslashes and the quotes around braces, so "{\"url\":\"a.jpg\"}" becomes
                // {"url":"a.jpg"}, which is then parsed into imageCoverBean.
                String videoCover = (String) dataListBean.video_cover;
                // A non-null video_url selects the video layout, even when img_list is also
                // filled.
                if (dataListBean.video_url != null) {
                    //有视频
                    if (TextUtils.isEmpty(dataListBean.body)) {
                        tv_show_itemcom.setVisibility(View.GONE);
                    }
                    //显示视频界面
                    String jsonText = videoCover.replace("\\","").replace("\"{","{").replace("}\"","}");
                    //解析数据
                    imageCoverBean = JSON.parseObject(jsonText, ImageListBean.class);
                    // Whatever is set here is overridden further down, because the img_list branch
                    // always sets the grid to VISIBLE or GONE.
                    item_recylceView.setVisibility(View.INVISIBLE);
                    rl_show_video.setVisibility(View.VISIBLE);

                    //使用Glide加载图片,加载到控件上,复用时上一条的加载被取消
                    Glide.with(App.context)
                            .load(imageCoverBean.getUrl())
                            .asBitmap()
                            .centerCrop()
                            .into(new BitmapImageViewTarget(iv_video_cover) {
                                // super displays the bitmap in iv_video_cover. A 72x72 scaled copy
                                // is then stored under this show's id for sharing.
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                    vidioBitmap = resource;
                                    super.onResourceReady(resource, glideAnimation);
                                    //压缩图片
                                    scaleBitmaps.put(dataListBean.id, ImageUtils.scale(vidioBitmap, 72, 72));
                                }
                            });
                    // Opens the player with video_url as the path extra; this click skips the
                    // login check.
                    rl_show_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //启动视频播放的界面
                            Intent intent = new Intent(App.context, MyzhibobofangActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("path", (String) dataListBean.video_url);
                            App.context.startActivity(intent);
                            
                        }
                    });


                } else {
                    //没有视频
                    rl_show_video.setVisibility(View.GONE);
                }

                //初始化点赞信息
                initZanView(dataListBean);

                tv_show_itemnick.setText(dataListBean.sunv_title);
                tv_show_itemtime.setText(dataListBean.showTime);
                tv_show_itemloca.setText(dataListBean.footer);
                // Set both ways because a recycled holder may still be GONE from an earlier bean
                // that had no body.
                if (TextUtils.isEmpty(dataListBean.body)){
                    tv_show_itemcom.setVisibility(View.GONE);
                } else {
                    tv_show_itemcom.setVisibility(View.VISIBLE);
                }
                tv_show_itemcom.setText(dataListBean.body);
                tv_show_itemask.setText(dataListBean.replyNum);
                tv_show_itemshang.setText(dataListBean.rewardNum);
                // Appending "" turns the number into text, so setText shows the count instead of
                // treating it as a resource id.
                tv_show_itemzan.setText(dataListBean.praise_num + "");
                // For a logged-in user the reply button only shows a toast.
                tv_show_itemask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!goToEntry()){
                            ToastUtil.showToasts("功能正在完善中");
                        }
                    }
                });

                // Starts the payment screen with the post owner's uid as receiver, the fixed
                // payFrom and the show id as itemId.
                tv_show_itemshang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!goToEntry()) {
                            //去打赏
                            Intent intent = new Intent(App.context, LivePayActivity.class);
                            int receiverId = dataListBean.uid;
                            intent.putExtra("receiverId", receiverId);
                            intent.putExtra("payFrom", payFrom);
                            intent.putExtra("itemId", dataListBean.id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.context.startActivity(intent);

                        }
                    }
                });
                // Position captured at bind time, used to write the edited bean back into
                // dataLists.
                final int tempPosition = position;
                // Chooses the branch from isParse, not from hasPraise, so the holder's flag drives
                // the toggle. Example: praise_num 5 and isParse false shows the full icon, sends
                // 1, shows 6 and stores hasPraise 1. A second click sends 0 and drops back to 5.
                // The count changes only locally and is not read back from the server.
                tv_show_itemzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!goToEntry()) {
                            int parseNum = dataListBean.praise_num;
                            if (isParse) {
                                Drawable drawable = App.context.getResources().getDrawable(R.mipmap.icon_up_big_empty);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_show_itemzan.setCompoundDrawables(drawable, null, null, null);
                                // Stored in the adapter-wide parseTemp and also passed explicitly,
                                // so postParse uses the value given here.
                                parseTemp = 0;
                                postParse(parseTemp, dataListBean.id);//取消点赞
                                parseNum--;
                                tv_show_itemzan.setText(parseNum + "");
                                dataListBean.hasPraise = 0;
                                dataListBean.praise_num = parseNum;
                                // The bean was already edited in place, so this set puts the same
                                // object back into its slot.
                                dataLists.set(tempPosition, dataListBean);
                            } else {
                                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_big_full);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_show_itemzan.setCompoundDrawables(drawable, null, null, null);
                                parseTemp = 1;
                                postParse(parseTemp, dataListBean.id);//点赞
                                parseNum++;
                                tv_show_itemzan.setText(parseNum + "");
                                dataListBean.hasPraise = 1;//1代表已赞
                                dataListBean.praise_num = parseNum;
                                dataLists.set(tempPosition, dataListBean);//更新集合中对应位置的数据
                            }
                            //点赞的boolean改变
                            isParse = !isParse;
                        }
                    }
                });

                iv_show_itemavater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }


                });
                // Holds a JSON array in the same escaped form as video_cover. It is unescaped the
                // same way and parsed into ImageListBean items.
                final String img_list = dataListBean.img_list;
                if (!TextUtils.isEmpty(img_list)) {
                    //string to json
                    //去掉 \ “{
                    String jsonText = img_list.replace("\\", "").replace("\"{", "{").replace("}\"", "}");
                    LogUtil.e("showrecyclerviewadapter", jsonText);
                    //解析数据
                    imageList = JSON.parseArray(jsonText, ImageListBean.class);
                    //判断集合内元素数目，根据数目来确定RecyclerView中列的个数
                    int size = imageList.size();

                    //使用Glide加载图片
                    if (size > 0) {

                        // Loads only the first image, as a thumbnail for sharing. SimpleTarget is
                        // not tied to a view, so rebinding the row does not cancel it. When a row
                        // has both a video cover and images, whichever load finishes last sets
                        // this id's thumbnail.
                        Glide.with(App.context)
                                .load(imageList.get(0).getUrl())
                                .asBitmap()
                                .centerCrop()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        Log.d("DDDDDDDDDDDD", "onResourceReady: "+imageList.get(0).getUrl());
                                        Log.d("DDDDDDDDDDDD", "onResourceReady: "+resource);
                                        //压缩图片
                                        scaleBitmaps.put(dataListBean.id, ImageUtils.scale(resource, 72, 72));
                                    }
                                });

                    }

                    //去掉上次绑定加的分隔线,否则每次绑定都多一条
                    item_recylceView.removeItemDecoration(dividerLine);
                    // Picks the column count from the number of images: 1 gives 1 column; 2 or 4
                    // give 2 columns with an 8-pixel white divider; 3 or 5 and more give 3 columns
                    // with a 6-pixel divider. For example, 4 images make a 2x2 grid, and 5 make 3
                    // then 2.
                    int numColums = 0;
                    if (size == 1) {
                        numColums = 1;
                    } else if (size >= 2 && size <= 4 && size != 3) {
                        numColums = 2;
                        dividerLine = new DividerLine(0);
                        dividerLine.setColor(Color.WHITE);
                        dividerLine.setSize(8);

                        item_recylceView.addItemDecoration(dividerLine);
                    } else if (size >= 5 || size == 3) {
                        numColums = 3;
                        dividerLine = new DividerLine(0);
                        dividerLine.setColor(Color.WHITE);
                        dividerLine.setSize(6);
                        item_recylceView.addItemDecoration(dividerLine);
                    }

                    // Each bind installs a new layout manager and ShowItemAdapter, replacing the
                    // ones from whatever row this holder showed before.
                    item_recylceView.setVisibility(View.VISIBLE);
                    //设置设置布局管理器
                    item_recylceView.setLayoutManager(new GridLayoutManagerPlus(context, numColums));
                    //设置适配器
                    item_recylceView.setAdapter(new ShowItemAdapter(context, imageList, numColums));

                } else {
                    //隐藏RecyclerView
                    item_recylceView.setVisibility(View.GONE);
                }

                //分享
                tv_show_itemshare.setOnClickListener(new View.OnClickListener() {
                    // Shares this show's cached 72x72 thumbnail, or the app's own drawable when no
                    // load has finished yet for that id. The image is compressed as PNG.
                    @Override
                    public void onClick(View v) {
                        if (!goToEntry()) {
                            //设置自定义的ActionBoard
                            ShareBoardConfig config = new ShareBoardConfig();
                            config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);

                            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                            config.setCancelButtonVisibility(true);

                            //设置分享内容
                            UMImage image = null;
                            // Stays null until a cover or first-image load for this show has
                            // completed, and always for posts with no media.
                            Bitmap scaleBitmap = scaleBitmaps.get(dataListBean.id);
                            if (scaleBitmap != null) {
                                image = new UMImage(App.context, scaleBitmap);
                            } else {
                                image = new UMImage(App.context, R.mipmap.talsalia2);
                            }
                            image.compressFormat = Bitmap.CompressFormat.PNG;  //设置图片压缩格式
                            share(image, config);
                        }
                    }

                    /**
                     * 分享
                     * @param image
                     * @param config
                     */
                    private void share(UMImage image, ShareBoardConfig config) {
                        // Both branches send the same text, image, show-id page link, two WEIXIN
                        // targets and umShareListener. They differ only in the title: an empty
                        // body makes a title from sunv_title, otherwise the body itself becomes
                        // the title.
                        ShareAction shareAction = null;

                        if (TextUtils.isEmpty(dataListBean.body)) {

                            shareAction = new ShareAction(mActivity)
                                    .withText(dataListBean.body)
                                    .withMedia(image)
                                    .withTargetUrl("http://h5.example/h5/shareSunvShow?showId=" + dataListBean.id)
                                    .withTitle("分享" + dataListBean.sunv_title + "素女秀")
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(umShareListener);
                        }else {
                            //设置要分享的内容
                            shareAction = new ShareAction(mActivity)
                                    .withText(dataListBean.body)
                                    .withMedia(image)
                                    .withTargetUrl("http://h5.example/h5/shareSunvShow?showId=" + dataListBean.id)
                                    .withTitle(dataListBean.body)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(umShareListener);
                        }

                        // Opens the share board at the bottom, with circular item backgrounds and
                        // a cancel button, as set in the click handler.
                        shareAction.open(config);


                    }
                });

            }
        }

        /**
         * 初始化点赞View
         * @param dataListBean
         */
        private void initZanView(ShowListBean.ResultBean.DataListBean dataListBean){
            //在初始化的时候设置点赞状态
            if (dataListBean.hasPraise == 1) {//已点赞
                // Only hasPraise == 1 counts as praised; any other value shows the empty icon.
                // Both branches also reset isParse and parseTemp, so a recycled holder starts from
                // this bean's state.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_big_full);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_show_itemzan.setCompoundDrawables(drawable, null, null, null);
                isParse = true;
                parseTemp = 1;
            } else {//未点赞
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_big_empty);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_show_itemzan.setCompoundDrawables(drawable, null, null, null);
                isParse = false;
                parseTemp = 0;

            }
            // In the owner's list every row uses the stored own avatar, and no request is made
            // when it is empty. Other lists load each bean's weixin_headimgurl. The default avatar
            // is shown on error, and both are cropped to a circle.
            if(isMine){
                if(!TextUtils.isEmpty(avatar)){
                    Glide.with(App.context).load(avatar).error(R.mipmap.avatar_default_70).transform(new GlideCircleTransform(App.context)).into(iv_show_itemavater);
                }
            }else {
                Glide.with(App.context).load(dataListBean.weixin_headimgurl).error(R.mipmap.avatar_default_70).transform(new GlideCircleTransform(App.context)).into(iv_show_itemavater);

            }
        }
    }

    //点赞
    private void postParse(int parseTemp, int showid) {
        //点赞，取消点赞
        userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
        // Sends a GET to the praise endpoint with the show id, the stored user id and 1 for praise
        // or 0 for cancel. A successful reply's message is logged, network errors are ignored, and
        // an IOException thrown at call time is only printed.
        try {
            OkHttpManager.getInstance().getAsync("http://service.example/m/sunvshow/praise/" + showid + "/" + userId + "/" + parseTemp, new OkHttpUICallback.ResultCallback<SuccessBean>() {
                @Override
                public void onSuccess(SuccessBean result) {
                    LogUtil.e("QQQQQQQQQQ成功", result.getMessage());
                }

                @Override
                public void onError(Call call, IOException e) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 如果没有登录，跳到登录界面
     * @return
     */
    private boolean goToEntry() {
        // A missing isLogin value reads as logged out. Returning true makes every caller skip its
        // action, since the login screen has already been started.
        boolean isLogin = (boolean) SharedPreUtil.getParam(App.context, "isLogin", false);
        if (!isLogin) {
            ToastUtil.showToast("您尚未登录");
            Intent intent = new Intent(context, EntryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //启动
            App.context.startActivity(intent);
            return true;
        }
        return false;

    }

    private int intpraiseNum;
    /**
     * Shared by all holders. It holds whichever value the last initZanView or praise click set.
     */
    private int parseTemp = 0;

    /**
     * Each share outcome shows a toast naming the platform; on failure the throwable's message is
     * also logged when one is given.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(App.context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(App.context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(App.context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


}
