package com.brabevel.yesdk.comm.bean

/**
 * desc   :视频流广告
 */
data class DrawStreamMode(
    val ad_id: String,
    val ad_type: Int,
    val app_id: String,
    val platform: Int
)
