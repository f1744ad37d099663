package com.sankuai.movie.actorinfo.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelLazy
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.util.runIfTrue
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.actorinfo.fragment.ActorDataFragment
import com.sankuai.movie.databinding.ActivityEmptyBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.loginSession
import com.sankuai.movie.ktx.utils.showMessage
import com.sankuai.movie.ktx.utils.showToast
import com.sankuai.movie.ktx.utils.sendEvent

class ActorDataActivity : BaseActivityKt() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var binding: ViewBindingLazy<ActivityEmptyBinding>

    override fun getViewModel(): BaseViewModel = getEmptyViewModel()
    private lateinit var url: String
    private var celebrityId: Long = 0
    private var open = false
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                768908
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                768908
            )
            return
        }
        super.onCreate(savedInstanceState)
        celebrityId = intent.data?.getQueryParameter("")?.toLong() ?: 0
        open = intent.data?.getQueryParameter("open").toBoolean()
        url = intent.data?.getQueryParameter("url") ?: ""

        supportFragmentManager.beginTransaction().replace(R.id.content_layout, ActorDataFragment().apply {
            arguments =
                Bundle().apply {
                    putLong("", celebrityId)
                    putInt("refer", intent.getIntExtra("refer", 0))
                    putBoolean("open", open)
                    putString("url", url)

                }
        }).commit()

        supportActionBar?.setTitle(getString(R.string.actor_data))

    }


    override fun getPageName(): String {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                14891499
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                14891499
            ) as String
        }
        return ""
    }

    override fun getPageParams(): Map<String, Long> {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                14947606
            )
        ) {
            @Suppress("UNCHECKED_CAST")
            return PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                14947606
            ) as Map<String, Long>
        }
        return mapOf("celebrity_id" to celebrityId)
    }

    override fun getViewBinding(): androidx.viewbinding.ViewBinding = getBinding()

    private lateinit var viewModelProvider: Lazy<EmptyViewModel>

    init {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                204735
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                204735
            )
        } else {
            binding = ViewBindingLazy(this, { layoutInflater }, true, ActivityEmptyBinding::class.java)
            viewModelProvider = ViewModelLazy(
                EmptyViewModel::class,
                { viewModelStore },
                { defaultViewModelProviderFactory }
            )
            url = ""
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (PatchProxy.isSupport(
                arrayOf<Any>(
                    menu
                ), this, changeQuickRedirect, 10355774
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any>(menu),
                this,
                changeQuickRedirect,
                10355774
            ) as Boolean
        }
        return (open && url.isNotEmpty()).runIfTrue {
            menuInflater.inflate(R.menu.actor_ugc_action, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (PatchProxy.isSupport(
                arrayOf<Any>(
                    item
                ), this, changeQuickRedirect, 4357956
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any>(item),
                this,
                changeQuickRedirect,
                4357956
            ) as Boolean
        }
        if (item.itemId == R.id.ugc_action) {
            if (loginSession.isLogin) {
                sendEvent("") { it.put("actorId", celebrityId) }
                showMessage(this, url)
                return true
            }
            showToast(this, R.string.ugc_need_for_login_actor_data)
            loginSession.login(this, null)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getBinding(): ActivityEmptyBinding {
        return if (PatchProxy.isSupport(
                arrayOf(),
                this,
                ActorDataActivity.changeQuickRedirect,
                9621032
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                ActorDataActivity.changeQuickRedirect,
                9621032
            ) as ActivityEmptyBinding
        } else {
            binding.value
        }
    }

    private fun getEmptyViewModel(): EmptyViewModel {
        return if (PatchProxy.isSupport(
                arrayOf(),
                this,
                ActorDataActivity.changeQuickRedirect,
                11642606
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                ActorDataActivity.changeQuickRedirect,
                11642606
            ) as EmptyViewModel
        } else {
            viewModelProvider.value
        }
    }
}
