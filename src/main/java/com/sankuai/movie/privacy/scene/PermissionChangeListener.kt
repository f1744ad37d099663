/*
 * Callbacks for one scene's permission change and for an all-at-once change.
 */
package com.sankuai.movie.privacy.scene

interface PermissionChangeListener {
    fun onPermissionChanged(@Scenes scene: String, @Permissions permission: String, granted: Boolean)
    fun onAllChanged(allGranted: Boolean)
}
