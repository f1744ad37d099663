/*
 * Reads and writes SDK settings in the private preference file ye_ad_config through
 * SecuritySharedPreference, and defines the keys used there. Each call builds a new
 * SecuritySharedPreference instance; none is kept. A missing string reads as null and a missing
 * int as 0. The keys cover stored ids, per-format ids for the C and YY platforms, and records of
 * the last platform and orientation used by each rotation.
 */
package com.brabevel.yesdk.utils

import android.content.Context

internal object UESpUtils {

    // config tag
    private const val CONFIG_NAME = "ye_ad_config"


    private fun getSp(context: Context) =
        SecuritySharedPreference(context, CONFIG_NAME, Context.MODE_PRIVATE)

    /**
     * Returns null when the key is absent; the controllers use !! on YOUE_ID, so an unset id
     * throws there.
     */
    fun getString(context: Context,key : String) = getSp(context).getString(key, null)

    /**
     * A missing key reads as 0, which cannot be told apart from a stored 0.
     */
    fun getInt(context: Context,key : String) = getSp(context).getInt(key, 0)

    fun saveString(context: Context,key : String,value: String?) {
        // A null or blank value is skipped, so any earlier value stays in place rather than being
        // cleared.
        if (!value.isNullOrBlank()) with(getSp(context).edit()) {
            putString(key, value)
            apply()
        }
    }


    /**
     * Any int is written, including 0.
     */
    fun saveInt(context: Context,key : String, value: Int) {
        with(getSp(context).edit()) {
            putInt(key,value)
            apply()
        }
    }

    fun clearAll(context: Context) {
        // Removes every key in the file, including ids, and apply writes the change without
        // waiting.
        getSp(context).edit().clear().apply()
    }

    // -----------------------------------------------------------


    /**
     * 游戏ID对应后台生成收入ID
     */
    const val YOUE_ID = "ye_id"
    /**
     * 游戏用户ID对应生成的用户ID
     */
    const val Y_AUID = "yy_auid"
    /**
     * 设备ID
     */
    const val Y_DID = "yy_d_id"
    /**
     * 原C卡 csj卡id
     */
    const val C_BANNER_ID = "csj_banner_id"

    /**
     * 信息流 C卡id
     */
    const val C_DRAW_STREAM_ID = "csj_draw_stream_id"

    /**
     * 中插视频id
     */
    const val C_FULLSCREEN_VIDEO_ID = "csj_fullScreen_video_id"

    /**
     * C平台 上次请求成功的分配id
     */
    const val C_ID = "csj_id"

    /**
     * 原C卡 插屏id
     */
    const val C_INTERSTITIAL_ID = "csj_interstitial_id"

    /**
     *  原C卡 激励视频id
     */
    const val C_REWARD_ID = "csj_rewardVideo_id"

    /*
        原C卡
    * 开屏id */
    const val C_SPLASH_ID = "csj_splash_id"

    // 原C卡信息流id
    const val C_STREAM_ID = "csj_stream_id"

    /* -----------------------------------------------
       -------------- 轮训所需缓存数据 ---------------
     */

    /**
     * 横幅图或者浮窗 的轮训记录
     */
    const val BANNER_P  = "banner_last_platform"
    /**
     * 信息流的轮训
     */
    const val STREAM_P = "stream_last_platform"

    /**
     * 选取上次插屏加载的平台
     */
    const val INTERSTITIAL_P = "interstitial_last_platform"

    /**
     * 上次加载失败时缓存的插屏屏幕方向
     */
    const val INTERSTITIAL_LAST_O = "interstitial_last_orientation"

    /**
     * 选取上次开屏加载的平台
     */
    const val SPLASH_P = "splash_last_platform"

    /**
     * 选取上次激励视频加载的平台
     */
    const val REWARD_V_P = "rewardVideo_last_platform"

    /**
     * 上次加载失败时缓存的激励视频屏幕方向
     */
    const val REWARD_V_LAST_O = "rewardVideo_last_orientation"

    /**
     * 信息流 双图的轮训
     */
    const val DRAW_STREAM_P = "draw_stream_last_platform"

    /**
     * 中插视频的轮训
     */
    const val FULLSCREEN_V_P = "fullScreen_video_last_platform"

    /**
     * 上次加载失败时缓存的中插视频屏幕方向
     */
    const val FULLSCREEN_V_LAST_O = "fullScreen_video_last_orientation"

    /**
     * The YY platform id keys mirror the C card keys above and are read and written with the same
     * helpers.
     */
    const val Y_BANNER_ID = "yy_banner_id"

    const val Y_GARBAGE_ID = "yy_garbage_id"

    const val Y_INTERSTITIAL_ID = "yy_interstitial_id"

    const val Y_SPLASH_ID = "yy_splash_id"

}
