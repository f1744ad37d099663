/*
 * Shows a movie's company list in a recycler view. onCreate reads the movie id from the arguments
 * and builds the adapter with it. onViewCreated then hands the id to the view model, binds the
 * refresh layout, list and adapter, feeds each company list the view model emits into the adapter,
 * and starts the first load. The adapter is a lateinit set in onCreate, so onViewCreated depends
 * on onCreate having run first.
 */
package com.sankuai.movie.movie.related.company.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.databinding.CommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.fragment.FragmentInstantiator
import com.drarevel.ktx.scenes.util.bindRecyclerView
import com.drarevel.ktx.scenes.util.getLongValue
import com.sankuai.movie.ktx.base.BaseFragmentKt
import com.sankuai.movie.ktx.utils.launchIn
import kotlinx.coroutines.flow.onEach


class CompanyListFragment : BaseFragmentKt() {

    companion object {


        @JvmStatic
        fun newInstance (factory: FragmentFactory, bundle : Bundle): CompanyListFragment {
            // The bundle becomes the fragment's arguments, and onCreate looks in it for a long
            // under "movieId".
            return FragmentInstantiator.instantiate(CompanyListFragment::class.java, factory, bundle)
        }


    }
    /**
     * The binding is inflated from this fragment's layoutInflater on the first read of binding.
     */
    private val bindingDelegate = ViewBindingLazy(this, { layoutInflater }, true, CommonRecyclerViewBinding::class.java)

    override val binding: CommonRecyclerViewBinding
        get() = bindingDelegate.value
    lateinit var adapter: CompanyListAdapter

    var movieId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are absent, the id stays 0, and both the adapter and the
        // view model get 0.
        movieId = arguments.getLongValue("movieId", 0L)
        adapter = CompanyListAdapter(movieId)
    }

    /**
     * Scoped to this fragment's viewModelStore, so the view model outlives a rebuilt view while
     * the fragment lives.
     */
    private val viewModelDelegate = createViewModelLazy(CompanyListVM::class, { viewModelStore })
    override val viewModel: CompanyListVM
        get() = viewModelDelegate.value
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before load below, so the load runs with this movie's id.
        viewModel.movieId = movieId
        // Load more is switched off, leaving pull to refresh as the only paging gesture.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.bindRecyclerView(this, viewModel, adapter)


        binding.recyclerView.addItemDecoration(
                DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                )
        )

        // Each emission replaces the adapter's whole list; the collection is tied to this
        // fragment's view lifecycle scope.
        viewModel.companyList.onEach {
            adapter.setData(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Called after the collector above is launched, so results of this load reach the adapter.
        viewModel.load(viewLifecycleOwner, true)

    }

}
