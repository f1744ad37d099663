/*
 * Loads a rewarded video ad through the ad SDK and plays it on request, relaying its events to the
 * proxy's listeners. loadAd builds a request from mPlacement's code id, user id, custom data, size
 * and orientation, and load errors go to mEvent. A successful load stores the ad and binds the
 * playback listener before mAdListener hears of it. show() then plays the stored ad once and drops
 * the reference, so every playback needs a fresh load.
 */
package com.brabevel.yesdk.comm.platform.csj

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.brabevel.yesdk.comm.event.YYRewardVideoProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger

class TTRewardController : YYRewardVideoProxy() {

    private var mTTnative: TTAdNative? = null

    private var mTTVideoAd: TTRewardVideoAd? = null

    override fun loadAd(id: String) {
        // A new loader is taken from the shared holder on every load, using the proxy's context.
        mTTnative = TTAdManagerHolder.get().createAdNative(context)

        val aLotBuilder: AdSlot.Builder =
            AdSlot.Builder().setCodeId(id).setUserID(mPlacement.userID)
                .setMediaExtra(mPlacement.customData)
                .setExpressViewAcceptedSize(mPlacement.width.toFloat(), mPlacement.height.toFloat())
                .setOrientation(mPlacement.orientation)

        mTTnative?.loadRewardVideoAd(
            aLotBuilder.build(), object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, msg: String) {
                    // Load failures go to mEvent with a leading 1, while playback failures later
                    // go to mAdListener instead.
                    mEvent.onError(
                        1,
                        code,
                        msg
                    )
                }

                // The ad is stored and its interaction listener bound here, so show() and all
                // playback callbacks depend on a successful load. Both come before the loaded
                // callback, so show() called from it finds the ad.
                override fun onRewardVideoAdLoad(rAd: TTRewardVideoAd) {
                    mTTVideoAd = rAd
                    bindTTVideoListener(mTTVideoAd)
                    mAdListener.onADLoaded()
                }

                // Only this overload, which receives the cached ad, reports caching to
                // mAdListener; the parameterless overload below has an empty body.
                override fun onRewardVideoCached(cachedAd: TTRewardVideoAd?) {
                    mAdListener.onVideoCached()
                }

                override fun onRewardVideoCached() {

                }
            }

        )
    }


    /**
     * 激励视频缓存成功后显示视频
     */
    override fun show() {
        // If no ad has loaded, or the last one was already shown, show() does nothing and reports
        // nothing.
        if (mTTVideoAd != null) {
            UELogger.i("$tag Module-C prepare to show")
            mTTVideoAd?.showRewardVideoAd(
                context,
                mPlacement.scenes.mScenes,
                mPlacement.msg
            )
            // Clearing the reference right after showing limits each loaded ad to one playback; a
            // second show() before the next load finds null and returns.
            mTTVideoAd = null
        }
    }

    /**
     * 激励视频监听
     */
    private fun bindTTVideoListener(ad: TTRewardVideoAd?) {
        ad?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                UELogger.shownPlatform(tag, 1)
                mAdListener.onADShow()
            }

            override fun onAdClose() {
                mAdListener.onClosed()
            }

            override fun onAdVideoBarClick() {
                mAdListener.onVideoBarClick()

            }

            override fun onRewardVerify(
                verify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
                // The SDK's reward result is passed on unchanged, with null as the sixth argument.
                mAdListener.onReward(
                    verify,
                    rewardAmount,
                    rewardName,
                    errorCode,
                    errorMsg,
                    null
                )
            }

            override fun onVideoComplete() {
                mAdListener.onADComplete()
            }

            override fun onVideoError() {
                // The SDK gives no detail for playback errors, so a fixed RWD_TT_VIDEO_ERROR code
                // and the text "video error" are reported.
                mAdListener.onError(getErrorCode(YYError.RWD_TT_VIDEO_ERROR), "video error")
            }

            override fun onSkippedVideo() {
                mAdListener.onSKipVideo()
            }

        })
    }


}
