/*
 * Shows a news list for one target: onCreate copies the target id and type from the fragment
 * arguments into the view model, and onViewCreated starts the first load, binds the refresh and
 * state views to that view model and plugs its adapter into a vertical list. The fragment
 * registers with the default EventBus in onActivityCreated and unregisters in onDestroyView, so
 * comment events reach onEventMainThread between those two calls.
 */
package com.sankuai.movie.newslist.fragment

import de.greenrobot.event.EventBus
import com.drarevel.ktx.scenes.ApplicationProvider
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.sankuai.movie.R
import com.sankuai.movie.databinding.FragmentNewsListBinding
import com.sankuai.movie.eventbus.events.NewsCommentEvent
import com.sankuai.movie.ktx.base.BaseFragmentKt
import com.sankuai.movie.newslist.viewmodel.NewsListVM

class NewsFragment : BaseFragmentKt() {
    companion object {
        const val TYPE = "type"

        const val TARGET_ID = "targetId"
    }

    override val binding by ViewBindingLazy(this, { layoutInflater }, true, FragmentNewsListBinding::class.java)

    override val viewModel by viewModels<NewsListVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as 0, and missing arguments fall back to 0 as well.
        viewModel.targetId = arguments?.getLong(TARGET_ID) ?: 0L
        viewModel.type = arguments?.getInt(TYPE) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load(this, true)
        binding.refreshLayout.bindState(this, viewModel)
        // `also` binds the state view and still returns it, so its empty view can be set up in the
        // same chain.
        binding.stateView.also { it.bindState(this, viewModel) }.emptyView.apply {
            showMessage(getString(R.string.txt_page_empty))
            // If the drawable lookup returns null, the empty view shows only the message.
            ContextCompat.getDrawable(ApplicationProvider.getApplication(), R.drawable.ic_page_empty)?.let {
                showImage(it)
            }

        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = viewModel.adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The check keeps a repeated onActivityCreated from registering twice, which EventBus
        // rejects with an exception.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Bumps the comment count of every listed news item the new comment belongs to.
    fun onEventMainThread(event: NewsCommentEvent) {
        viewModel.adapter.items.filter {
            val newsSimple = it
            newsSimple.id == event.comment.newsId
        }.forEach {
            val newsSimple = it
            newsSimple.commentCount += 1
            viewModel.adapter.notifyDataSetChanged()
        }
    }
}
