/*
 * Implements the repository by calling the network service and suspending until its Observable
 * emits the first page.
 */
package com.sankuai.movie.newslist.repo

import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.newslist.model.NewsSimpleList

class NewsListRepositoryImpl(private var service: NewsListService): NewsListRepository {

    companion object{
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
   }
    
    override suspend fun fetchNewsList(type: Int, targetId: Long, timestamp: Long, offset: Int, limit: Int): NewsSimpleList? {
        // When PatchProxy reports support for this method, the patched dispatch's result is
        // returned and the network call is skipped.
        if (PatchProxy.isSupport(arrayOf(type, targetId, timestamp, offset, limit), this, changeQuickRedirect, 9227154 ) ) {
			return PatchProxy.accessDispatch(arrayOf(type, targetId, timestamp, offset, limit), this, changeQuickRedirect, 9227154) as NewsSimpleList?;
		}
        // awaitFirst takes only the first emission of the Observable.
        return service.getNewsSimpleListAsync(type, targetId, timestamp, offset, limit).awaitFirst()
    }    
}
