/*
 * Shows a refreshable like-and-comment list driven by MessageCenterVM. On view creation it sets
 * the view model's tab type, starts loading, and binds the refresh layout and state view to that
 * view model. The RecyclerView then displays the adapter the view model holds.
 */
package com.sankuai.movie.messagecenter.fragment

import com.drarevel.ktx.scenes.ApplicationProvider
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarevel.ktx.scenes.databinding.KtCommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.sankuai.movie.R
import com.sankuai.movie.ktx.base.BaseFragmentKt
import com.sankuai.movie.messagecenter.viewmodel.MessageCenterVM

class LikeAndCommentListFragment: BaseFragmentKt() {
    companion object {
        const val UNREAD = 0
        const val ALREADY_READ = 1

        @JvmStatic
        var isDelVisible: Boolean = false
    }

    private val bindingDelegate: ViewBindingLazy<KtCommonRecyclerViewBinding> =
        ViewBindingLazy(this, { layoutInflater }, true, KtCommonRecyclerViewBinding::class.java)
    /**
     * Scoped to this fragment, so the same instance is returned across configuration changes.
     */
    private val viewModelDelegate: Lazy<MessageCenterVM> =
        viewModels<MessageCenterVM>()

    override val binding: KtCommonRecyclerViewBinding
        get() = bindingDelegate.value
    override val viewModel: MessageCenterVM
        get() = viewModelDelegate.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before load runs, so the tab type is already set when loading starts.
        viewModel.tabType = 1
        viewModel.load(this,true)

        binding.refreshLayout.bindState(this, viewModel)
        binding.stateView.apply {
            bindState(this@LikeAndCommentListFragment, viewModel)
            emptyView.showMessage("还没有赞或评论哦")
            // getDrawable can return null, in which case the empty view keeps only its message.
            ContextCompat.getDrawable(ApplicationProvider.getApplication(), R.drawable.ic_page_empty)?.let {
                emptyView.showImage(it)
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            // The list shows the adapter owned by the view model.
            adapter =  viewModel.likeCommentAdapter
        }
    }
}
