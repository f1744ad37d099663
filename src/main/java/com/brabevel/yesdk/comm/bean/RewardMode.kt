/*
 * Holds app and ad ids, an optional unit id and key, and platform and type codes.
 */
package com.brabevel.yesdk.comm.bean

data class RewardMode(
    val app_id: String,
    val ad_id: String,
    val unit_id: String?,
    val api_key: String?,
    val platform: Int,
    val ad_type: Int
)
