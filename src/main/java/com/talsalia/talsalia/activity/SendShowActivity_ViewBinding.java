/*
 * ButterKnife view binding for SendShowActivity. The constructor looks up seventeen views in the
 * source hierarchy and stores each one in the matching field of the target activity. It also
 * attaches a debounced click listener to eleven of those views, and each listener forwards the
 * click to target.onClick. The binding keeps its own references to the eleven clickable views so
 * that unbind can later detach their listeners and drop every field it set. The constructor runs
 * on the UI thread after the layout is inflated, and unbind may be called only once because a
 * second call throws.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class SendShowActivity_ViewBinding<T extends SendShowActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. It is held until unbind sets it to null, and that null is
   * also how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each private View field keeps a clickable view found in the constructor, only so that unbind
   * can clear its listener; views bound without a listener get no such field.
   */
  private View tvSendShowbackView;

  private View tvSendShowsendView;

  private View ivSendShowavaterView;

  private View tvSendShowlocationView;

  private View tvSendShowvideoView;

  private View tvSendShowphotoView;

  private View tvSendShowemojiView;

  private View tvSendShowgpsView;

  private View tvSendShowtypeView;

  private View ivVideoScreenshotView;

  private View ivSendVideodeleteView;

  /**
   * Every lookup here is required. If an id is absent from source, or the view has the wrong type,
   * Utils throws an error whose message names the quoted text, so the failure happens at bind time
   * rather than later as a null field.
   */
  @UiThread
  public SendShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_showback, "field 'tvSendShowback' and method 'onClick'");
    target.tvSendShowback = Utils.castView(view, R.id.tv_send_showback, "field 'tvSendShowback'", TextView.class);
    tvSendShowbackView = view;
    // The anonymous listener captures the final target, which is why unbind has to remove it.
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share the single onClick method, so the activity has to tell them
        // apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_showsend, "field 'tvSendShowsend' and method 'onClick'");
    target.tvSendShowsend = Utils.castView(view, R.id.tv_send_showsend, "field 'tvSendShowsend'", TextView.class);
    tvSendShowsendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_showavater, "field 'ivSendShowavater' and method 'onClick'");
    target.ivSendShowavater = Utils.castView(view, R.id.iv_send_showavater, "field 'ivSendShowavater'", ImageView.class);
    ivSendShowavaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display content or take input are fetched and cast in one call and get no
    // listener, so unbind only nulls their field.
    target.tvSendShownick = Utils.findRequiredViewAsType(source, R.id.tv_send_shownick, "field 'tvSendShownick'", TextView.class);
    // The field filled here is tvShowItemloca, although the id is tv_send_showlocation. The
    // private reference still uses the id-based name tvSendShowlocationView.
    view = Utils.findRequiredView(source, R.id.tv_send_showlocation, "field 'tvShowItemloca' and method 'onClick'");
    target.tvShowItemloca = Utils.castView(view, R.id.tv_send_showlocation, "field 'tvShowItemloca'", TextView.class);
    tvSendShowlocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSendShowbody = Utils.findRequiredViewAsType(source, R.id.et_send_showbody, "field 'etSendShowbody'", EditText.class);
    target.gvSendShow = Utils.findRequiredViewAsType(source, R.id.gv_send_show, "field 'gvSendShow'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_showvideo, "field 'tvSendShowvideo' and method 'onClick'");
    target.tvSendShowvideo = Utils.castView(view, R.id.tv_send_showvideo, "field 'tvSendShowvideo'", TextView.class);
    tvSendShowvideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_showphoto, "field 'tvSendShowphoto' and method 'onClick'");
    target.tvSendShowphoto = Utils.castView(view, R.id.tv_send_showphoto, "field 'tvSendShowphoto'", TextView.class);
    tvSendShowphotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_showemoji, "field 'tvSendShowemoji' and method 'onClick'");
    target.tvSendShowemoji = Utils.castView(view, R.id.tv_send_showemoji, "field 'tvSendShowemoji'", TextView.class);
    tvSendShowemojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_showgps, "field 'tvSendShowgps' and method 'onClick'");
    target.tvSendShowgps = Utils.castView(view, R.id.tv_send_showgps, "field 'tvSendShowgps'", TextView.class);
    tvSendShowgpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_showtype, "field 'tvSendShowtype' and method 'onClick'");
    target.tvSendShowtype = Utils.castView(view, R.id.tv_send_showtype, "field 'tvSendShowtype'", TextView.class);
    tvSendShowtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlAlarm = Utils.findRequiredViewAsType(source, R.id.rl_send_alarm, "field 'rlAlarm'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video_screenshot, "field 'ivVideoScreenshot' and method 'onClick'");
    target.ivVideoScreenshot = Utils.castView(view, R.id.iv_video_screenshot, "field 'ivVideoScreenshot'", ImageView.class);
    ivVideoScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlSendVideo = Utils.findRequiredViewAsType(source, R.id.rl_send_video, "field 'rlSendVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_send_videodelete, "field 'ivSendVideodelete' and method 'onClick'");
    target.ivSendVideodelete = Utils.castView(view, R.id.iv_send_videodelete, "field 'ivSendVideodelete'", ImageView.class);
    ivSendVideodeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of this method, so a second call to unbind stops here with
    // an exception instead of reaching the already-nulled private view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all seventeen target fields drops the activity's references to these views.
    target.tvSendShowback = null;
    target.tvSendShowsend = null;
    target.ivSendShowavater = null;
    target.tvSendShownick = null;
    target.tvShowItemloca = null;
    target.etSendShowbody = null;
    target.gvSendShow = null;
    target.tvSendShowvideo = null;
    target.tvSendShowphoto = null;
    target.tvSendShowemoji = null;
    target.tvSendShowgps = null;
    target.tvSendShowtype = null;
    target.progressBar = null;
    target.rlAlarm = null;
    target.ivVideoScreenshot = null;
    target.rlSendVideo = null;
    target.ivSendVideodelete = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener and, through it, the target.
    tvSendShowbackView.setOnClickListener(null);
    tvSendShowbackView = null;
    tvSendShowsendView.setOnClickListener(null);
    tvSendShowsendView = null;
    ivSendShowavaterView.setOnClickListener(null);
    ivSendShowavaterView = null;
    tvSendShowlocationView.setOnClickListener(null);
    tvSendShowlocationView = null;
    tvSendShowvideoView.setOnClickListener(null);
    tvSendShowvideoView = null;
    tvSendShowphotoView.setOnClickListener(null);
    tvSendShowphotoView = null;
    tvSendShowemojiView.setOnClickListener(null);
    tvSendShowemojiView = null;
    tvSendShowgpsView.setOnClickListener(null);
    tvSendShowgpsView = null;
    tvSendShowtypeView.setOnClickListener(null);
    tvSendShowtypeView = null;
    ivVideoScreenshotView.setOnClickListener(null);
    ivVideoScreenshotView = null;
    ivSendVideodeleteView.setOnClickListener(null);
    ivSendVideodeleteView = null;

    this.target = null;
  }
}
