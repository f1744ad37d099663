/*
 * Loads pages of one user's artifact list for a single tab and posts them to LiveData for the list
 * screen. load resets paging on refresh, then fetches a page on the IO dispatcher through
 * launchWithLoading using paging.offset and paging.limit. It adds the response's paging into
 * paging and posts the first page or an appended page. It also sends one view event per item.
 * userId, objType, actionType and tag must be set before load is called, since each request reads
 * them.
 */
package com.sankuai.movie.wishmovie.viewmodel

import com.drarevel.ktx.scenes.stateview.StatefulView
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.stateview.StateLayout
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.movie.model.datarequest.community.bean.MediaBean
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.mine.KeyMaps
import com.sankuai.movie.wishmovie.model.MediaBeanModel
import com.sankuai.movie.wishmovie.repo.WishRepositoryProvider
import kotlinx.coroutines.Dispatchers

class MovieWishItemVM(application: Application) : BaseViewModel(application), PagingLoader {

    var objType = 0
    var actionType = 0
    var tag = "all"

    /**
     * Defaults to -1 and is sent as is unless the caller assigns the user first.
     */
    var userId = -1L
    val modelLiveData = MutableLiveData<MediaBeanModel>()
    /**
     * Receives the first page after a refresh, while moreListLiveData receives each later page for
     * appending.
     */
    val listLiveData = MutableLiveData<List<MediaBean>>()
    val moreListLiveData = MutableLiveData<List<MediaBean>>()
    override fun load(owner: LifecycleOwner, refresh: Boolean) {

        if (refresh) {
            // Resetting before the request lets the fetch below use the reset offset rather than
            // continuing from the last page.
            paging.reset()
        }

        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {
            WishRepositoryProvider.createRepository().getUserActionList(
                userId,
                objType,
                actionType,
                tag,
                paging.offset,
                paging.limit
            )?.let {
                paging += it.paging
                // On a null or empty page the block yields null instead of the model, and then
                // nothing is posted and no events are sent.
                if (!it.data.isNullOrEmpty()) {
                    if (refresh) {
                        modelLiveData.postValue(it)
                        listLiveData.postValue(it.data)
                    } else moreListLiveData.postValue(it.data)
                    var tabName = "like"
                    // An actionType of 0 is reported as the like tab and any other value as seen.
                    if (actionType != 0) tabName = "seen"
                    val submitMap: HashMap<String, Any> = HashMap()
                    submitMap["status"] = tabName
                    submitMap["type"] = KeyMaps.getCategoryName(objType)
                    // 每个条目上报一次曝光
                    it.data?.let { data ->
                        for (index in data.indices) {
                            val mediaBean = data[index]
                            // index is the position within this page only, so the first item of a
                            // second page is reported again with index 0.
                            submitMap["index"] = index
                            submitMap["movie_id"] = mediaBean.objId

                            sendEvent(
                                "b_movie_i75o6j9i_mv",
                                "view",
                                "c_movie_26vfqvfj",
                                false,
                                submitMap
                            )

                        }
                    }
                    it
                } else null
            }
        }
    }

    fun showEmptyState() {
        state.value = StatefulView.ViewState.EMPTY
    }
}
