/*
 * Top-level factory that wraps a NewsListService, by default a fresh one from createService, in
 * NewsListRepositoryImpl.
 */
package com.sankuai.movie.newslist.repo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

fun createRepository(service: NewsListService = NewsListService.createService()): NewsListRepository {
// A supported patch replaces the returned repository.
if (PatchProxy.isSupport(arrayOf(service), null, changeQuickRedirect, 11838212 ) ) {
			return PatchProxy.accessDispatch(arrayOf(service), null, changeQuickRedirect, 11838212) as NewsListRepository;
		}
    return NewsListRepositoryImpl(service)}

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
