/*
 * Callback through which a refresh layout asks for a refresh or next-page load.
 */
package com.drarevel.ktx.scenes.paging

interface LoadDataListener {
    fun onLoadData(isRefresh: Boolean)
}
