/*
 * Pairs a numeric error code with its message; both fields are mutable.
 */
package com.brabevel.yesdk.comm.platform

data class ErrorInfo(var code: Int, var msg: String)
