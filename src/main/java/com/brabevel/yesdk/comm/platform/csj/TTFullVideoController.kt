/*
 * Loads a full-screen video ad from the TT SDK and shows it on demand. load builds an AdSlot from
 * the placement's size and orientation and starts the request. The ad that arrives is kept in
 * mTTad with its interaction listener bound, and show displays it once. Load failures go to
 * mEvent; load, cache and playback events go to mAdListener.
 */
package com.brabevel.yesdk.comm.platform.csj

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.brabevel.yesdk.comm.event.YYFullScreenVideoProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class TTFullVideoController : YYFullScreenVideoProxy() {

  private lateinit var mTTAdNative: TTAdNative
  private var mTTad: TTFullScreenVideoAd? = null

  override fun load(id: String) {
    mTTAdNative = TTAdManagerHolder.get().createAdNative(context)

    val adSlot = AdSlot.Builder()
      .setCodeId(id)
      .setExpressViewAcceptedSize(mPlacement.width, mPlacement.height)
      .setOrientation(mPlacement.orientation)
      .setSupportDeepLink(true)
      .build()

    bindListener(adSlot)
  }

  override fun show() {
    if (mTTad != null) {
      mTTad?.showFullScreenVideoAd(context)
      // Clearing the reference lets each loaded ad be shown once; further show calls do nothing
      // until another load delivers an ad.
      mTTad = null
    }
  }

  override fun destroy() {

  }

  private fun bindListener(adSlot: AdSlot) {
    mTTAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
      override fun onError(code: Int, message: String?) {
        mEvent?.onError(1, code, message)
      }

      override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
        // onAdLoaded fires even if the delivered ad is null. In that case mTTad stays null and no
        // interaction listener is bound.
        mAdListener.onAdLoaded()
        mTTad = ttFullScreenVideoAd
        bindInteractionListener(mTTad)
      }

      override fun onFullScreenVideoCached() {

      }

      // Only the variant that carries the ad reports caching; the no-argument variant does
      // nothing.
      override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
        mAdListener.onAdCached()
      }

    })
  }

  private fun bindInteractionListener(mTTad: TTFullScreenVideoAd?) {
    if (mTTad != null) {
      mTTad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        override fun onSkippedVideo() {
          mAdListener.onAdSkipped()
        }

        override fun onAdShow() {
          UELogger.shownPlatform(tag, 1)
          mAdListener.onAdShow()
        }

        override fun onAdVideoBarClick() {
          mAdListener.onAdClicked()
        }

        override fun onVideoComplete() {
          mAdListener.onAdComplete()
        }

        override fun onAdClose() {
          mAdListener.onAdClosed()
        }
      })
    }
  }
}
