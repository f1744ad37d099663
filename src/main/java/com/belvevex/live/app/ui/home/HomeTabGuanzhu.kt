/*
 * Shows a pull-to-refresh list built from two network results, followed anchors and live anchors,
 * which arrive as EventBus events. The fragment stays subscribed from onCreate to onDestroy, so
 * responses can land before any view exists. The two lists are fields handed to the adapter by
 * reference, so data filled early still shows once the adapter is attached. The first load fires
 * once, from whichever of onViewCreated or setUserVisibleHint first sees the tab visible. A
 * RoomChangedEvent reloads both lists after a short delay.
 */
package com.belvevex.live.app.ui.home

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvevex.live.R
import com.belvevex.live.core.request.event.FollowListEvent
import com.belvevex.live.core.request.event.AnchorListEvent
import com.belvevex.live.module.home.event.RoomChangedEvent
import com.belvevex.live.core.net.event.RefreshFollowAnchorsEvent
import com.belvevex.live.core.request.RecommendRequester
import com.belvevex.live.core.biz.model.AnchorInfo
import com.belvevex.live.core.room.UserManager
import com.belvevex.live.core.Analytics
import com.belvevex.live.app.sdk.view.HomeFooterLayout
import com.belvevex.live.app.sdk.view.HomeHeaderLayout
import com.belvevex.live.common.event.EventBusHelper
import com.belvevex.live.common.util.Logger
import com.belvevex.live.lib.widget.toast.ToastUtils
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.sankuai.android.spawn.recyclerview.PullToRefreshRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeTabGuanzhu : Fragment() {

    private var pullToRefreshView: PullToRefreshRecyclerView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Set by the first load so onViewCreated and setUserVisibleHint never both send the initial
     * pair of requests; it is never reset here.
     */
    private var dataRequested: Boolean = false
    private var cache: HashMap<Any, Any>? = null

    /**
     * Both lists are mutated in place with clear plus addAll, never reassigned, because the
     * adapter keeps these exact instances.
     */
    private val followedAnchors = arrayListOf<AnchorInfo>()
    private val liveAnchors = arrayListOf<AnchorInfo>()

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.getInstance().register(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.qiju_layout_home_tab_living, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pullToRefreshView = view.findViewById<PullToRefreshRecyclerView>(R.id.hot_pull_torefresh) as PullToRefreshRecyclerView?
        pullToRefreshView?.setHeaderLayout(HomeHeaderLayout(context))
        pullToRefreshView?.setFooterLayout(HomeFooterLayout(context))
        pullToRefreshView?.setMode(PullToRefreshBase.Mode.PULL_FROM_START)
        pullToRefreshView?.setOnRefreshListener(GuanzhuRefreshListener())

        recyclerView = pullToRefreshView?.refreshableView as RecyclerView?
        recyclerView?.id = R.id.qiju_home_attention_recylerview
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Any response that arrived before the view existed is already in these lists, so no extra
        // notify is needed.
        recyclerView?.adapter = GuanzhuAdapter(followedAnchors, liveAnchors)

        if (!dataRequested && userVisibleHint) {//可见，但是没有请求过数据，这时就需要加载数据了。
            dataRequested = true
            RecommendRequester.requestLiveAnchors(0)
            RecommendRequester.requestFollowedAnchors(0, TAG)
        }
    }


    /**
     * EventBus picks the subscriber by parameter type, so the same-named overloads receive
     * different events; MAIN delivery keeps list changes and notifyDataSetChanged on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAnchorList(event: AnchorListEvent) {
        // Only the live-anchor response ends the refresh animation; the followed-anchor handler
        // leaves it running.
        pullToRefreshView?.onRefreshComplete()

        // On failure the previous list is kept unchanged and only a log line and a toast result.
        if (event.succeeded()) {
            liveAnchors.apply {
                clear()
                addAll(event.anchors)
            }

            recyclerView?.adapter?.notifyDataSetChanged()

        } else {
            Logger.log(TAG, "请求最新直播数据失败. [code: ${event.errorCode()}, message: ${event.errorMessage()}]")
            ToastUtils.show(context, R.string.qiju_li_room_net_error)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAnchorList(follow: FollowListEvent) {
        Logger.log(TAG, "FUNC onEventAnchorList follow.size:${follow.anchors.size}")

        if (follow.succeeded()) {
            followedAnchors.apply {
                clear()
                addAll(follow.anchors)
            }

            recyclerView?.adapter?.notifyDataSetChanged()
        } else {
            Logger.log(TAG, "请求直播中数据失败. [code: ${follow.errorCode()}, message: ${follow.errorMessage()}]")
            ToastUtils.show(context, R.string.qiju_li_room_net_error)
        }
    }

    /**
     * Copies the live anchors, not the followed ones, into UserManager's shared list, then appends
     * the event's anchor unless already contained: live [A, B] with anchor C gives [A, B, C]; with
     * B or null it stays [A, B].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshRoomAnchors(refreshRoomAnchors: RefreshFollowAnchorsEvent) {
        UserManager.getInstance().anchorList.apply {
            clear()
            addAll(liveAnchors)
        }
        refreshRoomAnchors.anchor?.let {
            if (!UserManager.getInstance().anchorList.contains(it)) {
                UserManager.getInstance().anchorList.add(it)
            }
        }
    }

    class RequestRunnable : Runnable {

        override fun run() {
            RecommendRequester.requestFollowedAnchors(0, HomeTabGuanzhu.TAG)
            RecommendRequester.requestLiveAnchors(0)
        }
    }

    /**
     * Each room change posts its own RequestRunnable 200 ms later, so several changes close
     * together cause several reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAnchorList(event: RoomChangedEvent) {
        handler.postDelayed(RequestRunnable(), 200)
    }


    /**
     * This can run before the view exists; the results still fill the lists that onViewCreated
     * later hands to the adapter.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!dataRequested && isVisibleToUser) {
            dataRequested = true
            RecommendRequester.requestLiveAnchors(0)
            RecommendRequester.requestFollowedAnchors(0, TAG)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.setPageVisible("c_movie_58jbkmed", true)
    }

    fun clearCache() {
        if (cache != null) {
            cache?.clear()
        }
    }

    companion object {
        private val TAG = "HomeTabGuanzhu"
    }

    override fun onPause() {
        super.onPause()
        Analytics.setPageVisible("c_movie_58jbkmed", false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Handlers stay active after onDestroyView until this point, which is why they use safe calls
     * on the view fields.
     */
    override fun onDestroy() {
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }
}
