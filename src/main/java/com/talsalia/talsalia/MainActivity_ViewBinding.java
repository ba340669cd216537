/*
 * Binds MainActivity's views for ButterKnife. The constructor looks each id up in source, casts it
 * and stores it in the matching target field. For the clickable ones it also keeps the View here
 * and sets a debouncing listener that forwards to target.onClick. unbind() reverses this once: it
 * clears the target's fields, detaches those listeners and drops the target, so a second call
 * throws. Every field named here must exist on MainActivity with a compatible type for this class
 * to compile.
 */
package com.talsalia.talsalia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Null after unbind(), and that null is what makes a repeated unbind() throw.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from this same View.
   */
  private View rbHomeView;

  private View rbStageView;

  private View rbShowView;

  private View rbActiveView;

  private View rbMineView;

  private View ibShareView;

  private View ibSettingView;

  /**
   * Runs on the UI thread; a missing id makes the ButterKnife lookup throw, with the given field
   * description in the message.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view pager is found and cast in one step because it has no click binding.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", NoScrollViewPager.class);
    // Clickable views are found first and cast separately, so the same View can be stored in the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onClick'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled,
    // then calls doClick. target.onClick receives the clicked View, so one handler serves all
    // seven buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_stage, "field 'rbStage' and method 'onClick'");
    target.rbStage = Utils.castView(view, R.id.rb_stage, "field 'rbStage'", RadioButton.class);
    rbStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_show, "field 'rbShow' and method 'onClick'");
    target.rbShow = Utils.castView(view, R.id.rb_show, "field 'rbShow'", RadioButton.class);
    rbShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_active, "field 'rbActive' and method 'onClick'");
    target.rbActive = Utils.castView(view, R.id.rb_active, "field 'rbActive'", RadioButton.class);
    rbActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "field 'rbMine' and method 'onClick'");
    target.rbMine = Utils.castView(view, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    rbMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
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
    view = Utils.findRequiredView(source, R.id.ib_setting, "field 'ibSetting' and method 'onClick'");
    target.ibSetting = Utils.castView(view, R.id.ib_setting, "field 'ibSetting'", ImageView.class);
    ibSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search icon gets no listener here, so its taps never reach onClick through this binding.
    target.ibSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'ibSearch'", ImageView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpContainer = null;
    target.rbHome = null;
    target.rbStage = null;
    target.rbShow = null;
    target.rbActive = null;
    target.rbMine = null;
    target.rgGroup = null;
    target.tl = null;
    target.tvTitle = null;
    target.ibShare = null;
    target.ibSetting = null;
    target.ibSearch = null;
    target.activityMain = null;

    // The anonymous listeners capture target, so detaching them ends the views' hold on it.
    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbStageView.setOnClickListener(null);
    rbStageView = null;
    rbShowView.setOnClickListener(null);
    rbShowView = null;
    rbActiveView.setOnClickListener(null);
    rbActiveView = null;
    rbMineView.setOnClickListener(null);
    rbMineView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    ibSettingView.setOnClickListener(null);
    ibSettingView = null;

    this.target = null;
  }
}
