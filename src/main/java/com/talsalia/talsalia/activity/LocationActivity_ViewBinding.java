/*
 * Binds five views by id into a LocationActivity. The back text and the search field get debounced
 * listeners that forward to target.onClick(View), so that method must tell them apart by id. The
 * title, list and root layout are only stored. The two clickable views are kept so unbind() can
 * detach their listeners before every field is cleared.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.view.IconCenterEditText;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  private View tvSendLocabackView;

  private View icetSearchView;

  @UiThread
  public LocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_locaback, "field 'tvSendLocaback' and method 'onClick'");
    target.tvSendLocaback = Utils.castView(view, R.id.tv_send_locaback, "field 'tvSendLocaback'", TextView.class);
    tvSendLocabackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocaTitle = Utils.findRequiredViewAsType(source, R.id.tv_loca_title, "field 'tvLocaTitle'", TextView.class);
    // castView throws if the view with this id is not an IconCenterEditText. Clicks on the field
    // go to onClick, the same as for the back text.
    view = Utils.findRequiredView(source, R.id.icet_search, "field 'icetSearch' and method 'onClick'");
    target.icetSearch = Utils.castView(view, R.id.icet_search, "field 'icetSearch'", IconCenterEditText.class);
    icetSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvSendLocaitem = Utils.findRequiredViewAsType(source, R.id.lv_send_locaitem, "field 'lvSendLocaitem'", ListView.class);
    target.activityLocation = Utils.findRequiredViewAsType(source, R.id.activity_location, "field 'activityLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws here, since the last step nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSendLocaback = null;
    target.tvLocaTitle = null;
    target.icetSearch = null;
    target.lvSendLocaitem = null;
    target.activityLocation = null;

    // Only the two views that were given listeners need detaching; the other three are just nulled
    // on the target.
    tvSendLocabackView.setOnClickListener(null);
    tvSendLocabackView = null;
    icetSearchView.setOnClickListener(null);
    icetSearchView = null;

    this.target = null;
  }
}
