package com.sankuai.movie.usercenter.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import com.drarevel.android.presentation.base.compat.ILoginEvent
import com.drarevel.android.presentation.base.utils.RxObservers
import com.drarevel.android.serviceloader.ServiceLoaderFacade
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.account.DrarevelLoginActivity
import com.sankuai.movie.databinding.RealNameCertBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.loginSession
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.usercenter.nation.RealNameCertFragment
import com.sankuai.movie.usercenter.nation.VerifiedInfoFragment
import com.sankuai.movie.usercenter.viewmodel.RealNameCertState
import com.sankuai.movie.usercenter.viewmodel.RealNameCertViewModel
import rx.Subscription
import rx.functions.Action1

class RealNameCertActivity : BaseActivityKt() {

    private lateinit var bindingLazy: ViewBindingLazy<RealNameCertBinding>

    private lateinit var viewModelLazy: Lazy<RealNameCertViewModel>

    private var loginSubscription: Subscription? = null

    // Lazy holders are only created when no hot patch takes over construction
    init {
        val args = arrayOf<Any?>()
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3447565)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3447565)
        } else {
            bindingLazy = ViewBindingLazy(this, { layoutInflater }, true, RealNameCertBinding::class.java)
            viewModelLazy = ViewModelLazy(RealNameCertViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
        }
    }

    private val binding: RealNameCertBinding
        get() {
            val args = arrayOf<Any?>()
            return if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5227446)) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5227446) as RealNameCertBinding else bindingLazy.value
        }

    private val certViewModel: RealNameCertViewModel
        get() {
            val args = arrayOf<Any?>()
            return if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11269245)) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11269245) as RealNameCertViewModel else viewModelLazy.value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getViewModel(): BaseViewModel {
        return certViewModel
    }

    override fun getPageName(): String {
        val args = arrayOf<Any?>()
        return if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13654327)) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13654327) as String else ""
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val args = arrayOf<Any?>(item)
        return if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4879650)) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4879650) as Boolean else {
            if (item.itemId == android.R.id.home) {
                sendEvent("", label = "")
            }
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arrayOf<Any?>(savedInstanceState)
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5124520)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5124520)
        } else {
            super.onCreate(savedInstanceState)

            initActionBar()
            binding.stateLayout.bindState(this, certViewModel)
            observeViewModel()
            observeLoginEvent()

            if (!loginSession.isLogin()) {
                startActivity(Intent(this, DrarevelLoginActivity::class.java))
            } else {
                loadUserStatus()
            }
        }
    }

    override fun onDestroy() {
        val args = arrayOf<Any?>()
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9366620)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9366620)
        } else {
            super.onDestroy()
            unsubscribeLogin()
        }
    }

    private fun observeLoginEvent() {
        val args = arrayOf<Any?>()
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5323466)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5323466)
        } else {
            loginSubscription = ServiceLoaderFacade.load(this, ILoginEvent::class.java).loginEventObservale.subscribe(RxObservers.ofNext(Action1<ILoginEvent.LoginEventType> { type ->
                if (type == ILoginEvent.LoginEventType.cancel) {
                    finish()
                } else if (type == ILoginEvent.LoginEventType.login) {
                    loadUserStatus()
                }
            }))
        }
    }

    private fun unsubscribeLogin() {
        val args = arrayOf<Any?>()
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13200325)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13200325)
        } else {
            if (loginSubscription != null && !loginSubscription!!.isUnsubscribed) {
                loginSubscription?.unsubscribe()
                loginSubscription = null
            }
        }
    }

    private fun loadUserStatus() {
        val args = arrayOf<Any?>()
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8574256)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8574256)
        } else {
            certViewModel.bizType = loginSession.getUserId().toString()
            certViewModel.load(this, true)
        }
    }

    private fun initActionBar() {
        val args = arrayOf<Any?>()
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14259252)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14259252)
        } else {
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setTitle("")
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun observeViewModel() {
        val args = arrayOf<Any?>()
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7344065)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7344065)
        } else {
            certViewModel.certState.observe(this, Observer { state ->
                when (state) {
                    is RealNameCertState.Verified -> {
                        sendEvent("", "", "", mapBlock = { it["state"] = 1 })

                        showResultFragment(state.name, state.idType, state.idNo, state.nationDesc)
                    }

                    is RealNameCertState.Unverified -> {
                        sendEvent("", "", "", mapBlock = { it["state"] = 0 })

                        showFormFragment()
                    }
                }
            })
        }
    }

    private fun showFormFragment() {
        val args = arrayOf<Any?>()
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15522835)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15522835)
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, RealNameCertFragment.newInstance())
                .commit()
        }
    }

    private fun showResultFragment(name: String, idType: String, idNo: String, nationDesc: String?) {
        val args = arrayOf<Any?>(name, idType, idNo, nationDesc)
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6511528)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6511528)
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, VerifiedInfoFragment.newInstance(name, idType, idNo, nationDesc))
                .commit()
        }
    }
}
