/*
 * Shows the home tab's anchor list and banners from one request whose result arrives as a
 * HomeAnchorResolveEvent. Each successful response refills both lists and installs a new adapter
 * chosen by the response's layout style. A failure keeps the old data and only makes sure some
 * adapter exists. While resumed, the handler holds a delayed message, and a RoomChangedEvent
 * triggers a delayed reload.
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
import com.belvevex.live.core.request.event.HomeAnchorResolveEvent
import com.belvevex.live.module.home.event.RoomChangedEvent
import com.belvevex.live.core.net.event.RefreshLivingAnchorsEvent
import com.belvevex.live.core.request.RecommendRequester
import com.belvevex.live.core.biz.model.AnchorInfo
import com.belvevex.live.core.bean.BannerItem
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

class HomeTabLiving : Fragment() {

    var pullToRefreshView: PullToRefreshRecyclerView? = null
    var recyclerView: RecyclerView? = null
    /**
     * Only message 1000 is used: queued in onResume and removed in onPause.
     */
    var handler: Handler = Handler(LivingHandlerCallback)

    /**
     * Adapters receive these instances, so the lists are refilled in place rather than reassigned.
     */
    var homeAnchors = ArrayList<AnchorInfo>()
    var homeBanners = ArrayList<BannerItem>()

    private var cache: HashMap<Any, Any>? = null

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
        pullToRefreshView?.setOnRefreshListener(LivingRefreshListener())

        recyclerView = pullToRefreshView?.refreshableView as RecyclerView?
        recyclerView?.id = R.id.qiju_home_hot_recylerview
        recyclerView?.layoutManager = LinearLayoutManager(context)

        // No visibility guard here, so every view creation sends the request again.
        RecommendRequester.requestHomeAnchors(0) //默认情况下加载数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAnchorList(homeAnchorResolve: HomeAnchorResolveEvent) {
        // The refresh indicator stops on both success and failure.
        pullToRefreshView?.onRefreshComplete()

        if (homeAnchorResolve.succeeded()) {

            homeBanners.clear()
            homeBanners.addAll(homeAnchorResolve.banners)

            homeAnchors.clear()
            homeAnchors.addAll(homeAnchorResolve.anchors)

            // layoutStyle 1 selects HomeLivingAdapter and any other value, such as 0 or 2, selects
            // HomeLivingBannerAdapter. A new adapter replaces the old one on each success, so the
            // style can change between responses.
            if (homeAnchorResolve.layoutStyle == 1) {
                recyclerView?.adapter = HomeLivingAdapter(homeAnchors, homeBanners)
            } else {
                recyclerView?.adapter = HomeLivingBannerAdapter(homeAnchors, homeBanners)
            }
        } else {
            Logger.log(TAG, "请求主页数据失败. [code: ${homeAnchorResolve.errorCode()}, message: ${homeAnchorResolve.errorMessage()}]")
            ToastUtils.show(context, R.string.qiju_li_room_net_error)

            // A first failed load still attaches HomeLivingAdapter over lists that are empty at
            // that point. A later failure leaves the current adapter and its data untouched.
            if (recyclerView?.adapter == null) {
                recyclerView?.adapter = HomeLivingAdapter(homeAnchors, homeBanners)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshRoomAnchors(refreshRoomAnchors: RefreshLivingAnchorsEvent) {
        UserManager.getInstance().anchorList.apply {
            clear()
            addAll(homeAnchors)
        }
        refreshRoomAnchors.anchor?.let {
            if (!UserManager.getInstance().anchorList.contains(it)) {
                UserManager.getInstance().anchorList.add(it)
            }
        }
    }

    /**
     * Holds no fragment reference; it is posted 200 ms after each RoomChangedEvent.
     */
    class ReloadRunnable : Runnable {

        override fun run() {
            RecommendRequester.requestHomeAnchors(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAnchorList(event: RoomChangedEvent) {
        handler.postDelayed(ReloadRunnable(), 200)
    }

    override fun onResume() {
        super.onResume()
        // 60 秒后发送 1000 消息，由 LivingHandlerCallback 处理
        handler.sendEmptyMessageDelayed(1000, 60000L)
        Analytics.setPageVisible("c_movie_unq4dmaa", true)
    }

    fun clearCache() {
        if (cache != null) {
            cache?.clear()
        }
    }

    companion object {
        private val TAG = "HomeTabLiving"
    }

    override fun onPause() {
        super.onPause()
        // Removing the pending message keeps it from being handled while paused; each onResume
        // restarts the full 60-second wait.
        handler.removeMessages(1000)
        Analytics.setPageVisible("c_movie_unq4dmaa", false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Subscriptions last from onCreate to here, across view destruction, so handlers use safe
     * calls on the view fields.
     */
    override fun onDestroy() {
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }
}
