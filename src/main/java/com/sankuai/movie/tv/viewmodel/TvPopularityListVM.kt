/*
 * Performs one immediate popularity load on each refresh, fills the inherited adapter and then
 * starts the four-second polling loop.
 */
package com.sankuai.movie.tv.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.paging.PagingRefreshable
import com.drarevel.ktx.scenes.utils.launchRequest
import com.sankuai.movie.tv.repo.TVPopularityRepoProvider
import kotlinx.coroutines.Dispatchers

class TvPopularityListVM(application: Application):TvPopularityIntervalVM(application),PagingRefreshable{

    /**
     * isUserActive is ignored. If the result is null, setData and start are skipped, so polling
     * does not begin. Every non-null refresh restarts the polling job through start.
     */
    override fun refreshOnOwner(owner: LifecycleOwner, isUserActive: Boolean) {
        viewModelScope.launchRequest(currentPage(), getPager(), Dispatchers.IO) {
            TVPopularityRepoProvider.createRepo().loadPopularity(pageNumber,pageSize)?.also {
                adapter?.setData(it)
                start()
            }
        }
    }
}
