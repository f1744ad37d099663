/*
 * Immutable input for MovieReputationRankBoardAndRecommendTagContainer.setData; either payload may
 * be null.
 */
package com.sankuai.movie.reputation.model

import com.drarevel.rest.model.moviedetail.MovieNewReputation
import com.meituan.movie.model.datarequest.movie.bean.RecommendTag

class RankBoardAndTagData(
    val movieId: Long,
    val rankBoardData: MovieNewReputation?,
    val recommendTagData: RecommendTag?,
    val isShareMode: Boolean
) {
}
