/*
 * Suspending contract that loads one news page by type, target, timestamp, offset and limit.
 */
package com.sankuai.movie.newslist.repo

import com.sankuai.movie.newslist.model.NewsSimpleList

interface NewsListRepository {

    suspend fun fetchNewsList(type: Int, targetId: Long, timestamp: Long, offset: Int, limit: Int): NewsSimpleList?
}
