/*
 * Binds the detail screen's views to an ActiveDetailActivity and routes their clicks back into it.
 * The constructor looks up every view by id under the source view and assigns it to a field on the
 * target. For seven clickable views it also attaches a debounced listener that forwards to the
 * target's onClick methods, and keeps its own reference to that view. unbind() undoes this: it
 * nulls the target's fields, detaches the listeners and drops the target. It may run only once per
 * binding instance.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsalia.talsalia.R;

/**
 * The type parameter lets a subclass of ActiveDetailActivity reuse this binding, because the
 * constructor only touches fields and onClick methods the subclass inherits.
 */
public class ActiveDetailActivity_ViewBinding<T extends ActiveDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind. A null value therefore means the
   * bindings are already cleared, and a second unbind call is rejected.
   */
  protected T target;

  /**
   * Clickable views are held here, apart from the target's fields. unbind nulls the target's
   * fields first, and these references are still needed afterwards to detach the listeners.
   */
  private View ibSearchView;

  private View ibShareView;

  private View buttonActiveDetailApplyView;

  private View ivActivedetailGotHereView;

  private View tvActivedetailGiveReplyView;

  private View ivActivedetailFocusView;

  private View ivActivedetailFocusedView;

  /**
   * Must run on the UI thread while source contains every listed id. Any missing or wrongly typed
   * view throws, so a layout change that drops one of these ids fails here at bind time rather
   * than later with a null field.
   */
  @UiThread
  public ActiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The description string
    // names the field and method so the error message points at what needed it.
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onClick'");
    // castView checks the found view against the declared type and throws if it does not match.
    // Here the view must be an ImageView.
    target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageView.class);
    ibSearchView = view;
    // DebouncingOnClickListener shares one gate across all its instances, so rapid repeat taps,
    // even on different views, are dropped until the gate resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no click are fetched and type-checked in one step, because no listener needs
    // the untyped reference.
    target.wvActiveDetail = Utils.findRequiredViewAsType(source, R.id.wv_active_detail, "field 'wvActiveDetail'", WebView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageView.class);
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The apply control is cast to ImageView, so the layout must declare an ImageView or a
    // subclass under this id.
    view = Utils.findRequiredView(source, R.id.button_activedetail_apply, "field 'buttonActiveDetailApply' and method 'onClick'");
    target.buttonActiveDetailApply = Utils.castView(view, R.id.button_activedetail_apply, "field 'buttonActiveDetailApply'", ImageView.class);
    buttonActiveDetailApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivActivedetailPoster = Utils.findRequiredViewAsType(source, R.id.iv_activedetail_poster, "field 'ivActivedetailPoster'", ImageView.class);
    target.tvActivedetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_title, "field 'tvActivedetailTitle'", TextView.class);
    target.tvActivedetailPeoplenum = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_peoplenum, "field 'tvActivedetailPeoplenum'", TextView.class);
    target.tvActivedetailEndtime = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_endtime, "field 'tvActivedetailEndtime'", TextView.class);
    target.tvActivedetailDuration = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_duration, "field 'tvActivedetailDuration'", TextView.class);
    target.tvActivedetailLocation = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_location, "field 'tvActivedetailLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_activedetail_gothere, "field 'ivActivedetailGothere' and method 'onClick'");
    target.ivActivedetailGothere = Utils.castView(view, R.id.iv_activedetail_gothere, "field 'ivActivedetailGothere'", ImageView.class);
    ivActivedetailGotHereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActivedetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_price, "field 'tvActivedetailPrice'", TextView.class);
    target.tvActivedetailPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_phonenum, "field 'tvActivedetailPhonenum'", TextView.class);
    target.tvActivedetailHost = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_host, "field 'tvActivedetailHost'", TextView.class);
    target.rvActivedetailPhotogallery = Utils.findRequiredViewAsType(source, R.id.rv_activedetail_photogallery, "field 'rvActivedetailPhotogallery'", RecyclerView.class);
    target.tvActivedetailReply = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_reply, "field 'tvActivedetailReply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activedetail_givereply, "field 'tvActivedetailGivereply' and method 'onClick'");
    target.tvActivedetailGivereply = Utils.castView(view, R.id.tv_activedetail_givereply, "field 'tvActivedetailGivereply'", TextView.class);
    tvActivedetailGiveReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvActivedetailReplylist = Utils.findRequiredViewAsType(source, R.id.rv_activedetail_replylist, "field 'rvActivedetailReplylist'", RecyclerView.class);
    target.buttonActivedetailApplysucess = Utils.findRequiredViewAsType(source, R.id.button_activedetail_applysucess, "field 'buttonActivedetailApplysucess'", ImageView.class);
    target.tvActivitydetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_activitydetail_status, "field 'tvActivitydetailStatus'", TextView.class);
    target.ptrsActivedetail = Utils.findRequiredViewAsType(source, R.id.ptrs_activedetail, "field 'ptrsActivedetail'", PullToRefreshScrollView.class);
    target.llActivitydetailPhotogallery = Utils.findRequiredViewAsType(source, R.id.ll_activedetail_photogallery, "field 'llActivitydetailPhotogallery'", LinearLayout.class);
    // This view is bound to two handlers. A tap runs onClick(View) first and then the no-argument
    // onClick(), in that fixed order, so any state the first call changes is visible to the
    // second.
    view = Utils.findRequiredView(source, R.id.iv_activedetail_focus, "field 'ivActivedetailFocus', method 'onClick', and method 'onClick'");
    target.ivActivedetailFocus = Utils.castView(view, R.id.iv_activedetail_focus, "field 'ivActivedetailFocus'", ImageView.class);
    ivActivedetailFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activedetail_focused, "field 'ivActivedetailFocused' and method 'onClick'");
    target.ivActivedetailFocused = Utils.castView(view, R.id.iv_activedetail_focused, "field 'ivActivedetailFocused'", ImageView.class);
    ivActivedetailFocusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivActivedetailServer = Utils.findRequiredViewAsType(source, R.id.iv_activedetail_server, "field 'ivActivedetailServer'", ImageView.class);
    target.tvActivedetailApplyauth = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_applyauth, "field 'tvActivedetailApplyauth'", TextView.class);
    // This view is fetched without a type argument, so any View subclass in the layout satisfies
    // it.
    target.viewActivedetailPhotogalleryLine = Utils.findRequiredView(source, R.id.view_activedetail_photogallery_line, "field 'viewActivedetailPhotogalleryLine'");
    target.tvActivedetailReplied = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_replied, "field 'tvActivedetailReplied'", TextView.class);
    target.tvActivedetailMorereplied = Utils.findRequiredViewAsType(source, R.id.tv_activedetail_morereplied, "field 'tvActivedetailMorereplied'", TextView.class);
    target.llActivedetailReplied = Utils.findRequiredViewAsType(source, R.id.ll_activedetail_replied, "field 'llActivedetailReplied'", LinearLayout.class);
    target.rvActivedetailRepliedlist = Utils.findRequiredViewAsType(source, R.id.rv_activedetail_repliedlist, "field 'rvActivedetailRepliedlist'", RecyclerView.class);
  }

  /**
   * Callers that override must call super (CallSuper), since this is where listeners are detached
   * and the target reference is released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local first keeps the null check and the clearing below working on
    // one consistent reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field on the target is nulled so the activity no longer holds views once
    // bindings end. Code that touches these fields after unbind will see null.
    target.ibSearch = null;
    target.wvActiveDetail = null;
    target.tl = null;
    target.tvTitle = null;
    target.ibShare = null;
    target.buttonActiveDetailApply = null;
    target.ivActivedetailPoster = null;
    target.tvActivedetailTitle = null;
    target.tvActivedetailPeoplenum = null;
    target.tvActivedetailEndtime = null;
    target.tvActivedetailDuration = null;
    target.tvActivedetailLocation = null;
    target.ivActivedetailGothere = null;
    target.tvActivedetailPrice = null;
    target.tvActivedetailPhonenum = null;
    target.tvActivedetailHost = null;
    target.rvActivedetailPhotogallery = null;
    target.tvActivedetailReply = null;
    target.tvActivedetailGivereply = null;
    target.rvActivedetailReplylist = null;
    target.buttonActivedetailApplysucess = null;
    target.tvActivitydetailStatus = null;
    target.ptrsActivedetail = null;
    target.llActivitydetailPhotogallery = null;
    target.ivActivedetailFocus = null;
    target.ivActivedetailFocused = null;
    target.ivActivedetailServer = null;
    target.tvActivedetailApplyauth = null;
    target.viewActivedetailPhotogalleryLine = null;
    target.tvActivedetailReplied = null;
    target.tvActivedetailMorereplied = null;
    target.llActivedetailReplied = null;
    target.rvActivedetailRepliedlist = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener. Then the saved view reference is dropped too.
    ibSearchView.setOnClickListener(null);
    ibSearchView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    buttonActiveDetailApplyView.setOnClickListener(null);
    buttonActiveDetailApplyView = null;
    ivActivedetailGotHereView.setOnClickListener(null);
    ivActivedetailGotHereView = null;
    tvActivedetailGiveReplyView.setOnClickListener(null);
    tvActivedetailGiveReplyView = null;
    ivActivedetailFocusView.setOnClickListener(null);
    ivActivedetailFocusView = null;
    ivActivedetailFocusedView.setOnClickListener(null);
    ivActivedetailFocusedView = null;

    // Clearing this last marks the binding as spent. It is what makes a repeated unbind throw at
    // the null check above.
    this.target = null;
  }
}
