package com.sankuai.movie.movie.search.adapter;

import android.view.View;

/**
 * 点击监听器
 *
 * <p>将点击事件连同位置转发到适配器进行处理
 */
public final class TabClickListener implements View.OnClickListener {
    // 适配器引用
    public final SearchResultAdapter adapter;
    
    // 位置索引
    public final int position;
    
    /**
     * 构造函数 - 创建点击监听器
     *
     * @param adapter 适配器实例
     * @param position 位置索引
     */
    public TabClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(View view) {
        SearchResultAdapter.dispatchItemClick(this.adapter, this.position, view);
    }
}
