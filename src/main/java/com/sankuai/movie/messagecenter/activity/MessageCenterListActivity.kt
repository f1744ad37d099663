/*
 * Hosts the message-center list in the content_layout container and reloads it each time the
 * activity is shown again after being stopped. The MessageCenterFragment instance is created once
 * in init and kept in listFragment, so onRestart reaches the view model of the same fragment that
 * onCreate committed. Binding and EmptyViewModel are lazy holders handed to the base class through
 * getViewBinding and getViewModel. Each member defers to PatchProxy first.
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
import com.sankuai.movie.messagecenter.fragment.MessageCenterFragment

class MessageCenterListActivity : BaseActivityKt() {
    private lateinit var bindingLazy: ViewBindingLazy<ActivityEmptyBinding>

    private lateinit var viewModelLazy: Lazy<EmptyViewModel>

    /**
     * Created in init, before onCreate. The same instance is both committed to the container and
     * reloaded in onRestart.
     */
    private lateinit var listFragment: MessageCenterFragment

    init {
        // Robust hot-patch dispatch; when patched, the fields stay uninitialised
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 13561849)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 13561849)
        } else {
            bindingLazy = ViewBindingLazy(this, { layoutInflater }, true, ActivityEmptyBinding::class.java)
            viewModelLazy = ViewModelLazy(EmptyViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
            listFragment = MessageCenterFragment()
        }
    }

    private val binding: ActivityEmptyBinding
        get() {
            if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 4784900)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 4784900) as ActivityEmptyBinding
            }
            return bindingLazy.value
        }

    private val emptyViewModel: EmptyViewModel
        get() {
            if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 12608642)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 12608642) as EmptyViewModel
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
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 2136622)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 2136622)
            return
        }
        super.onCreate(savedInstanceState)
        setTitle("消息中心")
        // Commits the held instance. onCreate does not check savedInstanceState, so after
        // recreation this activity's new listFragment replaces the restored fragment, and the
        // field and the displayed fragment remain the same object.
        supportFragmentManager.beginTransaction().replace(R.id.content_layout, listFragment).commit()
    }

    override fun getPageName(): String {
        return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 4528812)) {
            (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 4528812) as String)
        } else "c_ynycf90"
    }

    /**
     * onRestart is called only after onStop, when the activity becomes visible again, never on
     * first launch.
     */
    override fun onRestart() {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 13971524)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 13971524)
            return
        }
        super.onRestart()
        // Reload the message list when coming back to this page
        listFragment.getViewModel().load(listFragment, true)
    }

    companion object {
        /**
         * JvmField turns this into a plain static field read by every isSupport check here. While
         * it is null, all the original bodies run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
