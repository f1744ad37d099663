/*
 * Immutable holder for one authorization group shown to the user, bundling display text, an icon,
 * a group tag, its scene items and the permission list used when requesting authorization.
 */
package com.sankuai.movie.privacy.scene

data class PrivacyScene constructor(
        /**
         * 授权标题
         */
        val title: String? = null,
        /**
         * 授权描述
         */
        val desc: String? = null,
        /**
         * 授权icon
         */
        val icon: String? = null,
        /**
         * 分组
         */
        val groupTag: String? = null,
        /**
         * 对应使用场景
         */
        val scenes: List<PrivacySceneItem>? = null,
        /**
         * 是否显示
         */
        val visible: Boolean = true,
        /**
         * 系统需要授权的权限列表,用于申请授权
         */
        val permissions: List<String>? = null)
