/*
 * Rewarded video events; onReward carries a verification flag, amount, name, error code and
 * message, and an untyped extra, several nullable.
 */
package com.brabevel.yesdk.listener

/**
 * 激励视频广告回调
 */
interface RewardListener {

    fun onADLoaded()

    fun onVideoCached()

    fun onADShow()

    fun onClosed()

    fun onVideoBarClick()

    fun onReward(verify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?, extra: Any?)

    fun onADComplete()

    fun onSKipVideo()

    fun onError(code: Int?, msg: String?)
}
