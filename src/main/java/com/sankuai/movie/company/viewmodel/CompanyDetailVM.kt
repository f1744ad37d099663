/*
 * Holds one company's detail for a screen. setCompanyId stores the id, then loadCompanyDetail runs
 * a coroutine in viewModelScope that fetches the detail for that id from CompanyRepository. The
 * result is posted into the companyDetail LiveData, which observers reach through
 * getCompanyDetail. Each patchable member first asks PatchProxy whether a patch applies; if one
 * does, it dispatches to the patch and skips its own body.
 */
package com.sankuai.movie.company.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.coroutine.CoroutineContexts
import com.drarevel.ktx.scenes.paging.Loadable
import com.drarevel.ktx.scenes.utils.launch
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.company.model.CompanyDetailInfo
import com.sankuai.movie.company.repo.CompanyRepository
import kotlinx.coroutines.Dispatchers

class CompanyDetailVM(application: Application) : BaseViewModel(application), Loadable {
    companion object {
        // Hot-patch redirect checked by PatchProxy before each patchable method runs
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stays 0 until setCompanyId is called, and loadCompanyDetail reads it only when its coroutine
     * actually runs.
     */
    private var companyId = 0L
    private lateinit var companyDetail : MutableLiveData<CompanyDetailInfo>
    init {
        val fpl = arrayOf<Any>(application);
        if (PatchProxy.isSupport(fpl, this, changeQuickRedirect, false, "269dcde2aa3000a3d5a18a4c17517125", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fpl, this, changeQuickRedirect, false, "269dcde2aa3000a3d5a18a4c17517125");
        } else {
            companyDetail = MutableLiveData()
        }
    }

    fun setCompanyId(id: Long) {
        val fpl = arrayOf<Any>(id);
        if (PatchProxy.isSupport(fpl, this, changeQuickRedirect, false, "d8c88e8ff1e2523daa5e3864d4616671", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fpl, this, changeQuickRedirect, false, "d8c88e8ff1e2523daa5e3864d4616671");
            return
        }
        companyId = id
    }

    fun getCompanyId(): Long {
        return companyId
    }

    fun getCompanyDetail(): MutableLiveData<CompanyDetailInfo> {
        return companyDetail
    }

    override fun loadCompanyDetail(owner: LifecycleOwner, refresh: Boolean) {
        val fpl = arrayOf<Any>(owner, if (refresh) 1.toByte() else 0.toByte());
        if (PatchProxy.isSupport(fpl, this, changeQuickRedirect, false, "084889666e99c5b43cceb57c2b7d84a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fpl, this, changeQuickRedirect, false, "084889666e99c5b43cceb57c2b7d84a7");
            return
        }
        // The block runs on Dispatchers.Main, so assigning LiveData.value inside it happens on the
        // main thread as LiveData requires; the handler context is attached alongside the loading
        // and error states.
        viewModelScope.launch(
            loadingState(),
            errorState(),
            Dispatchers.Main + CoroutineContexts.handler()
        ) {
            val result = CompanyRepository.instance().fetchCompanyDetail(getCompanyId())
            // Only publish details that carry a valid company id
            if (result != null && result.id > 0L) {
                getCompanyDetail().value = result
                result
            } else {
                // For example, a result with id 0 leaves companyDetail unchanged and the block
                // yields null, while a result with id 42 is posted and returned.
                null
            }
        }
    }
}
