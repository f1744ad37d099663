/*
 * Shows an actor's information as a vertical list inside a refresh layout and a state view, both
 * bound to one `ActorDataVM`. `onCreate` copies the fragment arguments into the view model before
 * any view exists. `onViewCreated` then binds the refresh and state views and builds the adapter
 * with the stored actor id. It also observes `contentData` so each emitted list goes to the
 * adapter, and only then starts the first load. The companion holds section tag constants and a
 * lookup from tag to display title.
 */
package com.sankuai.movie.actorinfo.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarevel.ktx.scenes.databinding.KtCommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.fragment.BaseBindingFragment
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.sankuai.movie.actorinfo.adapter.ActorDataAdapter
import com.sankuai.movie.actorinfo.viewmodel.ActorDataVM

class ActorInfoFragment() : BaseBindingFragment() {
    private val bindingLazy = ViewBindingLazy(this, { layoutInflater }, true, KtCommonRecyclerViewBinding::class.java)
    private val viewModelLazy = viewModels<ActorDataVM>()

    override val binding: KtCommonRecyclerViewBinding get() = bindingLazy.value
    override val viewModel: ActorDataVM get() = viewModelLazy.value

    private var adapter: ActorDataAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            // Each argument has a fallback for a missing bundle or key, so `actorId` and
            // `infoType` become 0 and `showExtraText` becomes false.
            actorId = arguments?.getLong("id", 0L) ?: 0L
            infoType = arguments?.getInt("refer") ?: 0
            showExtraText = arguments?.getBoolean("open", false) ?: false
            // With no arguments bundle `extraText` is null, but with a bundle lacking "url" it is
            // the empty default.
            extraText = arguments?.getString("url", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.bindState(this, viewModel)
        binding.stateView.bindState(this, viewModel)

        // Only pull-to-refresh stays enabled; the list never pages.
        binding.refreshLayout.setEnableLoadMore(false)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // This runs after `onCreate`, so `actorId` already holds the argument value. A new adapter
        // replaces the old one each time the view is recreated.
        adapter = ActorDataAdapter(requireActivity(), viewModel.actorId)

        // Observing with `viewLifecycleOwner` stops delivery once the view is destroyed, so
        // `onChanged` never touches a stale adapter.
        viewModel.contentData.observe(
            viewLifecycleOwner,
            object : Observer<List<Any?>> {
                override fun onChanged(t: List<Any?>) {
                    adapter?.setData(t)
                }
            })

        binding.recyclerView.setBackgroundColor(Color.WHITE)
        binding.recyclerView.adapter = adapter

        // The observer is registered first, so the first loaded list reaches the adapter.
        viewModel.load(this, true)
    }

    companion object {

        /**
         * These tags are the keys `getTitleByTag` matches.
         */
        const val STRING_BASE_INFO: String = "base_info"
        const val STRING_EFFECT: String = "effect"
        const val STRING_EVALUATION: String = "evaluation"
        const val STRING_LIFE: String = "life"
        const val STRING_PROVIDER_BOARD: String = "provider_board"
        const val STRING_QUOTES: String = "quotes"
        const val STRING_TRIVIA: String = "trivia"
        const val STRING_YEARBOOK: String = "yearbook"

        const val SPLIT_TAG = "cut-off"

        // Maps a section tag to its display title; unknown or null tags give an empty title.
        @JvmStatic
        fun getTitleByTag(tag: String?): String {
            return when (tag) {
                STRING_BASE_INFO -> "简介"
                STRING_YEARBOOK -> "演艺经历"
                STRING_EFFECT -> "社会影响"
                STRING_QUOTES -> "个人语录"
                STRING_TRIVIA -> "趣闻花絮"
                STRING_LIFE -> "个人生活"
                STRING_EVALUATION -> "人物评价"
                STRING_PROVIDER_BOARD -> "资料贡献榜"
                else -> ""
            }
        }

    }
}
