/*
 * Immutable input the content container builds for any layout code other than 1 or 3, carrying
 * score, rater count and distribution.
 */
package com.sankuai.movie.reputation.model

import com.drarevel.rest.model.moviedetail.DistributionVo

class ScoreContentData(
    val layoutCode: Int,
    val distributionVo: DistributionVo?,
    val score: Float,
    val scoreRaterNum: Int,
    val imdbScore: String?,
    val movieId: Long,
    val movieName: String,
    val bgColor: String,
    val hasRefresh: Boolean,
    val isShareMode: Boolean,
    val isMovieType: Boolean
) {
}
