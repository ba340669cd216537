package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

/**
 * Binds ManageActivity's four views and sets no click listeners.
 */
public class ManageActivity_ViewBinding<T extends ManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivMystageBack = Utils.findRequiredViewAsType(source, R.id.iv_mystage_back, "field 'ivMystageBack'", ImageView.class);
    target.rvMystage = Utils.findRequiredViewAsType(source, R.id.rv_mystage, "field 'rvMystage'", RecyclerView.class);
    target.srlStage = Utils.findRequiredViewAsType(source, R.id.srl_stage, "field 'srlStage'", SwipeRefreshLayout.class);
    target.TvPar = Utils.findRequiredViewAsType(source, R.id.Tv_par, "field 'TvPar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind() throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMystageBack = null;
    target.rvMystage = null;
    target.srlStage = null;
    target.TvPar = null;

    // Clearing target marks the binding as released.
    this.target = null;
  }
}
