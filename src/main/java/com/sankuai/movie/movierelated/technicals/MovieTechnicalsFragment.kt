/*
 * Shows a movie's technicals as a list in a RecyclerView inside a BaseBindingFragment. onCreate
 * copies the movie id from the fragment arguments into MovieTechnicalVM. onViewCreated then ties
 * the refresh layout and state view to that view model and builds the adapter. It observes
 * technicalsLiveData and starts the load, so each list the view model emits is handed to the
 * adapter. The id must be in place before load runs, and it is, because onCreate precedes
 * onViewCreated.
 */
package com.sankuai.movie.movierelated.technicals

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.base.BaseBindingFragment
import com.drarevel.ktx.scenes.databinding.CommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ListItemMovieTechnicalsBinding
import com.sankuai.movie.movierelated.model.MovieTechnicals
import com.sankuai.movie.movierelated.viewmodel.MovieTechnicalVM

class MovieTechnicalsFragment: BaseBindingFragment() {
    /**
     * The binding is built lazily by ViewBindingLazy from the fragment's layoutInflater, and
     * getViewBinding exposes it to the base class.
     */
    private val binding: CommonRecyclerViewBinding by ViewBindingLazy(this, { layoutInflater }, true, CommonRecyclerViewBinding::class.java)
    private val movieViewModel: MovieTechnicalVM by viewModels()
    /**
     * Null until onViewCreated creates it, which is why the observer calls it with a safe call.
     */
    private var adapter: TechnicalsAdapter? = null

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun getViewModel(): BaseViewModel {
        return movieViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing "movieId" key both leave the id at 0L.
        movieViewModel.movieId = arguments?.getLong("movieId", 0L) ?: 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.bindState(this, movieViewModel)
        binding.stateView.bindState(this, movieViewModel)
        // Pull-to-refresh is switched off after the refresh layout is bound to the view model's
        // state.
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The movie id is stored in the adapter under the name actorId.
        adapter = TechnicalsAdapter(requireActivity(), movieViewModel.movieId)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each
        // emitted list replaces the adapter's data.
        movieViewModel.technicalsLiveData.observe(viewLifecycleOwner) {
            adapter?.setData(it)
        }
        binding.recyclerView.setBackgroundColor(Color.WHITE)
        binding.recyclerView.adapter = adapter
        // Loading starts only after the observer and the adapter are in place.
        movieViewModel.also { vm ->
            vm.load(this, true)
        }
    }

    private class TechnicalsAdapter: DataBindingAdapter<MovieTechnicals, ListItemMovieTechnicalsBinding> {
        private val activity: Activity
        private val actorId: Long
        constructor(activity: Activity, actorId: Long): super() {
            this.activity = activity
            this.actorId = actorId
        }

        // Every row uses the technicals item layout.
        override fun isHeaderViewType(position: Int): Int {
            return R.layout.list_item_movie_technicals
        }

        override fun bindItem(
            holder: BindingViewHolder<ListItemMovieTechnicalsBinding>,
            binding: ListItemMovieTechnicalsBinding,
            position: Int,
            item: MovieTechnicals?,
            payloads: List<Any>) {
            bindTechnicals(holder, binding, position, item, payloads)
        }
        private fun bindTechnicals(
            holder: BindingViewHolder<ListItemMovieTechnicalsBinding>,
            binding: ListItemMovieTechnicalsBinding,
            position: Int,
            technicals: MovieTechnicals?,
            payloads: List<Any>) {
            // A null item returns early without touching the row's binding.
            if (technicals == null) {
                return
            }

            binding.setTechnicals(technicals)

            // Applies the data binding at once instead of on the next frame, so the row shows its
            // content within this bind pass.
            binding.executePendingBindings()
        }
    }
    companion object
}
