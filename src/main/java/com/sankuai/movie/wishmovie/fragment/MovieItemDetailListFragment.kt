/*
 * Shows one paged list, chosen by object type, action type, tag and user, in a recycler view. The
 * `onCreate` method reads these values from the arguments and copies them into the view model.
 * `onViewCreated` binds the refresh and state views, builds the adapter and observes three view
 * model streams: the paging header, the first page and later pages. Sync events and user events
 * only set a flag, so one reload runs at the next `onStart`. Counts and deletions go out through
 * `iCountListener`.
 */
package com.sankuai.movie.wishmovie.fragment

import com.drarevel.ktx.scenes.ApplicationProvider
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarevel.android.data.sync.SyncManager
import com.drarevel.android.data.sync.data.ShortCommentSyncData
import com.drarevel.android.data.sync.data.ViewedSyncData
import com.drarevel.android.presentation.base.utils.SubscriberWrapper
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.recyclerview.adapter.data.addData
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.meituan.passport.UserCenter
import com.sankuai.movie.R
import com.sankuai.movie.account.service.AccountService
import com.sankuai.movie.databinding.MovieItemDetailListFragmentBinding
import com.sankuai.movie.ktx.base.BaseFragmentKt
import com.sankuai.movie.wishmovie.adpter.AdapterListener
import com.sankuai.movie.wishmovie.adpter.MovieWishItemActionAdapter
import com.sankuai.movie.wishmovie.model.MediaBeanModel
import com.sankuai.movie.wishmovie.viewmodel.MovieWishItemVM
import rx.Subscription
import rx.functions.Action1

class MovieItemDetailListFragment : BaseFragmentKt(), AdapterListener {

    override val binding: MovieItemDetailListFragmentBinding by ViewBindingLazy(this, { layoutInflater }, true,
            MovieItemDetailListFragmentBinding::class.java)

    override val viewModel: MovieWishItemVM by viewModels()

    private var movieTag = "all"

    var mediaBeanModel: MediaBeanModel? = null

    var objType = 0

    private var actionType = 0
    /**
     * 是否是本人
     */
    private var isUser = false

    private var userId: Long = -1

    /**
     * Last known total for this tab, taken from the paging header or from `showCount`.
     * `updateData` skips the adapter when it is zero or below.
     */
    private var currentTabCount: Int = 0

    var iCountListener: CountListener? = null
    /**
     * refresh sub
     */
    private var refreshSubscription: Subscription? = null
    /**
     * used for refresh
     */
    private var needRefresh: Boolean? = false

    /**
     * Runs the same view model call as the first load in `onViewCreated`.
     */
    private fun refresh(){
        viewModel.load(this, true)
    }

    var adapter: MovieWishItemActionAdapter? = null

    /**
     * Only stores the new values on the fragment and scrolls to the first item. It does not copy
     * them into the view model or the adapter, and it does not trigger a load.
     */
    fun executeRequest(type: Int, actionType: Int, tag: String, userId: Long) {
        this.objType = type
        this.actionType = actionType
        this.movieTag = tag
        this.userId = userId
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments it returns early, so the defaults stay in place and no sync
        // subscription is made.
        val args = this.arguments ?: return
        val accountService = AccountService.getInstance()
        objType = args.getInt("movie_type", 0)
        actionType = args.getInt("movie_action_type", 0)
        // `getLong` returns 0 when the key is missing. That 0 is then compared with the signed-in
        // user id.
        userId = args.getLong("userId")
        movieTag = args.getString("movie_tag", "all")
        // The result goes to the adapter in `onViewCreated`.
        isUser = userId == accountService.userId
        viewModel.objType = objType
        viewModel.actionType = actionType
        viewModel.userId = userId
        viewModel.movieTag = movieTag
        context?.let {
            // The comment and viewed streams pass the filter only while the signed-in account
            // matches `userId`. The filter is checked for each event. User-center events are
            // merged after the filter, so they always get through.
            val manager = SyncManager.getInstance(it)
            // Sync changes for the own list, or any user change, mark the list for reloading on next start
            refreshSubscription = manager.observe(ShortCommentSyncData::class.java)
                    .map(ShortCommentMapper.SHORT_COMMENT_INSTANCE)
                    .mergeWith(manager.observe(ViewedSyncData::class.java).map(ViewedSyncMapper.VIEWED_SYNC_INSTANCE))
                    .filter { accountService.userId == userId }
                    .mergeWith(UserCenter.getInstance(it).userObservable.map(UserInfoMapper.USER_INFO_INSTANCE))
                    .subscribe(SubscriberWrapper.wrap(Action1<Void> {
                        // It only sets a flag, so several events while the fragment is stopped
                        // lead to one reload.
                        needRefresh = true
                    }))
        }
    }

    override fun onStart() {
        super.onStart()
        // Compared with `true` because the flag is nullable, so a null value counts as no refresh.
        if (needRefresh == true) {
            // Cleared before reloading so that events arriving during the load can mark the list
            // again.
            needRefresh = false
            refresh()
        }
    }

    /**
     * Does nothing when no listener is attached.
     */
    override fun updateDeleteData(objType: Int, actionType: Int, ids: MutableList<Long>, commentIds: MutableList<Long>?) {
        iCountListener?.onDelete(objType,actionType,ids, commentIds)
    }

    /**
     * For example, a count of 0 switches the view model to its empty state, and the listener still
     * receives the 0.
     */
    override fun showCount(objType: Int, count: Int) {
        currentTabCount = count
        if(currentTabCount<=0){
            viewModel.changeStateEmpty()
        }
        iCountListener?.showCount(objType,count)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.bindState(this, viewModel)
        binding.refreshLayout.setPreloadLastCount(3)
        binding.stateView.let {
            it.bindState(this, viewModel)
            it.emptyView.setEmptyText("空空如也")
            // The empty image is set only if the drawable resolves to a non-null value.
            ContextCompat.getDrawable(ApplicationProvider.getApplication(), R.drawable.ic_page_empty)?.let { img ->
                it.emptyView.setEmptyImage(img)
            }
        }
        // Built with the values read in `onCreate`, so it needs `onCreate` to have run first.
        adapter = MovieWishItemActionAdapter(requireActivity(), objType, actionType, isUser, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        viewModel.mediaBeanModel.observe(viewLifecycleOwner, Observer {
            mediaBeanModel = it
            if (it != null) {
                // A missing paging block counts as 0, which leads `showCount` to the empty state.
                currentTabCount = it.paging?.total ?: 0
                showCount(objType, it.paging?.total ?: 0)
            }
        })

        viewModel.onePageData.observe(viewLifecycleOwner, Observer {
            // The first page replaces the adapter contents.
            adapter?.setData(it)
        })

        viewModel.morePageData.observe(viewLifecycleOwner, Observer {
            // Later pages are appended to the existing items.
            adapter?.addData(it)
        })
        viewModel.load(this, true)
    }


    override fun onDestroy() {
        // The reference is cleared only when the subscription was still active.
        refreshSubscription?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
                refreshSubscription = null
            }
        }
        super.onDestroy()
    }

    fun updateData() {
        if(currentTabCount>0){
            adapter?.updateData(currentTabCount)
        }

    }

    /**
     * Pull-to-refresh is turned off while editing is on and back on when editing ends.
     */
    fun enableEdit(isEdit: Boolean) {
        adapter?.enableEdit(isEdit)
        binding.refreshLayout.setEnableRefresh(!isEdit)
    }


    companion object {
        /**
         * These keys must match the ones read in `onCreate`.
         */
        fun newInstance(objType: Int, actionType: Int, userId: Long, movieTag: String): MovieItemDetailListFragment {
            return MovieItemDetailListFragment().apply {
                arguments = Bundle().apply {
                    putInt("movie_type", objType)
                    putInt("movie_action_type", actionType)
                    putString("movie_tag", movieTag)
                    putLong("userId", userId)
                }
            }
        }
    }
}
