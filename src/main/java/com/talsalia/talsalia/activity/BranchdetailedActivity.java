/*
 * Shows one stage's detail screen: its web page, its praise, reward and reply counts, and its
 * reply list, and lets the user praise it, reward it through LivePayActivity, and post replies.
 * onCreate reads login and profile values from SharedPreUtil and stageid, title and uid from the
 * intent extras, then starts two async requests. upData fetches the page URL and reloads the
 * WebView, and preAddData fetches counts and replies, sets praised and dianzanNum, and builds the
 * CommentAdapter. The praise click depends on dianzanNum already being set, and the reply dialog
 * only posts once commentAdapter exists. onStart and onStop pair the app-indexing start and end
 * calls on one GoogleApiClient.
 */
package com.talsalia.talsalia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BranchdetailedActivity extends Activity {
    private LinearLayout LinearLayout_Branch_dashang;
    private ImageView idcard_Branch_ImageView;
    private ImageView ImageView_Branch;
    private TextView TextView_Branch_Title;
    private TextView TextView_Branch_renshu;
    private TextView TextView_Branch_dashang;
    private TextView TextView_Branch_dianzan;
    private ScrollView Stagetailed_Branch_ScrollView;
    /**
     * Read once in onCreate; it only decides whether the LinearLayout_Branch_dashang click opens
     * LivePayActivity or EntryActivity.
     */
    private boolean isLogin;
    private String nickName;
    private String avatar;
    private int stageid;
    /**
     * Taken from the "uid" extra; it is sent as the uid query value of the detail request and as
     * receiverId to LivePayActivity.
     */
    private int uid;
    private String title;
    private String BranchUrl;
    /**
     * Stays null until upData's request succeeds, so the initView call in onCreate runs with a
     * null URL and the success callback's initView loads the real page.
     */
    private String WebUrl;
    private StagedetailedAdapter adapter;
    private ListView lv_Branch_comments;
    private List<Comment.ResultBean.DataListBean> list = new ArrayList<>();
    private String et_comment;
    private EditText edt_comments;

    WebView webView;
    /**
     * Praise count not including the current user's own praise, kept as text; null until
     * preAddData succeeds, and while null the praise click only shows a toast.
     */
    private String dianzanNum;
    /**
     * 1 is sent when the icon turns full and 0 when it turns gray, as the last path segment of the
     * praise request.
     */
    private int type;
    /**
     * Passed as childPostion to mean a top-level reply with no target entry in commentList.
     */
    private static final int ONE_COMMENT_CODE = -1;
    private List<Reply> replyList;
    private TextView btn_main_Branch_send;
    public int getStageid() {
        return stageid;
    }

    private GoogleApiClient client;

    /**
     * Set from getHasPraise in preAddData, then flipped locally on every praise click whatever the
     * server answers.
     */
    private boolean praised = false; //点赞状态
    private int payFrom = 2;
    /**
     * 0 when no value is stored; the praise click treats 0 as not logged in, separately from
     * isLogin.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branchdetailed);
        isLogin = (boolean) SharedPreUtil.getParam(this, "isLogin", false);
        nickName = (String) SharedPreUtil.getParam(this, "nickName", "");
        avatar = (String) SharedPreUtil.getParam(this, "avatar", "");
        ImageView_Branch = (ImageView) findViewById(R.id.ImageView_Branch);
        TextView_Branch_Title = (TextView) findViewById(R.id.TextView_Branch_Title);
        TextView_Branch_renshu = (TextView) findViewById(R.id.TextView_Branch_renshu);
        TextView_Branch_dashang = (TextView) findViewById(R.id.TextView_Branch_dashang);
        TextView_Branch_dianzan = (TextView) findViewById(R.id.TextView_Branch_dianzan);
        LinearLayout_Branch_dashang = (LinearLayout) findViewById(R.id.LinearLayout_Branch_dashang);
        idcard_Branch_ImageView = (ImageView) findViewById(R.id.idcard_Branch_ImageView);
        Stagetailed_Branch_ScrollView = (ScrollView) findViewById(R.id.Stagetailed_Branch_ScrollView);
        lv_Branch_comments = (ListView) findViewById(R.id.lv_Branch_comments);
        btn_main_Branch_send = (TextView) findViewById(R.id.btn_main_Branch_send);
        webView = (WebView) findViewById(R.id.wv_Branch_detail);
        Log.d("SSSSSSSS", "onCreate: " + btn_main_Branch_send);
        // The send button always opens the dialog as a top-level reply.
        btn_main_Branch_send.setOnClickListener(addCommentListener);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView, which builds the history
        // that onKeyDown walks back through.
        webView.setWebViewClient(new WebViewClient());
        idcard_Branch_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing "stageid" or "uid" extra reads as 0, which then goes into every request path.
        Bundle bundle = getIntent().getExtras();
        stageid = bundle.getInt("stageid");
        System.out.println("QQQQQQQQQQQQ" + stageid);
        title = bundle.getString("title");
        userId = (int) SharedPreUtil.getParam(this, "userId", 0);
        uid = bundle.getInt("uid");
        LinearLayout_Branch_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not logged in, this screen is finished after EntryActivity starts, so
                // returning leads past it.
                if (isLogin) {
                    Intent intent = new Intent(BranchdetailedActivity.this, LivePayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("itemId", stageid);
                    bundle.putInt("receiverId", uid);
                    bundle.putInt("payFrom", payFrom);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //not logged in: jump to login activity
                    Intent intent = new Intent(BranchdetailedActivity.this, EntryActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        System.out.println("itemId" + stageid + "receiverId" + uid + "!!!!!!!!!!!!!!!!");
        // upData and preAddData only start requests; initView runs right after, before WebUrl has
        // arrived.
        upData();
        initView();
        addData();
        preAddData();
        TextView_Branch_Title.setText(title);
        // Built here so onStart, which runs after onCreate, can connect it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        ImageView_Branch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userId == 0) {
                    startActivity(new Intent(BranchdetailedActivity.this, EntryActivity.class));
                    finish();
                } else if (dianzanNum == null) {
                    // 点赞数还没拿到（或没拿成），先不点
                    Toast.makeText(BranchdetailedActivity.this, "网络延迟，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    // Count shown is always derived from dianzanNum, so repeated toggles never
                    // drift: with praiseNum 5 and hasPraise 1, dianzanNum is "4"; unpraising shows
                    // 4, praising again shows 4 + 1 = 5.
                    if (praised) {
                        ImageView_Branch.setImageResource(R.mipmap.icon_up_big_gray);
                        type = 0;
                        initData(type);
                        TextView_Branch_dianzan.setText(dianzanNum + "人点赞");
                    } else if (!praised) {
                        ImageView_Branch.setImageResource(R.mipmap.icon_up_big_full);
                        type = 1;
                        initData(type);
                        // dianzanNum was produced by String.valueOf of an int, so this parse only
                        // sees numeric text.
                        int num = Integer.parseInt(dianzanNum.trim());
                        TextView_Branch_dianzan.setText(num + 1 + "人点赞");
                    }
                    // Flipped after the request is started; since initData's callbacks change
                    // nothing on screen, a failed request leaves the icon and count as set here.
                    praised = !praised;
                }
            }
        });
    }

    private void upData() {
        // Needs uid and stageid from the extras, so it must run after they are read in onCreate.
        BranchUrl = "http://api.appservice.example/m/stage/stage-detail?uid=" + uid + "&stageId=" + stageid;
        try {
            OkHttpManager.getInstance().getAsync(BranchUrl, new OkHttpUICallback.ResultCallback<StagdeBean>() {

                @Override
                public void onError(Call call, IOException e) {

                }

                @Override
                public void onSuccess(StagdeBean result) {
                    Log.d("AAAAAAAAAAAAA", result.toString());
                    StagdeBean.ResultBean Bean = result.getResult();
                    // Stores the page URL and reloads the WebView through initView.
                    WebUrl = Bean.getUrl();
                    Log.d("AAAAAAAAAAAAAAAA", "upData: " + WebUrl);
                    initView();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //   给分期点赞
    private void initData(int type) {
        try {
            // Sends the praise state as path segments stageId/userId/type; the reply is only
            // printed.
            OkHttpManager.getInstance().getAsync("http://api.appservice.example/m/stage/praise/" + stageid + "/" + userId + "/" + type, new OkHttpUICallback.ResultCallback<IdcarepersonBean>() {

                @Override
                public void onError(Call call, IOException e) {

                }

                @Override
                public void onSuccess(IdcarepersonBean result) {
                    System.out.println(result.getResult() + "!!!!!!!!!1");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Called once from onCreate and again when upData's callback has the URL.
        webView.loadUrl(WebUrl);
        // Looks up the EditText in the activity layout; the dialog inflates its own EditText under
        // the same id.
        edt_comments = (EditText) findViewById(R.id.edt_comments);
    }

    private void initCommentData(Comment result) {
        // Replies from the first page are appended to commentList, which the adapter, the dialog
        // and postComment all share.
        List<Comment.ResultBean.DataListBean.ReplyListBean> list = result.getResult().getDataList().getReplyList();
        if (list != null && list.size() > 0) {
            list.get(list.size() - 1).getReplyerName("");
            list.get(list.size() - 1).getContent();
            list.get(list.size() - 1).getReplyToName();
            commentList.addAll(list);
        }
        // A new adapter is created each time, wired with replyToCommentListener so tapping a row
        // opens the reply dialog for that row.
        commentAdapter = new CommentAdapter(this, commentList, replyToCommentListener, null, null);
        lv_Branch_comments.setAdapter(commentAdapter);
        // Called after every change to the list content so the list's height is recomputed.
        Utility.setListViewHeightBasedOnChildren(lv_Branch_comments);
    }

    private CommentAdapter commentAdapter;
    /**
     * Only ever grows: server replies from initCommentData and local replies from the dialog.
     */
    private List<Comment.ResultBean.DataListBean.ReplyListBean> commentList=new ArrayList<>();

    private View.OnClickListener addCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This (int, int) overload is not a framework callback; it runs only when called
            // directly like this.
            BranchdetailedActivity.this.onCreateDialog(ONE_COMMENT_CODE, -1);
        }
    };

    //点击评论
    private EditText edt_reply;
    private Button btn_reply;
    private View.OnClickListener replyToCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's tag must hold an Integer row index, which becomes childPostion, an index
            // into commentList.
            int position = (int) v.getTag();
            BranchdetailedActivity.this.onCreateDialog(ONE_COMMENT_CODE, position);
        }
    };

    /**
     * Builds the request body from the newest entry of commentList, which the dialog has just
     * appended, so the list is never empty here.
     */
    private void postComment(final String post, String et_comment) {
        DemoBean bean = new DemoBean();
        commentList.get(commentList.size()-1).getReplyerName("");
        commentList.get(commentList.size()-1).getReplyToName();
        commentList.get(commentList.size()-1).setContent(et_comment);
        bean.setContent(et_comment);
        bean.setReplyer(userId);
        // For a reply, the target's id copied by the dialog is sent; a top-level entry sends
        // whatever it holds by default.
        bean.setReplyerTo(commentList.get(commentList.size()-1).getReplyerTo());
        bean.setStageId(stageid);
        // Serialized before the thread starts so the background work only sends a ready string.
        final String string = JSON.toJSONString(bean);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // postSyncJson blocks, which is why this runs on its own Thread; the status
                    // code and body are only logged.
                    Response response = OkHttpManager.getInstance().postSyncJson(post, string);
                    Log.i("@@@@@@@@@@@@@", "code:" + response.code());
                    String s = response.body().string();
                    Log.i(">>>>>>>>>>>>>", "data:" + s);
                } catch (IOException e) {

                    e.printStackTrace();
                    // Only an IOException shows a toast; a server error response is logged like a
                    // success.
                    ToastUtil.showToast("评论失败，请检查您的网络");
                }
            }
        }.start();
    }


    /**
     * childPostion is ONE_COMMENT_CODE for a top-level reply or a row index into commentList for a
     * reply to that row.
     */
    protected Dialog onCreateDialog(final int parentPositon, final int childPostion) {
        final Dialog customDialog = new Dialog(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        edt_reply = (EditText) mView.findViewById(R.id.edt_comments);
        btn_reply = (Button) mView.findViewById(R.id.btn_send);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(mView);
        customDialog.show();
        btn_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (childPostion) {
                    // default falls through into the ONE_COMMENT_CODE case, so both kinds share
                    // one body and differ only at the childPostion check below.
                    default:  //回复评论
                    case ONE_COMMENT_CODE:  //一级评论
                        if (TextUtils.isEmpty(edt_reply.getText().toString())) {
                            Toast.makeText(BranchdetailedActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            Comment.ResultBean.DataListBean.ReplyListBean comment = new Comment.ResultBean.DataListBean.ReplyListBean();
                            comment.getReplyerName("xxxxxx");
                            comment.setContent(edt_reply.getText().toString());
                            comment.setReplyerName(nickName);
                            comment.setReplyer(userId);
                            comment.setReplyImgUrl(avatar);
                            // A reply copies the target entry's replyer id and name, so
                            // commentList[childPostion] must still exist.
                            if (childPostion != ONE_COMMENT_CODE) {
                                comment.setReplyerTo(commentList.get(childPostion).getReplyer());
                                comment.setReplyToName(commentList.get(childPostion).getReplyerName(""));
                            }
                            // Added locally before any network call so it shows at once.
                            commentList.add(comment);
                            // commentAdapter exists only after preAddData's first success; before
                            // that the entry stays in commentList, is not posted, and appears once
                            // initCommentData builds the adapter.
                            if (null!=commentAdapter){
                                commentAdapter.clearList();
                                commentAdapter.updateList(commentList);
                                commentAdapter.notifyDataSetChanged();
                                Utility.setListViewHeightBasedOnChildren(lv_Branch_comments);
                                postComment("http://api.appservice.example/m/stage/stage-reply", comment.getContent());

                            }else {
                                // The click already runs on the UI thread, so runOnUiThread runs
                                // this at once.
                                runOnUiThread(new Runnable(){
                                    @Override
                                    public void run() {
                                        Toast.makeText(BranchdetailedActivity.this, "网络延迟，请稍后从试", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                            // Reached only for non-empty input; empty input keeps the dialog open
                            // with a toast.
                            customDialog.dismiss();
                            edt_reply.setText("");
                        }
                        break;
                }
            }
        });
        return customDialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's page history and only closes the screen when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //    点赞人数
    private void preAddData() {
        try {
            // Page 1 of the replies request also carries the counts and this user's praise flag,
            // so userId must be read before this call.
            OkHttpManager.getInstance().getAsync("http://api.appservice.example/m/stage/replys?page=1&userId=" + userId + "&stage_id=" + stageid, new OkHttpUICallback.ResultCallback<Comment>() {

                @Override
                public void onError(Call call, IOException e) {

                }

                @Override
                public void onSuccess(Comment result) {
                    if (result != null && result.getResult() != null) {
                        Comment.ResultBean.DataListBean dataLisBean = result.getResult().getDataList();
                        TextView_Branch_renshu.setText(dataLisBean.getReplyNum());
                        TextView_Branch_dianzan.setText(dataLisBean.getPraiseNum() + "人点赞");//点赞人数
                        TextView_Branch_dashang.setText(dataLisBean.getRewardNum() + "人打赏");//打赏人数
                        // The server's hasPraise is 1 when this user has praised; any other value
                        // counts as not praised.
                        praised = dataLisBean.getHasPraise() == 1;
                        ImageView_Branch.setImageResource(praised ? R.mipmap.icon_up_big_full : R.mipmap.icon_up_big_gray);
                        // Removes the user's own praise from the count: praiseNum "12" with
                        // hasPraise 1 gives "11"; parseInt throws if praiseNum is not numeric
                        // text.
                        dianzanNum = String.valueOf(Integer.parseInt(dataLisBean.getPraiseNum()) - dataLisBean.getHasPraise()); //不含自己的赞
                        // Built last, so the counts show even if reading the reply list fails.
                        initCommentData(result);

                    }

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void addData() {
    }

    public Action getIndexApiAction() {
        // A new Thing and Action are built on each call, once from onStart and once from onStop.
        Thing object = new Thing.Builder()
                .setName("Stagedetailed Page") // TODO: Define a title for the content shown.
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

        // Connect comes before start, and onStop calls end before disconnect, the reverse order.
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
