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
import com.drarevel.ktx.scenes.recycler.adapter.data.setData
import com.drarevel.ktx.scenes.util.bindRecyclerView
import com.drarevel.ktx.scenes.util.getBooleanValue
import com.drarevel.ktx.scenes.util.getLongValue
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.movie.R
import com.sankuai.movie.account.DrarevelLoginActivity
import com.sankuai.movie.databinding.RelatedUgcBinding
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.ktx.utils.ServiceProvider
import com.sankuai.movie.ktx.utils.launchIn
import kotlinx.coroutines.flow.onEach

class ParentGuideFragment : BaseFragment() {

    private var movieId: Long = 0
    private var showUgcEntry = false

    private var url: String? = null

    private val adapter = ParentGuideAdapter()

    override val viewModel by viewModels<ParentGuideVM>()

    override val binding: CommonRecyclerViewBinding by ViewBindingLazy(
        this,
        { layoutInflater },
        true,
        CommonRecyclerViewBinding::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once; a missing movieId falls back to 0.
        movieId = arguments.getLongValue("movieId", 0L)
        showUgcEntry = arguments.getBooleanValue("isOpen")
        url = arguments?.getString("url");
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before the load call below, which reads it.
        viewModel.movieId = movieId
        binding.bindRecyclerView(viewLifecycleOwner, viewModel, adapter)

        binding.refreshLayout.b(false)
        binding.refreshLayout.c(false)

        addUgcHeader()
        // Collection is scoped to the view lifecycle, so every recreated view collects again and
        // refills the adapter.
        viewModel.items.onEach {
            adapter.setData(it)
        }.launchIn(viewLifecycleScope())

        // refresh is true, so each new view triggers a fresh load.
        viewModel.load(viewLifecycleOwner, true)
    }

    private fun addUgcHeader() {
        // Any header at index 0 is removed first, so repeated calls do not stack headers. With the
        // entry hidden, the list is left with no header.
        adapter.removeHeader(0)

        if (!showUgcEntry) return;

        val binding = RelatedUgcBinding.inflate(layoutInflater)
        // The view was inflated without a parent, so it needs explicit params to span the list
        // width.
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.ugcText.text = getString(R.string.ugc_add_parent_guide)
        binding.ugcDivider.visibility = View.VISIBLE
        binding.ugcText.setOnClickListener {
            // Logged-out users see a prompt and the login screen, opened with request code 100.
            // The url is shown only when the user is logged in and it is non-null.
            if (!ServiceProvider.getAccountService().isLogin()) {
                SnackbarUtils.showResource(it.context, R.string.ugc_need_for_login_parent_guide)
                activity?.startActivityForResult(
                    Intent(
                        activity,
                        DrarevelLoginActivity::class.java
                    ), 100);
            } else if (url != null) {
                ServiceProvider.showMessage(it.context, url!!)
            }
        }
        adapter.addHeaderView(binding.root)
    }

    companion object

}
