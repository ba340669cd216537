/*
 * Binds the activity's RecyclerView and SwipeRefreshLayout fields from a view tree and releases
 * them again; findRequiredViewAsType fails when either ID is absent from the tree or names a view
 * of another type.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class MydianzanActivity_ViewBinding<T extends MydianzanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MydianzanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlvdianzan = Utils.findRequiredViewAsType(source, R.id.RecyclerView_dianzan, "field 'rlvdianzan'", RecyclerView.class);
    target.srldianzan = Utils.findRequiredViewAsType(source, R.id.srl_dianzan, "field 'srldianzan'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: after the fields and target have been cleared, a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvdianzan = null;
    target.srldianzan = null;

    this.target = null;
  }
}
