/*
 * Shows a single MessageLikeFragment under the title set in onCreate, inside the content_layout
 * container of a shared empty layout. The binding and an EmptyViewModel are held as lazy values
 * created in init. They are built only when the base class pulls them through getViewBinding and
 * getViewModel. Every member first asks PatchProxy whether a patch is registered under its own id,
 * and otherwise falls through to its own body.
 */
package com.sankuai.movie.messagecenter.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ActivityEmptyBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.messagecenter.fragment.MessageLikeFragment

/**
 * Shows one MessageLikeFragment inside the ActivityEmptyBinding container. BaseActivityKt receives
 * the binding and the view model through the two overrides below.
 */
class LikeAndCommentListActivity : BaseActivityKt() {
    /**
     * The layout is inflated only on the first read of binding, which happens when the base class
     * calls getViewBinding.
     */
    private lateinit var bindingLazy: ViewBindingLazy<ActivityEmptyBinding>

    private lateinit var viewModelLazy: Lazy<EmptyViewModel>

    init {
        // Robust hot-patch dispatch; when patched, the fields stay uninitialised
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 11697125)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 11697125)
        } else {
            bindingLazy = ViewBindingLazy(this, { layoutInflater }, true, ActivityEmptyBinding::class.java)
            viewModelLazy = ViewModelLazy(EmptyViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
        }
    }

    private val binding: ActivityEmptyBinding
        get() {
            if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 179475)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 179475) as ActivityEmptyBinding
            }
            return bindingLazy.value
        }

    private val emptyViewModel: EmptyViewModel
        get() {
            if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 9734036)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 9734036) as EmptyViewModel
            }
            return viewModelLazy.value
        }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun getViewModel(): BaseViewModel {
        return emptyViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 1306268)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 1306268)
            return
        }
        super.onCreate(savedInstanceState)
        setTitle("赞和评论")
        // This runs on every onCreate, so a recreated activity swaps in a fresh
        // MessageLikeFragment instead of keeping the restored one. The swap takes effect when the
        // transaction executes, not immediately.
        supportFragmentManager.beginTransaction().replace(R.id.content_layout, MessageLikeFragment()).commit()
    }

    override fun getPageName(): String {
        // Returns this screen's own fixed page identifier string unless a patch supplies one.
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 15029592)) {
            (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 15029592) as String)
        } else "c_movie_vkhs9qh0"
    }

    companion object {
        /**
         * Exposed as a static field through JvmField. While it stays null, the isSupport checks in
         * this class let the original code run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
