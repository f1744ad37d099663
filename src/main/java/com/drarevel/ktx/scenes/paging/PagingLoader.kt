/*
 * Loads paged data, as a refresh or next page, for a LifecycleOwner.
 */
package com.drarevel.ktx.scenes.paging

import androidx.lifecycle.LifecycleOwner

// 定义分页数据的加载能力
interface PagingLoader {
    fun load(owner: LifecycleOwner, isRefresh: Boolean)
}
