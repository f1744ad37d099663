/*
 * FrameLayout that shows a rank board or a recommend tag, with the rank board taking priority.
 */
package com.sankuai.movie.reputation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sankuai.movie.databinding.DrarevelMovieReputationRankBoardAndRecommendTagKtBinding
import com.sankuai.movie.reputation.model.RankBoardAndTagData

class MovieReputationRankBoardAndRecommendTagContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DrarevelMovieReputationRankBoardAndRecommendTagKtBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setData(vo: RankBoardAndTagData) {
        binding.viewRankBoard.bindRankBoard(vo.rankBoardData, vo.movieId, vo.isShareMode)
        // bindRankBoard must run first, because the visibility it leaves decides the branch; while
        // the rank board is visible, the tag is hidden and its data is never bound.
        if (binding.viewRankBoard.visibility == VISIBLE) {
            // 优先展示
            binding.viewRecommendTag.visibility = GONE
        } else {
            binding.viewRecommendTag.setData(vo.recommendTagData)
        }
    }
}
