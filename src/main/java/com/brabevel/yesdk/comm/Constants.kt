/*
 * Gathers the SDK's shared constants: ad type codes, show and click event codes, platform codes,
 * cache folder paths, log prefixes and one tag per ad format.
 */
package com.brabevel.yesdk.comm

object Constants {

    const val minTimeOut = 1800

    const val retryFrequency = 2

    const val UE_VERSION = "1.3.6.5"

    const val secret = "YOUR_SECRET"

    const val C_PLATFORM = 1

    const val Y_PLATFORM = 6

    const val STORE_ALLIANCE = 10 //应用商店

    const val TYPE_CUSTOM_AD = "" //自定义广告

    /**
     * Ad type codes are Strings, while the bean classes hold ad_type as an Int, so comparing the
     * two needs a conversion.
     */
    const val TYPE_SPLASH = "1" //开屏广告

    const val TYPE_INTERSTITIAL = "2" //插屏广告

    const val TYPE_BANNER = "3" //横幅广告

    const val TYPE_STREAM = "4" //信息流广告

    const val TYPE_DRAW_STREAM = "6" //视频流广告

    const val TYPE_FULL_SCREEN_V = "5" //全屏视频广告

    const val TYPE_REWARD = "7" //激励视频广告

    const val EVENT_SHOW = 1

    const val EVENT_CLICK = 2

    const val SV = "6"

    /**
     * Both cache paths begin with a slash, so they can be appended straight onto a directory path.
     */
    const val FILE_PATH_RESOURCE = "/yy_cache_resource"

    const val FILE_PATH_DOWNLOAD = "/yy_cache_download"

    const val ANDROID = "Android"

    const val PERSONALISE_AD = 11

    //log 前缀
    const val YOUE_AD_SDK = "UEAds "

    /**
     * Each log prefix ends in a space so the message text can follow it directly.
     */
    const val YOUE_AD_MSG = "UEAd_Msg "

    //广告tag
    /**开屏*/
    const val SPLASH_TAG = "splashAds"

    /**插屏*/
    const val INTERSTITIAL_TAG = "interstitialAds"

    /**横幅*/
    const val BANNER_TAG = "bannerAds"

    /**信息流*/
    const val NATIVE_STREAM_TAG = "native streamAds"

    /**视频流*/
    const val DRAW_NATIVE_STREAM_TAG = "draw native streamAds"

    /**全屏视频*/
    const val FULLSCREEN_VIDEO_TAG = "fullscreenVideoAds"

    /**激励视频*/
    const val REWARD_VIDEO_TAG = "rewardVideoAds"

}
