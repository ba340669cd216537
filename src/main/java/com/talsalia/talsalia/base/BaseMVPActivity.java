/*
 * Links an activity to its presenter: onbind builds it via initPresenter and binds this activity
 * as view V, which the activity must implement; unbind detaches it.
 */
package com.talsalia.talsalia.base;

/**
 * 使用： 负责继承
 * 备注： 实现对Presenter的管理（与P层的绑定解绑）
 */

public abstract class BaseMVPActivity<V extends BaseEmptyView, T extends BasePresenter>
        extends BaseActivity {

    public T presenter;

    protected abstract T initPresenter();

    @Override
    public void onbind() {
        presenter = initPresenter();
        presenter.bindView((V) this);
    }

    @Override
    public void unbind() {
        presenter.unbindView();
    }
}
