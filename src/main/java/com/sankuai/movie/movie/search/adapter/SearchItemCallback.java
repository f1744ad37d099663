package com.sankuai.movie.movie.search.adapter;

/**
 * 搜索条目回调接口
 *
 * <p>继承自ItemCallback接口，用于标识搜索条目的回调操作
 */
public interface SearchItemCallback<H, T> extends ItemCallback<H, T> {
}
