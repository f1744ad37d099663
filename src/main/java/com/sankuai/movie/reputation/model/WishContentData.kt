/*
 * The content container builds this for layout codes 1 and 3 to fill the wish view.
 */
package com.sankuai.movie.reputation.model

import com.drarevel.rest.model.moviedetail.WishUserVo

class WishContentData(
    val wishCount: Int,
    val wishUserVo: WishUserVo?,
    val hasRefresh: Boolean,
    val isShareMode: Boolean,
    val isMovieType: Boolean
) {
}
