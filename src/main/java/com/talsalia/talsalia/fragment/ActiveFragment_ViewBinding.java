/*
 * Connects ActiveFragment to its inflated layout. The constructor finds the three views by id,
 * casts them into the fragment's fields and sends clicks on the open button to target.onClick
 * through a debouncing listener. unbind undoes this by clearing those fields and the click
 * listener. It can succeed only once, because a second call finds target null and throws.
 */
package com.talsalia.talsalia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class ActiveFragment_ViewBinding<T extends ActiveFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvActiveOpenView;

  @UiThread
  public ActiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The text given here names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_active_open, "field 'tvActiveOpen' and method 'onClick'");
    target.tvActiveOpen = Utils.castView(view, R.id.tv_active_open, "field 'tvActiveOpen'", TextView.class);
    tvActiveOpenView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so onClick does not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlvActive = Utils.findRequiredViewAsType(source, R.id.rlv_active, "field 'rlvActive'", RecyclerView.class);
    target.srlActive = Utils.findRequiredViewAsType(source, R.id.srl_active, "field 'srlActive'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvActiveOpen = null;
    target.rlvActive = null;
    target.srlActive = null;

    tvActiveOpenView.setOnClickListener(null);
    tvActiveOpenView = null;

    this.target = null;
  }
}
