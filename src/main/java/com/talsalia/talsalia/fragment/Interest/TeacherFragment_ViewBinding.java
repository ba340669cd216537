/*
 * Fills the fragment's list view and refresh layout from the inflated view by id. unbind sets both
 * fields to null and drops the target, so a second unbind throws IllegalStateException.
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

public class TeacherFragment_ViewBinding<T extends TeacherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Only these two fields are bound; the fragment looks up its empty-list label itself.
    target.rlvtecher = Utils.findRequiredViewAsType(source, R.id.recyclerView_techer, "field 'rlvtecher'", RecyclerView.class);
    target.srltecher = Utils.findRequiredViewAsType(source, R.id.srl_techer, "field 'srltecher'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvtecher = null;
    target.srltecher = null;

    this.target = null;
  }
}
