/*
 * Holds one banner ad slot's ids, platform code and ad type.
 */
package com.brabevel.yesdk.comm.bean

data class BannerAdMode(
    val app_id: String,
    val ad_id: String,
    val unit_id: String?,
    val api_key: String?,
    val platform: Int,
    val ad_type: Int
)
