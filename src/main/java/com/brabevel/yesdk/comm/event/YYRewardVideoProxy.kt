/*
 * Abstract base for reward-video ad implementations that holds the activity, placement, reward
 * listener and internal error callback a subclass needs. setConfig has to run before loadAd, show
 * or destroy, because those members are lateinit.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.listener.RewardListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener

abstract class YYRewardVideoProxy {
    protected lateinit var context: Activity
    protected lateinit var mPlacement: AdPlacement
    lateinit var mAdListener: RewardListener
        protected set
    lateinit var mEvent: UEInternalEventListener
        protected set

    val tag = "rewardVideoAds"

    //设置相关
    fun setConfig(
        context: Activity,
        adPlacement: AdPlacement,
        adListener: RewardListener,
        event: UEInternalEventListener
    ) {

        // All four lateinit fields are set only here, so reading one before setConfig throws
        // UninitializedPropertyAccessException.
        this.context = context
        this.mPlacement = adPlacement
        this.mAdListener = adListener
        this.mEvent = event

    }

    /******************************************额外添加的方法******************************************/

    /**
     * 是否设置个性化下载安装dialog
     */
    open fun setDownloadConfirmListener() {

    }

    /**
     * Both download-confirm overloads are empty hooks, so subclasses that ignore them change
     * nothing.
     */
    open fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {

    }

    /******************************************广告相关******************************************/
    //加载广告
    abstract fun loadAd(id: String)

    //显示视频
    abstract fun show()

    //销毁对象
    open fun destroy() {

    }

    /**
     * Subclasses report failures through this callback, and code and msg may be null.
     */
    interface UEInternalEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)
    }
}
