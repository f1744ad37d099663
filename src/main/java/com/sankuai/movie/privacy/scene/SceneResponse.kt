/*
 * Carries a scene and permission pair plus a mutable granted flag, which has no default and must
 * be supplied.
 */
package com.sankuai.movie.privacy.scene

data class SceneResponse (
        /**
         * 场景name
         */
        @Scenes
        val scene: String,
        /**
         * 场景对应的权限
         */
        @Permissions
        val permission: String,
        /**
         * 是否授权(true :yes, false: no)
         */
        var granted: Boolean
)
