/*
 * Loads a full-screen video ad from the TT SDK for use as an interstitial and shows it only after
 * it has been cached. loadAd builds a fixed 500x500 AdSlot, takes the orientation from the
 * placement and starts the request. The callbacks keep the ad in mTTad and toggle isValid, which
 * show checks before displaying.
 */
package com.brabevel.yesdk.comm.platform.csj

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.brabevel.yesdk.comm.event.YYInterstitialProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class TTInterstitialController : YYInterstitialProxy() {

  /**
   * 是否获取到广告
   */
  private var isValid: Boolean = false
  private var mTTad: TTFullScreenVideoAd? = null

  /**
   * 广告加载器
   */
  private lateinit var mTTAdNative: TTAdNative
  private lateinit var adSlot: AdSlot

  override fun loadAd(id: String) {
    mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
    adSlot = AdSlot.Builder()
      .setCodeId(id)
      .setExpressViewAcceptedSize(500F, 500F)
      .setSupportDeepLink(true)
      .apply {
        // 1: 竖屏, 2: 横屏
        if (mPlacement.vertical) {
          setOrientation(1)
        } else {
          setOrientation(2)
        }
      }.build()

    bindAdListener(mTTAdNative)
  }

  override fun show() {
    // isValid becomes true only in the cached callback, so calling show before caching does
    // nothing. After one show mTTad is null, so repeated calls also do nothing, even while isValid
    // is still true.
    if (isValid) {
      mTTad?.showFullScreenVideoAd(context)
      mTTad = null
    }
  }

  private fun bindAdListener(mTTAdNative: TTAdNative) {
    mTTAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
      override fun onError(code: Int, message: String?) {
        isValid = false
        mEvent?.onError(1, code, message)
      }

      override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        mTTad = ad
        mAdListener.onAdLoaded()
        bindInteractionListener(mTTad)
      }

      override fun onFullScreenVideoCached() {
      }

      override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        // Caching, not loading, is what lets show proceed.
        isValid = true
        mAdListener.onAdCached()
      }

    })
  }

  /**
   * Only drops the reference; nothing is called on the SDK ad.
   */
  override fun destroy() {
    if (mTTad != null) {
      mTTad = null
    }
  }

  private fun bindInteractionListener(mTTad: TTFullScreenVideoAd?) {
    if (mTTad != null) {
      mTTad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        override fun onAdShow() {
          UELogger.shownPlatform(tag, 1)
          mAdListener.onAdShow()
        }

        override fun onAdVideoBarClick() {
          mAdListener.onAdClicked()
        }

        override fun onAdClose() {
          isValid = false
          mAdListener.onAdClosed()
        }

        override fun onVideoComplete() {
          isValid = false
          mAdListener.onVideoComplete()
        }

        // A skip only clears the flag; no event is forwarded to mAdListener.
        override fun onSkippedVideo() {
          isValid = false
        }
      })
    }
  }

}
