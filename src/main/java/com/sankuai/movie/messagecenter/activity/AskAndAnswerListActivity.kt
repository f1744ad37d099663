/*
 * Hosts a single MessageInvitationFragment in the content_layout container of a shared empty
 * layout. The view binding and an EmptyViewModel come from lazy holders set up in init, and are
 * built only when the base class reads them through getViewBinding and getViewModel. Each member
 * first offers its call to PatchProxy under its own id, and runs its own body only when no patch
 * claims it.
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
import com.sankuai.movie.messagecenter.fragment.MessageInvitationFragment

/**
 * Shows one MessageInvitationFragment inside the ActivityEmptyBinding container. BaseActivityKt
 * receives the binding and the view model through the two overrides below.
 */
class AskAndAnswerListActivity : BaseActivityKt() {
    private lateinit var bindingLazy: ViewBindingLazy<ActivityEmptyBinding>

    /**
     * ViewModelLazy fetches or creates the EmptyViewModel in this activity's viewModelStore on
     * first access, so an activity recreated after a configuration change gets the same instance
     * back.
     */
    private lateinit var viewModelLazy: Lazy<EmptyViewModel>

    init {
        // Robust hot-patch dispatch; when patched, the fields stay uninitialised
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 12812203)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 12812203)
        } else {
            bindingLazy = ViewBindingLazy(this, { layoutInflater }, true, ActivityEmptyBinding::class.java)
            viewModelLazy = ViewModelLazy(EmptyViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
        }
    }

    private val binding: ActivityEmptyBinding
        get() {
            if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 14824984)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 14824984) as ActivityEmptyBinding
            }
            return bindingLazy.value
        }

    private val emptyViewModel: EmptyViewModel
        get() {
            if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 8745244)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 8745244) as EmptyViewModel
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
        // A patch that claims onCreate replaces the whole body, super.onCreate included, which is
        // why this branch returns early.
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 11399950)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 11399950)
            return
        }
        super.onCreate(savedInstanceState)
        setTitle("问答邀请")
        // savedInstanceState is not checked, so after recreation a new fragment replaces the
        // restored one in content_layout. commit is asynchronous, so the fragment attaches when
        // the transaction runs, not when this line returns.
        supportFragmentManager.beginTransaction().replace(R.id.content_layout, MessageInvitationFragment()).commit()
    }

    override fun getPageName(): String {
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 11896070)) {
            (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 11896070) as String)
        } else "c_movie_rn7swgvn"
    }

    companion object {
        /**
         * JvmField makes this a plain static field. Every isSupport check in the class reads it,
         * and while it is null the unpatched bodies run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
