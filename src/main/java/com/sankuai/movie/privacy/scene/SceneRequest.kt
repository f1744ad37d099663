/*
 * Pairs a scene name with a permission, and both are required and non-null.
 */
package com.sankuai.movie.privacy.scene

data class SceneRequest constructor(
    /**
     * 场景name
     */
    @Scenes
    val scene: String,
    /**
     * 场景对应的权限
     */
    @Permissions
    val permission: String
)
