/*
 * Declares how headers are added and the view type that marks the header row.
 */
package com.drarevel.ktx.scenes.header

import android.view.View

interface HeaderHost {

    /**
     * 添加头布局
     */
    fun addHeaderView(header: View, insertIndex: Int? = null): View

    companion object {

        const val HEADER_STICKY = -10000

    }
}
