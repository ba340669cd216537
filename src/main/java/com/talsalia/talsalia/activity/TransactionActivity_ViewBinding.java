/*
 * Binds TransactionActivity's WebView, title TextView, and search and share ImageViews into the
 * target's fields. Only the search image gets a debounced listener, which calls the target's
 * no-argument onClick(). unbind() clears the fields and that listener and may be called once.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class TransactionActivity_ViewBinding<T extends TransactionActivity> implements Unbinder {
  protected T target;

  /**
   * The only clickable view, kept so unbind() can remove its listener after target.ibSearch is
   * nulled.
   */
  private View ibSearchView;

  @UiThread
  public TransactionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wvTransaction = Utils.findRequiredViewAsType(source, R.id.wv_transaction, "field 'wvTransaction'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onClick'");
    target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageView.class);
    ibSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameter, so the clicked view is not passed on.
        target.onClick();
      }
    });
    // Bound as a field only; no listener is set on it here.
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind(), because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvTransaction = null;
    target.tvTitle = null;
    target.ibSearch = null;
    target.ibShare = null;

    ibSearchView.setOnClickListener(null);
    ibSearchView = null;

    this.target = null;
  }
}
