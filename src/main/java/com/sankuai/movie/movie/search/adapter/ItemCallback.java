package com.sankuai.movie.movie.search.adapter;

import android.view.View;

/**
 * 条目回调接口
 *
 * <p>定义了条目数据绑定、布局ID获取、视图绑定等核心方法
 * 用于规范不同类型的条目的回调操作
 */
public interface ItemCallback<H, T> {
    // 获取布局资源ID
    int getLayoutId();
    
    // 绑定视图
    void bindView(H holder, View view);
    
    // 绑定条目数据
    void bindItem(H holder, T info, int position);
    
    // 设置关键字
    void setKeyword(String keyword);
}
