package com.talsalia.talsalia.base;

/*******************
 * 使用： 负责继承
 * ******************
 * 备注： 所有的视图接口的基类
 * ******************
 */

public interface BaseEmptyView {
}
