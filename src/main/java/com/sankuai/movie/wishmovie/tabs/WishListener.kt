/*
 * Callback contract through which a list reports item updates and position totals.
 */
package com.sankuai.movie.wishmovie.tabs

interface WishListener {
    fun updateItems(position: Int, count: Int, ids: List<Long>, types: List<Long>?)
    fun updatePosition(position: Int, total: Int)
}
