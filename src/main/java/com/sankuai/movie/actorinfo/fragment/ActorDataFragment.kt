package com.sankuai.movie.actorinfo.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.base.BaseBindingFragment
import com.drarevel.ktx.scenes.databinding.CommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.actorinfo.adapter.ActorDataAdapter
import com.sankuai.movie.actorinfo.viewmodel.ActorDataVM
import kotlin.jvm.JvmStatic

class ActorDataFragment : BaseBindingFragment() {

    companion object {
        @JvmStatic
        fun resolveTabKey(tab: String?): String {
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(
                        tab
                    ),
                    this,
                    changeQuickRedirect,
                    10096496
                )
            ) {
                return PatchProxy.accessDispatch(
                    arrayOf<Any?>(
                        tab
                    ), this, changeQuickRedirect,
                    10096496
                ) as String
            }
            return when (tab) {
                "base_info" -> ""
                "yearbook" -> ""
                "quotes" -> ""
                "trivia" -> ""
                "effect" -> ""
                "life" -> ""
                "provider_board" -> ""
                "evaluation" -> ""
                else -> ""
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    private lateinit var binding: ViewBindingLazy<CommonRecyclerViewBinding>
    private lateinit var viewModelLazy: Lazy<ActorDataVM>
    private var adapter: ActorDataAdapter? = null

    init {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                1628444
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                1628444
            )
        } else {
            binding = ViewBindingLazy(this, { layoutInflater }, true, CommonRecyclerViewBinding::class.java)
            val ownerProducer: () -> Fragment = { this }
            viewModelLazy = createViewModelLazy(ActorDataVM::class, { ownerProducer().viewModelStore }, null)
        }
    }

    override fun getViewBinding(): androidx.viewbinding.ViewBinding = getBinding()

    override fun getViewModel(): BaseViewModel = getActorDataViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                14064164
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                14064164
            )
            return
        }
        super.onCreate(savedInstanceState)
        getActorDataViewModel().actorId = arguments?.getLong("", 0) ?: 0
        getActorDataViewModel().infoType = arguments?.getInt("refer") ?: 0
        getActorDataViewModel().showExtraText = arguments?.getBoolean("open", false) ?: false
        getActorDataViewModel().extraText = arguments?.getString("url", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(
                    view,
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                11983792
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                11983792
            )
            return
        }
        super.onViewCreated(view, savedInstanceState)
        getBinding().refreshLayout.bindState(this, getActorDataViewModel())
        getBinding().stateView.bindState(this, getActorDataViewModel())
        getBinding().refreshLayout.setEnableLoadMore(false)
        getBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ActorDataAdapter(requireActivity(), getActorDataViewModel().actorId)
        getActorDataViewModel().contentData.observe(viewLifecycleOwner) {
            adapter?.setData(it)
        }
        getBinding().recyclerView.setBackgroundColor(Color.WHITE)
        getBinding().recyclerView.adapter = adapter
        getActorDataViewModel().load(this, true)
    }

    private fun getBinding(): CommonRecyclerViewBinding {
        return if (PatchProxy.isSupport(
                arrayOf(),
                this,
                ActorDataFragment.changeQuickRedirect,
                13403759
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                ActorDataFragment.changeQuickRedirect,
                13403759
            ) as CommonRecyclerViewBinding
        } else {
            binding.value
        }
    }

    private fun getActorDataViewModel(): ActorDataVM {
        return if (PatchProxy.isSupport(
                arrayOf(),
                this,
                ActorDataFragment.changeQuickRedirect,
                3651542
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                ActorDataFragment.changeQuickRedirect,
                3651542
            ) as ActorDataVM
        } else {
            viewModelLazy.value
        }
    }
}
