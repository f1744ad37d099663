/*
 * Loads a draw-style stream ad, showing a cached ad ID at once where one is stored and asking the
 * server which platform and ad ID to use next. The caller must call setDrawStreamConfig before
 * loadDrawStreamAd, which checks this and starts the flow. The flow runs showDrawStreamAd, then
 * refreshAd, then checkPlatform, which posts the placement request. A successful reply is saved to
 * shared preferences for the next load, and loadAD also runs it when nothing was cached or when
 * the call is a retry. Platform errors and network failures both retry through refreshAd and draw
 * on one shared retry counter.
 */
package com.brabevel.yesdk.ad

import android.app.Activity
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.UEOkhttpUtils
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.base.utils.EffectiveConfirm
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.bean.DrawStreamMode
import com.brabevel.yesdk.comm.event.YYDrawStreamProxy
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.comm.platform.csj.TTDrawStreamController
import com.brabevel.yesdk.listener.StreamAdListener
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.utils.isInitialized

class DrawStreamAd {

    private val tag = "draw native streamAds"

    private lateinit var mAdListener: StreamAdListener
    /**
     * Replaced by a new holder on every loadDrawStreamAd, so each load gets its own controller and
     * setup. While it is still null, loadTT does nothing.
     */
    private var mHolder: ControllerHolder? = null
    /**
     * Set only by setDrawStreamConfig. loadDrawStreamAd checks it before the lateinit context and
     * config are read.
     */
    private var isSetConfig = false
    private lateinit var mContext: Activity
    private lateinit var mConfig: AdPlacement

    private var retryFrequency: Int = 2//重试次数
    /**
     * One counter serves both retry paths, so each load makes at most two retries. With a start of
     * 0, the first failure retries and sets it to 1, the second retries and sets it to 2, and the
     * third goes to the listener.
     */
    private var retryCount = 0//重试计数

    /**
     * 设置广告配置
     * @param context 当前 Activity
     * @param config 广告配置对象
     */
    fun setDrawStreamConfig(context: Activity, config: AdPlacement): DrawStreamAd {
        this.mContext = context
        this.mConfig = config
        isSetConfig = true
        return this
    }

    /**
     * 刷新广告
     */
    fun loadDrawStreamAd(listener: StreamAdListener) {
        EffectiveConfirm.confirm(isSetConfig, "UEAds  Please invoke the Method 'setDrawStreamConfig' First!! ")
        this.mAdListener = listener
        this.mHolder = ControllerHolder()
        // Cleared here so that a new load gets a fresh retry budget.
        retryCount = 0
        showDrawStreamAd()
    }

    private fun showDrawStreamAd() {
        // Holds the platform saved by an earlier refreshAd. The value 0 is treated as no cached
        // choice.
        val platform = UESpUtils.getInt(mContext, "draw_stream_last_platform")
        when (platform) {
            0 -> UELogger.i("$tag No Caches, Start request Ad")
            1 -> {//头条
                val csjID: String? = UESpUtils.getString(mContext, "csj_draw_stream_id")
                // A blank saved ID skips the instant load, but refreshAd below still runs.
                if (!csjID.isNullOrBlank()) {
                    loadTT(csjID)
                }
            }
            else -> {
                mAdListener.onError(getErrorCode(YYError.D_STM_UNKNOWN_PLATFORM), "未知的广告平台-$platform,可能是sdk版本过低或者其他情况,如有疑问,请联系云帆相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
        // Runs in every case, so that the saved platform and ID are updated for the next load.
        refreshAd()
    }


    /**
     * 每次刷新广告，保存上一次广告缓存。再次显示广告时优先使用上一次的缓存。但也能再次请求
     */
    private fun refreshAd(errorP: Int = 0) {
        checkPlatform(errorP) { platType, adID ->
            val lastPlatform = UESpUtils.getInt(mContext, "draw_stream_last_platform")
            // On a first load (saved platform 0), the reply is loaded now. With a cache, the
            // cached ID was already loaded in showDrawStreamAd, so the reply is only saved. On a
            // retry, errorP is non-zero, which forces a load.
            if (lastPlatform == 0 || errorP != 0) {
                loadAD(platType, adID)
            }
            // Only platform 1 is saved. Any other reply leaves the earlier cache in place.
            if (platType == 1) UESpUtils.saveInt(mContext, "draw_stream_last_platform", platType)
            when (platType) {
                1 -> UESpUtils.saveString(mContext, "csj_draw_stream_id", adID)
                else -> UELogger.e("$tag Somethings ERROR,Unknown Platform!! Cannot save")
            }
        }
    }

    /**
     * 重试逻辑
     */
    private fun bindEventListener(): YYDrawStreamProxy.UEEventListener {
        return object : YYDrawStreamProxy.UEEventListener {
            override fun onError(errorP: Int, code: Int?, msg: String?) {
                UELogger.platformErrorMsg(tag, errorP, code, msg)
                // The count is shared with network retries in checkPlatform and is never reset
                // here. Once two retries are counted for this load, errors go straight to the
                // listener.
                if (retryCount < retryFrequency) {
                    UELogger.i("$tag retrying, $retryCount")
                    // Passing errorP sends last_platform to the server. It also makes refreshAd
                    // load the reply even when a cache exists.
                    refreshAd(errorP)
                    retryCount++
                } else {
                    mAdListener.onError(code, msg)
                }
            }
        }
    }


    private fun loadAD(platform: Int, id: String) {
        when (platform) {
            1 -> {//头条
                loadTT(id)
            }
            else -> {
                mAdListener.onError(getErrorCode(YYError.D_STM_UNKNOWN_PLATFORM), "未知的广告平台-$platform,可能是sdk版本过低或者其他情况,如有疑问,请联系云帆相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }

    }


    /**
     * 广告配置，发送网络请求,查询广告平台
     *
     * @param errorP 上一次出错的平台，0 表示没有
     */
    private fun checkPlatform(
        errorP: Int = 0,
        block: (Int, String) -> Unit
    ) {
        // Requires a non-empty placement ID before any request is sent.
        EffectiveConfirm.confirm(mConfig.adID, "广告位id不能为空")
        val callback = object : UEHttpCallback<DrawStreamMode>() {
            override fun success(result: DrawStreamMode?) {
                if (result != null) {
                    UELogger.i("$tag request succeed,Next ${result.platform}")
                    block(result.platform, result.ad_id)
                } else {
                    val e = getErrorInfo(YYError.NO_DATA)
                    UELogger.w("$tag AdPlacement Exception: ${e.code} msg:${e.msg}")
                    val lastPlatform = UESpUtils.getInt(mContext, "draw_stream_last_platform")
                    // Stays silent when a cached ad was already shown and this is not a retry,
                    // because the listener already has an ad.
                    if (lastPlatform == 0 || errorP != 0)
                        mAdListener.onError(e.code, e.msg)
                }
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {
                // Errors reported by the server go to the listener without a retry. Other failures
                // take the retry branch below.
                if (errType == YYBaseBean.SERVER_ERROR) {
                    UELogger.w("$tag AdPlacement Exception: $errCode msg:$errMsg")
                    val lastPlatform = UESpUtils.getInt(mContext, "draw_stream_last_platform")
                    if (lastPlatform == 0 || errorP != 0) {
                        mAdListener.onError(errCode, errMsg)
                    }
                } else {
                    UELogger.e("$tag request failed!! See code: $errCode msg:$errMsg")
                    if (retryCount < retryFrequency) {
                        UELogger.w("Server Exception: $errCode, retrying Count-$retryCount")
                        refreshAd(errorP)
                        retryCount++
                    } else {
                        // The retries are used up. As with the other branches, the error is
                        // reported only when no cached ad was shown or this is a retry.
                        val lastPlatform = UESpUtils.getInt(mContext, "draw_stream_last_platform")
                        if (lastPlatform == 0 || errorP != 0) {
                            mAdListener.onError(errCode, errMsg)
                        }
                    }
                }
            }
        }
        val params = HashMap<String, String>()
        // Needs "ye_id" already stored in preferences, because the !! throws when it is missing.
        params["app_id"] = UESpUtils.getString(mContext, "ye_id")!!
        params["ad_id"] = mConfig.adID
        params["app_type"] = "Android"
        params["ad_type"] = "6"
        if (errorP != 0) {
            // Sent only on retries, to name the platform that just failed.
            params["last_platform"] = errorP.toString()
        }
        params["package_name"] = YYAppUtils.getPackageName(mContext)
        params["speplat"] = "ksqw"
        params["sv"] = "6"
        // The selector is the constant "6", so the draw_info_stream endpoint is always the one
        // chosen.
        val url = when ("6") {
            "6" ->
                URL.getAPI("ad/api/draw_info_stream")
            else ->
                URL.getAPI("")
        }

        UEOkhttpUtils.post(url).setParams(params).request(callback)
    }

    /**
     * 加载穿山甲
     */
    private fun loadTT(id: String) {
        mHolder?.apply {
            // The controller gets the context, placement, listener and retry listener only when
            // the imported isInitialized check reports the property unset. It then loads the given
            // ID.
            if (!this::mTTDrawStream.isInitialized) {
                mTTDrawStream.setConfig(mContext, mConfig, mAdListener, bindEventListener())
            }
            mTTDrawStream.load(id)
        }
    }

    class ControllerHolder {
        /**
         * Built on first access, one per holder.
         */
        val mTTDrawStream: YYDrawStreamProxy by lazy { TTDrawStreamController() }
    }
}
