/*
 * Shows TV feed items in a two-column staggered grid under a popularity header, and reloads
 * through the view model on creation and on refresh. onCreate starts the first load. onViewCreated
 * binds the refresh layout and state view to the view model, builds the adapter and grid, and adds
 * the header. It then collects tvFeedList for as long as the view lives. An emitted page with
 * offset 0 replaces the list and refreshes the header; any other page is appended.
 */
package com.sankuai.movie.tv.fragment

import com.drarevel.ktx.scenes.ApplicationProvider
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.sankuai.movie.R
import com.sankuai.movie.base.Refreshable
import com.sankuai.movie.community.FallsFeedAdapter
import com.sankuai.movie.databinding.FragmentTvListBinding
import com.sankuai.movie.ktx.base.BaseFragmentKt
import com.sankuai.movie.main.view.FeedItemAnimator
import com.sankuai.movie.main.view.StaggeredDividerItemDecoration
import com.sankuai.movie.tv.TvPopularityHeader
import com.sankuai.movie.tv.viewmodel.TvListFragmentVM
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlin.math.ceil

class TVListFragment : BaseFragmentKt(), Refreshable {

    override val binding: FragmentTvListBinding by ViewBindingLazy<FragmentTvListBinding>(
        this, { layoutInflater }, true, FragmentTvListBinding::class.java
    )
    override val viewModel: TvListFragmentVM by viewModels()
    private lateinit var tvListHeader: TvPopularityHeader
    private lateinit var adapter: FallsFeedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calling this in onCreate rather than onViewCreated loads once per fragment instance, not
        // again when only the view is recreated.
        viewModel.load(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.bindState(this, viewModel)
        binding.stateView.bindState(this, viewModel)

        adapter = FallsFeedAdapter(ApplicationProvider.getApplication() as Context?, 0, "剧综")
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.recyclerView.itemAnimator = FeedItemAnimator()
        // Both spacings are dp converted with the system display metrics and rounded up; at
        // density 2.75, 9dp gives 25 px and 15dp gives 42 px.
        binding.recyclerView.addItemDecoration(
            StaggeredDividerItemDecoration(
                2, ceil(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 9f, Resources.getSystem().displayMetrics
                    )
                ).toInt(), ceil(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics
                    )
                ).toInt()
            )
        )

        val headerView: View = View.inflate(context, R.layout.fragment_tv_popularity_header, null)
        tvListHeader = TvPopularityHeader(headerView)
        // The header is added before any data, so headerCount includes it when positions are
        // computed below.
        adapter.addHeaderView(tvListHeader.root())

        // Collecting in the view lifecycle scope stops with the view, and mapNotNull skips null
        // emissions.
        viewModel.tvFeedList
            .mapNotNull { it }
            .onEach {
                // The first page replaces the list; later pages are appended after it
                if (it.paging?.offset == 0) {
                    adapter.clear()
                    adapter.data = it.data
                    tvListHeader.refresh(this)
                } else {
                    // A later page whose data is null changes nothing.
                    it.data?.let { data ->
                        val insertIndex = adapter.headerCount + adapter.data.size
                        adapter.data.addAll(data)
                        adapter.notifyItemRangeInserted(insertIndex, data.size)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Repeats the first-page load from onCreate, so the result arrives with offset 0 and replaces
     * the list.
     */
    override fun onRefresh() {
        viewModel.load(this, true)
    }

}
