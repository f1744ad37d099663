/*
 * Loads an interstitial ad through one of three platform controllers that a server response
 * chooses. It also uses a platform and ad id cached in shared preferences from the previous
 * request, so loading can start without waiting for the network. A caller sets the config, then
 * calls loadInterstitialAd, which resets the cache on an orientation change, starts any cached
 * platform and always asks the server for the current choice. Controller errors and network
 * failures go back into refreshAdInfo under one shared retry counter. show and destroy reach
 * whichever controllers the current ControllerHolder has created.
 */
package com.brabevel.yesdk.ad

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.UEOkhttpUtils
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.base.utils.EffectiveConfirm
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.bean.InterstitialAdMode
import com.brabevel.yesdk.comm.event.YYInterstitialProxy
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.csj.TTInterstitialController
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.comm.platform.personalise.YYInterstitialPersonaliseController
import com.brabevel.yesdk.comm.platform.store.YYInterstitialStoreController
import com.brabevel.yesdk.listener.InterstitialAdListener
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.utils.isInitialized

import java.util.HashMap

class InterstitialAd {

    /**
     * Only setInterstitialAdConfig sets this. loadInterstitialAd checks it with
     * EffectiveConfirm.confirm before touching mContext and mConfig, which are lateinit and unset
     * until then.
     */
    private var isSetConfig = false
    private lateinit var mContext: Activity
    private lateinit var mConfig: AdPlacement
    /**
     * Each loadInterstitialAd creates a new holder and destroy clears it, so show after destroy
     * does nothing until the next load.
     */
    private var mHolder: ControllerHolder? = null
    private val tag="interstitialAds"
    /**
     * Counts retries for the current load. loadInterstitialAd resets it to 0, and both controller
     * errors and non-server network failures raise it.
     */
    private var retryCount = 0
    /**
     * Retry limit compared with retryCount: with 2, a retry happens while the count is 0 or 1.
     */
    private var retryFrequency = 2

    private lateinit var mInterstitialListener: InterstitialAdListener

    /**
     * 插屏广告初始化
     */
    fun setInterstitialAdConfig(
        context: Activity,
        posId: String,
        isVertical: Boolean,
        minVideoDuration: Int,
        maxVideoDuration: Int
    ) {
        // Delegates to the AdPlacement overload and drops the returned instance, so this overload
        // returns Unit.
        setInterstitialAdConfig(
            context,
            AdPlacement.Builder()
                .setAdId(posId)
                .setMinVideoDuration(minVideoDuration)
                .setMaxVideoDuration(maxVideoDuration)
                .isVertical(isVertical)
                .build()
        )
    }

    /**
     * 插屏广告初始化
     */
    fun setInterstitialAdConfig(
        context: Activity,
        config: AdPlacement
    ): InterstitialAd {
        this.mContext = context
        this.mConfig = config
        // Returns this so a load can be chained onto the config call.
        this.isSetConfig = true
        return this
    }

    /**
     * 加载插屏广告
     */
    fun loadInterstitialAd(interstitialListener: InterstitialAdListener) {
        EffectiveConfirm.confirm(
            isSetConfig,
            "UEAds  Please Invoke the Method 'BannerConfig' First!! "
        )
        mInterstitialListener = interstitialListener
        // vertical true counts as portrait. If it differs from the orientation saved by the
        // previous load, the cached platform is reset to 0 so an ad cached for the other
        // orientation is not reused. Example: the saved value is ORIENTATION_LANDSCAPE and
        // vertical is true, so the platform becomes 0 and showInterstitialAd starts nothing until
        // the server answers.
        val newOrientation = mConfig.vertical
        val lastOrientation= UESpUtils.getInt(mContext,"interstitial_last_orientation")
        if(lastOrientation== Configuration.ORIENTATION_PORTRAIT){
            if(!newOrientation){
                UESpUtils.saveInt(mContext,"interstitial_last_platform",0)
            }
        }else if(lastOrientation== Configuration.ORIENTATION_LANDSCAPE){
            if(newOrientation){
                UESpUtils.saveInt(mContext,"interstitial_last_platform",0)
            }
        }
        // Saved only after the comparison above, so the next load compares against this call's
        // orientation.
        if(newOrientation) {
            UESpUtils.saveInt(mContext,"interstitial_last_orientation",Configuration.ORIENTATION_PORTRAIT)
        }else if(!newOrientation) {
            UESpUtils.saveInt(mContext,"interstitial_last_orientation",Configuration.ORIENTATION_LANDSCAPE)
        }
        mHolder = ControllerHolder()
        retryCount = 0
        showInterstitialAd()
    }

    /**
     * Forwards to every controller the current holder has created; before any load it does
     * nothing.
     */
    fun show() {
        mHolder?.show()
    }

    fun destroy() {
        mHolder?.destroy()
        mHolder = null
    }

    /**
     * Starts loading from the cached platform and ad id before asking the server, then always
     * calls refreshAdInfo with no error platform.
     */
    private fun showInterstitialAd() {
        val lastPlatform= UESpUtils.getInt(mContext, "interstitial_last_platform")
            when (lastPlatform) {
                // Nothing is cached, so the load waits for the server response in refreshAdInfo,
                // which sees platform 0 and loads at once.
                0 ->{
                    UELogger.i("$tag No Caches Start request Ad")
                }

                1 -> {
                    val adId = UESpUtils.getString(mContext, "csj_interstitial_id")
                    // The id is asserted non-null; refreshAdInfo saves it together with platform
                    // 1.
                    loadTT(adId!!)
                }

                10 -> {
                    val adId = UESpUtils.getString(mContext, "yy_interstitial_id")
                    loadYYStore(adId!!)
                }

                11 -> {
                    val adId = UESpUtils.getString(mContext, "yy_interstitial_id")
                    loadYYAppStore(adId!!)
                }

                else -> {
                    mInterstitialListener.onError(
                        getErrorCode(YYError.INTS_UNKNOWN_PLATFORM),
                        "未知的广告平台-$lastPlatform,可能是sdk版本过低或者其他情况,如有疑问,请联系星河相关同学")
                    UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
                }
            }
        // When a cached platform is already loading, this request only refreshes the cache for the
        // next load.
        refreshAdInfo()
    }

    /**
     * errorP is the platform that just failed, or 0 for a normal request. A nonzero value makes
     * the request send last_platform and forces the result to be loaded.
     */
    private fun refreshAdInfo(errorP: Int=0) {
        getCheckInterstitialAd(errorP) { platform,adId->
            if (UESpUtils.getInt(mContext,  "interstitial_last_platform")==0||errorP!=0) {
                loadAD(platform, adId)
            }
            // Only the three known codes are cached, so an unknown server platform leaves the
            // previous cache unchanged.
            if (platform==1||platform==10||platform==11) UESpUtils.saveInt(mContext,  "interstitial_last_platform",platform)
            when(platform){
                1->UESpUtils.saveString(mContext,"csj_interstitial_id",adId)
                10,11->UESpUtils.saveString(mContext,"yy_interstitial_id",adId)
                else->UELogger.e("$tag Somethings ERROR, Unknown Platform!! Do not save")
            }
        }
    }

    /**
     * Maps platform codes to holder controllers: 1 to the TT controller, 10 to the store
     * controller and 11 to the personalise controller.
     */
    private fun loadAD(platform: Int, id: String) {
        when (platform) {
            1 -> loadTT(id)
            10 -> loadYYStore(id)
            11 -> loadYYAppStore(id)
            else -> {
                mInterstitialListener.onError(
                    getErrorCode(YYError.INTS_UNKNOWN_PLATFORM),
                    "未知的广告平台-$platform,可能是sdk版本过低或者其他情况,如有疑问,请联系星河相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
    }


    /**
     * Builds a new listener on each call. Each controller receives its own at setConfig time, and
     * all of them share retryCount and mInterstitialListener.
     */
    private  fun bindEventListener()=object :YYInterstitialProxy.UEInternalEventListener{

        override fun onError(errorPlatform:Int,code: Int?, msg: String?) {
            UELogger.platformErrorMsg(tag, errorPlatform, code, msg)
            // retryCount is shared with the network retries in getCheckInterstitialAd and is reset
            // by each load. With retryFrequency 2, at most two retries happen per load before the
            // error reaches the caller.
            if (retryCount < retryFrequency) {
                UELogger.i("$tag retrying, $retryCount")
                // Passing the failed platform makes the retry send it as last_platform and load
                // whatever the server returns, even when a platform is cached.
                refreshAdInfo(errorPlatform)
                retryCount++
            } else {
                mInterstitialListener.onError(code, msg)
            }
        }
    }

    /**
     * Posts the placement request and calls block with the server's platform and ad id. Errors
     * reach the listener only when nothing cached is loading, that is when the cached platform is
     * 0 or this is a retry.
     */
    private fun getCheckInterstitialAd(errorP: Int,block: (Int, String) -> Unit) {
        val adId = mConfig.adID
        EffectiveConfirm.confirm(adId, "插屏广告位id为空，请先填写广告位ID!!")
        val context: Context = mContext
        val callback = object : UEHttpCallback<InterstitialAdMode>(){
            override fun success(result: InterstitialAdMode?) {
                if(result!=null){
                    UELogger.i("$tag request succeed,Next ${result.platform}")
                    block(result.platform,result.ad_id)
                }else{
                    // A successful response without data is not retried.
                    var errorInfo =getErrorInfo(YYError.NO_DATA)
                    UELogger.w("$tag AdPlacement Exception: ${errorInfo.code} msg:${errorInfo.msg}")
                    if (UESpUtils.getInt(mContext, "interstitial_last_platform")==0||errorP!=0) {
                        mInterstitialListener.onError(
                            errorInfo.code,
                            errorInfo.msg
                        )
                    }
                }
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {
                // Server-reported errors are passed on without a retry. Other failure types retry
                // through refreshAdInfo until retryCount reaches retryFrequency.
                if (errType==YYBaseBean.SERVER_ERROR){
                    UELogger.w("$tag AdPlacement Exception: $errCode msg:$errMsg")
                    if (UESpUtils.getInt(mContext, "interstitial_last_platform")==0||errorP!=0) {
                        mInterstitialListener.onError(
                            errCode,
                            errMsg
                        )
                    }
                }else {
                    UELogger.e("$tag request failed!! See code: $errCode msg:$errMsg")
                    if (retryCount < retryFrequency) {
                        UELogger.w("Server Exception: $errCode Start retry Num-$retryCount" )
                        refreshAdInfo(errorP)
                        retryCount++
                    } else {
                        // Example: with a cached platform already loading and errorP 0, the final
                        // error is only logged, since the cached ad may still load.
                        if (UESpUtils.getInt(mContext, "interstitial_last_platform")==0||errorP!=0) {
                            mInterstitialListener.onError(errCode, errMsg)
                        }
                    }
                }
            }
        }
        val adType = "2"
        val params = HashMap<String, String>()
        // Asserts that the app id saved under ye_id is present; a missing value throws here before
        // any request is sent.
        params["app_id"] = UESpUtils.getString(context, "ye_id")!!
        params["ad_id"] = adId!!
        params["app_type"] = "Android"
        params["ad_type"] = adType
        // Only retries carry last_platform.
        if (errorP != 0) {
            params["last_platform"] = errorP.toString()
        }
        params["package_name"] = YYAppUtils.getPackageName(context)
        params["speplat"] = "ksqw"
        params["sv"] = "6"
        // 插屏广告类型对应的接口路径
        val api = when (adType) {
            "2" -> "ad/api/screen"
            else -> ""
        }
        // Sends to the path for ad type 2. The callback above calls refreshAdInfo again on
        // retryable failures.
        UEOkhttpUtils.post(URL.getAPI(api)).setParams(params).request(callback)
    }

    private fun loadTT(id: String) {
        mHolder?.let {
            // Reading mTTInterstitial creates the controller through lazy on first use. setConfig
            // runs only when isInitialized reports false, while loadAd runs on every call.
            if (!it::mTTInterstitial.isInitialized) it.mTTInterstitial.setConfig(
                mContext,
                mConfig,
                mInterstitialListener,
                bindEventListener()
            )
            it.mTTInterstitial.loadAd(id)
        }
    }

    private fun loadYYStore(id: String) {
        mHolder?.let {
            if (!it::mYYStoreInterstitial.isInitialized) it.mYYStoreInterstitial.setConfig(
                mContext,
                mConfig,
                mInterstitialListener,
                bindEventListener()
            )
            it.mYYStoreInterstitial.loadAd(id)
        }
    }

    private fun loadYYAppStore(id: String) {
        mHolder?.let {
            if (!it::mYYAppStore.isInitialized) it.mYYAppStore.setConfig(
                mContext,
                mConfig,
                mInterstitialListener,
                bindEventListener()
            )
            it.mYYAppStore.loadAd(id)
        }
    }

    /*渠道策略*/

    private class ControllerHolder {
        /**
         * Each lazy delegate creates its controller the first time a load method reads it, so a
         * holder only contains the platforms used during its load.
         */
        val mTTInterstitial: YYInterstitialProxy by lazy {
            TTInterstitialController()
        }
        val mYYStoreInterstitial: YYInterstitialProxy by lazy {
            YYInterstitialStoreController()
        }
        val mYYAppStore: YYInterstitialProxy by lazy {
            YYInterstitialPersonaliseController()
        }

        /**
         * Calls show on every created controller, so if retries loaded more than one platform,
         * each of them is asked to show.
         */
        fun show() {
            if (::mTTInterstitial.isInitialized) mTTInterstitial.show()
            if (::mYYStoreInterstitial.isInitialized) mYYStoreInterstitial.show()
            if (::mYYAppStore.isInitialized) mYYAppStore.show()
        }
        /**
         * Destroys only controllers that were created, in the order personalise, TT, then store.
         */
        fun destroy() {
            if (::mYYAppStore.isInitialized) {
                mYYAppStore.destroy()
                UELogger.i("Module YYAppStore-interstitialAds destroyed")
            }
            if (::mTTInterstitial.isInitialized) {
                mTTInterstitial.destroy()
                UELogger.i("Module C-interstitialAds destroyed")
            }
            if (::mYYStoreInterstitial.isInitialized) {
                mYYStoreInterstitial.destroy()
                UELogger.i("Module YYStore-interstitialAds destroyed")
            }
        }
    }
}
