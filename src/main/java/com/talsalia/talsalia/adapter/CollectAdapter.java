/*
 * Shows a user's favorites in a RecyclerView and picks one of two row layouts from each item's
 * favType. Type 1 rows show a post with avatar, text, counts and an image grid; type 2 rows show a
 * course with a video cover. Both kinds of row let the user toggle a like, open LivePayActivity to
 * give a reward, and open a bottom popup whose first button asks the server to drop the favorite.
 * The list handed to the constructor is the one shown and edited, so a confirmed unfavorite
 * removes the item from it and redraws. Like state lives in each item bean, so it survives
 * scrolling and rebinding, while the userId read at construction goes into every request path.
 */
package com.talsalia.talsalia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.KeTangActivity;
import com.talsalia.talsalia.activity.LivePayActivity;
import com.talsalia.talsalia.adapter.manager.GridLayoutManagerPlus;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.CollectBean;
import com.talsalia.talsalia.bean.IdcarepersonBean;
import com.talsalia.talsalia.bean.ImageListBean;
import com.talsalia.talsalia.bean.SuccessBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.LogUtil;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.GlideCircleTransform;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CollectAdapter extends RecyclerView.Adapter {
    /**
     * This is the same list object the caller passed in. Rows are read from it by position and the
     * unfavorite callback removes from it, so the caller sees the removal too.
     */
    private List<CollectBean.ResultBean.DataListBean> dataLists;
    private Context context;
    private boolean isParse;
    private int parseNum;
    private int userId;
    /**
     * Holds the like state being sent, 1 for liked and 0 for not. It is shared by every row, so
     * its value only has meaning right after a click handler sets it.
     */
    private int parseTemp;
    /**
     * Both reward buttons pass this unchanged as the payFrom extra.
     */
    private int payFrom = 3;

    public CollectAdapter(Context context, List<CollectBean.ResultBean.DataListBean> datas) {
        this.context = context;
        dataLists = datas;
        // Read once here, with 0 as the default. Every request path built later uses this cached
        // value, so this adapter does not see a user change made after construction.
        userId = (int) SharedPreUtil.getParam(App.context, "userId", 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is the item's favType as is, and onCreateViewHolder handles only 1 and 2.
        return dataLists.get(position).getFavType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        // favType 1 gets the post layout with MyHolder and 2 gets the course layout with
        // MyHolder2; any other value leaves holder null.
        if (viewType == 1) {
            View view1 = View.inflate(context, R.layout.show_item, null);
            // View.inflate with a null root gives the row no RecyclerView layout params, so full
            // width and wrap-content height are set by hand.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view1.setLayoutParams(params);
            holder = new MyHolder(view1);
        } else if (viewType == 2) {
            View view2 = View.inflate(context, R.layout.item_collect, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view2.setLayoutParams(params);
            holder = new MyHolder2(view2);
        }
        return holder;
    }

    /**
     * Holds the views of a post row. dividerLine keeps the decoration this holder last added to
     * its image grid, so the next bind can remove it.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        public ImageView imageView_collect_show;
        public RecyclerView item_recylceView;
        public ImageView iv_show_itemavater;
        public TextView tv_show_itemnick;
        public TextView tv_show_itemtime;
        public TextView tv_show_itemloca;
        public TextView tv_show_itemcom;
        public TextView tv_show_itemzan;
        public TextView tv_show_itemshang;
        public TextView tv_show_itemask;
        public DividerLine dividerLine;

        public MyHolder(View itemView) {
            super(itemView);
            imageView_collect_show = itemView.findViewById(R.id.imageView_collect_show);
            item_recylceView = itemView.findViewById(R.id.rlv_show_itemimg);
            iv_show_itemavater = itemView.findViewById(R.id.iv_show_itemavater);
            tv_show_itemnick = itemView.findViewById(R.id.tv_show_itemnick);
            tv_show_itemtime = itemView.findViewById(R.id.tv_show_itemtime);
            tv_show_itemloca = itemView.findViewById(R.id.tv_show_itemloca);
            tv_show_itemcom = itemView.findViewById(R.id.tv_show_itemcom);
            tv_show_itemzan = itemView.findViewById(R.id.tv_show_itemzan);
            tv_show_itemshang = itemView.findViewById(R.id.tv_show_itemshang);
            tv_show_itemask = itemView.findViewById(R.id.tv_show_itemask);
        }
    }

    /**
     * Holds the views of a course row: the like and reward counts, the video cover and the image
     * that opens the popup.
     */
    private class MyHolder2 extends RecyclerView.ViewHolder {
        public TextView tv_collect_itemzan;
        public TextView tv_collect_itemshang;
        public ImageView ImageView_collect_watch;
        public ImageView ImageView_collect;
        public ImageView ImageView_collect_stop;

        public MyHolder2(View itemView) {
            super(itemView);
            tv_collect_itemzan = itemView.findViewById(R.id.tv_collect_itemzan);
            tv_collect_itemshang = itemView.findViewById(R.id.tv_collect_itemshang);
            ImageView_collect_watch = itemView.findViewById(R.id.ImageView_collect_watch);
            ImageView_collect = itemView.findViewById(R.id.ImageView_collect);
            ImageView_collect_stop = itemView.findViewById(R.id.ImageView_collect_stop);
        }
    }

    /**
     * Binds by favType and wires every click listener again, with each closure capturing this
     * position's bean. Because listeners are replaced on each bind, a recycled holder never acts
     * on the item it showed before.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            final CollectBean.ResultBean.DataListBean dataListBean = dataLists.get(position);
            //点赞
            parseNum = dataListBean.getPraise_num();
            // The icon follows praise_num, full when it is 1 and empty otherwise, so a recycled
            // row shows the state of its new item.
            if (parseNum == 1) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_big_full);
                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // set to its size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((MyHolder) holder).tv_show_itemzan.setCompoundDrawables(drawable, null, null, null);
                isParse = true;
                parseTemp = 1;
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_big_empty);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((MyHolder) holder).tv_show_itemzan.setCompoundDrawables(drawable, null, null, null);
                isParse = false;
                parseTemp = 0;
            }
            ((MyHolder) holder).tv_show_itemnick.setText(dataListBean.getSunv_title());
            //发表时间
            ((MyHolder) holder).tv_show_itemtime.setText(dataListBean.getShowTime());
            //发表地址
            ((MyHolder) holder).tv_show_itemloca.setText(dataListBean.getFooter());
            //发表内容
            if (dataListBean.getBody().equals("")) {
                ((MyHolder) holder).tv_show_itemcom.setVisibility(View.GONE);
            } else {
                ((MyHolder) holder).tv_show_itemcom.setVisibility(View.VISIBLE);
            }
            ((MyHolder) holder).tv_show_itemcom.setText(dataListBean.getBody());
            //留言
            ((MyHolder) holder).tv_show_itemask.setText(dataListBean.getReplyNum());
            //打赏
            ((MyHolder) holder).tv_show_itemshang.setText(dataListBean.getRewardNum());
            ///点赞
            ((MyHolder) holder).tv_show_itemzan.setText(dataListBean.getPraiseNum());
            //我要留言
            ((MyHolder) holder).tv_show_itemask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToasts("功能正在完善中");
                }
            });
            //打赏
            ((MyHolder) holder).tv_show_itemshang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the reward screen with the poster's uid as the receiver and this
                    // item's id.
                    Intent intent = new Intent(App.context, LivePayActivity.class);
                    intent.putExtra("receiverId", dataListBean.getUid());
                    intent.putExtra("payFrom", payFrom);
                    intent.putExtra("itemId", dataListBean.getId());
                    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a
                    // context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent);
                }
            });
            //点赞
            ((MyHolder) holder).tv_show_itemzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞状态存在各条目自己的praise_num里，1表示已赞
                    if (dataListBean.getPraise_num() == 1) {
                        // The toggle reads the bean's current state, not the icon. Example:
                        // praise_num is 1, a tap shows the empty icon, the request path ends in
                        // id/userId/0, and praise_num becomes 0.
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_big_empty);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((MyHolder) holder).tv_show_itemzan.setCompoundDrawables(drawable, null, null, null);
                        parseTemp = 0;
                        // The icon and bean change without waiting for the reply, and the like
                        // count text is left as it was.
                        postParse(parseTemp, dataListBean.getId());
                    } else {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_big_full);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((MyHolder) holder).tv_show_itemzan.setCompoundDrawables(drawable, null, null, null);
                        parseTemp = 1;
                        postParse(parseTemp, dataListBean.getId());
                    }
                    // Storing the new state in the bean lets the next tap, and the next bind of
                    // this item, see it.
                    dataListBean.setPraise_num(parseTemp);
                }
            });
            //编辑
            ((MyHolder) holder).imageView_collect_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same unfavorite popup that course rows use.
                    showPopwindow(v, dataListBean);
                }
            });

            ((MyHolder) holder).iv_show_itemavater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Glide loads the avatar cropped to a circle and falls back to the default avatar on
            // error.
            Glide.with(App.context).load(dataListBean.getWeixin_headimgurl()).error(R.mipmap.avatar_default_70).
                    transform(new GlideCircleTransform(App.context)).into(((MyHolder) holder).iv_show_itemavater);


            final String img_list = dataListBean.getImg_list();
            RecyclerView item_recylceView = ((MyHolder) holder).item_recylceView;
            //去掉这个holder上次绑定时加的分隔线，间距才不会越来越大
            item_recylceView.removeItemDecoration(((MyHolder) holder).dividerLine);
            int span = 0;
            if (!TextUtils.isEmpty(img_list)) {
                // img_list holds a JSON array whose objects are themselves quoted, escaped
                // strings. Removing every backslash and the quotes around each object turns it
                // into a plain array: the text ["{\"a\":1}"] becomes [{"a":1}]. Any backslash
                // inside a field value is removed as well.
                String jsonText = img_list.replace("\\", "").replace("\"{", "{").replace("}\"", "}");
                LogUtil.e("showrecyclerviewadapter", jsonText);
                // fastjson maps each object in the array to an ImageListBean.
                List<ImageListBean> imageListBeen = JSON.parseArray(jsonText, ImageListBean.class);
                // The column count depends on the picture count. One picture gives one column and
                // no divider. Two or four give two columns with an 8-size white divider, so four
                // pictures form a 2x2 square. Three, or five and more, give three columns with a
                // 6-size divider.
                if (imageListBeen.size() == 1) {
                    span = 1;
                } else if (imageListBeen.size() >= 2 && imageListBeen.size() <= 4 && imageListBeen.size() != 3) {
                    span = 2;
                    DividerLine dividerLine = new DividerLine(0);
                    dividerLine.setColor(Color.WHITE);
                    dividerLine.setSize(8);
                    // Keeping the new decoration in the holder lets the removal at the top of this
                    // block undo it on this holder's next bind.
                    item_recylceView.addItemDecoration(dividerLine);
                    ((MyHolder) holder).dividerLine = dividerLine;
                } else if (imageListBeen.size() >= 5 || imageListBeen.size() == 3) {
                    span = 3;
                    DividerLine dividerLine = new DividerLine(0);
                    dividerLine.setColor(Color.WHITE);
                    dividerLine.setSize(6);
                    item_recylceView.addItemDecoration(dividerLine);
                    ((MyHolder) holder).dividerLine = dividerLine;
                }
                item_recylceView.setVisibility(View.VISIBLE);
                // A new layout manager and a new ShowItemAdapter are made on every bind, because
                // span and pictures differ from item to item.
                item_recylceView.setLayoutManager(new GridLayoutManagerPlus(context, span));
                item_recylceView.setAdapter(new ShowItemAdapter(context, imageListBeen, span));
            } else {
                // Without img_list the grid is hidden rather than emptied.
                item_recylceView.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 2) {
            final CollectBean.ResultBean.DataListBean dataListBean = dataLists.get(position);

            ((MyHolder2) holder).tv_collect_itemzan.setText(dataListBean.getPraiseNum());
            ((MyHolder2) holder).tv_collect_itemshang.setText(dataListBean.getRewardNum());

            ((MyHolder2) holder).tv_collect_itemzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //课程条目读它自己的点赞状态
                    if (dataListBean.getHasPraise() == 1) {
                        // For course rows hasPraise 1 means liked. A tap flips it the same way as
                        // in post rows and sends 0 or 1 through postParse with this item's id.
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_big_empty);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((MyHolder2) holder).tv_collect_itemzan.setCompoundDrawables(drawable, null, null, null);
                        parseTemp = 0;
                        postParse(parseTemp, dataListBean.getId());
                    } else {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_big_full);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((MyHolder2) holder).tv_collect_itemzan.setCompoundDrawables(drawable, null, null, null);
                        parseTemp = 1;
                        postParse(parseTemp, dataListBean.getId());
                    }
                    // Writing hasPraise back makes the next tap flip the other way.
                    dataListBean.setHasPraise(parseTemp);
                }
            });
            ((MyHolder2) holder).tv_collect_itemshang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(App.context, LivePayActivity.class);
                    intent.putExtra("receiverId", dataListBean.getUid());
                    intent.putExtra("payFrom", payFrom);
                    intent.putExtra("itemId", dataListBean.getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent);
                }
            });
            // The video cover loads into the watch image, with default_img_100 shown on error.
            Glide.with(context).
                    load(dataLists.get(position).getVideo_cover())
                    .error(R.drawable.default_img_100)
                    .into(((MyHolder2) holder).ImageView_collect_watch);
            ((MyHolder2) holder).ImageView_collect_watch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the course, passing its id as id1 along with the title and the
                    // praise_num and reward_num values.
                    Intent intent = new Intent(App.context, KeTangActivity.class);
                    intent.putExtra("id1", dataListBean.getId());
                    intent.putExtra("title", (String) dataListBean.getTitle());
                    intent.putExtra("praiseNum", dataListBean.getPraise_num());
                    intent.putExtra("rewardNum", dataListBean.getReward_num());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent);
                }
            });

            ((MyHolder2) holder).ImageView_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same unfavorite popup that post rows use.
                    showPopwindow(v, dataListBean);
                }
            });
        }
    }

    /*
    popwindow
     */
    private void showPopwindow(View v, final CollectBean.ResultBean.DataListBean dataListBean) {
        // Builds a full-width popup at the bottom of the screen. v only supplies the window to
        // attach to; Gravity.BOTTOM sets the position.
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_popwindow, null);
        final PopupWindow window = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events, so the back key can close it.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        Button first = (Button) view.findViewById(R.id.first);
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The unfavorite request path carries the item id, the cached userId and a
                    // trailing 2.
                    OkHttpManager.getInstance()
                            .getAsync("http://service.app.example/m/lesson/fav/" + dataListBean.getId() + "/" +
                                            userId + "/2",
                                    new OkHttpUICallback.ResultCallback<IdcarepersonBean>() {
                                        @Override
                                        public void onSuccess(IdcarepersonBean idcarepersonBean) {
                                            ToastUtil.showToasts("取消收藏");
                                            //服务器取消了才从列表去掉
                                            dataLists.remove(dataListBean);
                                            // List.remove(Object) drops the first equal element,
                                            // so a second success for the same bean removes
                                            // nothing. notifyDataSetChanged then rebinds every
                                            // row.
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(Call call, IOException e) {
                                            ToastUtil.showToasts("取消收藏失败");
                                        }
                                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The popup closes as soon as the request is queued. The toast and the removal
                // come later, from the callback.
                window.dismiss();
            }
        });
        Button second = (Button) view.findViewById(R.id.second);
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button only closes the popup.
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
    }

    /*
    请求服务器改变点赞，用int值
     */
    private void postParse(int parseTemp, int showid) {
        try {
            // Sends an item's like state; the path ends in the item id, the cached userId and the
            // 0 or 1 state. The parameter parseTemp shadows the field, so the value passed in is
            // the one sent.
            OkHttpManager.getInstance().
                    getAsync("http://service.app.example/m/sunvshow/praise/" + showid + "/" + userId + "/" + parseTemp,
                            new OkHttpUICallback.ResultCallback<SuccessBean>() {
                                @Override
                                public void onSuccess(SuccessBean successBean) {
                                    LogUtil.e("QQQQQQQQQQ成功", successBean.getMessage());
                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    // A failure only shows a toast, and the caller's change to the
                                    // icon and bean stays.
                                    ToastUtil.showToasts("网络连接失败");
                                }
                            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so it drops by one after a confirmed unfavorite.
        return dataLists.size();
    }
}
