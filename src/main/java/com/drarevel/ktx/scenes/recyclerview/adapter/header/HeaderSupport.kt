package com.drarevel.ktx.scenes.recyclerview.adapter.header

import android.view.View

/**
 * An adapter that shows header views above its data rows.
 */
interface HeaderSupport {

    /**
     * Adds [headerView] at [index] among the headers, or last when null, and returns it.
     */
    fun addHeader(headerView: View, index: Int?): View
}
