/*
 * Shows a paged list of media items for one user, filtered by type, action and tag taken from the
 * fragment arguments. onCreate copies those values into MovieWishItemVM, and onViewCreated wires
 * its model, list and more-list LiveData to the adapter before starting the first load. Sync and
 * login events only raise needsRefresh, and the reload runs on the next onStart. Adapter callbacks
 * pass through this fragment to listener, and a zero total also switches the view model to its
 * empty state.
 */
package com.sankuai.movie.wishmovie.tabs

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.drarevel.android.data.sync.SyncManager
import com.drarevel.android.data.sync.data.ShortCommentSyncData
import com.drarevel.android.data.sync.data.ViewedSyncData
import com.drarevel.android.presentation.base.utils.RxObservers
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.ktx.scenes.adapter.data.addData
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.passport.UserCenter
import com.sankuai.movie.R
import com.sankuai.movie.account.service.AccountService
import com.sankuai.movie.databinding.MovieItemDetailListFragmentBinding
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.wishmovie.adapter.WishMovieAdapter
import com.sankuai.movie.wishmovie.adapter.WishUpdateListener
import com.sankuai.movie.wishmovie.model.MediaBeanModel
import com.sankuai.movie.wishmovie.viewmodel.MovieWishItemVM
import rx.Subscription

class WishMovieFragment : BaseFragment(), WishUpdateListener {

    /**
     * 电影类型
     */
    var movieType: Int = 0
        private set

    /**
     * 操作类型
     */
    private var actionType: Int = 0

    /**
     * True when the requested userId equals the logged-in account's id; handed to the adapter.
     */
    private var isSelf: Boolean = false

    private val binding: MovieItemDetailListFragmentBinding by ViewBindingLazy(
        this,
        { layoutInflater },
        true,
        MovieItemDetailListFragmentBinding::class.java
    )
    private val movieViewModel by viewModels<MovieWishItemVM>()
    override fun getViewModel(): BaseViewModel = movieViewModel

    override fun getViewBinding(): ViewBinding = binding

    /**
     * Null until onViewCreated builds it, so the safe calls on it do nothing before then.
     */
    var adapter: WishMovieAdapter? = null

    var mediaModel: MediaBeanModel? = null
    private var subscription: Subscription? = null
    /**
     * Latest paging total, set from the model and from updatePosition; updateCount relies on it.
     */
    private var count: Int = 0

    private var tag = "all"

    private var userId: Long = -1

    /**
     * Set by the sync subscription and consumed in onStart; the check uses == true because the
     * type is nullable.
     */
    private var needsRefresh: Boolean? = false

    fun setLoadingState(selectMode: Boolean) {
        adapter?.setSelectMode(selectMode)
        // Pull-to-refresh is enabled only while select mode is off.
        binding.refreshLayout.setEnableRefresh(!selectMode)
    }

    /**
     * Replaces the four filter fields on this fragment and scrolls the list back to its first row.
     */
    fun resetFilter(movieType: Int, actionType: Int, tag: String, userId: Long) {
        this.movieType = movieType
        this.actionType = actionType
        this.tag = tag
        this.userId = userId
        binding.recyclerView.scrollToPosition(0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Without arguments the defaults stay (type 0, tag "all", userId -1), and no sync
        // subscription is made.
        val arguments = arguments ?: return

        val accountService = AccountService.getInstance()
        movieType = arguments.getInt("movie_type", 0)
        actionType = arguments.getInt("movie_action_type", 0)
        // Read without a default, so a missing key gives 0 rather than the field's -1.
        userId = arguments.getLong("userId")
        tag = arguments.getString("movie_tag", "all")
        isSelf = userId == accountService.userId

        movieViewModel.objType = movieType
        movieViewModel.actionType = actionType
        movieViewModel.userId = userId
        movieViewModel.tag = tag
        context?.let {
            // Short-comment and viewed changes pass only while the logged-in user id equals this
            // fragment's userId, checked at each event. Login events are merged after that filter,
            // so every login marks a refresh.
            val dataSync = SyncManager.getInstance(
                it
            )
            // 短评或看过数据变化（仅限本人）以及登录事件都标记为需要刷新
            subscription = dataSync
                .observe(ShortCommentSyncData::class.java)
                .map<Void?> { null }
                .mergeWith(
                    dataSync
                        .observe(ViewedSyncData::class.java)
                        .map<Void?> { null }
                )
                .filter { accountService.userId == userId }
                .mergeWith(UserCenter.getInstance(it).loginEventObservable().map<Void?> { null })
                .subscribe(RxObservers.ofNext { needsRefresh = true })
        }
    }

    override fun onStart() {
        super.onStart()
        // A flagged change triggers one reload on the next start, and clearing the flag first
        // keeps later starts from reloading again.
        if (needsRefresh == true) {
            needsRefresh = false
            loadData()
        }
    }

    private fun loadData() {
        movieViewModel.load(this, true)
    }

    companion object {
        /**
         * The bundle keys must match the ones onCreate reads.
         */
        fun newInstance(movieType: Int, actionType: Int, userId: Long, movieTag: String): WishMovieFragment {
            val args = Bundle()
            args.putInt("movie_type", movieType)
            args.putInt("movie_action_type", actionType)
            args.putString("movie_tag", movieTag)
            args.putLong("userId", userId)

            val fragment = WishMovieFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var listener: WishListener? = null

    override fun updateItems(position: Int, count: Int, ids: MutableList<Long>, types: MutableList<Long>) {
        listener?.updateItems(position, count, ids, types)
    }

    override fun updatePosition(position: Int, total: Int) {
        // For example, a total of 0 is stored here, shows the empty state and still notifies the
        // listener.
        this.count = total

        if (total <= 0) {
            movieViewModel.showEmptyState()
        }
        listener?.updatePosition(position, total)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化带刷新、加载更多的列表
        binding.refreshLayout.bindState(this, movieViewModel)
        binding.refreshLayout.preloadLastCount = 3
        // 添加状态布局
        binding.stateView.bindState(this, movieViewModel)
        binding.stateView.emptyView.showMessage("空空如也")
        ContextCompat.getDrawable(ApplicationProvider.getApplication(), R.drawable.ic_page_empty)?.let {
            binding.stateView.emptyView.showImage(it)
        }

        // 初始化列表
        adapter = WishMovieAdapter(requireActivity(), movieType, actionType, isSelf, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // 初始化刷新相关数据
        movieViewModel.modelLiveData.observe(viewLifecycleOwner) {
            mediaModel = it
            if (it != null) {
                count = it.paging?.total ?: 0
                updatePosition(movieType, it.paging?.total ?: 0)
            }
        }
        // A refresh result replaces the adapter's rows, while the more-list result below appends a
        // loaded page.
        movieViewModel.listLiveData.observe(viewLifecycleOwner) {
            adapter?.setData(it)
        }
        movieViewModel.moreListLiveData.observe(viewLifecycleOwner) {
            adapter?.addData(it)
        }
        // 初始化数据
        movieViewModel.load(this, true)
    }

    override fun onDestroy() {
        // Unsubscribes only a still-active subscription and drops the reference before the base
        // teardown.
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
            subscription = null
        }
        super.onDestroy()
    }

    /**
     * Asks the adapter to remove its selected items, passing the current total, but only when that
     * total is positive and the adapter exists.
     */
    fun updateCount() {
        adapter?.let {
            if (count > 0) {
                it.removeSelectedItems(count)
            }
        }
    }
}
