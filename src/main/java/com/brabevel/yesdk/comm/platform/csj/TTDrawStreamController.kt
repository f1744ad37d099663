/*
 * Loads draw-feed express ads from the TT SDK with the placement's count and size, and wraps each
 * one as a StreamAdExpress. Callers render, destroy and read the view and image mode through the
 * wrapper. They also attach their own interaction and video listeners, which the wrapper converts
 * into TT callbacks. Both listener fields are written by a wrapper just before a bridge is built
 * from them, and each bridge captures the value at that moment. A load failure goes to mEvent,
 * while a null ad list is reported as an error through mAdListener.
 */
package com.brabevel.yesdk.comm.platform.csj

import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brabevel.yesdk.comm.event.YYDrawStreamProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.listener.StreamAdExpress
import com.brabevel.yesdk.listener.StreamAdInteractionListener
import com.brabevel.yesdk.listener.UEVideoListener
import com.brabevel.yesdk.utils.UELogger

class TTDrawStreamController : YYDrawStreamProxy() {
  private lateinit var mTTNative: TTAdNative
  /**
   * Cleared at the start of each delivered load, and onAdLoaded receives a copy holding only the
   * ads from that load.
   */
  private val mAdList = ArrayList<StreamAdExpress>()

  /**
   * Shared by all ads from this controller; each TT callback keeps the listener held when it was
   * bound.
   */
  private lateinit var mAdInteractionListener: StreamAdInteractionListener
  /**
   * Assigned by setStreamVideoAdListener just before bindTTAdVideoListener reads it; it is
   * lateinit, so reading it before any assignment throws.
   */
  private lateinit var mVideoAdListener: UEVideoListener

  override fun load(id: String) {
    mTTNative = TTAdManagerHolder.get().createAdNative(context)

    val adSlot = AdSlot.Builder()
      // 广告
      .setCodeId(id)
      // 广告数量
      .setAdCount(mPlacement.AdCount)
      // 广告尺寸
      .setExpressViewAcceptedSize(mPlacement.width, mPlacement.height)
      // 开启深度链接
      .setSupportDeepLink(true)
      .build()

    mTTNative.loadExpressDrawFeedAd(adSlot, bindTTAdListener())
  }

  private fun bindTTAdListener(): TTAdNative.NativeExpressAdListener {
    return object : TTAdNative.NativeExpressAdListener {
      override fun onError(errorCode: Int, msg: String?) {
        mEvent?.onError(1, errorCode, msg)
      }

      /**
       * A null list becomes a YYError code sent through mAdListener. An empty list still produces
       * onAdLoaded, with an empty list.
       */
      override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        if (ads == null) {
          mAdListener.onError(YYError.D_STM_TT_NO_DATA.getErrorCode(), "没有广告数据")
        } else {
          mAdList.clear()
          for (ad in ads) {
            val o = bindShellAdStreamView(ad)
            // Every ad in one load gets the same canPause value from the placement.
            ad.setCanInterruptVideoPlay(mPlacement.canPause)
            mAdList.add(o)
          }
          mAdListener.onAdLoaded(ArrayList(mAdList))
        }
      }
    }
  }

  /**
   * The wrapper hides the SDK type from callers; each method forwards to the captured ad.
   */
  private fun bindShellAdStreamView(ad: TTNativeExpressAd): StreamAdExpress {
    return object : StreamAdExpress {
      override fun getStreamView(): View? {
        return ad.expressAdView
      }

      override fun getImgMode(): Int {
        return ad.imageMode
      }

      override fun setStreamAdInteractionListener(listener: StreamAdInteractionListener) {
        // The field is assigned before binding, which hands this listener to the ad's TT callbacks.
        mAdInteractionListener = listener
        ad.setExpressInteractionListener(bindTTAdInteractionListener())
      }

      override fun setStreamVideoAdListener(videoListener: UEVideoListener) {
        mVideoAdListener = videoListener
        ad.setVideoAdListener(bindTTAdVideoListener())
      }

      override fun destroy() {
        ad.destroy()
      }

      override fun render() {
        ad.render()
      }

    }
  }


  private fun bindTTAdVideoListener(): TTNativeExpressAd.ExpressVideoAdListener {
    // Captured now, so a later setStreamVideoAdListener call on another ad does not redirect this
    // ad's video events.
    val videoListener = mVideoAdListener
    return object : TTNativeExpressAd.ExpressVideoAdListener {
      override fun onVideoAdPaused() {
        videoListener.onVideoAdPaused()
      }

      override fun onProgressUpdate(current: Long, duration: Long) {
        videoListener.onProgressUpdate(current, duration)
      }

      override fun onVideoAdComplete() {
        videoListener.onVideoAdComplete()
      }

      override fun onVideoAdStartPlay() {
        videoListener.onVideoAdStartPlay()
      }

      override fun onVideoError(errCode: Int, extraCode: Int) {
        videoListener.onVideoAdError(errCode, extraCode)
      }

      /**
       * Resuming after a pause is reported as a fresh start, so callers get onVideoAdStartPlay in
       * both cases.
       */
      override fun onVideoAdContinuePlay() {
        videoListener.onVideoAdStartPlay()
      }

      override fun onVideoLoad() {
        videoListener.onVideoAdLoad()
      }

      override fun onClickRetry() {
        videoListener.onClickRetry()
      }

    }
  }

  /**
   * Reads mAdInteractionListener when it is called, so the field must already be set, as
   * setStreamAdInteractionListener ensures.
   */
  internal fun bindTTAdInteractionListener(): TTNativeExpressAd.ExpressAdInteractionListener {
    val listener = mAdInteractionListener
    return object : TTNativeExpressAd.ExpressAdInteractionListener {
      override fun onAdClicked(view: View?, type: Int) {
        listener.onAdClicked()
      }

      override fun onAdShow(view: View?, type: Int) {
        UELogger.shownPlatform(tag, 1)
        listener.onAdShow()
      }

      override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        listener.onRenderSuccess()
      }

      override fun onRenderFail(view: View?, msg: String?, code: Int) {
        listener.onRenderFailed(code, msg)
      }
    }
  }
}
