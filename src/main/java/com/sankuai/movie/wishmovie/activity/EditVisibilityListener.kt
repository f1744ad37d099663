/*
 * Lets a child ask its host to show or hide editing.
 */
package com.sankuai.movie.wishmovie.activity

interface EditVisibilityListener {
    /**
     * 设置编辑是否可见
     */
    fun setEditButtonVisibility(visibility: Int)
}
