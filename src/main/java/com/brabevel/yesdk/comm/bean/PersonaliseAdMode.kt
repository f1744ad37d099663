/*
 * Gson model of a personalised ad with optional app details; JSON keys plan_b, tag_m_id and
 * jump_way fill pkgName, tag and jumpWay.
 */
package com.brabevel.yesdk.comm.bean

import com.google.gson.annotations.SerializedName

/**
 *Description: 个性化广告
 */
data class PersonaliseAdMode(
    val ad_file: String,
    val ad_link: String?,
    val appId: Int,
    val appInfo: AppInfo?,
    val customadtype: Int,
    val permission_info: String?,
    val privacy_policy: String?,
    val link_id: Int,
    @SerializedName("plan_b")
    val pkgName: String?,
    @SerializedName("tag_m_id")
    val tag: String,
    @SerializedName("jump_way")
    val jumpWay: Int
) {
    /**
     * App details; the JSON key packagename fills packageName.
     */
    data class AppInfo(
        val appname: String,
        val developername: String,
        val size: String,
        val updatetime: String,
        val version: String,
        val icon: String,
        @SerializedName("packagename")
        val packageName: String
    )

    /**
     * Plain vals, so Java reads them through Companion getters, not as static constants.
     */
    companion object {
        val DOWNLOAD_APP = 1      //下载app
        val WAKEUP_APP = 2        //唤醒app
        val OPEN_WEBSITE = 3      //打开网址
    }
}
