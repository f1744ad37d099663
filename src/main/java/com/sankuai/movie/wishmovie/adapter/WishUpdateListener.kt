package com.sankuai.movie.wishmovie.adapter

/**
 * A callback that takes either an index, a size and two mutable Long id lists, or two positions.
 */
interface WishUpdateListener {

    fun updateItems(
        index: Int,
        size: Int,
        mustSeeIds: MutableList<Long>,
        canBeSeenIds: MutableList<Long>
    )

    fun updatePosition(ind: Int, index: Int)
}
