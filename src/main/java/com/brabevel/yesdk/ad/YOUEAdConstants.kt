package com.brabevel.yesdk.ad

/**
 * 广告相关常量
 */
object YOUEAdConstants {

    /**
     * 广告展示场景: the placement's scene, handed to the ad platform when an ad is shown
     */
    enum class RitScenes(val mScenes: String) {
        CUSTOMIZE_SCENES("customize_scenes")
    }
}
