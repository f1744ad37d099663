/*
 * Shows a refreshable list of news items for the target id and type passed in as arguments, backed
 * by NewsListVM and its adapter. onCreate copies the arguments into the view model and subscribes
 * to added-comment events. onViewCreated starts loading and wires the refresh layout, state view
 * and list to that view model. When an added-comment event arrives, items with a matching id get a
 * higher comment count and the list redraws.
 */
package com.sankuai.movie.newslist.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.drarevel.events.adapter.EventStreams
import com.drarevel.events.adapter.model.AddNewsCommentModel
import com.drarevel.events.bus.BusApiFactory
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.R
import com.sankuai.movie.databinding.FragmentNewsListBinding
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.newslist.viewmodel.NewsListVM

class NewsListFragment : BaseFragment() {

    private val binding: FragmentNewsListBinding by ViewBindingLazy(this, { layoutInflater }, true,
            FragmentNewsListBinding::class.java)

    private val viewModel: NewsListVM by viewModels()

    override fun getViewBinding(): ViewBinding = binding

    override fun getViewModel(): BaseViewModel = viewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0. Both values are set here so they are in place before
        // load runs in onViewCreated.
        viewModel.targetId = arguments?.getLong("targetId") ?: 0L
        viewModel.type = arguments?.getInt("type") ?: 0

        // Subscribed with the fragment as lifecycle owner, not its view, so this happens once per
        // fragment instance.
        observeAddComment()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load(this, true)
        binding.refreshLayout.bindState(this, viewModel)
        binding.stateView.run {
            bindState(this@NewsListFragment, viewModel)
            emptyView.showMessage(getString(R.string.txt_page_empty))
            // getDrawable can return null, and then the image call is skipped.
            ContextCompat.getDrawable(ApplicationProvider.getApplication(), R.drawable.ic_page_empty)?.run {
                emptyView.showImage(this)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter lives in the view model, which outlives the view, so its items persist when
        // the view is rebuilt.
        binding.recyclerView.adapter = viewModel.adapter
    }

    companion object

    // Bumps the comment count of the matching news items when a comment is added elsewhere.
    private fun observeAddComment() {
        BusApiFactory.createProxy(EventStreams::class.java)
                .observeAddNewsComment()
                .observe(this, object : Observer<AddNewsCommentModel> {
                    override fun onChanged(data: AddNewsCommentModel) {
                        // Several items sharing the same id are each incremented, and an event
                        // with no match changes nothing.
                        viewModel.adapter.items.filter {
                            it.id == data.newsId
                        }.run {
                            forEach {
                                it.commentCount++
                                viewModel.adapter.notifyDataSetChanged()
                            }
                        }
                    }
                })
    }
}
