/*
 * Renders the rating card used in share images: the only public constructor delegates to a private
 * one that switches the inherited card into share mode and turns off clicks. setData then either
 * hides the card, or binds the reputation and any realtime data through inherited
 * MovieReputationView methods. Each method first asks PatchProxy whether a replacement is
 * registered under its number, and if so dispatches to it instead of running the body.
 */
package com.sankuai.movie.reputation.view

import android.content.Context
import android.util.AttributeSet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.share.model.RatingShareInfo

/**
 * 分享页评分卡片
 */
class MovieReputationShareView : MovieReputationView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : this(context, null, 0) {
        if (PatchProxy.isSupport(arrayOf<Any?>(context), this, changeQuickRedirect, 11137574)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context), this, changeQuickRedirect, 11137574)
        }
    }

    private constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (PatchProxy.isSupport(arrayOf<Any?>(context, attrs, defStyleAttr), this, changeQuickRedirect, 15527894)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context, attrs, defStyleAttr), this, changeQuickRedirect, 15527894)
            return
        }
        // Both flags are set during construction, so they are already in place before any setData
        // call binds data.
        shareMode = true
        isClickable = false
    }

    fun setData(wrapper: RatingShareInfo?) {
        if (PatchProxy.isSupport(arrayOf(wrapper), this, changeQuickRedirect, 10568217)) {
            PatchProxy.accessDispatch(arrayOf(wrapper), this, changeQuickRedirect, 10568217)
            return
        }
        val reputation = wrapper?.reputation
        // A null wrapper and a wrapper without reputation both end here, leaving the card GONE so
        // it takes no space.
        if (reputation == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // The card is made VISIBLE again before binding, so a card hidden by an earlier call
        // reappears once reputation arrives.
        bindReputation(reputation, true)

        val realtimeData = wrapper?.realtimeData
        if (realtimeData != null) {
            //有实时数据时展示
            showRealtime(realtimeData)
        }
    }
}
