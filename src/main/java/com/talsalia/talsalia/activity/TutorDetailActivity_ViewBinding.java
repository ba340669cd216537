/*
 * Binds the tutor detail screen's views into the fields of a TutorDetailActivity and sends clicks
 * from six of them to its onClick(View). The constructor finds each view in source by id, casts it
 * and stores it on the target. For a clickable view it also keeps the View here and attaches a
 * debouncing listener. unbind() reverses all of this, so it may run at most once after the
 * constructor; a second call throws.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class TutorDetailActivity_ViewBinding<T extends TutorDetailActivity> implements Unbinder {
    /**
     * The bound activity. unbind() sets it to null, and that null is how a repeated unbind() is
     * detected.
     */
    protected T target;

    /**
     * Each View field below holds a view that received a click listener, so unbind() can detach
     * that listener without going back through the target.
     */
    private View ivTutordeaFocusView;
    private View ibSearchView;
    private View ibShareView;
    private View rlTutordeaShangView;
    private View rlTutordeaAskView;
    private View rlTutordeaZanView;

    @UiThread
    public TutorDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted text names the field in that error. A layout change
        // therefore fails here rather than later as a null field.
        target.ivTutordeaAvater = Utils.findRequiredViewAsType(source, R.id.iv_tutordea_avater, "field 'ivTutordeaAvater'", ImageView.class);
        target.tvTutordeaName = Utils.findRequiredViewAsType(source, R.id.tv_tutordea_name, "field 'tvTutordeaName'", TextView.class);
        target.tvTutordeaTitle = Utils.findRequiredViewAsType(source, R.id.tv_tutordea_title, "field 'tvTutordeaTitle'", TextView.class);
        // A view with a click handler is fetched untyped first because the same View is both cast
        // into the target field and kept here for unbind(). The description names both the field
        // and the method for the missing-view error.
        View view = Utils.findRequiredView(source, R.id.iv_tutordea_focus, "field 'ivTutordeaFocus' and method 'onClick'");
        target.ivTutordeaFocus = Utils.castView(view, R.id.iv_tutordea_focus, "field 'ivTutordeaFocus'", ImageView.class);
        ivTutordeaFocusView = view;
        // Butter Knife's debouncing listener ignores further clicks, on this or any other
        // debounced view, until the main thread has posted back after the click it just handled.
        // It then passes the view to the activity's onClick, which all six clickable views share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.wvTutordea = Utils.findRequiredViewAsType(source, R.id.wv_tutordea_detail, "field 'wvTutordea'", WebView.class);
        target.tvTutordeaShang = Utils.findRequiredViewAsType(source, R.id.tv_tutordea_shang, "field 'tvTutordeaShang'", TextView.class);
        target.tvTutordeaAsk = Utils.findRequiredViewAsType(source, R.id.tv_tutordea_ask, "field 'tvTutordeaAsk'", TextView.class);
        target.tvTutordeaZan = Utils.findRequiredViewAsType(source, R.id.tv_tutordea_zan, "field 'tvTutordeaZan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onClick'");
        target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageView.class);
        ibSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
        target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageView.class);
        ibShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivTutordeaZan = Utils.findRequiredViewAsType(source, R.id.iv_tutordea_zan, "field 'ivTutordeaZan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_tutordea_shang, "field 'rlTutordeaShang' and method 'onClick'");
        target.rlTutordeaShang = Utils.castView(view, R.id.rl_tutordea_shang, "field 'rlTutordeaShang'", RelativeLayout.class);
        rlTutordeaShangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tutordea_ask, "field 'rlTutordeaAsk' and method 'onClick'");
        target.rlTutordeaAsk = Utils.castView(view, R.id.rl_tutordea_ask, "field 'rlTutordeaAsk'", RelativeLayout.class);
        rlTutordeaAskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tutordea_zan, "field 'rlTutordeaZan' and method 'onClick'");
        target.rlTutordeaZan = Utils.castView(view, R.id.rl_tutordea_zan, "field 'rlTutordeaZan'", RelativeLayout.class);
        rlTutordeaZanView = view;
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
        // Guards against a second unbind(), since the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping every field the constructor set keeps the activity from holding views after
        // unbinding. Any field added to the constructor needs a matching null here.
        target.ivTutordeaAvater = null;
        target.tvTutordeaName = null;
        target.tvTutordeaTitle = null;
        target.ivTutordeaFocus = null;
        target.wvTutordea = null;
        target.tvTutordeaShang = null;
        target.tvTutordeaAsk = null;
        target.tvTutordeaZan = null;
        target.ibSearch = null;
        target.tvTitle = null;
        target.ibShare = null;
        target.ivTutordeaZan = null;
        target.rlTutordeaShang = null;
        target.rlTutordeaAsk = null;
        target.rlTutordeaZan = null;

        // Detaching the listeners releases the anonymous classes that capture target, so the views
        // no longer reference the activity.
        ivTutordeaFocusView.setOnClickListener(null);
        ivTutordeaFocusView = null;
        ibSearchView.setOnClickListener(null);
        ibSearchView = null;
        ibShareView.setOnClickListener(null);
        ibShareView = null;
        rlTutordeaShangView.setOnClickListener(null);
        rlTutordeaShangView = null;
        rlTutordeaAskView.setOnClickListener(null);
        rlTutordeaAskView = null;
        rlTutordeaZanView.setOnClickListener(null);
        rlTutordeaZanView = null;

        // Cleared last so the guard above trips on the next call.
        this.target = null;
    }
}
