/*
 * Hosts the company detail screen: on creation it puts a CompanyDetailFragment into
 * R.id.content_layout and passes it the launching intent's extras unchanged, so the fragment reads
 * the same keys the activity was started with. The view binding, the view model and the company id
 * are all lazy and are built only when getViewBinding, getViewModel or getPageParams is first
 * called. Every method and the init block first ask PatchProxy whether a patch is registered for
 * its numeric id. If one is, the result of accessDispatch is used and the local body is skipped.
 */
package com.sankuai.movie.movie.related.company.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ActivityEmptyBinding
import com.sankuai.movie.ktx.base.BaseActivityKt

class CompanyDetailActivity : BaseActivityKt() {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The constructor has no body of its own, so when a patch exists the dispatch is the only work
     * done here.
     */
    init {
        if (PatchProxy.isSupport(
                emptyArray(),
                this,
                changeQuickRedirect,
                7696053
            )
        ) {
            PatchProxy.accessDispatch(
                emptyArray(),
                this,
                changeQuickRedirect,
                7696053
            )
        }
    }

    private val binding = ViewBindingLazy(this, { layoutInflater }, true, ActivityEmptyBinding::class.java)
    private val viewModel = ViewModelLazy(
        EmptyViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory })
    /**
     * This is read on first use rather than at construction, because the activity's intent is not
     * attached yet when property initializers run. A missing "company_Id" extra yields 0.
     */
    private val companyId = lazy {
        intent.getLongExtra("company_Id", 0L)
    }

    /**
     * This returns binding.value by way of patchBackPressedDispatcher, so the binding is created
     * on the first call.
     */
    override fun getViewBinding() = patchBackPressedDispatcher()

    override fun getViewModel() = handleBackPress()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                5829744
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                5829744
            )
        } else {
            super.onCreate(savedInstanceState)
            // This runs on every onCreate, including after recreation, so a new fragment built
            // from the same extras replaces any restored one. If the intent has no extras, the
            // fragment gets null arguments.
            supportFragmentManager.beginTransaction().replace(R.id.content_layout,
                CompanyDetailFragment().also {
                    it.arguments = intent.extras
                }).commit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPageParams(): MutableMap<String, Any> {
        return if (PatchProxy.isSupport(
                emptyArray(),
                this,
                changeQuickRedirect,
                348109
            )
        ) PatchProxy.accessDispatch(
            emptyArray(),
            this,
            changeQuickRedirect,
            348109
        ) as MutableMap<String, Any> else HashMap<String, Any>().also {
            // The only page param is the company id, which is 0 when the extra was absent.
            it["id"] = getCompanyId()
        }
    }

    override fun getPageName(): String {
        return if (PatchProxy.isSupport(
                emptyArray(),
                this,
                changeQuickRedirect,
                13847108
            )
        ) PatchProxy.accessDispatch(
            emptyArray(),
            this,
            changeQuickRedirect,
            13847108
        ) as String else "c_ev09c2t"
    }

    private fun patchBackPressedDispatcher(): ActivityEmptyBinding {
        return if (PatchProxy.isSupport(
                emptyArray(),
                this,
                changeQuickRedirect,
                15673245
            )
        ) PatchProxy.accessDispatch(
            emptyArray(),
            this,
            changeQuickRedirect,
            15673245
        ) as ActivityEmptyBinding else binding.value
    }

    private fun handleBackPress(): EmptyViewModel {
        return if (PatchProxy.isSupport(
                emptyArray(),
                this,
                changeQuickRedirect,
                6772361
            )
        ) PatchProxy.accessDispatch(
            emptyArray(),
            this,
            changeQuickRedirect,
            6772361
        ) as EmptyViewModel else viewModel.value
    }

    private fun getCompanyId(): Long {
        return if (PatchProxy.isSupport(
                emptyArray(),
                this,
                changeQuickRedirect,
                8483632
            )
        ) PatchProxy.accessDispatch(
            emptyArray(),
            this,
            changeQuickRedirect,
            8483632
        ) as Long else companyId.value
    }

}
