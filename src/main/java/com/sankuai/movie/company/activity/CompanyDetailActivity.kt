/*
 * Shows a company detail screen by placing CompanyDetailFragment into R.id.content_layout and
 * passing the launching intent's extras to it as arguments. The view binding and an empty view
 * model are created lazily and handed to the base activity through getViewBinding and
 * getViewModel. The company id is read lazily from the intent and reported as page params
 * alongside a fixed page name. onCreate and each getter first ask PatchProxy.isSupport whether a
 * redirect is registered on changeQuickRedirect; if so, accessDispatch's result is returned
 * instead of the local body.
 */
package com.sankuai.movie.company.activity

import android.os.Bundle

import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding

import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.movie.related.company.detail.CompanyDetailFragment
import com.sankuai.movie.databinding.StarAssistBinding
import com.sankuai.movie.ktx.base.BaseActivityKt

class CompanyDetailActivity : BaseActivityKt() {

    /**
     * Nothing is inflated here; the binding getter calls value on first use, inflating
     * StarAssistBinding with the activity's layoutInflater.
     */
    private var viewBinding = ViewBindingLazy(this, { layoutInflater }, true, StarAssistBinding::class.java)
    private var viewModel: Lazy<EmptyViewModel> = ViewModelLazy(EmptyViewModel::class, { viewModelStore }) { defaultViewModelProviderFactory }
    /**
     * The key "company_Id" is case-sensitive, and a missing extra yields 0. The value is computed
     * once, so later changes to the intent are not seen.
     */
    private var companyId = lazy {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "c3c3f5ec0b9fdec999b7b1d625d404ed", 4611686018427387904L)) PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "c3c3f5ec0b9fdec999b7b1d625d404ed") as Long else intent.getLongExtra("company_Id", 0)
    }

    override fun getViewBinding(): ViewBinding = binding

    override fun getViewModel(): BaseViewModel = emptyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, false, "3fcff394bbe138edec5821f1830bfc80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, false, "3fcff394bbe138edec5821f1830bfc80")
        } else {
            super.onCreate(savedInstanceState)
            // This runs even when savedInstanceState is non-null, so a new fragment replaces any
            // restored one in content_layout.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content_layout, CompanyDetailFragment().apply {
                        // The fragment gets every extra, including company_Id. If the intent has
                        // no extras, its arguments are null.
                        arguments = intent.extras
                    })
                    .commit()
        }
    }

    /**
     * The map holds a single "id" entry. For example, a company_Id extra of 42 gives {"id": 42},
     * and a missing extra gives {"id": 0}.
     */
    override fun getPageParams(): Map<String, Any> {
        return if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "61e8155dbc34ad17b99940dba6ed966c", 4611686018427387904L)) PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "61e8155dbc34ad17b99940dba6ed966c") as Map<String, Any> else HashMap<String, Any>().apply {
            this["id"] = companyIdValue
        }
    }

    private val binding: StarAssistBinding
        get() = if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "de2cac453a83b4354fc3ffdeb9f11048", 4611686018427387904L)) PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "de2cac453a83b4354fc3ffdeb9f11048") as StarAssistBinding else viewBinding.value

    private val emptyViewModel
        get() = if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "6beaefd2c36989863135a780af65f1b0", 4611686018427387904L)) PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "6beaefd2c36989863135a780af65f1b0") as EmptyViewModel else viewModel.value

    private val companyIdValue: Long
        get() = if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "5666179e590e4081d783f13a451d2472", 4611686018427387904L)) PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "5666179e590e4081d783f13a451d2472") as Long else companyId.value

    override fun getPageName() =
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "c014afcd9cf57211efbc49d82f6a38d6", 4611686018427387904L)) PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "c014afcd9cf57211efbc49d82f6a38d6") as String else "c_ev09c2t"
    /**
     * This field is null unless set from outside. PatchProxy.isSupport receives it in every
     * redirected member above.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
