/*
 * Shows the list of companies for one movie. onCreate reads movieId from the fragment arguments
 * and builds the adapter with it. onViewCreated then passes the same id to the view model, wires
 * the recycler view, feeds each companyList emission into the adapter and starts the first load.
 * The binding and the view model are created lazily and reached through getters that first ask
 * PatchProxy whether to dispatch elsewhere. The adapter and movieId must be set in onCreate before
 * onViewCreated reads them.
 */
package com.sankuai.movie.movie.related.company.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.base.viewLifecycleScope
import com.drarevel.ktx.scenes.databinding.CommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.util.bindRecyclerView
import com.drarevel.ktx.scenes.util.getLongValue
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.ktx.utils.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Description：相关公司列表页
 */
class RelatedCompanyListFragment : BaseFragment() {

    companion object Companion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val viewModelLazy = viewModels<CompanyListVM>()

    /**
     * This is assigned in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CompanyListAdapter

    /**
     * This stays 0 when the arguments carry no "movieId", because 0L is the default given to
     * getLongValue.
     */
    private var movieId = 0L

    override fun getViewBinding(): ViewBinding = binding

    override fun getViewModel(): BaseViewModel = companyListVM

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports support for this method, the call goes to accessDispatch and
        // everything below, including super.onCreate, is skipped.
        if (PatchProxy.isSupport(
          arrayOf(savedInstanceState), this,
          changeQuickRedirect, 3318909)
        ) {
            PatchProxy.accessDispatch(
              arrayOf(savedInstanceState), this,
              changeQuickRedirect, 3318909)
            return
        }
        super.onCreate(savedInstanceState)
        movieId = arguments.getLongValue("movieId", 0L)
        adapter = CompanyListAdapter(movieId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(
          arrayOf(view, savedInstanceState), this,
          changeQuickRedirect, 2866111)
        ) {
            PatchProxy.accessDispatch(arrayOf(view, savedInstanceState), this,
              changeQuickRedirect, 2866111)
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The view model must get movieId before load() runs below.
        companyListVM.movieId = movieId
        // Pull-to-refresh is turned off for this list.
        binding.refreshLayout.setEnableRefresh(false)
        binding.bindRecyclerView(this, companyListVM, adapter)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        // Collection is tied to the view lifecycle scope and starts before load(), so results of
        // the first load reach the adapter through setData.
        companyListVM.companyList
            .onEach {
                adapter.setData(it)
            }
            .launchIn(viewLifecycleScope)
        companyListVM.load(viewLifecycleOwner, true)
    }

    /**
     * The binding is inflated from CommonRecyclerViewBinding with the fragment's layoutInflater on
     * first access through binding.
     */
    private val bindingLazy = ViewBindingLazy(this, { layoutInflater }, true, CommonRecyclerViewBinding::class.java)

    /**
     * Each read goes through the PatchProxy check first and otherwise returns the lazily created
     * binding.
     */
    private val binding: CommonRecyclerViewBinding
        get() = if (PatchProxy.isSupport(
            arrayOf(), this,
            changeQuickRedirect, 5642663)
        ) {
            PatchProxy.accessDispatch(arrayOf(), this,
              changeQuickRedirect, 5642663) as CommonRecyclerViewBinding
        } else {
            bindingLazy.value
        }

    /**
     * This follows the same PatchProxy check as binding, falling back to the fragment-scoped
     * CompanyListVM.
     */
    private val companyListVM: CompanyListVM
        get() = if (PatchProxy.isSupport(
            arrayOf(), this,
            changeQuickRedirect, 10112501)
        ) {
            PatchProxy.accessDispatch(arrayOf(), this,
              changeQuickRedirect, 10112501) as CompanyListVM
        } else {
            viewModelLazy.value
        }
}
