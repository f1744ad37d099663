/*
 * Loads a stream ad for one placement, preferring a platform and ad id cached by an earlier load
 * and asking the server which platform and id to use next. setStreamConfig must run before
 * loadStreamAd, which resets the retry counter and controller holder, starts any cached ad, then
 * posts the placement request. The server's answer is saved for the next load and loaded now only
 * when nothing was cached or the call is a retry. Controller errors and non-server request
 * failures feed back into refreshAd and share one retry counter.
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
import com.brabevel.yesdk.comm.bean.StreamMode
import com.brabevel.yesdk.comm.event.YYStreamProxy
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.comm.platform.csj.TTStreamController
import com.brabevel.yesdk.listener.StreamAdListener
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.utils.isInitialized

class StreamAd {
    /**
     * Set only by setStreamConfig; loadStreamAd passes it to EffectiveConfirm.confirm with a
     * message asking for the config call first, since the lateinit context and placement are read
     * afterwards.
     */
    private var isSetConfig: Boolean = false
    private lateinit var mConfig: AdPlacement
    private lateinit var mContext: Activity
    private lateinit var mAdListener: StreamAdListener
    /**
     * Replaced on every loadStreamAd; while it is null, loadTT does nothing.
     */
    private var mHolder: ControllerHolder? = null
    private val tag = "native streamAds"
    /**
     * Counts retries of the current load and is compared with retryFrequency both in the
     * controller error listener and in the request error callback.
     */
    private var retryCount: Int = 0
    private var retryFrequency: Int = 3

    fun setStreamConfig(context: Activity, config: AdPlacement): StreamAd {
        this.mContext = context
        this.mConfig = config
        this.isSetConfig = true
        return this
    }

    fun loadStreamAd(listener: StreamAdListener) {
        EffectiveConfirm.confirm(
            isSetConfig,
            "Please Invoke the Method 'setConfig()' before loadAd()"
        )
        this.mAdListener = listener
        // A new holder means a new lazily created controller, which is configured again with this
        // listener on its first load.
        this.mHolder = ControllerHolder()
        retryCount = 0
        showStreamAd()
    }

    private fun showStreamAd() {
        // 1 means a CSJ id was cached by an earlier refreshAd; 0 is what the code treats as no
        // cache.
        val lastPlatform = UESpUtils.getInt(mContext, "stream_last_platform")
        when (lastPlatform) {
            1 -> {
                //加载穿山甲广告
                val tt_id = UESpUtils.getString(mContext, "csj_stream_id")
                // With platform 1 but no stored id, nothing loads in this call, because
                // refreshAd(0) loads only when the stored platform is 0.
                if (!tt_id.isNullOrBlank()) {
                    loadTT(tt_id)
                }
            }
            0 -> {
                UELogger.i("$tag No Caches Start request Ad")
            }
            else -> {   //未知广告platform key
                mAdListener.onError(
                    getErrorCode(YYError.STM_UNKNOWN_PLATFORM),
                    "未知的广告平台-${lastPlatform},可能是当前版本不是最新或者其它原因,如有疑问,请联系示例科技相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
        // Runs in every case, even after an unknown-platform error, so the cache is refreshed for
        // the next load.
        refreshAd()
    }

    //刷新广告 默认无失败重取逻辑
    private fun refreshAd(lastPlatform: Int = 0) {
        checkPlatform(lastPlatform) { platform, id ->
            if (UESpUtils.getInt(mContext, "stream_last_platform") == 0 || lastPlatform != 0)
                loadAD(platform, id)
            // Only a known platform is saved, so an unknown one never reaches the else branch of
            // the next showStreamAd.
            if (platform == 1) UESpUtils.saveInt(mContext, "stream_last_platform", platform)
            //保存platform id
            when (platform) {
                1 -> {   //保存穿山甲广告id
                    UESpUtils.saveString(mContext, "csj_stream_id", id)
                }
                else -> {
                    UELogger.e("$tag Somethings ERROR,Unknown Platform!! Cannot save")
                }
            }
        }
    }

    /**
     * Dispatches a server-chosen platform; only 1 has a controller, and any other value is
     * reported to the listener as an unknown platform.
     */
    private fun loadAD(platform: Int, id: String) {
        when (platform) {
            1 -> loadTT(id)
            else -> {
                mAdListener.onError(
                    getErrorCode(YYError.STM_UNKNOWN_PLATFORM),
                    "未知的广告平台-${platform},可能是当前版本不是最新或者其它原因,如有疑问,请联系示例科技相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
    }

    /**
     * Created each time loadTT configures a controller; it turns controller failures into new
     * server requests.
     */
    private fun bindEventListener() = object : YYStreamProxy.UEEventListener {

        override fun onError(adPlatform: Int, errorCode: Int?, msg: String?) {
            UELogger.platformErrorMsg(tag, adPlatform, errorCode, msg)
            // One counter covers both ad-load and request retries and is reset by each load, so
            // one load gets at most three retries in total.
            if (retryCount < retryFrequency) {
                UELogger.i("$tag retrying, ${retryCount}")
                // The failing platform is sent as last_platform, so the retry loads whatever the
                // server picks. Example: counts 0, 1 and 2 retry; at 3 the error goes to the app
                // listener.
                refreshAd(adPlatform)
                retryCount++
            } else {
                mAdListener.onError(errorCode, msg)
            }
        }
    }

    //向服务器请求当前应使用的广告平台及广告id
    private fun checkPlatform(lastPlatform: Int = 0, block: (Int, String) -> Unit) {
        // The placement id is checked before the parameter map is built and any request is posted.
        EffectiveConfirm.confirm(mConfig.adID, "广告位id不能为空")
        val context: Context = mContext
        val adID = mConfig.adID
        val callback = object : UEHttpCallback<StreamMode>() {
            override fun success(result: StreamMode?) {
                if (result != null) {
                    UELogger.i("$tag request succeed,Next ${result.platform}")
                    block(result.platform, result.ad_id)
                } else {
                    val error = getErrorInfo(YYError.NO_DATA)
                    UELogger.w("$tag AdPlacement Exception: ${error.code} msg:${error.msg}")
                    // The same gate as in refreshAd keeps failures silent when a cached ad was
                    // already started on a first request.
                    if (UESpUtils.getInt(mContext, "stream_last_platform") == 0 || lastPlatform != 0)
                        mAdListener.onError(error.code, error.msg)
                }
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {
                // Server-reported errors go to the listener without a retry; only other error
                // types are retried.
                if (errType == YYBaseBean.SERVER_ERROR) {
                    UELogger.w("$tag AdPlacement Exception: $errCode msg:$errMsg")
                    if (UESpUtils.getInt(mContext, "stream_last_platform") == 0 || lastPlatform != 0)
                        mAdListener.onError(errCode, errMsg)
                } else {
                    UELogger.e("$tag request failed!! See code: $errCode msg:$errMsg")
                    if (retryCount < retryFrequency) {
                        UELogger.w("Server Exception: $errCode,retrying, Count-$retryCount")
                        refreshAd(lastPlatform)
                        retryCount++
                        return
                    }
                    if (UESpUtils.getInt(mContext, "stream_last_platform") == 0 || lastPlatform != 0)
                        mAdListener.onError(errCode, errMsg)
                }
            }
        }
        val adType = "4"
        val map: MutableMap<String, String> = HashMap()
        // The stored app id must be present; !! throws a NullPointerException when the stored
        // value is null.
        map["app_id"] = UESpUtils.getString(context, "ye_id")!!
        map["ad_id"] = adID
        map["app_type"] = "Android"
        map["ad_type"] = adType
        // Sent only on retries, telling the server which platform just failed.
        if (lastPlatform != 0) {
            map["last_platform"] = lastPlatform.toString()
        }
        val packageName: String = YYAppUtils.getPackageName(context)
        map["package_name"] = packageName
        map["speplat"] = "ksqw"
        map["sv"] = "6"
        // adType is fixed at "4", so the path is always ad/api/stream.
        val path = when (adType) {
            "4" -> "ad/api/stream"
            else -> ""
        }
        UEOkhttpUtils.post(URL.getAPI(path)).setParams(map).request(callback)
    }

    private fun loadTT(id: String) {
        // Null before loadStreamAd, in which case the call is skipped.
        mHolder?.apply { //this :ControllerHolder
            // setConfig runs only when the isInitialized check reports false; load(id) runs on
            // every call.
            if (!this::mTTStream.isInitialized) {
                mTTStream.setConfig(mContext, mConfig, mAdListener, bindEventListener())
            }
            mTTStream.load(id)
        }
    }

    class ControllerHolder {
        /**
         * Created on first access, so each holder makes at most one TTStreamController.
         */
        val mTTStream: YYStreamProxy by lazy {
            TTStreamController()
        }
    }
}
