/*
 * Holds the view a presenter reports to: bindView sets it, unbindView clears it, and checkViewNull
 * lets callers skip view updates once detached.
 */
package com.talsalia.talsalia.base;

/**
 * 正常的页面的基类的所有基类
 * 使用： 负责调用
 * 备注： 为了实现P的绑定与解绑
 * 部分普通页面如果有P的绑定与解绑操作可以继承该类
 */

public abstract class BasePresenter<T extends BaseEmptyView> {

    public T binderView;

    public void bindView(T view) {
        binderView = view;
    }

    public void unbindView() {
        binderView = null;
    }

    public boolean checkViewNull() {
        return binderView == null;
    }

}
