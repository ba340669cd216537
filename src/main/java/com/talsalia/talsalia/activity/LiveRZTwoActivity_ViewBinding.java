/*
 * Binds five views by id into a LiveRZTwoActivity and routes three of them to the activity's
 * single onClick(View). The constructor finds each required view, stores it in the target's field,
 * and gives the back arrow, the code button and the next button a debounced listener. It keeps
 * those three views so unbind() can later detach their listeners and clear every field. unbind()
 * may be called only once.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.view.MyTimeButton;

public class LiveRZTwoActivity_ViewBinding<T extends LiveRZTwoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove this view's listener; the next two fields serve the same
   * purpose.
   */
  private View rengzhengNavBackView;

  private View btRengzhengFayanzhengView;

  private View btRengzhengNextView;

  @UiThread
  public LiveRZTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in the message if the id is absent. castView
    // then checks that the view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.rengzheng_nav_back, "field 'mRengzhengNavBack' and method 'onClick'");
    target.mRengzhengNavBack = Utils.castView(view, R.id.rengzheng_nav_back, "field 'mRengzhengNavBack'", ImageView.class);
    rengzhengNavBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier one has been handled,
    // so a quick double tap reaches onClick once. All three listeners call the same onClick, which
    // must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtRengzhengPrintPhonenum = Utils.findRequiredViewAsType(source, R.id.et_rengzheng_printPhonenum, "field 'mEtRengzhengPrintPhonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_rengzheng_fayanzheng, "field 'mBtRengzhengFayanzheng' and method 'onClick'");
    target.mBtRengzhengFayanzheng = Utils.castView(view, R.id.bt_rengzheng_fayanzheng, "field 'mBtRengzhengFayanzheng'", MyTimeButton.class);
    btRengzhengFayanzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtRengzhengYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_rengzheng_yanzhengma, "field 'mEtRengzhengYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_rengzheng_next, "field 'mBtRengzhengNext' and method 'onClick'");
    target.mBtRengzhengNext = Utils.castView(view, R.id.bt_rengzheng_next, "field 'mBtRengzhengNext'", Button.class);
    btRengzhengNextView = view;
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
    // A second unbind() fails here, because the last step below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRengzhengNavBack = null;
    target.mEtRengzhengPrintPhonenum = null;
    target.mBtRengzhengFayanzheng = null;
    target.mEtRengzhengYanzhengma = null;
    target.mBtRengzhengNext = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the activity.
    rengzhengNavBackView.setOnClickListener(null);
    rengzhengNavBackView = null;
    btRengzhengFayanzhengView.setOnClickListener(null);
    btRengzhengFayanzhengView = null;
    btRengzhengNextView.setOnClickListener(null);
    btRengzhengNextView = null;

    this.target = null;
  }
}
