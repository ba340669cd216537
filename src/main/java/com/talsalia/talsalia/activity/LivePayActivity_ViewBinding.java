/*
 * Binds LivePayActivity's six ImageButtons, its pay Button, a RadioGroup and an EditText, and
 * sends clicks on the six buttons and the pay button to the activity's onClick(View). The
 * RadioGroup and EditText are bound as fields only and get no listener. unbind nulls all nine
 * fields and detaches the listener, and must be called at most once.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class LivePayActivity_ViewBinding<T extends LivePayActivity> implements Unbinder {
  protected T target;

  /**
   * The seven clickable views in binding order; unbind walks this same array to remove the
   * listener.
   */
  private View[] clickViews;

  @UiThread
  public LivePayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single debounced listener is shared by all seven views, so the activity tells them apart
    // by the id of the view it receives.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.mButton1 = Utils.findRequiredViewAsType(source, R.id.Button_1, "field 'mButton1' and method 'onClick'", ImageButton.class);
    target.mButton2 = Utils.findRequiredViewAsType(source, R.id.Button_2, "field 'mButton2' and method 'onClick'", ImageButton.class);
    target.mButton3 = Utils.findRequiredViewAsType(source, R.id.Button_3, "field 'mButton3' and method 'onClick'", ImageButton.class);
    target.mButton4 = Utils.findRequiredViewAsType(source, R.id.Button_4, "field 'mButton4' and method 'onClick'", ImageButton.class);
    target.mButton5 = Utils.findRequiredViewAsType(source, R.id.Button_5, "field 'mButton5' and method 'onClick'", ImageButton.class);
    target.mButton6 = Utils.findRequiredViewAsType(source, R.id.Button_6, "field 'mButton6' and method 'onClick'", ImageButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.RadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mPayV2 = Utils.findRequiredViewAsType(source, R.id.payV2, "field 'mPayV2' and method 'onClick'", Button.class);
    target.mEditTextShuru = Utils.findRequiredViewAsType(source, R.id.EditText_shuru, "field 'mEditTextShuru'", EditText.class);
    clickViews = new View[]{target.mButton1, target.mButton2, target.mButton3, target.mButton4, target.mButton5,
        target.mButton6, target.mPayV2};
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound/unbound marker: it is null only after a previous unbind, which
    // is why a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;
    target.mButton4 = null;
    target.mButton5 = null;
    target.mButton6 = null;
    target.mRadioGroup = null;
    target.mPayV2 = null;
    target.mEditTextShuru = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
