/*
 * Loads a single banner express ad from the TT ad SDK using the placement's size, renders it, and
 * relays its events. startLoad checks the id and calls load, which builds the AdSlot and requests
 * one ad. When the ad arrives it is kept in mTTAd, rendered, and bound to interaction and dislike
 * callbacks that forward to mAdListener. Load failures go to mEvent, while render, show, click,
 * close and dislike events go to mAdListener. destroy releases the kept ad.
 */
package com.brabevel.yesdk.comm.platform.csj

import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class TTBannerController : YYBannerProxy() {

  /**
   * Set only when a load delivers at least one ad, so until then destroy does nothing.
   */
  private var mTTAd: TTNativeExpressAd? = null

  private var mTTAdNative: TTAdNative? = null

  private lateinit var slot: AdSlot

  override fun startLoad(id: String?) {
    // A null or empty id never reaches the SDK; error 8100 is reported through mEvent instead.
    if (!id.isNullOrEmpty()) {
      load(id!!)
    } else {
      UELogger.e(tag + " C Module The Initial Id is Null")
      mEvent?.onError(1, 8100, "Internal Error")
    }
  }

  override fun destroy() {
    mTTAd?.destroy()
  }

  private fun load(id: String) {
    mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
    slot = AdSlot.Builder()
      .setCodeId(id)
      .setAdCount(1)
      .setExpressViewAcceptedSize(mPlacement.width, mPlacement.height)
      .build()

    mTTAdNative?.loadBannerExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
      override fun onError(code: Int, message: String?) {
        mEvent?.onError(1, code, message)
      }

      override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // Only the first ad is used. A null or empty list leaves mTTAd unchanged and sends no
        // callback to either listener.
        if (ads?.isNotEmpty() == true) {
          mTTAd = ads[0]
          if (mPlacement.isCarousel) {
            mTTAd?.setSlideIntervalTime(30 * 1000)
          }
          mTTAd?.render()
          bindAdListener(mTTAd)
        }
      }
    })
  }

  /**
   * Render failures arrive here and go to mAdListener.onError, not to mEvent, which only receives
   * load failures and the bad-id error.
   */
  private fun bindAdListener(ad: TTNativeExpressAd?) {
    if (ad != null) {
      ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
        override fun onAdDismiss() {
          mAdListener.onClosed()
        }

        override fun onAdClicked(view: View?, type: Int) {
          mAdListener.onClicked()
        }

        override fun onAdShow(view: View?, type: Int) {
          UELogger.shownPlatform(tag, 1)
          mAdListener.onShow()
        }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
          mAdListener.onError(code, msg)
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
          mAdListener.onLoaded(view)
        }
      })
      bindDislike(ad)
    }
  }

  private fun bindDislike(ad: TTNativeExpressAd) {
    ad.setDislikeCallback(context, object : TTAdDislike.DislikeInteractionCallback {
      override fun onShow() {
        mAdListener.onDislikeShow()
      }

      override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        mAdListener.onDislikeSelected(position, value)
      }

      override fun onCancel() {
        mAdListener.onDislikeCanceled()
      }
    })
  }
}
