/*
 * Requests a banner placement from the ad server, then hands the returned ad ID to one of four
 * platform controllers chosen by a numeric platform code. setBannerConfig must run before
 * loadAdBanner, which resets the shared retry counter and builds a fresh ControllerHolder before
 * the first request. Results and errors reach the caller through its BannerAdListener. Platform
 * load failures come back through an internal listener that requests again, naming the failing
 * platform; transport failures request again from the HTTP callback. After destroy, load calls do
 * nothing until loadAdBanner runs again.
 */
package com.brabevel.yesdk.ad

import android.app.Activity

import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.UEOkhttpUtils
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.base.utils.EffectiveConfirm
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.bean.BannerAdMode
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.comm.platform.csj.TTBannerController
import com.brabevel.yesdk.comm.platform.personalise.YYBannerPersonaliseController
import com.brabevel.yesdk.comm.platform.store.YYBannerStoreController
import com.brabevel.yesdk.comm.platform.yy.YYBannerController
import com.brabevel.yesdk.listener.BannerAdListener
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.utils.isInitialized

class BannerAd {
    private lateinit var mPlacement: AdPlacement
    private lateinit var mContext: Activity
    private lateinit var mBannerAdListener: BannerAdListener
    private val tag = "bannerAds"
    /**
     * Null before the first loadAdBanner and after destroy; every load method then skips its
     * controller.
     */
    private var mHolder: ControllerHolder? = null
    private var retryNum = 0
    private var retryFrequency = 3 // 重试次数
    /**
     * loadAdBanner checks this through EffectiveConfirm, and nothing sets it back to false.
     */
    private var isSetConfig = false

    fun setBannerConfig(context: Activity, config: AdPlacement): BannerAd {
        this.mContext = context
        this.mPlacement = config
        this.isSetConfig = true
        return this
    }

    fun loadAdBanner(bannerAdListener: BannerAdListener) {
        EffectiveConfirm.confirm(isSetConfig, "UEAds  Please Call the Method 'BannerConfig' First!! ")
        this.mBannerAdListener = bannerAdListener
        this.retryNum = 0
        // A new holder per load means each controller's setInitConfig sees the current placement
        // and listener.
        this.mHolder = ControllerHolder()
        showBannerAd()
    }

    fun destroy() {
        mHolder?.destroy()
        mHolder = null
    }

    private fun showBannerAd(errorP: Int = 0) {
        // errorP becomes the last_platform request parameter; the default 0 marks a first request
        // and leaves it out.
        fetchBanner(errorP) { platform, adId ->
            loadAD(platform, adId)
            // Saved for any code, unknown ones included, and right after the load starts, whatever
            // its outcome; codes 6, 10 and 11 all share one ID key.
            UESpUtils.saveInt(mContext, "banner_last_platform", platform)
            when (platform) {
                1 -> { //穿山甲
                    UESpUtils.saveString(mContext, "csj_banner_id", adId)
                }
                6, 10, 11 -> { //yy平台
                    UESpUtils.saveString(mContext, "yy_banner_id", adId)
                }
                else -> {
                    UELogger.e("$tag Somethings ERROR, Unknown Platform!! Do not save")
                }
            }
        }
    }

    /**
     * Maps 1 to the TT controller, 6 to YY, 10 to the store controller and 11 to the personalise
     * controller. Any other code goes straight to the listener as BAN_UNKNOWN_PLATFORM, with no
     * retry.
     */
    private fun loadAD(platform: Int, id: String) {
        when(platform){
            1 -> { //穿山甲
                loadTTBanner(id)
            }
            6 -> {
                loadYYBanner(id)
            }
            10 -> { //商店一
                loadYYStoreBanner(id)
            }
            11 -> { //商店二
                loadYYAppStoreBanner(id)
            }
            else -> {
                this.mBannerAdListener.onError(
                    getErrorCode(YYError.BAN_UNKNOWN_PLATFORM),
                    "未知的广告平台-$platform,可能是当前版本不是最新或者其它原因,如有疑问,请联系星河相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
    }

    private fun bindEventListener(): YYBannerProxy.UEInternalEventListener {
        return object : YYBannerProxy.UEInternalEventListener {
            override fun onError(errorP: Int, code: Int?, msg: String?) {
                UELogger.platformErrorMsg(tag,errorP,code,msg)
                // retryNum is shared with the network-error retry in fetchBanner, and loadAdBanner
                // resets it. With retryFrequency 3, counts 0, 1 and 2 retry, so the fourth
                // platform failure reaches the listener.
                if (retryNum < retryFrequency) {
                    UELogger.i("$tag retrying, $retryNum")
                    // Passing the failing platform as errorP makes the next request carry it as
                    // last_platform; the counter goes up only after the new request is issued.
                    showBannerAd(errorP)
                    retryNum++
                } else {
                    mBannerAdListener.onError(code, msg)
                }
            }
        }
    }

    //获取广告信息
    private fun fetchBanner(
        lastPlatform: Int = 0,
        block: (platform: Int,adId: String) -> Unit
    ) {
        val tAdId = mPlacement.adID
        EffectiveConfirm.confirm(tAdId, "Banner广告位id为空，请先填写广告位ID!!")
        val callback = object : UEHttpCallback<BannerAdMode>() {
            override fun success(result: BannerAdMode?) {
                result?.let {
                    UELogger.i("$tag request succeed,Show ${result.platform}")
                    block(result.platform, result.ad_id)
                }?: apply {
                    val info = getErrorInfo(YYError.NO_DATA)
                    UELogger.w("$tag AdPlacement Exception: ${info.code} msg:${info.msg}")
                    mBannerAdListener.onError(info.code, info.msg)
                }
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {
                when (errType) {
                    // Server-reported errors go to the listener at once and are never retried.
                    YYBaseBean.SERVER_ERROR -> {
                        UELogger.w("$tag AdPlacement Exception: $errCode msg:$errMsg")
                        mBannerAdListener.onError(errCode, errMsg)
                    }
                    else -> {
                        UELogger.e("$tag request failed!! See: errorCode: $errCode")
                        // Allows one fewer retry than the platform path: counts 0 and 1 request
                        // again, so the third transport failure is reported. These retries omit
                        // last_platform.
                        if (retryNum < retryFrequency - 1) {
                            UELogger.w("Server Exception: $errCode retrying, Count-$retryNum")
                            showBannerAd()
                            retryNum++
                        } else {
                            mBannerAdListener.onError(errCode, errMsg)
                        }
                    }
                }
            }
        }
        val params = HashMap<String, String>()
        // The !! throws NullPointerException if no "ye_id" string has been saved beforehand.
        params["app_id"] = UESpUtils.getString(mContext, "ye_id")!!
        params["ad_id"] = tAdId
        params["app_type"] = "Android"
        params["ad_type"] = "3"
        //0 或者上报注意排重
        if (lastPlatform != 0) {
            params["last_platform"] = lastPlatform.toString()
        }
        params["package_name"] = YYAppUtils.getPackageName(mContext)
        params["speplat"] = "ksqw"
        params["sv"] = "6"
        UEOkhttpUtils.post(URL.getAPI("ad/api/banner")).setParams(params).request(callback)
    }

    private fun loadTTBanner(id: String) {
        // If destroy already ran, the holder is null and nothing loads. A response that arrives
        // after destroy still saves its platform and ID to preferences.
        mHolder?.run {
            // setInitConfig runs only while the isInitialized check on the lazy property fails, so
            // each controller is configured once per holder.
            if(!::mTTBanner.isInitialized){
                mTTBanner.setInitConfig(mContext, mPlacement, mBannerAdListener, bindEventListener())
            }
            mTTBanner.startLoad(id)
        }
    }

    private fun loadYYBanner(id: String) {
        mHolder?.run {
            if (!::mYYBanner.isInitialized){
                // This controller gets no internal listener, so platform 6 failures never reach
                // bindEventListener and are not retried by this class.
                mYYBanner.setInitConfig(mContext, mPlacement, mBannerAdListener, null)
            }
            mYYBanner.startLoad(id)
        }
    }

    private fun loadYYStoreBanner(id:String) {
        mHolder?.run {
            if (!::mYYStore.isInitialized){
                mYYStore.setInitConfig(mContext, mPlacement, mBannerAdListener, bindEventListener())
            }
            mYYStore.startLoad(id)
        }
    }

    private fun loadYYAppStoreBanner(id: String) {
        mHolder?.run {
            if (!::mYYAppStore.isInitialized){
                mYYAppStore.setInitConfig(mContext, mPlacement, mBannerAdListener, bindEventListener())
            }
            mYYAppStore.startLoad(id)
        }
    }

    /**
     * Holds one lazily created controller per platform, so only platforms the server actually
     * returns get a controller.
     */
    class ControllerHolder {
        val mTTBanner: YYBannerProxy by lazy {
            TTBannerController()
        }
        val mYYBanner: YYBannerProxy by lazy {
            YYBannerController()
        }
        val mYYStore: YYBannerProxy by lazy {
            YYBannerStoreController()
        }
        val mYYAppStore: YYBannerProxy by lazy {
            YYBannerPersonaliseController()
        }

        fun destroy(){
            // Each controller is destroyed only when the same isInitialized check used before
            // setInitConfig passes.
            if(::mYYAppStore.isInitialized){
                mYYAppStore.destroy()
                UELogger.i("Module YYAppStore-bannerAd destroyed")
            }
            if(::mTTBanner.isInitialized){
                mTTBanner.destroy()
                UELogger.i("Module C-bannerAd destroyed")
            }
            if (::mYYBanner.isInitialized){
                mYYBanner.destroy()
                UELogger.i("Module YY-bannerAd destroyed")
            }
            if (::mYYStore.isInitialized){
                mYYStore.destroy()
                UELogger.i("Module YY_Store-bannerAd destroyed")
            }
        }
    }
}
