/*
 * Immutable holder of reputation-header display values: layout code, mode flags, score and counts.
 */
package com.sankuai.movie.reputation.model

class ReputationHeaderData(
    val layoutCode: Int,
    val hasRefresh: Boolean,
    val isOnShow: Boolean,
    val isShareMode: Boolean,
    val dianyingScore: Float,
    val wishNum: Int,
    val watchedNum: Int,
    val isMovieType: Boolean
) {
}
