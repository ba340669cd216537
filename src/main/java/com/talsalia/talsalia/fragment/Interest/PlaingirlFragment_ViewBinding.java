/*
 * Connects PlaingirlFragment's RecyclerView and SwipeRefreshLayout fields to views found by id
 * under source, and clears them again. The constructor assigns both fields on target. unbind sets
 * them to null and then drops target, so a second unbind call throws.
 */
package com.talsalia.talsalia.fragment.Interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class PlaingirlFragment_ViewBinding<T extends PlaingirlFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlaingirlFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type.
    target.rlvPlaing = Utils.findRequiredViewAsType(source, R.id.recyclerView_Plaing, "field 'rlvPlaing'", RecyclerView.class);
    target.srlPlaing = Utils.findRequiredViewAsType(source, R.id.srl_Plaing, "field 'srlPlaing'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvPlaing = null;
    target.srlPlaing = null;

    this.target = null;
  }
}
