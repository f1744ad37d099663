/*
 * Names the five permission groups as string constants. StringDef lets lint require a String
 * marked @PermissionType, such as the type passed to addPermissionItem, to be one of them.
 */
package com.sankuai.movie.privacy.scene

import androidx.annotation.StringDef

/**
 * 系统权限类型
 */
@StringDef(
    PermissionType.CAMERA,
    PermissionType.CALENDAR,
    PermissionType.LOCATION,
    PermissionType.MEDIA,
    PermissionType.AUDIO
)
@Retention(AnnotationRetention.RUNTIME)
annotation class PermissionType {
    companion object {
        // 相机
        const val CAMERA = "camera"

        // 日历
        const val CALENDAR = "calendar"

        //位置信息
        const val LOCATION = "location"

        //媒体
        const val MEDIA = "media"

        // 录音
        const val AUDIO = "audio"
    }
}
