/*
 * Loads a celebrity's assist entries page by page on Dispatchers.IO and publishes them through two
 * LiveData streams: a refresh posts to firstPageAssists, later pages to moreAssists. The shared
 * paging state supplies offset and limit, so celebrityId must be set before loading.
 */
package com.sankuai.movie.star.viewmodel

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData

import com.drarevel.ktx.scenes.paging.Loadable
import com.drarevel.ktx.scenes.utils.loadProgressTask
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.rest.model.actor.AssistInfo
import com.sankuai.movie.star.repo.StarRepo

import kotlinx.coroutines.Dispatchers

class StarAssistDataVM(application: Application) : BaseViewModel(application), Loadable {

    var celebrityId: Long = 0L

    val firstPageAssists = MutableLiveData<List<AssistInfo>>()

    val moreAssists = MutableLiveData<List<AssistInfo>>()

    override fun loadAssists(owner: LifecycleOwner, refresh: Boolean) {
        if (refresh) {
            // The reset happens before the task starts, so the request below reads the reset
            // offset and limit.
            paging.reset()
        }
        viewModelScope.loadProgressTask(
                progressData,
                errorData,
                Dispatchers.IO
        ) {
            // Status is always sent as 0.
            val datas = StarRepo.getInstance().getStarAssistants(celebrityId, 0, paging.offset, paging.limit)
            datas?.let {
                // The response's paging info is merged even when its list is empty.
                paging.plusAssign(it.paging)
                if (it.data.isNullOrEmpty().not()) {
                    if (refresh) {
                        firstPageAssists.postValue(it.data!!)
                    } else {
                        moreAssists.postValue(it.data!!)
                    }
                    it
                } else {
                    // An empty page posts to neither stream and gives the task a null result
                    // instead of the response.
                    null
                }
            }
        }
    }
}
