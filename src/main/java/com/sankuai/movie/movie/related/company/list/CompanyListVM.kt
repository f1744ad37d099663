/*
 * Loads a movie's publishing companies and turns the grouped response into one flat row list for
 * CompanyListAdapter. load runs the request on the IO dispatcher through launchWithLoading,
 * passing the view model's state and refreshState. It publishes the result in companyList. Set
 * movieId before calling load, because the request uses whatever value it holds, 0 by default.
 */
package com.sankuai.movie.movie.related.company.list

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.drarevel.android.service.net.CacheTime
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.ktx.utils.createService
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.movie.related.repo.MovieRelatedRepository
import com.sankuai.movie.movie.related.repo.MovieRelatedService
import com.sankuai.movie.movie.related.repo.create
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class CompanyListVM(application: Application) : BaseViewModel(application), PagingLoader {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var movieId: Long = 0
        set(value) {
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, 11403114)) {
                PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, 11403114)
                return
            }
            field = value
        }

    private lateinit var repository: MovieRelatedRepository
    lateinit var companyList: MutableStateFlow<List<CompanyListVO>>
        private set

    init {
        if (PatchProxy.isSupport(arrayOf(application), this, changeQuickRedirect, 9770017)) {
            PatchProxy.accessDispatch(arrayOf(application), this, changeQuickRedirect, 9770017)
        } else {
            repository = create(createService(MovieRelatedService::class.java, "prefer_cache", CacheTime.MIN_5))
            // companyList starts empty, so collectors get an empty list before the first load
            // finishes.
            companyList = MutableStateFlow(emptyList<CompanyListVO>())
        }
    }

    override fun load(owner: LifecycleOwner, refresh: Boolean) {
        if (PatchProxy.isSupport(arrayOf(owner, if (refresh) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 7152114)) {
            PatchProxy.accessDispatch(arrayOf(owner, if (refresh) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 7152114)
            return
        }
        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {
            val companyList = repository.getPublishCompanies(movieId)
            // A null or empty response sends a view event that carries only movie_id.
            if (companyList.isNullOrEmpty()) {
                sendEvent("b_movie_xfvnxy57_mv", "view", "c_movie_ek3mucuf") { lab ->
                    lab["movie_id"] = movieId
                }
            }
            // One title row per company type, followed by its entries
            val list = companyList?.map {
                // A null items list gives a type title with no rows under it.
                val items = it.items?.mapIndexed { index: Int, item: MoviePublishCompany.ItemsEntity
                    ->
                    CompanyListVO(item.desc, item.id, CompanyListVO.VIEW_TYPE_ITEM, it.cmpTypeName, index)
                } ?: emptyList<CompanyListVO>()
                // The title row uses cmpTypeId as its id and keeps the default index of -1.
                val companyPublishTitle = CompanyListVO(it.cmpTypeName, it.cmpTypeId, CompanyListVO.VIEW_TYPE_TITLE, it.cmpTypeName)
                buildList(items.size + 1) {
                    add(companyPublishTitle)
                    addAll(items)
                }
            }?.flatten()
            // Example: type A with two items and type B with none flatten to [A title, A0, A1, B
            // title]. A null response keeps the previous value, while an empty one clears it.
            if (list != null) {
                this@CompanyListVM.companyList.value = list
            }
            // The list is also the block's result, which goes back to launchWithLoading.
            list
        }
    }
}
