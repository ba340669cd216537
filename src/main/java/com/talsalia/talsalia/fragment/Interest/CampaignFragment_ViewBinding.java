/*
 * Connects CampaignFragment's two annotated view fields to views in the inflated layout, and
 * clears them again. The constructor looks up the RecyclerView and the SwipeRefreshLayout by id
 * under source and assigns them to target. unbind sets both fields to null and drops target, so
 * each binding can be cleared only once.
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

public class CampaignFragment_ViewBinding<T extends CampaignFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CampaignFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type.
    target.rlvACampaign = Utils.findRequiredViewAsType(source, R.id.recyclerView_Campaign, "field 'rlvACampaign'", RecyclerView.class);
    target.srlCampaign = Utils.findRequiredViewAsType(source, R.id.srl_Campaign, "field 'srlCampaign'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call ends up here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvACampaign = null;
    target.srlCampaign = null;

    this.target = null;
  }
}
