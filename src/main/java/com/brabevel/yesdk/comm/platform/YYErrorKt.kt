/*
 * Turns YYError constants into numeric codes and ErrorInfo values. The file's JvmName makes Java
 * callers use YYErrorKt as the class name. Each lookup falls back to 1000 when the constant has no
 * entry. The platform overload puts a platform number in front of the digits. The extension forms
 * delegate to the top-level functions.
 */
@file:JvmName("YYErrorKt")

package com.brabevel.yesdk.comm.platform

/**
 * Every constant except NO_DATA has an entry, so only NO_DATA gets the 1000 fallback here.
 */
private val sdkError: Map<YYError, Int> = mapOf(
    YYError.SP_UNKNOWN_PLATFORM to 6011,
    YYError.SP_ILLEGAL_SIZE to 4013,
    YYError.SP_BD_AD_FAILED to 4101,
    YYError.SP_IMB_AD_FAILED to 8101,
    YYError.SP_RENDER_FAILED to 6102,
    // Interstitial
    YYError.INTS_UNKNOWN_PLATFORM to 6021,
    YYError.INTS_TX_RENDER_FAILED to 2202,
    YYError.INTS_BD_AD_FAILED to 4202,
    @Suppress("SpellCheckingInspection") YYError.INTS_IMB_FAILED to 8201,
    // BANNER
    YYError.BAN_UNKNOWN_PLATFORM to 6031,
    YYError.BAN_BD_AD_FAILED to 4301,
    YYError.BAN_MTG_AD_FAILED to 5301,
    @Suppress("SpellCheckingInspection") YYError.BAN_IMB_FAILED to 8301,
    // FEED
    YYError.STM_UNKNOWN_PLATFORM to 6041,
    YYError.STM_TT_NO_DATA to 1401,
    YYError.STM_TX_NO_DATA to 2401,
    YYError.STM_KS_NO_DATA to 8401,
    YYError.STM_TX_RENDER_FAILED to 2402,
    // FULLSCREEN
    YYError.FCV_UNKNOWN_PLATFORM to 6051,
    YYError.FCV_TX_RENDER_FAILED to 2502,
    YYError.FCV_MTG_SHOW_FAILED to 5501,
    YYError.FCV_MTG_LOAD_FAILED to 5502,
    YYError.FCV_OW_VIDEO_ERROR to 7052,
    // D FEEDS
    YYError.D_STM_UNKNOWN_PLATFORM to 6061,
    YYError.D_STM_TT_NO_DATA to 1601,
    YYError.D_STM_KS_NO_DATA to 9601,
    YYError.D_STM_KS_VIDEO_ERROR to 9602,
    // REWARD VIDEO
    YYError.RWD_UNKNOWN_PLATFORM to 6071,
    YYError.RWD_TT_VIDEO_ERROR to 1701,
    YYError.RWD_BD_AD_FAILED to 4701,
    YYError.RWD_BD_VIDEO_DOWNLOAD_FAILED to 4702,
    YYError.RWD_MTG_LOAD_FAILED to 5701,
    YYError.RWD_MTG_SHOW_FAILED to 5702,
    YYError.RWD_OW_VIDEO_ERROR to 7072
)

/**
 * The stored ErrorInfo is one shared instance with var fields, so a caller that edits the returned
 * object changes what later calls see.
 */
private val sdkErrorInfo = mapOf<YYError, ErrorInfo>(
    YYError.NO_DATA to ErrorInfo(-203, "Result data is null")
)

fun getErrorCode(type: YYError): Int {
    return sdkError[type] ?: 1000
}

fun getErrorCode(platform: Int, type: YYError): Int {
    // Joins the decimal digits: platform 3 with SP_BD_AD_FAILED (4101) gives "34101", so 34101. A
    // negative platform keeps its sign, and a result past Int range makes toInt throw
    // NumberFormatException.
    return "$platform${getErrorCode(type)}".toInt()
}

fun getErrorInfo(type: YYError): ErrorInfo {
    // Unlisted types get a new ErrorInfo on each call, so edits to it do not carry over.
    return sdkErrorInfo[type] ?: ErrorInfo(1000, "Unknown")
}

/**
 * The same lookups called on the error type itself (YYError.X.getErrorCode()).
 */
@JvmName("errorCodeOf")
fun YYError.getErrorCode(): Int = getErrorCode(this)

/**
 * Without the JvmName, this extension and the top-level function would share one JVM signature and
 * clash.
 */
@JvmName("errorInfoOf")
fun YYError.getErrorInfo(): ErrorInfo = getErrorInfo(this)
