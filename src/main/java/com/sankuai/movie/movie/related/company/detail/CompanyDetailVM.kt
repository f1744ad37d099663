/*
 * Loads one company's detail record and publishes it through the companyInfo LiveData. Callers
 * must call setCompanyId before load, because load reads the id only when its coroutine runs and
 * the field starts at 0. Each load builds a new MovieRelatedService repository whose cache policy
 * depends on whether the call is a refresh. Loading and refresh progress are reported through the
 * base class's state and refreshState.
 */
package com.sankuai.movie.movie.related.company.detail

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drarevel.android.service.net.CacheTime
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewscope.ViewScopes
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.ktx.utils.createService
import com.sankuai.movie.movie.related.repo.MovieRelatedService
import com.sankuai.movie.movie.related.repo.create
import kotlinx.coroutines.Dispatchers

class CompanyDetailVM(application: Application) : BaseViewModel(application), PagingLoader {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var companyId: Long = 0

    private val companyInfo = MutableLiveData<CompanyDetailInfo>()

    init {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(application),
                this,
                changeQuickRedirect,
                1948092
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(application),
                this,
                changeQuickRedirect,
                1948092
            )
        }
    }

    fun setCompanyId(companyId: Long) {
        if (PatchProxy.isSupport(
                arrayOf<Any>(companyId),
                this,
                changeQuickRedirect,
                940369
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any>(companyId),
                this,
                changeQuickRedirect,
                940369
            )
        } else {
            this.companyId = companyId
        }
    }
    fun getCompanyId():Long{
        return companyId
    }

    /**
     * This returns the mutable LiveData itself, so holders can write to it as well as observe it.
     */
    fun getCompanyInfo() = companyInfo

    override fun load(owner: LifecycleOwner, isRefresh: Boolean) {
        // the patch dispatcher receives the flag encoded as a byte
        if (PatchProxy.isSupport(
                arrayOf<Any>(
                    owner, (if (isRefresh) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                8982538
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any>(owner, (if (isRefresh) 1 else 0).toByte()), this, changeQuickRedirect, 8982538
            )
        } else {
            // Runs on the main dispatcher, so companyInfo.value can be set directly. Failures go
            // to ViewScopes.getExceptionHandler().
            viewModelScope.launchWithLoading(
                state,
                refreshState,
                Dispatchers.Main + ViewScopes.getExceptionHandler()
            ) {
                // A refresh skips the cache completely (force_network with CacheTime.NO_CACHE),
                // while an ordinary load accepts a cached response (prefer_cache with
                // CacheTime.MIN_30).
                val cacheMode = if (isRefresh) "force_network" else "prefer_cache"
                val cacheTime = if (isRefresh) CacheTime.NO_CACHE else CacheTime.MIN_30
                val repository =
                    create(createService(MovieRelatedService::class.java, cacheMode, cacheTime))
                // A null response, or one whose id is not positive, leaves companyInfo unchanged,
                // so observers keep the previous record and get no update. For example, a reply
                // with id 0 is dropped.
                repository.getCompanyDetailInfo(getCompanyId())?.takeIf { it.id > 0 }?.also {
                    companyInfo.value = it
                }
            }
        }
    }
}
