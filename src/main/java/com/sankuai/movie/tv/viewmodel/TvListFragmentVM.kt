/*
 * Holds the paged feed list for a TV list screen. On each refresh it asks the repository for one
 * page, using the offset, limit and timestamp held by the pager. It then folds the returned paging
 * data back into the pager and publishes the page through feedFlow.
 */
package com.sankuai.movie.tv.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.paging.PagingRefreshable
import com.drarevel.ktx.scenes.utils.launchPagingRequest
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.tv.model.TvFeedList
import com.sankuai.movie.tv.repo.TVPopularityRepoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 列表视图展示的数据在ViewModel进行管理
 * ViewModel负责完成数据的抓取，返回的是数据源信息
 */
class TvListFragmentVM(application: Application):BaseViewModel(application),PagingRefreshable {
    /**
     * This value stays null until the first successful load, and each later load replaces it with
     * the newest page.
     */
    val feedFlow:MutableStateFlow<TvFeedList?>
    init {
        feedFlow = MutableStateFlow(null)
    }
    /**
     * 按需重置分页，并拉取信息流数据
     */
    override fun refreshOnOwner(owner: LifecycleOwner, isUserActive: Boolean) {
        // Only a refresh the user starts rewinds the pager. Other refreshes continue from the
        // offset and timestamp the pager already holds.
        if (isUserActive){
            paging().reset()
        }
        loadFeedList()
    }

    /**
     * 拉取信息流数据
     */
    private fun loadFeedList(){
        viewModelScope.launchPagingRequest(currentPage(), getPager(), Dispatchers.IO) {
            TVPopularityRepoProvider.createRepo()
                .loadFeedList(paging().offset,paging().limit,paging().timestamp)
                ?.also {
                    // Merging the response's paging data and timestamp here means the next load
                    // reads the advanced offset and timestamp. If the result is null, this block
                    // is skipped, so the pager and the flow stay unchanged.
                    paging().plusAssign(it.paging)
                    paging().plusAssign(it.timestamp)
                    feedFlow.value = it
                }
        }
    }
}
