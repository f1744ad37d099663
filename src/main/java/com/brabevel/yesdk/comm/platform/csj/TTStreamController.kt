/*
 * Loads a batch of express feed ads and hands each one to the caller wrapped as a StreamAdExpress.
 * load builds the request and passes it to the SDK together with the listener from
 * bindTTAdListener. On success every SDK ad is wrapped, collected in mList, and delivered as a
 * copied list to mAdListener. Calling a wrapper's setter stores the caller's listener in a
 * controller field and then binds an SDK adapter built from that field. The call order is
 * therefore load, then the loaded callback, then the wrapper setters, and only after that do the
 * SDK's events reach the caller.
 */
package com.brabevel.yesdk.comm.platform.csj

import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brabevel.yesdk.comm.event.YYStreamProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.listener.DislikeListener
import com.brabevel.yesdk.listener.StreamAdExpress
import com.brabevel.yesdk.listener.StreamAdInteractionListener
import com.brabevel.yesdk.listener.UEVideoListener
import com.brabevel.yesdk.utils.UELogger

class TTStreamController : YYStreamProxy() {

    /**
     * This is assigned at the start of each load, which is its only use.
     */
    private lateinit var mTTNative: TTAdNative

    /**
     * One list serves every load. It is cleared before each successful load's ads are added, and a
     * copy holding only those ads is passed to onAdLoaded.
     */
    private val mList by lazy {
        ArrayList<StreamAdExpress>()
    }

    /**
     * These three listeners are shared by all wrapped ads; each CSJ listener keeps the value held
     * when it was bound. Each one is read only after a wrapper setter assigns it; an earlier
     * read would throw UninitializedPropertyAccessException.
     */
    internal lateinit var mAdInteractionListener: StreamAdInteractionListener

    internal lateinit var mDislikeListener: DislikeListener

    internal lateinit var mAdVideoListener: UEVideoListener

    override fun load(id: String) {
        mTTNative = TTAdManagerHolder.get().createAdNative(context)

        // The number of ads comes from mPlacement.AdCount, deep links are allowed, and the
        // placement's width and height become the express view size.
        val aLotBuilder = AdSlot.Builder()
            .setCodeId(id)
            .setAdCount(mPlacement.AdCount)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(mPlacement.width.toFloat(), mPlacement.height.toFloat())
        mTTNative.loadNativeExpressAd(aLotBuilder.build(), bindTTAdListener())

    }

    private fun bindTTAdListener(): TTAdNative.NativeExpressAdListener {
        return object : TTAdNative.NativeExpressAdListener {
            override fun onError(errorCode: Int, msg: String) {
                // Request errors go to mEvent with a leading 1, whereas an empty result is
                // reported to mAdListener below.
                mEvent.onError(
                    1,
                    errorCode,
                    msg
                )
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // Only a null list counts as no data and is reported as STM_TT_NO_DATA; an empty
                // list goes on to clear mList and deliver an empty list.
                if (ads == null) {
                    mAdListener.onError(
                        getErrorCode(YYError.STM_TT_NO_DATA),
                        "没有广告数据"
                    )
                    return
                }
                mList.clear()
                ads.forEach {
                    val ssst = bindShellAdStreamView(it)
                    mList.add(ssst)
                }
                // Passing a copy keeps the caller's list unchanged when a later load clears and
                // refills mList.
                mAdListener.onAdLoaded(ArrayList(mList))
            }

        }
    }

    private fun bindShellAdStreamView(
        ad: TTNativeExpressAd
    ): StreamAdExpress {
        // Apart from the listener setters, each wrapper method forwards directly to the one SDK ad
        // it wraps.
        return object : StreamAdExpress {
            override fun getStreamView(): View {
                return ad.expressAdView
            }

            override fun getImgMode(): Int {
                return ad.imageMode
            }

            override fun render() {
                ad.render()
            }

            override fun destroy() {
                ad.destroy()
            }

            override fun setStreamAdInteractionListener(listener: StreamAdInteractionListener) {
                // The field has to be assigned before binding, because bindTTAdInteractionListener
                // reads it. In the other order the first call would throw and later calls would
                // bind the listener of the previous wrapper.
                mAdInteractionListener = listener
                ad.setExpressInteractionListener(
                    bindTTAdInteractionListener()
                )
            }

            override fun setStreamAdDislikeCallback(dislikeListener: DislikeListener) {
                mDislikeListener = dislikeListener
                // The dislike dialog is bound with the controller's context, and the field is
                // assigned first, as in the setter above.
                ad.setDislikeCallback(
                    context,
                    bindTTAdDislikeListener()
                )
            }

            override fun setStreamVideoAdListener(videoListener: UEVideoListener) {
                mAdVideoListener = videoListener
                ad.setVideoAdListener(
                    bindVideoListener()
                )
            }

        }
    }

    internal fun bindVideoListener(): TTNativeExpressAd.ExpressVideoAdListener {
        // Reading the field into a local is what fixes the listener at bind time. A later setter
        // call on another wrapper therefore does not redirect this adapter.
        val listener = mAdVideoListener
        return object : TTNativeExpressAd.ExpressVideoAdListener {
            override fun onVideoLoad() {
                listener.onVideoAdLoad()
            }

            override fun onVideoError(error: Int, extraCode: Int) {
                listener.onVideoAdError(error, extraCode)
            }

            override fun onVideoAdStartPlay() {
                listener.onVideoAdStartPlay()
            }

            override fun onVideoAdPaused() {
                listener.onVideoAdPaused()
            }

            override fun onVideoAdContinuePlay() {
                // Resuming after a pause is reported as onVideoAdStartPlay, so the listener sees a
                // first start and a resume the same way.
                listener.onVideoAdStartPlay()
            }

            override fun onProgressUpdate(current: Long, duration: Long) {
                listener.onProgressUpdate(current, duration)
            }

            override fun onVideoAdComplete() {
                listener.onVideoAdComplete()
            }

            override fun onClickRetry() {
                listener.onClickRetry()
            }

        }
    }

    internal fun bindTTAdInteractionListener(): TTNativeExpressAd.ExpressAdInteractionListener {
        val listener = mAdInteractionListener
        return object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                listener.onAdClicked()
            }

            override fun onAdShow(view: View?, type: Int) {
                // Each show is logged with the controller's tag and 1 before the caller's listener
                // is told.
                UELogger.shownPlatform(tag, 1)
                listener.onAdShow()
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                listener.onRenderSuccess()
            }

            override fun onRenderFail(view: View?, msg: String, code: Int) {
                // The SDK passes (msg, code) but the listener takes (code, msg), so the arguments
                // are swapped here.
                listener.onRenderFailed(code, msg)
            }

        }
    }

    internal fun bindTTAdDislikeListener(): TTAdDislike.DislikeInteractionCallback {
        val listener = mDislikeListener
        return object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                // The dislike choice is passed on unchanged: its position, its value (which may be
                // null) and the enforce flag.
                listener.onSelected(
                    position,
                    value,
                    enforce
                )
            }

            override fun onCancel() {
                listener.onCancel()
            }

            override fun onShow() {
                listener.onShow()
            }

        }
    }
}
