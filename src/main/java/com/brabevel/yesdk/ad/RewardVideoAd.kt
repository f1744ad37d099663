/*
 * Loads a rewarded video ad by asking a server which ad platform and ad id to use, and caches the
 * last platform and its id in shared preferences so that a later load can start that platform at
 * once. Callers run setRewardConfig, then loadRewardVideo, then show and destroy. Each load first
 * starts the cached platform, if there is one, and then always asks the server. The server's
 * answer is loaded only when nothing was cached or when retrying; otherwise it is just saved for
 * the next load. Network failures and controller failures share one retry counter, and platform 1
 * is the only platform that maps to a controller.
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
import com.brabevel.yesdk.comm.bean.RewardMode
import com.brabevel.yesdk.comm.event.YYRewardVideoProxy
import com.brabevel.yesdk.comm.event.YYRewardVideoProxy.UEInternalEventListener
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.csj.TTRewardController
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.listener.RewardListener
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.utils.isInitialized

/**
 * @description  激励视频广告类
 */
class RewardVideoAd {
    private lateinit var mContext: Activity
    private lateinit var mAdPlacement: AdPlacement
    private lateinit var mListener: RewardListener
    /**
     * Replaced by a new holder on every loadRewardVideo and set to null by destroy; while it is
     * null, loadTT and show do nothing.
     */
    private var mHolder: ControllerHolder? = null
    /**
     * Shared by the network error path and the controller error path, and reset to 0 on each load;
     * with retryFrequency at 1, a load gets at most one retry before errors reach mListener.
     */
    private var retryCount: Int = 0
    private var retryFrequency: Int = 1
    private val tag = "rewardVideoAds"
    /**
     * Checked by loadRewardVideo, so loading fails fast if setRewardConfig has not been called.
     */
    private var isSetConfig = false
    fun setRewardConfig(context: Activity, adPlacement: AdPlacement) = apply {
        mContext = context
        mAdPlacement = adPlacement
        isSetConfig = true
    }

    /**
     * mListener is assigned here before any request starts, because every callback path below
     * reports through it.
     */
    fun loadRewardVideo(listener: RewardListener) {
        EffectiveConfirm.confirm(isSetConfig, "UEAds  Please Call the Method 'setRewardConfig' First!! ")
        mListener = listener
        retryCount = 0
        // 平台缓存方案：方向改变时清除缓存的平台
        val mOrientation = mAdPlacement.orientation
        // If the orientation flips between 1 and 2, the cached platform is reset to 0, so the old
        // platform's ad is not shown. Example: saved 1, now 2 gives 0, and refreshAd then loads
        // the server's answer. Any other orientation value is neither saved nor compared.
        val lastOrientation = UESpUtils.getInt(mContext, "rewardVideo_last_orientation")
        if (lastOrientation == 1 && mOrientation == 2) {
            UESpUtils.saveInt(mContext, "rewardVideo_last_platform", 0)
        } else if (lastOrientation == 2 && mOrientation == 1) {
            UESpUtils.saveInt(mContext, "rewardVideo_last_platform", 0)
        }
        when (mOrientation) {
            1 -> {
                UESpUtils.saveInt(mContext, "rewardVideo_last_orientation", 1)
            }
            2 -> {
                UESpUtils.saveInt(mContext, "rewardVideo_last_orientation", 2)
            }
        }
        // A fresh holder means the first loadTT of this load configures a new controller.
        mHolder = ControllerHolder()
        showRewardAd()
    }

    fun show() {
        mHolder?.show()
    }

    fun destroy() {
        mHolder?.destroy()
        mHolder = null
    }

    private fun showRewardAd() {
        // 展示缓存广告平台
        val lastPlatform = UESpUtils.getInt(mContext, "rewardVideo_last_platform")
        when (lastPlatform) {
            0 -> {
                UELogger.i("$tag No Caches Start request Ad")
            }
            1 -> {
                val tempId = UESpUtils.getString(mContext, "csj_rewardVideo_id")!!
                loadTT(tempId)
            }
            else -> {
                mListener.onError(
                    getErrorCode(YYError.RWD_UNKNOWN_PLATFORM),
                    "未知的广告平台-$lastPlatform,可能是sdk版本过低或者其他情况,如有疑问,请联系示例相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
        // Runs even after a cached ad was started, so the server's latest choice is stored for the
        // next load.
        refreshAd()
    }

    // 请求新的广告平台
    private fun refreshAd(errorP: Int = 0) {
        fetchPlatform(errorP) { platform, adId ->
            // 公共缓存方案
            val isReqByDisplay = UESpUtils.getInt(mContext, "rewardVideo_last_platform")
            // With a cached platform already playing, a first-time answer is only saved. It is
            // loaded when nothing was cached, or on a retry, where errorP names the platform that
            // failed.
            if (isReqByDisplay == 0 || errorP != 0) {
                loadAD(platform, adId)
            }
            // Unknown platforms are not saved, so the cached platform stays one this version loads.
            if (platform == 1) UESpUtils.saveInt(mContext, "rewardVideo_last_platform", platform)
            when (platform) {
                1 -> {
                    UESpUtils.saveString(mContext, "csj_rewardVideo_id", adId)
                }
                else -> {
                    UELogger.e("$tag Somethings ERROR, Unknown Platform!! Do not save")
                }
            }
        }
    }

    /**
     * Only platform 1 has a loader; any other value goes straight to the listener as an
     * unknown-platform error.
     */
    private fun loadAD(platform: Int, id: String) {
        when (platform) {
            1 -> {
                loadTT(id)
            }
            else -> {
                mListener.onError(
                    getErrorCode(YYError.RWD_UNKNOWN_PLATFORM),
                    "未知的广告平台-$platform,可能是sdk版本过低或者其他情况,如有疑问,请联系示例相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
    }

    /**
     *   获取原生控制器事件回调，代理给 [UEInternalEventListener]
     * */
    private fun bindEventListener(): UEInternalEventListener {
        return object : UEInternalEventListener {
            override fun onError(errorP: Int, code: Int?, msg: String?) {
                UELogger.platformErrorMsg(tag, errorP, code, msg)
                // Example: the cached platform 1 fails, 0 < 1, so refreshAd(1) asks the server
                // again with last_platform=1 and retryCount becomes 1. A second failure reaches
                // mListener with the platform's code and message.
                if (retryCount < retryFrequency) {
                    UELogger.i("$tag retrying, $retryCount")
                    refreshAd(errorP)
                    retryCount++
                } else {
                    mListener.onError(code, msg)
                }
            }
        }
    }

    /**
     *   获取服务器最新广告平台，失败时重试
     * */
    private fun fetchPlatform(errorP: Int = 0, block: (platform: Int, id: String) -> Unit) {
        // Stops before any request if the placement id is blank.
        EffectiveConfirm.confirm(mAdPlacement.adID, "广告位ID不能为空或空格，请检查")
        val context: Context = mContext
        val adID = mAdPlacement.adID
        val callback = object : UEHttpCallback<RewardMode>() {
            override fun success(result: RewardMode?) {
                if (result != null) {
                    UELogger.i(tag + " request succeed,Next " + result.platform)
                    block(result.platform, result.ad_id)
                } else {
                    val errorInfo = getErrorInfo(YYError.NO_DATA)
                    UELogger.w("$tag AdPlacement Exception: ${errorInfo.code} msg:${errorInfo.msg}")
                    // 没有缓存平台或为重试请求时才下发该错误
                    val mLastShow = UESpUtils.getInt(mContext, "rewardVideo_last_platform")
                    // When a cached ad is already in use on a first request, a missing answer is
                    // only logged, so the working ad is not reported as failed.
                    if (mLastShow == 0 || errorP != 0) {
                        mListener.onError(errorInfo.code, errorInfo.msg)
                    }
                }
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {
                // Server-side errors are never retried; non-server errors get the shared single
                // retry below.
                if (errType == YYBaseBean.SERVER_ERROR) {
                    UELogger.w("$tag AdPlacement Exception: $errCode msg:$errMsg")
                    // 如果是服务器的问题，直接下发服务器错误码即可
                    // 如果展示过缓存，则不用下发
                    val mLastShow = UESpUtils.getInt(mContext, "rewardVideo_last_platform")
                    if (mLastShow == 0 || errorP != 0) {
                        mListener.onError(errCode, errMsg)
                    }
                } else {
                    UELogger.e("$tag request failed!! See code: $errCode msg:$errMsg")
                    if (retryCount < retryFrequency) {
                        // 如果不是服务器错误直接重新请求，保证拉取到服务器广告和重试
                        UELogger.w("Server Exception: $errCode Start retrying, Count-$retryCount")
                        refreshAd(errorP)
                        retryCount++
                    } else {
                        val mLastShow = UESpUtils.getInt(mContext, "rewardVideo_last_platform")
                        if (mLastShow == 0 || errorP != 0) {
                            mListener.onError(errCode, errMsg)
                        }
                    }
                }
            }
        }
        val adType = "7"
        val map = HashMap<String, String>()
        // The !! throws if "ye_id" was never stored in preferences.
        map["app_id"] = UESpUtils.getString(context, "ye_id")!!
        map["ad_id"] = adID
        map["app_type"] = "Android"
        map["ad_type"] = adType
        // Sent only on retries, so the server learns which platform just failed.
        if (errorP != 0) {
            map["last_platform"] = errorP.toString()
        }
        map["package_name"] = YYAppUtils.getPackageName(context)
        map["speplat"] = "ksqw"
        map["sv"] = "6"
        val api = when (adType) {
            "7" -> "ad/api/incentive_video"
            else -> ""
        }
        UEOkhttpUtils.post(URL.getAPI(api)).setParams(map).request(callback)
    }

    /**
     *   穿山甲-请求广告位ID
     * */
    private fun loadTT(id: String) {
        mHolder?.run {
            // setConfig runs only when isInitialized reports the controller as not yet created;
            // reading mTTReward here builds it lazily, so each holder configures its controller
            // once and then only calls loadAd for later ids.
            if (!this::mTTReward.isInitialized) {
                mTTReward.setConfig(mContext, mAdPlacement, mListener, bindEventListener())
            }
            mTTReward.loadAd(id)
        }
    }

    /**
     * 用于管理原生控制器
     * */
    private class ControllerHolder {
        /**
         * Created on first access, so a holder that never loads an ad never builds a controller.
         */
        val mTTReward: YYRewardVideoProxy by lazy { TTRewardController() }

        /**
         * Checks first so that calling show before any load does not create an unloaded
         * controller.
         */
        fun show() {
            if (this::mTTReward.isInitialized) {
                mTTReward.show()
            }
        }

        fun destroy() {
        }
    }

}
