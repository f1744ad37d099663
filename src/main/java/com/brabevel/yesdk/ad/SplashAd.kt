/*
 * Runs a splash ad load across several ad platform controllers, choosing the platform from a
 * server reply and caching that choice in shared preferences. setSplashConfig must run before
 * loadSplashAd, which replaces the ControllerHolder and calls showAD. showAD starts an ad at once
 * from the cached platform and id, then always asks the server for the current choice. That reply
 * is loaded at once only when nothing was cached or when retrying; otherwise it is only stored for
 * the next load. Platform errors and request failures share retryCount, so each loadSplashAd call
 * gets one retry before the listener's onError is called.
 */
package com.brabevel.yesdk.ad

import android.app.Activity
import android.view.ViewGroup
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.UEOkhttpUtils
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.base.utils.EffectiveConfirm
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.bean.SplashAdMode
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.comm.platform.csj.TTSplashController
import com.brabevel.yesdk.comm.platform.personalise.YYSplashPersonaliseController
import com.brabevel.yesdk.comm.platform.store.YYSplashStoreController
import com.brabevel.yesdk.comm.platform.yy.YYSplashController
import com.brabevel.yesdk.listener.SplashListener
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.utils.isInitialized

class SplashAd {
    private lateinit var mContainer: ViewGroup
    private lateinit var mContext: Activity
    private var mHolder: ControllerHolder? = null
    private lateinit var mAdConfig: AdPlacement
    private lateinit var mSplashAdListener: SplashListener
    /**
     * Set only by setSplashConfig; loadSplashAd checks it through EffectiveConfirm so that the
     * lateinit context and config are assigned before they are used.
     */
    private var isSetConfig = false
    /**
     * retryCount is reset to 1 on each load. A first failure retries because 1 < 2, and the count
     * then becomes 2. A second failure goes to the listener because 2 < 2 is false.
     */
    private var retryFrequency = 2
    private var retryCount = 1
    private val tag: String = "splashAds"

    fun setSplashConfig(context: Activity, config: AdPlacement): SplashAd {
        mContext = context
        mAdConfig = config
        isSetConfig = true
        return this
    }

    fun loadSplashAd(container: ViewGroup, splashAdListener: SplashListener) {
        EffectiveConfirm.confirm(isSetConfig, "UEAds  Please Invoke Method 'SetSplashConfig' First!!")
        mContainer = container
        mSplashAdListener = splashAdListener
        retryCount = 1
        // Controllers left from an earlier load are destroyed and a fresh holder is made, so
        // setConfig runs again with this call's listener.
        mHolder?.destroy()
        mHolder = ControllerHolder()
        showAD()
    }

    /**
     * Once mHolder is null, the load methods, when reached from late request or controller
     * callbacks, skip their safe-call block and start nothing.
     */
    fun destroy() {
        mHolder?.destroy()
        mHolder = null
    }

    private fun showAD() {
        // Zero means no platform has been cached yet. A cached 1, 6, 10 or 11 starts that
        // controller right away with its stored id; 6, 10 and 11 all read yy_splash_id.
        val lastSplash = UESpUtils.getInt(mContext, "splash_last_platform")
        when (lastSplash) {
            0 -> UELogger.i("$tag No Caches Start request Ad")
            1 -> loadCSplash(UESpUtils.getString(mContext, "csj_splash_id")!!)
            6 -> loadYSplash(UESpUtils.getString(mContext, "yy_splash_id")!!)
            10 -> loadYStoreSplash(UESpUtils.getString(mContext, "yy_splash_id")!!)
            11 -> loadYAppStoreSplash(UESpUtils.getString(mContext, "yy_splash_id")!!)
            else -> {
                mSplashAdListener.onError(YYError.SP_UNKNOWN_PLATFORM.getErrorCode(), "未知的广告平台-$lastSplash,可能是sdk版本过低或者其他情况,如有疑问,请联系示例相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!! ")
            }
        }
        // Runs in every branch, including the unknown-platform one, so the cache is refreshed for
        // the next load even while an ad is already loading.
        refreshAdInfo()
    }

    /**
     * errorP is the platform that just failed, or 0 for a normal refresh. Example: with 6 cached,
     * showAD already loads YY. If the reply then says 10, nothing loads now, and 10 with its id is
     * saved for the next launch. After YY reports onError(6, ...), refreshAdInfo(6) loads the
     * reply at once.
     */
    private fun refreshAdInfo(errorP: Int = 0) {
        getCheckSplash(errorP) { p, ad_id ->
            // Load right away when nothing was cached or when retrying after a platform error
            if (UESpUtils.getInt(mContext, "splash_last_platform") == 0 || errorP != 0) {
                loadAD(p, ad_id)
            }
            // Only a platform this version handles is cached, so an unknown one never reaches the
            // else branch in the next showAD.
            if (p == 1 || p == 6 || p == 10 || p == 11) UESpUtils.saveInt(mContext, "splash_last_platform", p)
            when (p) {
                1 -> UESpUtils.saveString(mContext, "csj_splash_id", ad_id)
                6 -> UESpUtils.saveString(mContext, "yy_splash_id", ad_id)
                10 -> UESpUtils.saveString(mContext, "yy_splash_id", ad_id)
                11 -> UESpUtils.saveString(mContext, "yy_splash_id", ad_id)
                else -> UELogger.e("$tag Somethings ERROR, Unknown Platform-${p} Do not save")
            }
        }

    }

    /**
     * Maps a platform number to its controller the same way showAD does, but uses the id just
     * returned by the server.
     */
    private fun loadAD(platform: Int, halId: String) {
        when (platform) {
            1 -> loadCSplash(halId)
            6 -> loadYSplash(halId)
            10 -> loadYStoreSplash(halId)
            11 -> loadYAppStoreSplash(halId)
            else -> {
                mSplashAdListener.onError(YYError.SP_UNKNOWN_PLATFORM.getErrorCode(), "未知的广告平台-${platform},可能是sdk版本过低或者其他情况,如有疑问,请联系示例相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!! ")
            }
        }
    }

    /**
     * setConfig is guarded by the imported isInitialized check. Reading mCSplash there also builds
     * the controller through its lazy delegate. Later calls within the same holder, such as a
     * retry, get the same controller instance back from the delegate.
     */
    private fun loadCSplash(halId: String) {
        mHolder?.apply {
            if (!::mCSplash.isInitialized) {
                mCSplash.setConfig(context = mContext, adConfig = mAdConfig, adListener = mSplashAdListener, eventListener = bindEventListener())
            }
            mCSplash.startLoad(halId, mContainer)
        }
    }

    /**
     * Same pattern as loadCSplash, applied to the YY, store and personalise controllers.
     */
    private fun loadYSplash(halId: String) {
        mHolder?.apply {
            if (!::mYYSplash.isInitialized) {
                mYYSplash.setConfig(context = mContext, adConfig = mAdConfig, adListener = mSplashAdListener, eventListener = bindEventListener())
            }
            mYYSplash.startLoad(halId, mContainer)
        }
    }

    private fun loadYStoreSplash(halId: String) {
        mHolder?.apply {
            if (!::mYYStoreSplash.isInitialized) {
                mYYStoreSplash.setConfig(context = mContext, adConfig = mAdConfig, adListener = mSplashAdListener, eventListener = bindEventListener())
            }
            mYYStoreSplash.startLoad(halId, mContainer)
        }
    }

    private fun loadYAppStoreSplash(halId: String) {
        mHolder?.apply {
            if (!::mYYAppStore.isInitialized) {
                mYYAppStore.setConfig(context = mContext, adConfig = mAdConfig, adListener = mSplashAdListener, eventListener = bindEventListener())
            }
            mYYAppStore.startLoad(halId, mContainer)
        }
    }

    /**
     * Each controller gets its own listener object, but all of them share retryCount, so a failure
     * on any platform uses up the same single retry. The count is increased right after
     * refreshAdInfo is called.
     */
    private fun bindEventListener(): YYSplashProxy.UEInternalEventListener {
        return object : YYSplashProxy.UEInternalEventListener {
            override fun onError(errorP: Int, code: Int?, msg: String?) {
                UELogger.platformErrorMsg(tag, errorP, code, msg)
                if (retryCount < retryFrequency) {
                    UELogger.i("$tag retrying, $retryCount")
                    refreshAdInfo(errorP)
                    retryCount++
                } else {
                    // Once the retry is used up, the platform's code and message are passed to the
                    // listener unchanged.
                    mSplashAdListener.onError(code, msg)
                }
            }
        }
    }

    /**
     * Stops through EffectiveConfirm when the placement has no ad id, then posts the placement and
     * app details. last_platform is sent only when errorP is not 0.
     */
    private fun getCheckSplash(errorP: Int = 0, block: (platFrom: Int, ad_id: String) -> Unit) {
        val ad_id = mAdConfig.adID
        EffectiveConfirm.confirm(ad_id, "开屏广告位id为空，请先填写广告位ID!!")
        val params: MutableMap<String, String> = HashMap()
        // ye_id must already be stored in preferences; if it is missing, the non-null assertion
        // throws here.
        params["app_id"] = UESpUtils.getString(mContext, "ye_id")!!
        params["ad_id"] = ad_id
        params["app_type"] = "Android"
        params["ad_type"] = "1"
        if (errorP != 0) {
            params["last_platform"] = errorP.toString()
        }
        params["package_name"] = YYAppUtils.getPackageName(mContext)
        params["speplat"] = "ksqw"
        params["sv"] = "6"
        UEOkhttpUtils.post(URL.getAPI("ad/api/opening")).setParams(params).request(object : UEHttpCallback<SplashAdMode>() {
            override fun success(result: SplashAdMode?) {
                // A null reply is reported only when nothing was cached or this is a retry.
                // Otherwise the cached ad that is already loading is left to run.
                if (result == null) {
                    val get = YYError.NO_DATA.getErrorInfo()
                    UELogger.w("$tag AdPlacement Exception: ${get.code} msg:${get.msg}")
                    if (UESpUtils.getInt(mContext, "splash_last_platform") == 0 || errorP != 0) {
                        mSplashAdListener.onError(get.code, get.msg)
                    }
                } else {
                    UELogger.i("$tag request succeed,Next ${result.platform}")
                    block.invoke(result.platform, result.ad_id)
                }
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {
                // Server errors are reported without a retry, while other error types use the
                // shared retry before they are reported, under the same cache rule.
                if (errType == YYBaseBean.SERVER_ERROR) {
                    UELogger.w("$tag AdPlacement Exception: ${errCode} msg:${errMsg}")
                    if (UESpUtils.getInt(mContext, "splash_last_platform") == 0 || errorP != 0) {
                        mSplashAdListener.onError(errCode, errMsg)
                    }
                } else {
                    UELogger.e("$tag request failed! See: code: ${errCode} msg:${errMsg}")
                    if (retryCount < retryFrequency) {
                        UELogger.w("Exception: ${errCode}, retrying, Count-$retryCount")
                        refreshAdInfo(errorP)
                        retryCount++
                    } else {
                        if (UESpUtils.getInt(mContext, "splash_last_platform") == 0 || errorP != 0) {
                            mSplashAdListener.onError(errCode, errMsg)
                        }
                    }
                }
            }

        })
    }

    /**
     * Holds one lazily created controller per platform, so only the platforms used during a load
     * are built. destroy tears down only the controllers that the isInitialized check reports as
     * built. SplashAd replaces the whole holder on each load rather than reusing it.
     */
    private class ControllerHolder {
        val mCSplash: YYSplashProxy by lazy { TTSplashController() }
        val mYYSplash: YYSplashProxy by lazy { YYSplashController() }
        val mYYStoreSplash: YYSplashProxy by lazy { YYSplashStoreController() }
        val mYYAppStore: YYSplashProxy by lazy { YYSplashPersonaliseController() }

        fun destroy() {
            if (::mYYAppStore.isInitialized) {
                mYYAppStore.destroy()
                UELogger.i("Module YYAppStore-splashAd destroyed")
            }
            if (::mCSplash.isInitialized) {
                mCSplash.destroy()
                UELogger.i("Module C-splashAd destroyed")
            }
            if (::mYYSplash.isInitialized) {
                mYYSplash.destroy()
                UELogger.i("Module YY-splashAd destroyed")
            }
            if (::mYYStoreSplash.isInitialized) {
                mYYStoreSplash.destroy()
                UELogger.i("Module YY_Store-splashAd destroyed")
            }
        }
    }
}
