/*
 * View model that loads pages of news for one type and target into a NewsListAdapter. load can
 * reset paging first, then runs a coroutine on the IO dispatcher through launchWithLoading. That
 * coroutine fetches the next page from the repository, merges the response's paging data into
 * paging, and then replaces or appends the adapter's items.
 */
package com.sankuai.movie.newslist.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.adapter.data.addData
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.newslist.adapter.NewsListAdapter
import com.sankuai.movie.newslist.repo.NewsListRepository
import com.sankuai.movie.newslist.repo.createRepository as createNewsListRepository
import kotlinx.coroutines.Dispatchers

class NewsListVM(application: Application) : BaseViewModel(application), PagingLoader {

    /**
     * The adapter is built lazily with the targetId current at its first access. targetId must
     * therefore be set before adapter is first read, and later changes to targetId are not seen by
     * the adapter.
     */
    val adapter: NewsListAdapter by lazy {
        NewsListAdapter(application, targetId)
    }

    private val repository: NewsListRepository by lazy {
        createNewsListRepository()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    var type: Int = 0
    var targetId: Long = 0L

    init {
        if (PatchProxy.isSupport(arrayOf(application as Any), this, changeQuickRedirect, 719759 ) ) {
			PatchProxy.accessDispatch(arrayOf(application as Any), this, changeQuickRedirect, 719759);
		}    
	}
    
    override fun load(owner: LifecycleOwner, refresh: Boolean) {
        // The refresh flag is passed as a byte, 1 or 0, for the patch dispatch. A supported patch
        // replaces the whole load.
        if (PatchProxy.isSupport(arrayOf(owner, if (refresh) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 3268562 ) ) {
			PatchProxy.accessDispatch(arrayOf(owner, if (refresh) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 3268562);
			return
		}    
	if (refresh) {
            paging.reset()
        }
        viewModelScope.launchWithLoading(
            viewState = state,
            refreshState = refreshState,
            context = Dispatchers.IO,
            block = {
                val result = repository.fetchNewsList(type, targetId, paging.timestamp, paging.offset, paging.limit)
                if (result != null) {
                    // Both merges update paging, and the next load sends its timestamp, offset and
                    // limit.
                    paging += result.paging
                    paging += result.timestamp

                    // Null entries are dropped. If data itself is null, null is passed on to the
                    // adapter.
                    val data = result.data?.let { it.filterNotNull() }
                    if (refresh) {
                        adapter.setData(data)
                    } else {
                        adapter.addData(data)
                    }
                }
                result
            }
        )
    }
}
