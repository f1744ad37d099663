/*
 * Shows a screen where the user picks one of three image loading modes: FIT, HIGH or USUAL. Each
 * row's click goes through setImageFlag, which saves the flag in AppPreferences, passes it to
 * ImageQualityProvider and updates the binding's load mode. The binding and view model are built
 * lazily in init and read through two private getters, which the BaseActivityKt overrides return.
 * Each method first asks PatchProxy whether a redirect exists for its id, and if so hands the call
 * to accessDispatch and skips its own body.
 */
package com.sankuai.movie.setting.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.common.image.ImageQualityProvider
import com.sankuai.common.utils.AppPreferences
import com.sankuai.movie.databinding.ActivityImageSettingBinding
import com.sankuai.movie.ktx.base.BaseActivityKt

class ImageSettingActivity : BaseActivityKt() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var viewBinding: ViewBindingLazy<ActivityImageSettingBinding>
    private lateinit var viewModel: Lazy<EmptyViewModel>

    init {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 9615516)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 9615516)
        } else {
            // The lambdas wait until value is first read before they fetch layoutInflater,
            // viewModelStore and the factory, so none of them is touched during construction.
            viewBinding = ViewBindingLazy(this, {
                layoutInflater
            }, true, ActivityImageSettingBinding::class.java)
            viewModel = ViewModelLazy(EmptyViewModel::class, {
                viewModelStore
            }, {
                defaultViewModelProviderFactory
            })
        }
    }

    override fun getViewBinding(): ViewBinding = patchBackPressedDispatcher()

    override fun getViewModel(): BaseViewModel = handleBackPress()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                5991508
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                5991508
            )
        } else {
            super.onCreate(savedInstanceState)
            supportActionBar?.title = "图片浏览设置"
            // Shows the mode saved on an earlier visit before any click, so the screen matches the
            // stored preference.
            this.patchBackPressedDispatcher().setLoadMode(AppPreferences.getInstance().getImageOptimizeFlag())
            this.patchBackPressedDispatcher().fitLayout.setOnClickListener { this.setImageFlag("FIT") }
            this.patchBackPressedDispatcher().highLayout.setOnClickListener { this.setImageFlag("HIGH") }
            this.patchBackPressedDispatcher().usualLayout.setOnClickListener { this.setImageFlag("USUAL") }
        }
    }

    fun setImageFlag(flag: String) {
        if (PatchProxy.isSupport(arrayOf<Any?>(flag), this, changeQuickRedirect, 907469)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(flag), this, changeQuickRedirect, 907469)
            return
        }
        // The flag is saved first, then given to the provider, then to the UI. A click on the row
        // that is already selected repeats all three writes.
        AppPreferences.getInstance().setImageOptimizeFlag(flag)
        ImageQualityProvider.getInstance().setQualityLevel(flag)
        this.patchBackPressedDispatcher().setLoadMode(flag)
    }

    /**
     * Returns the lazily inflated binding. When the call is redirected, the dispatch result is
     * cast to ActivityImageSettingBinding.
     */
    private fun patchBackPressedDispatcher() = if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 12034975)) {
        PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 12034975) as ActivityImageSettingBinding
    } else {
        this.viewBinding.value
    }

    private fun handleBackPress() = if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 16776378)) {
        PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 16776378) as EmptyViewModel
    } else {
        viewModel.value
    }
}
