/*
 * Pairs an integer code with a payload of any type and an optional message.
 */
package com.brabevel.yesdk.comm.bean

data class ReportEventMode(
    val code: Int,
    val data: Any?,
    val msg: String?
)
