/*
 * Adds load start and load finish callbacks to the empty marker view.
 */
package com.talsalia.talsalia.base;

/*******************
 * 使用： 负责继承
 * ******************
 * 备注： 所有的普通视图接口的基类
 * ******************
 */

public interface BaseView extends BaseEmptyView{
    void onPreLoad();
    void onFinishLoad();
}
