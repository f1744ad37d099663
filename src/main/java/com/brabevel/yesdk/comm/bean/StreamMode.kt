/*
 * Holds ad and app ids with integer ad type and platform, none nullable.
 */
package com.brabevel.yesdk.comm.bean

data class StreamMode(
    val ad_id: String,
    val ad_type: Int,
    val app_id: String,
    val platform: Int
)
