/*
 * Lists failure kinds, grouped by ad format through their prefixes. Their numbers live in
 * YYErrorKt's tables. NO_DATA is the only constant with a message and the only one without a
 * numeric entry.
 */
package com.brabevel.yesdk.comm.platform

/**
 * Lookups key by constant, not by ordinal, so reordering does not change any code.
 */
enum class YYError {
    // Loading failure failure
    NO_DATA,

    // Splash Loading Failure
    SP_UNKNOWN_PLATFORM, SP_ILLEGAL_SIZE, SP_BD_AD_FAILED, SP_IMB_AD_FAILED, SP_RENDER_FAILED,

    // Interstitial
    @Suppress("SpellCheckingInspection")
    INTS_UNKNOWN_PLATFORM, INTS_TX_RENDER_FAILED, INTS_BD_AD_FAILED, INTS_IMB_FAILED,

    // Banner
    BAN_UNKNOWN_PLATFORM, BAN_BD_AD_FAILED, BAN_MTG_AD_FAILED, BAN_IMB_FAILED,

    // Feeds
    STM_UNKNOWN_PLATFORM, STM_TT_NO_DATA, STM_TX_NO_DATA, STM_KS_NO_DATA, STM_TX_RENDER_FAILED,

    // Full-screen Video
    FCV_UNKNOWN_PLATFORM, FCV_TX_RENDER_FAILED, FCV_MTG_SHOW_FAILED, FCV_MTG_LOAD_FAILED, FCV_OW_VIDEO_ERROR,

    // Drawer Feed
    D_STM_UNKNOWN_PLATFORM, D_STM_TT_NO_DATA, D_STM_KS_NO_DATA, D_STM_KS_VIDEO_ERROR,

    // Video Ads
    RWD_UNKNOWN_PLATFORM, RWD_TT_VIDEO_ERROR, RWD_BD_AD_FAILED, RWD_BD_VIDEO_DOWNLOAD_FAILED, RWD_MTG_LOAD_FAILED, RWD_MTG_SHOW_FAILED, RWD_OW_VIDEO_ERROR,
}
