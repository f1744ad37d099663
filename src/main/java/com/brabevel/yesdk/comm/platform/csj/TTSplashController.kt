/*
 * Requests a splash ad and, once it loads, puts its view into the caller's container and relays
 * its interaction events to mAdListener. startLoad only forwards to loadAd, which builds the
 * request from the code id and placement settings. mPlacement decides the button type, whether the
 * SDK countdown is disabled, and the load timeout. destroy() releases only the loader reference.
 */
package com.brabevel.yesdk.comm.platform.csj

import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class TTSplashController : YYSplashProxy() {

    private var mTTAdNative: TTAdNative? = null

    override fun startLoad(id: String?, container: ViewGroup) {
        loadAd(id, container)
    }

    private fun loadAd(codeId: String?, container: ViewGroup) {
        // The loader is created before the id check, so a null or blank id returns with a loader
        // but sends no request and calls no listener.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        //创建AdSlot对象
        if (codeId.isNullOrBlank()) {
            return
        }

        val adSlotBuilder = AdSlot.Builder().apply {

            /**
             * 对应广告位id
             */
            setCodeId(codeId)

            /**
             * 点击类型为2时设置开屏按钮类型
             * */
            if (mPlacement.setSplashClickType == 2) {
                // The splash button type is set only when setSplashClickType equals 2; any other
                // value leaves the builder's default.
                setSplashButtonType(2)
            }

            /**
             * 设置下载Apk类型
             */
            setDownloadType(1)

            /**
             * 开屏高宽度以此为准
             */
            setImageAcceptedSize(1080, 1920)

            /**
             * 设置广告加载类型
             */
            setAdLoadType(TTAdLoadType.LOAD)
        }

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative?.loadSplashAd(
            adSlotBuilder.build(),
            object : TTAdNative.SplashAdListener {
                override fun onError(code: Int, msg: String) {
                    // Request errors go to mEvent with a leading 1, separately from the timeout
                    // below.
                    mEvent.onError(1, code, msg)
                }

                override fun onTimeout() {
                    // The time allowed for this request is mPlacement.adTimeOut, passed as the
                    // last argument to loadSplashAd.
                    mAdListener.onTimeOut()
                }

                override fun onSplashAdLoad(mTTSplashAd: TTSplashAd?) {
                    // A null ad, an ad without a view, or a finishing activity ends the callback
                    // silently, so the caller gets neither a show nor an error event.
                    if (mTTSplashAd == null || mTTSplashAd.splashView == null || context.isFinishing) {
                        return
                    }
                    // The container is emptied first so that the splash view is its only child.
                    container.removeAllViews()
                    container.addView(mTTSplashAd.splashView)

                    if (mPlacement.isCustomSkip) {
                        /**
                         *  禁用sdk自带的倒计时
                         */
                        mTTSplashAd.setNotAllowSdkCountdown()
                    }


                    mTTSplashAd.setSplashInteractionListener(object :
                        TTSplashAd.AdInteractionListener {
                        override fun onAdShow(view: View?, type: Int) {
                            UELogger.shownPlatform(tag, 1)
                            mAdListener.onAdShow()
                        }

                        override fun onAdClicked(view: View?, type: Int) {
                            mAdListener.onAdClicked()
                        }


                        /**
                         * 跳过开屏广告时的回调
                         */
                        override fun onAdSkip() {
                            // Skipping and the countdown running out both report onAdCanceled, so
                            // the listener cannot tell the two apart.
                            mAdListener.onAdCanceled()
                        }


                        override fun onAdTimeOver() {
                            mAdListener.onAdCanceled()
                        }

                    })

                }
            }, mPlacement.adTimeOut
        )
    }


    /**
     * Only the loader reference is dropped; a splash view already added stays in its container.
     */
    override fun destroy() {
        mTTAdNative = null
    }

}
