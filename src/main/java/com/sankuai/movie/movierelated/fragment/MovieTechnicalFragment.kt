/*
 * Shows a movie's technical entries as a white vertical list with pull-to-refresh and a state view
 * tied to the ViewModel. onCreate hands the movie id from the arguments to the ViewModel.
 * onViewCreated then wires the views, observes the ViewModel's list and starts the first load.
 * Each emitted list replaces the adapter's data, and each row binds its item through data binding.
 */
package com.sankuai.movie.movierelated.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarevel.ktx.scenes.databinding.KtCommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.fragment.BaseBindingFragment
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseBindingAdapter
import com.drarevel.ktx.scenes.recyclerview.adapter.data.DataAdapterHelper
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ListItemMovieTechnicalsBinding
import com.sankuai.movie.movierelated.model.MovieTechnicals
import com.sankuai.movie.movierelated.viewmodel.MovieTechnicalVM

class MovieTechnicalFragment : BaseBindingFragment() {

    companion object

    private var adapter: MovieTechnicalsAdapter? = null
    /**
     * DataBinding 绑定对象
     */
    override val binding: KtCommonRecyclerViewBinding by ViewBindingLazy(this, { layoutInflater }, true, KtCommonRecyclerViewBinding::class.java)

    /**
     * ViewModel
     */
    override val viewModel: MovieTechnicalVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            // Falls back to 0 when the arguments or the key are missing; set in onCreate so it is
            // ready before load runs.
            movieid = arguments?.getLong("movieId", 0) ?: 0
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.bindState(this, viewModel)

        binding.stateView.bindState(this, viewModel)

        // Paging by load-more is disabled.
        binding.refreshLayout.setEnableLoadMore(false)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MovieTechnicalsAdapter(requireActivity(), viewModel.movieid)

        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed
        // rather than the fragment.
        viewModel.movieTechnical.observe(
            viewLifecycleOwner,
            Observer<List<MovieTechnicals>> {
                adapter?.apply {
                    DataAdapterHelper.setData(this, it)
                }
            }
        )

        binding.recyclerView.setBackgroundColor(Color.WHITE)
        binding.recyclerView.adapter = adapter

        // Started last, once the adapter and observer exist.
        viewModel.load(this, true)

    }

    private class MovieTechnicalsAdapter(val context: Activity, val actorId: Long): BaseBindingAdapter<MovieTechnicals, ListItemMovieTechnicalsBinding>(){
        /**
         * Every row uses the same layout, whatever the view type.
         */
        override fun onCreateView(dataViewType: Int): Int {
            return R.layout.list_item_movie_technicals
        }

        override fun onBindDataViewHolder(holder: BaseBindingViewHolder<ListItemMovieTechnicalsBinding>, binding: ListItemMovieTechnicalsBinding, dataPosition: Int, item: MovieTechnicals?, payloads: MutableList<Any>) {
            // Null items are skipped, leaving the recycled row's previous binding in place.
            item ?: return
            binding.setTechnicals(item)
            // Applies the bound values now rather than on the next frame, so the row is correct
            // before it is measured.
            binding.executePendingBindings()
        }
    }
}
