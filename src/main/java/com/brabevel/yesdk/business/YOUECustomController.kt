package com.brabevel.yesdk.business

/**
 * 媒体对隐私信息的控制: what the SDK may read of the device. The app overrides what it wants to
 * change; by default location and the OAID may be read and no OAID is supplied.
 */
abstract class YOUECustomController {

    /** 是否允许使用位置信息 */
    open val isAllowLocation: Boolean
        get() = true

    /** 是否允许获取OAID */
    open val isAllowGetOaid: Boolean
        get() = true

    /** 媒体提供的OAID; null: the SDK looks it up itself */
    open val devOaid: String?
        get() = null
}
