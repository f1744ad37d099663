/*
 * Loads a full-screen video ad for one placement by pairing a locally cached platform choice with
 * a backend lookup. setVideoConfig must run before loadFullVideo, which clears the cached platform
 * when orientation flips between 1 and 2, creates a fresh ControllerHolder and resets the retry
 * counter. With a cached platform of 1, the ad loads at once from the cached id, and the backend
 * answer only refreshes the cache. With no cached platform, the backend answer drives the load.
 * Platform errors and network failures re-query the backend, sharing one retry counter, before the
 * listener hears of the failure.
 */
package com.brabevel.yesdk.ad

import android.app.Activity
import android.content.Context

import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.UEOkhttpUtils
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.base.utils.EffectiveConfirm
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.bean.FullScreenMode
import com.brabevel.yesdk.comm.event.YYFullScreenVideoProxy
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.comm.platform.csj.TTFullVideoController
import com.brabevel.yesdk.listener.FullVideoListener
import com.brabevel.yesdk.utils.isInitialized
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

/**
 *@Describe    全屏视频广告位
 *             Full Screen Video Product Code Module
 */
class FullVideoAd {
    private val tag = "fullscreenVideoAds"
    /**
     * Replaced on every loadFullVideo and cleared by destroy; while it is null, show and
     * loadCFullVideo do nothing, so a backend answer arriving after destroy loads nothing.
     */
    private var mHolder: ControllerHolder? = null
    private lateinit var mContext: Activity
    private lateinit var mConfig: AdPlacement
    private lateinit var mListener: FullVideoListener

    /**
     * Cap on retries per load: with retryCount going 0, 1, 2, two retries run and the third
     * failure reaches the listener.
     */
    private var retryFrequency = 2
    private var retryCount = 0

    /**
     * Set only by setVideoConfig; loadFullVideo checks it before touching the lateinit mContext
     * and mConfig.
     */
    private var isSetConfig = false

    class ControllerHolder {
        /**
         * Created lazily on first access, so a holder that never loaded has no controller.
         */
        val mTTFullVideo: YYFullScreenVideoProxy by lazy {
            TTFullVideoController()
        }

        /**
         * The isInitialized guard makes show and destroy act only on a holder whose controller was
         * set up.
         */
        fun show() {
            if (::mTTFullVideo.isInitialized) mTTFullVideo.show()
        }

        fun destroy() {
            if (::mTTFullVideo.isInitialized) {
                mTTFullVideo.destroy()
                UELogger.i("Module C-fullscreenVideoAds destroyed")
            }

        }
    }

    fun setVideoConfig(context: Activity, config: AdPlacement): FullVideoAd {
        this.mContext = context
        this.mConfig = config
        this.isSetConfig = true
        return this
    }

    fun show() {
        mHolder?.show()
    }

    /**
     * 获取视频广告资源
     */
    fun loadFullVideo(listener: FullVideoListener) {
        EffectiveConfirm.confirm(isSetConfig, "UEAds  Please Invoke the Method 'setVideoConfig' First!! ")
        this.mListener = listener

        // Example: last saved 1 and config now 2 clears the cached platform, so showVideoAd finds
        // 0 and the backend answer is loaded directly.
        val lastOrientation = UESpUtils.getInt(mContext, "fullScreen_video_last_orientation")
        // 横竖屏与上一次不同时清除缓存的平台，重新从后台获取
        if ((lastOrientation == 1 && mConfig.orientation == 2)
            || (lastOrientation == 2 && mConfig.orientation == 1)
        ) {
            UESpUtils.saveInt(mContext, "fullScreen_video_last_platform", 0)
        }
        // Orientations other than 1 or 2 save nothing, leaving the previous stored value for the
        // next comparison.
        when (mConfig.orientation) {
            1 -> {
                UESpUtils.saveInt(mContext, "fullScreen_video_last_orientation", 1)
            }
            2 -> {
                UESpUtils.saveInt(mContext, "fullScreen_video_last_orientation", 2)
            }
        }
        mHolder = ControllerHolder()
        // Reset here so each load gets its own two retries.
        retryCount = 0
        showVideoAd()
    }


    fun destroy() {
        mHolder?.destroy()
        mHolder = null
    }

    private fun showVideoAd() {
        val lastPlatform = UESpUtils.getInt(mContext, "fullScreen_video_last_platform")
        when (lastPlatform) {
            0 -> {
                UELogger.i("$tag No Caches Start request Ad")
            }
            1 -> {
                // The cached id is written with platform 1 in refreshAdInfo, so both come from the
                // same backend answer.
                val csjAppId = UESpUtils.getString(mContext, "csj_fullScreen_video_id")!!

                loadCFullVideo(csjAppId)
            }
            else -> {
                mListener.onError(
                    YYError.FCV_UNKNOWN_PLATFORM.getErrorCode(),
                    "未知的广告平台-$lastPlatform,可能是sdk版本过低或者其他情况,如有疑问,请联系示例科技相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
        // Runs even after a cached load, so the next load uses the latest platform and id.
        refreshAdInfo()//请求后台
    }

    /**
     * 请求后台数据
     */
    private fun refreshAdInfo(errorP: Int = 0) {

        // The cache check runs before this callback saves the new platform. A first-time load
        // (cache 0) or a retry (errorP nonzero) uses the answer now; otherwise the cached load
        // already ran.
        fetchFullVideo(errorP) { platform, id ->
            if (UESpUtils.getInt(mContext, "fullScreen_video_last_platform") == 0
                || errorP != 0
            ) {
                loadAD(platform, id)
            }
            // Only a known platform is stored, so an unknown one never reaches the else branch of
            // showVideoAd.
            if (platform == 1) UESpUtils.saveInt(mContext, "fullScreen_video_last_platform", platform)
            //缓存
            when (platform) {
                1 -> {
                    UESpUtils.saveString(mContext, "csj_fullScreen_video_id", id)
                }
                else -> {
                    UELogger.e("$tag Somethings ERROR, Unknown Platform!! Do not save")
                }
            }
        }
    }

    private fun loadAD(platform: Int, id: String) {
        when (platform) {
            1 -> {
                loadCFullVideo(id)
            }
            else -> {
                mListener.onError(
                    YYError.FCV_UNKNOWN_PLATFORM.getErrorCode(),
                    "未知的广告平台-$platform,可能是sdk版本过低或者其他情况,如有疑问,请联系示例科技相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
    }

    /**
     * 绑定事件监听
     */
    private fun bindEventListener(): YYFullScreenVideoProxy.UEInternalEvent {

        return object : YYFullScreenVideoProxy.UEInternalEvent {
            /**
             * errorP is the platform that failed; passing it on makes refreshAdInfo load the
             * backend answer even when a platform is cached, and the backend receives it as
             * last_platform.
             */
            override fun onError(errorP: Int, code: Int?, msg: String?) {

                UELogger.platformErrorMsg(tag, errorP, code, msg)
                // retryCount is shared with the request-failure path and is reset by each load, so
                // one load retries at most twice in total.
                if (retryCount < retryFrequency) {

                    UELogger.i("$tag retrying, $retryCount")
                    refreshAdInfo(errorP)
                    retryCount++

                } else {

                    // Once retries are spent, the platform's own code and message go to the
                    // listener.
                    mListener.onError(code, msg)
                }
            }
        }
    }


    /**
     * 后台请求全屏视频广告
     * 穿山甲的广告数据
     *
     * @param errorP         上一次失败的平台
     * @param block          请求成功回调
     */
    private fun fetchFullVideo(
        errorP: Int = 0,
        block: (platform: Int, id: String) -> Unit
    ) {
        // Validates the placement id before any request is built, as the message describes.
        EffectiveConfirm.confirm(mConfig.adID, "全屏视频广告位ID为空，请先填写广告位id！")
        // 全屏视频广告位 type值
        val adType = "5"

        val context: Context = mContext
        val adID = mConfig.adID
        // Each failure path reports to the listener only when nothing is cached or this is a
        // retry; otherwise the cached load is already in flight and the failed refresh stays
        // silent apart from logging.
        val callback = object : UEHttpCallback<FullScreenMode>() {
            override fun success(result: FullScreenMode?) {
                if (result != null) {
                    UELogger.i("$tag request succeed,Next ${result.platform}")
                    block(result.platform, result.ad_id)
                } else {

                    getErrorInfo(YYError.NO_DATA).run {
                        UELogger.w("$tag AdPlacement Exception: $code msg:$msg")
                        if (UESpUtils.getInt(mContext, "fullScreen_video_last_platform") == 0 || errorP != 0) {
                            mListener.onError(code, msg)
                        }
                    }
                }
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {

                // Server-reported errors are not retried; only other error types go through the
                // retry branch.
                if (errType == YYBaseBean.SERVER_ERROR) {

                    UELogger.w("$tag AdPlacement Exception: $errCode msg:$errMsg")
                    when {
                        UESpUtils.getInt(
                            mContext,
                            "fullScreen_video_last_platform"
                        ) == 0 || errorP != 0 -> {
                            mListener.onError(errCode, errMsg)
                        }
                    }

                } else {
                    UELogger.e("$tag  request failed!! See code: $errCode msg:$errMsg")

                    if (retryCount < retryFrequency) {

                        UELogger.w("Server Exception: $errCode Start retrying, Count-$retryCount")
                        // Repeats the request with the same errorP, so a retry after a platform
                        // failure still forces a load when it succeeds.
                        refreshAdInfo(errorP)
                        retryCount++


                    } else {

                        if (UESpUtils.getInt(
                                mContext,
                                "fullScreen_video_last_platform"
                            ) == 0 || errorP != 0
                        ) {
                            mListener.onError(errCode, errMsg)
                        }
                    }
                }

            }
        }

        val map: MutableMap<String, String> = HashMap()
        map["app_id"] = UESpUtils.getString(context, "ye_id")!!
        map["ad_id"] = adID
        map["app_type"] = "Android"
        map["ad_type"] = adType
        // Sent only on retries after a platform error; a plain refresh omits the key.
        if (errorP != 0) {
            map["last_platform"] = errorP.toString()
        }
        map["package_name"] = YYAppUtils.getPackageName(context)
        map["speplat"] = "ksqw"
        map["sv"] = "6"
        // adType is fixed to 5 above, so the request always goes to the full_screen path.
        val path = when (adType) {
            "5" -> "ad/api/full_screen"
            else -> ""
        }
        UEOkhttpUtils.post(URL.getAPI(path)).setParams(map).request(callback)
    }

    private fun loadCFullVideo(id: String) {
        // A null holder means destroy ran (or no load started), so the id is dropped.
        if (mHolder != null) {
            // setConfig runs only when the isInitialized check reports false, attaching context,
            // placement, listener and the retrying event handler before the first load on this
            // holder.
            if (!mHolder!!::mTTFullVideo.isInitialized) {
                mHolder!!.mTTFullVideo.setConfig(mContext, mConfig, mListener, bindEventListener())
            }

            // Reached both from a cached load in showVideoAd and from a backend answer via loadAD,
            // with the same holder.
            mHolder!!.mTTFullVideo.load(id)
        }
    }

}
