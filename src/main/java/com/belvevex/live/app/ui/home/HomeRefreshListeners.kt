package com.belvevex.live.app.ui.home

import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.live.core.request.RecommendRequester
import com.handmark.pulltorefresh.library.PullToRefreshBase

/** The live tab's timer: message 1000, sent a minute after the tab shows, reloads the live home. */
object LivingHandlerCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1000) {
            RecommendRequester.requestHomeAnchors(0)
            return true
        }
        return false
    }
}

/** Pulling the live tab down reloads the live home's first page. */
class LivingRefreshListener : PullToRefreshBase.OnRefreshListener<RecyclerView> {
    override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
        RecommendRequester.requestHomeAnchors(0)
    }
}

/** Pulling the follow tab down reloads the followed anchors and the live ones. */
class GuanzhuRefreshListener : PullToRefreshBase.OnRefreshListener<RecyclerView> {
    override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
        RecommendRequester.requestFollowedAnchors(0, "HomeTabGuanzhu")
        RecommendRequester.requestLiveAnchors(0)
    }
}
