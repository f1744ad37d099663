/*
 * Describes one usage scene within a group; visible, granted and permissions are var so they can
 * change after construction, while the other fields stay fixed.
 */
package com.sankuai.movie.privacy.scene

/**
 * Because granted defaults to true, an item built without it reads as already authorized.
 */
data class PrivacySceneItem constructor(
        /**
         * 场景name
         */
        @Scenes
        val name: String? = null,
        /**
         * 场景对应的权限
         */
        @Permissions
        val permission: String? = null,
        /**
         * 场景title
         */
        val title: String? = null,
        /**
         * 场景描述
         */
        val desc: String? = null,
        /**
         * 场景相关功能
         */
        val apis: Set<String>? = null,
        /**
         * 是否显示
         */
        var visible: Boolean = true,
        /**
         * 是否授权(true :yes, false: no)
         */
        var granted: Boolean = true,
        /**
         * 需要申请权限项
         */
        var permissions: List<String>? = null
)
