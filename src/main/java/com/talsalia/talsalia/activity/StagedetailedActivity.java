/*
 * Shows the detail of one stage. onCreate reads the stage id, owner uid and title from the
 * launching Intent and the login fields from SharedPreUtil, then starts two independent
 * asynchronous requests. upData fetches the page URL and loads it into the WebView through
 * initView. preAddData fetches the counts and reply list, fills the praise, reward and reply
 * labels, and builds the comment adapter through initCommentData. Praise clicks toggle isPraised
 * locally and report the new state through initData, while comments entered in a dialog are
 * appended to commentList, redrawn at once, then sent by postComment on a worker thread.
 */
package com.talsalia.talsalia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.adapter.StagedetailedAdapter;
import com.talsalia.talsalia.bean.DemoBean;
import com.talsalia.talsalia.bean.IdcarepersonBean;
import com.talsalia.talsalia.bean.StagdeBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.utils.Utility;
import com.talsalia.talsalia.utils.task.Comment;
import com.talsalia.talsalia.utils.task.CommentAdapter;
import com.talsalia.talsalia.utils.task.Reply;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StagedetailedActivity extends Activity {

    private TextView btn_main_send;
    private EditText edt_comments;
    private TextView TextView_Title, TextView_renshu, TextView_Stage_dianzan, tv_user_comment;
    private TextView TextView_Stage_dashang;
    private ShareAction shareAction;
    /**
     * Taken from the "stageid" extra and embedded in every request this screen makes: the detail
     * page, praise, reply list and posted comment.
     */
    private int stageid;
    private String WebUrl;
    private String title;
    /**
     * initData appends stageid, userId and type as path segments, so stage 7, user 3, praising
     * gives this prefix followed by "7/3/1".
     */
    private String StagedianzanUrl = "http://service.stage-app.example/m/stage/praise/";
    /**
     * Gates only the reward button; the praise button checks userId == 0 instead.
     */
    private boolean isLogin;
    private ImageView ImageView_stage;
    private int userId;
    private LinearLayout LinearLayout_dashang;
    private ScrollView scrollView;
    /**
     * Praise count excluding this user's own praise, kept as a string; it stays null until
     * preAddData succeeds, and the praise click refuses to act while it is null.
     */
    private String dianzanNum;
    /**
     * Comes from the "uid" extra; used in the detail URL and sent to LivePayActivity as
     * receiverId.
     */
    private int uid;
    private ImageView iv_user_photo;
    private StagedetailedAdapter adapter;
    private ListView lv_user_comments; // 用户评论
    /**
     * Sentinel passed as childPostion to mean a new top-level comment rather than a reply to an
     * existing row.
     */
    private static final int ONE_COMMENT_CODE = -1; // 新增评论
    private String nickName;
    private String avatar;
    private List<Comment.ResultBean.DataListBean> list = new ArrayList<>();
    /**
     * Mirrors the server's hasPraise flag once preAddData succeeds, and is flipped on every
     * accepted praise click.
     */
    private boolean isPraised = false;
    private List<Reply> replyList;
    private String et_comment;
    private CommentAdapter commentAdapter;
    private Button btn_reply;
    /**
     * Built in preAddData with the stage_id parameter left open at the end, so stageid is appended
     * when the request is made.
     */
    private static String comUrl;
    private EditText edt_reply;
    /**
     * Backing list handed to CommentAdapter; server replies are appended in initCommentData and
     * new local comments in the dialog, and postComment reads its last element, so it must be
     * non-empty when postComment runs.
     */
    private List<Comment.ResultBean.DataListBean.ReplyListBean> commentList = new ArrayList<Comment.ResultBean.DataListBean.ReplyListBean>();
    /**
     * Passed unchanged to LivePayActivity under the "payFrom" key.
     */
    private int payFrom = 2;
    private String StageWebUrl;


    public int getStageid() {
        return stageid;
    }

    /**
     * 1 when praising and 0 when withdrawing a praise; sent as the last path segment by initData.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stagedetailed);

        ImageView iv_share = (ImageView) findViewById(R.id.ib_share);
        ImageView ib_search = (ImageView) findViewById(R.id.ib_search);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);

        // The defaults (false, "", "") apply when nothing has been saved yet, so a logged-out user
        // gets an empty name and avatar on local comments.
        isLogin = (boolean) SharedPreUtil.getParam(this, "isLogin", false);
        nickName = (String) SharedPreUtil.getParam(this, "nickName", "");
        avatar = (String) SharedPreUtil.getParam(this, "avatar", "");

        iv_user_photo = (ImageView) findViewById(R.id.iv_user_photo);
        tv_user_comment = (TextView) findViewById(R.id.tv_user_comment);


        ImageView_stage = (ImageView) findViewById(R.id.ImageView_stage);//点赞
        TextView_renshu = (TextView) findViewById(R.id.TextView_renshu); //评论人数
        TextView_Stage_dashang = (TextView) findViewById(R.id.TextView_Stage_dashang);//打赏人数
        TextView_Stage_dianzan = (TextView) findViewById(R.id.TextView_Stage_dianzan);//点赞人数
        LinearLayout_dashang = (LinearLayout) findViewById(R.id.LinearLayout_dashang);//打赏按钮

        scrollView = (ScrollView) findViewById(R.id.Stagetailed_ScrollView);

        lv_user_comments = (ListView) findViewById(R.id.lv_comments);

        //头部评论编辑框及发送
        btn_main_send = (TextView) findViewById(R.id.btn_main_send);
        edt_comments = (EditText) findViewById(R.id.edt_comments);
        // The header button does not read edt_comments itself; it opens the dialog with
        // childPostion -1, which equals ONE_COMMENT_CODE and so posts a top-level comment.
        btn_main_send.setOnClickListener(addCommentListener); // 新增评论监听器

        webView = (WebView) findViewById(R.id.wv_detail);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView, which builds the history
        // that onKeyDown walks back through.
        webView.setWebViewClient(new WebViewClient());//设置使用webView而不是手机自带浏览器打开网页

        tv_title.setText("驿站申请");

        ib_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareLiveList();
            }
        });

        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the extra is absent, so a launch without "stageid" or "uid"
        // requests stage 0 or owner 0.
        stageid = bundle.getInt("stageid");
        System.out.println("QQQQQQQQQQQQ" + stageid);
        title = bundle.getString("title");
        // A missing userId defaults to 0, which the praise handler treats as not logged in.
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        Log.d("QQQQQQQQQQQQQQQQ", "userId " + userId);
        uid = bundle.getInt("uid");
        // A logged-in user opens LivePayActivity with itemId, receiverId and payFrom; otherwise
        // the login screen opens and this activity finishes.
        LinearLayout_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin) {
                    Intent intent = new Intent(StagedetailedActivity.this, LivePayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("itemId", stageid);
                    bundle.putInt("receiverId", uid);
                    bundle.putInt("payFrom", payFrom);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(StagedetailedActivity.this, EntryActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        System.out.println("stage" + stageid + "user" + userId + "title" + title + "!!!!!!!!!!!!!!!!");
        // upData and preAddData run in parallel and their callbacks may arrive in either order;
        // each only touches its own views.
        upData();

        preAddData();

        tv_title.setText(title);
        // Must be built here, because onStart runs after onCreate and connects this client.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        ImageView_stage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userId == 0) {
                    Intent intent = new Intent(StagedetailedActivity.this, EntryActivity.class);
                    startActivity(intent);
                    finish();
                } else if (dianzanNum == null) {
                    // 点赞数还没拿到（或没拿成），先不点
                    Toast.makeText(StagedetailedActivity.this, "网络延迟，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    // The label is updated before the server answers. Example: the server reports
                    // 10 praises with hasPraise 1, so dianzanNum is "9"; withdrawing shows 9,
                    // praising again shows 9 + 1 = 10.
                    if (isPraised) {
                        ImageView_stage.setImageResource(R.mipmap.icon_up_big_gray);
                        type = 0;
                        initData(type);
                        TextView_Stage_dianzan.setText(dianzanNum + "人点赞");
                    } else if (!isPraised) {
                        ImageView_stage.setImageResource(R.mipmap.icon_up_big_full);
                        type = 1;
                        initData(type);
                        int num = Integer.parseInt(dianzanNum.trim());
                        TextView_Stage_dianzan.setText((num + 1) + "人点赞");
                    }
                    // The flip happens whether or not the request succeeds, because initData's
                    // callbacks only print the response.
                    isPraised = !isPraised;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows that return through another
        // activity still reach umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享面板
    private void shareLiveList() {
        // The board sits at the bottom with circular icons and a cancel button; the text, image
        // and target link are fixed and do not depend on the stage, and only the two listed
        // SHARE_MEDIA platforms are offered.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);
        UMImage image = new UMImage(this, R.mipmap.talsalia2);
        image.compressFormat = Bitmap.CompressFormat.PNG;
        shareAction = new ShareAction(this)
                .withText("天下再大 处处是家")
                .withMedia(image)
                .withTargetUrl("http://h5.stage-app.example/h5/shareDownload.html")
                .withTitle("旅居社-天下再大 处处是家")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener);
        shareAction.open(config);
    }

    /**
     * 获取网页
     */
    private void upData() {
        // The response is parsed into StagdeBean, its result URL is stored in WebUrl, and initView
        // loads it; onError is empty, so a failed request leaves the WebView blank.
        StageWebUrl = "http://service.stage-app.example/m/stage/stage-detail?" +
                "uid=" + uid +
                "&stageId=" + stageid;

        try {
            OkHttpManager.getInstance().getAsync(StageWebUrl, new OkHttpUICallback.ResultCallback<StagdeBean>() {
                @Override
                public void onSuccess(StagdeBean result) {

                    Log.d("AAAAAAAAAAAAA", result.toString());
                    StagdeBean.ResultBean Bean = result.getResult();
                    WebUrl = Bean.getUrl();
                    Log.d("AAAAAAAAAAAAAAAA", "upData: " + WebUrl);
                    initView();
                }

                @Override
                public void onError(Call call, IOException e) {
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    //点赞接口
    private void initData(int type) {
        try {
            // The response is only printed, so a failed praise never rolls back the icon or label
            // changed by the click handler.
            OkHttpManager.getInstance().getAsync(StagedianzanUrl + stageid + "/" + userId + "/" + type, new OkHttpUICallback.ResultCallback<IdcarepersonBean>() {
                @Override
                public void onSuccess(IdcarepersonBean result) {
                    System.out.println(result.getCode() + "!!!!!!!!!1");
                    System.out.println(result.getMessage() + "!!!!!!!!!1");
                    System.out.println(result.getResult() + "!!!!!!!!!1");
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
     * Declared here but assigned in onCreate before initView or onKeyDown can use it.
     */
    WebView webView;

    /**
     * Called only from upData's success callback, so WebUrl is already set when it runs.
     */
    private void initView() {

        Log.d("AAAAAAAAAAAAAAAA", "initView: " + WebUrl);
        webView.loadUrl(WebUrl);
    }


    //拉取评论列表及操作评论列表
    private void initCommentData(Comment result) {

        // Server replies are appended, not substituted, so commentList grows by the whole page
        // each time this runs.
        List<Comment.ResultBean.DataListBean.ReplyListBean> list = result.getResult().getDataList().getReplyList();

        if (list != null && list.size() > 0) {
            list.get(list.size() - 1).getReplyerName("");
            list.get(list.size() - 1).getContent();
            list.get(list.size() - 1).getReplyToName();
            commentList.addAll(list);
        }
        // Row clicks go to replyToCommentListener; a new adapter is created on every call and
        // bound to the same commentList.
        commentAdapter = new CommentAdapter(StagedetailedActivity.this, commentList, replyToCommentListener, null, null);
        lv_user_comments.setAdapter(commentAdapter);

        // Recomputes the ListView height from its children, which is needed because the list sits
        // inside a ScrollView; the dialog calls it again after each local addition.
        Utility.setListViewHeightBasedOnChildren(lv_user_comments);

    }

    //评论监听器
    private View.OnClickListener addCommentListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onCreateDialog(ONE_COMMENT_CODE, -1);
        }
    };

    private View.OnClickListener replyToCommentListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 回复具体用户
            int position = (int) v.getTag();
            onCreateDialog(ONE_COMMENT_CODE, position);

        }


    };


    //发布新评论
    private void postComment(String post, String et_comment) {

        // The last element of commentList is the comment the dialog just added, so a reply carries
        // that row's replyerTo while a top-level comment carries whatever the new bean holds by
        // default.
        DemoBean bean = new DemoBean();
        commentList.get(commentList.size() - 1).getReplyerName("");
        commentList.get(commentList.size() - 1).getReplyToName();
        commentList.get(commentList.size() - 1).setContent(et_comment);
        bean.setContent(et_comment);
        bean.setReplyer(userId);//回复人ID
        bean.setReplyerTo(commentList.get(commentList.size() - 1).getReplyerTo());
        bean.setStageId(stageid);
        // The bean is serialized with fastjson and sent as the JSON body.
        final String string = JSON.toJSONString(bean);
        // postSyncJson blocks, so it runs on a new thread to keep networking off the main thread;
        // the response code and body are only logged.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Response res = OkHttpManager.getInstance().postSyncJson(post, string);
                    Log.i("@@@@@@@@@@@@@", "code:" + res.code());
                    String data = res.body().string();
                    Log.i(">>>>>>>>>>>>>", "data:" + data);

                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("评论失败，请检查您的网络");
                }
            }
        }.start();


    }


    /**
     * 用户评论
     **/
    protected Dialog onCreateDialog(final int parentPositon, final int childPostion) {
        // Each call inflates a fresh dialog and reassigns the edt_reply and btn_reply fields, so
        // they always refer to the most recent dialog.
        final Dialog customDialog = new Dialog(StagedetailedActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        edt_reply = (EditText) mView.findViewById(R.id.edt_comments);
        btn_reply = (Button) mView.findViewById(R.id.btn_send);


        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(mView);
        customDialog.show();


        /**
         * dialog发布评论
         */
        btn_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // default falls through into the ONE_COMMENT_CODE case, so replies and new
                // comments share one path and differ only at the childPostion check below.
                switch (childPostion) {
                    default:  // 回复评论
                    case ONE_COMMENT_CODE:  // 新增一级评论

                        // Empty input only shows a toast and leaves the dialog open for editing.
                        if (TextUtils.isEmpty(edt_reply.getText().toString())) {
                            Toast.makeText(StagedetailedActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            Comment.ResultBean.DataListBean.ReplyListBean comment = new Comment.ResultBean.DataListBean.ReplyListBean();
                            comment.getReplyerName("xxxxxx");
                            comment.setContent(edt_reply.getText().toString());
                            comment.setReplyerName(nickName);
                            comment.setReplyer(userId);
                            comment.setReplyImgUrl(avatar);
                            // For a reply, copies the target row's replyer id and name into the
                            // new comment's replyerTo and replyToName.
                            if (childPostion != ONE_COMMENT_CODE) {
                                comment.setReplyerTo(commentList.get(childPostion).getReplyer());
                                comment.setReplyToName(commentList.get(childPostion).getReplyerName(""));
                            }
                            // Added locally before the post, so it appears immediately even if the
                            // server later rejects it.
                            commentList.add(comment);

                            // A null adapter means preAddData has not succeeded yet; the comment
                            // then stays in commentList but is neither shown nor posted.
                            if (commentAdapter != null) {
                                commentAdapter.clearList();
                                commentAdapter.updateList(commentList);
                                commentAdapter.notifyDataSetChanged();
                                Utility.setListViewHeightBasedOnChildren(lv_user_comments);
                                postComment("http://service.stage-app.example/m/stage/stage-reply", comment.getContent());
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(StagedetailedActivity.this, "网络延迟，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            // Dismissed and cleared on success and in the null-adapter case; only
                            // the empty-input case keeps the dialog open.
                            customDialog.dismiss();
                            edt_reply.setText("");

                        }
                }
            }

        });
        return customDialog;
    }


    /**
     * 分享
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(StagedetailedActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StagedetailedActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StagedetailedActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first, and only when there is none does it fall
        // through to the default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    private void preAddData() {
        // Requests page 1 of the stage's replies for this user, which also carries the reply,
        // praise and reward counts.
        comUrl = "http://service.stage-app.example/m/stage/replys?page=1&userId=" + userId + "&stage_id=";
        try {
            OkHttpManager.getInstance().getAsync(comUrl + stageid, new OkHttpUICallback.ResultCallback<Comment>() {
                @Override
                public void onSuccess(Comment result) {
                    // A null result or result body leaves the labels, the praise state and
                    // dianzanNum untouched, so praise clicks keep showing the retry toast.
                    if (result != null && result.getResult() != null) {
                        Comment.ResultBean.DataListBean dataLisBean = result.getResult().getDataList();
                        TextView_renshu.setText(dataLisBean.getReplyNum());
                        TextView_Stage_dianzan.setText(dataLisBean.getPraiseNum() + "人点赞");
                        TextView_Stage_dashang.setText(dataLisBean.getRewardNum() + "人打赏");
                        // hasPraise 1 means this user has already praised; the icon is set to
                        // match.
                        isPraised = dataLisBean.getHasPraise() == 1;
                        ImageView_stage.setImageResource(isPraised ? R.mipmap.icon_up_big_full : R.mipmap.icon_up_big_gray);
                        // Subtracts the user's own praise. Example: praiseNum "10" with hasPraise
                        // 1 gives "9", with hasPraise 0 gives "10".
                        dianzanNum = String.valueOf(Integer.parseInt(dataLisBean.getPraiseNum()) - dataLisBean.getHasPraise()); //不含自己的赞
                        initCommentData(result);
                    }
                }

                @Override
                public void onError(Call call, IOException e) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private GoogleApiClient client;

    /**
     * Both onStart and onStop build this with the same name and URL, so start and end describe the
     * same view action.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Stagedetailed Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before start here, and in onStop end is called before
        // disconnect, so both indexing calls go through a connected client.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
