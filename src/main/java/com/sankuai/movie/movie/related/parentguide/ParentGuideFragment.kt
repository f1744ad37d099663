/*
 * Shows a movie's parent guide as a list that loads once, optionally topped by a header inviting
 * users to add to the guide. onCreate reads movieId, the header flag and a url from the arguments.
 * onViewCreated passes movieId to ParentGuideVM, binds the list, then streams the view model's
 * items into the adapter while the view lives, and only then starts the load. A header click sends
 * logged-out users to the login screen, or shows the url as a message to logged-in users.
 */
package com.sankuai.movie.movie.related.parentguide

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.ktx.scenes.base.viewLifecycleScope
import com.drarevel.ktx.scenes.databinding.CommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.util.bindRecyclerView
import com.drarevel.ktx.scenes.util.getBooleanValue
import com.drarevel.ktx.scenes.util.getLongValue
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.movie.R
import com.sankuai.movie.account.DrarevelLoginActivity
import com.sankuai.movie.databinding.MovieRelatedUgcLayoutBinding
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.ktx.utils.showMessage
import com.sankuai.movie.ktx.utils.launchIn
import kotlinx.coroutines.flow.onEach

class ParentGuideFragment : BaseFragment() {

    private var movieId: Long = 0
    private var showUgcEntry = false

    private var url: String? = null

    private val adapter = ParentGuideAdapter()

    private val viewModelLazy = viewModels<ParentGuideVM>()

    override fun getViewModel() = viewModelLazy.value

    override fun getViewBinding() = binding

    val binding: CommonRecyclerViewBinding by ViewBindingLazy(
        this,
        { layoutInflater },
        true,
        CommonRecyclerViewBinding::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments movieId stays 0 and the header flag is read through getBooleanValue.
        movieId = arguments.getLongValue("movieId", 0L)
        showUgcEntry = arguments.getBooleanValue("isOpen")
        url = arguments?.getString("url");
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before load, because the view model reads movieId when it builds the
        // request.
        getViewModel().movieId = movieId
        binding.bindRecyclerView(viewLifecycleOwner, getViewModel(), adapter)

        // Pull-to-refresh and load-more are both off, so the single load below is the only one the
        // list gets.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)

        addUgcHeader()
        // Collection runs in viewLifecycleScope and stops with the view; a StateFlow hands its
        // current list to a new collector at once, so a recreated view shows loaded data right
        // away.
        getViewModel().items.onEach {
            adapter.setData(it)
        }.launchIn(viewLifecycleScope)

        getViewModel().load(viewLifecycleOwner, true)
    }

    private fun addUgcHeader() {
        // The adapter is a fragment field that outlives the view, so an old header is removed
        // first to keep a recreated view from stacking a second one.
        adapter.removeFirstHeader(0)

        if (!showUgcEntry) return;

        val binding = MovieRelatedUgcLayoutBinding.inflate(layoutInflater)
        // Inflating without a parent leaves the root with no layout params, so full-width,
        // wrap-height params are set for the RecyclerView.
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.ugcText.text = getString(R.string.ugc_add_parent_guide)
        binding.ugcDivider.visibility = View.VISIBLE
        binding.ugcText.setOnClickListener {
            if (!accountService.isLoggedIn) {
                SnackbarUtils.showResource(it.context, R.string.ugc_need_for_login_parent_guide)
                // The login screen is started from the host activity, so its result goes to the
                // activity rather than this fragment.
                activity?.startActivityForResult(
                    Intent(
                        activity,
                        DrarevelLoginActivity::class.java
                    ), 100);
            } else if (url != null) {
                // Reached only when the user is logged in and a url was passed.
                showMessage(it.context, url!!)
            }
        }
        adapter.addHeaderView(binding.root)
    }

    companion object

}
