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

/**
 * Wraps every TT express draw ad in a StreamAdExpress so callers drive rendering, listeners and
 * destroy per ad.
 */
class TTDrawStreamController : YYDrawStreamProxy() {
  private lateinit var mTTNative: TTAdNative
  /**
   * Never cleared here: each load appends to it, and onAdLoaded receives the whole list, including
   * ads from earlier loads.
   */
  private val mAdList = ArrayList<StreamAdExpress>()

  /**
   * Shared by all ads from this controller, so the listener set most recently receives callbacks
   * from every ad that has one bound.
   */
  private lateinit var mAdInteractionListener: StreamAdInteractionListener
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
      /**
       * Request failures go through mEvent, while a null list is reported through mAdListener with
       * D_STM_TT_NO_DATA.
       */
      override fun onError(errorCode: Int, msg: String?) {
        mEvent?.onError(1, errorCode, msg)
      }

      override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        // An empty list is not treated as missing data; it still reaches onAdLoaded.
        if (ads == null) {
          mAdListener.onError(YYError.D_STM_TT_NO_DATA.getErrorCode(), "没有广告数据")
        } else {
          for (ad in ads) {
            val o = bindShellAdStreamView(ad)
            ad.setCanInterruptVideoPlay(mPlacement.canPause)
            mAdList.add(o)
          }
          mAdListener.onAdLoaded(mAdList)
        }
      }
    }
  }

  private fun bindShellAdStreamView(ad: TTNativeExpressAd): StreamAdExpress {
    return object : StreamAdExpress {
      override fun getStreamView(): View? {
        return ad.expressAdView
      }

      override fun getImgMode(): Int {
        return ad.imageMode
      }

      override fun setStreamAdInteractionListener(listener: StreamAdInteractionListener) {
        // The field is assigned before binding, since the TT callbacks read it when they fire.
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
    return object : TTNativeExpressAd.ExpressVideoAdListener {
      override fun onVideoAdPaused() {
        mVideoAdListener.onVideoAdPaused()
      }

      override fun onProgressUpdate(current: Long, duration: Long) {
        mVideoAdListener.onProgressUpdate(current, duration)
      }

      override fun onVideoAdComplete() {
        mVideoAdListener.onVideoAdComplete()
      }

      override fun onVideoAdStartPlay() {
        mVideoAdListener.onVideoAdStartPlay()
      }

      override fun onVideoError(errCode: Int, extraCode: Int) {
        mVideoAdListener.onVideoAdError(errCode, extraCode)
      }

      /**
       * A resume after pause is reported as onVideoAdStartPlay, so the listener cannot tell it
       * from the first start.
       */
      override fun onVideoAdContinuePlay() {
        mVideoAdListener.onVideoAdStartPlay()
      }

      override fun onVideoLoad() {
        mVideoAdListener.onVideoAdLoad()
      }

      override fun onClickRetry() {
        mVideoAdListener.onClickRetry()
      }

    }
  }

  internal fun bindTTAdInteractionListener(): TTNativeExpressAd.ExpressAdInteractionListener {
    return object : TTNativeExpressAd.ExpressAdInteractionListener {
      override fun onAdClicked(view: View?, type: Int) {
        mAdInteractionListener.onAdClicked()
      }

      override fun onAdShow(view: View?, type: Int) {
        UELogger.shownPlatform(tag, 1)
        mAdInteractionListener.onAdShow()
      }

      override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        mAdInteractionListener.onRenderSuccess()
      }

      override fun onRenderFail(view: View?, msg: String?, code: Int) {
        mAdInteractionListener.onRenderFailed(code, msg)
      }
    }
  }
}
