/*
 * Centered LinearLayout that holds a wish view and a score view and shows one of them once
 * bindReputation has run. bindReputation chooses the view from layoutCode and fills it.
 * bindRealtimeData and bindWishCount then update counts only on whichever view is visible, so they
 * depend on bindReputation having set visibility first.
 */
package com.sankuai.movie.reputation.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.drarevel.rest.model.moviedetail.MovieRealtimeData
import com.drarevel.rest.model.moviedetail.ReputationModel
import com.sankuai.movie.databinding.DrarevelMovieReputationContentContainerKtBinding
import com.sankuai.movie.reputation.model.ScoreContentData
import com.sankuai.movie.reputation.model.WishContentData
import kotlin.math.ceil

class MovieReputationContentContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The inflated layout is attached to this view at construction, so both content views exist
     * before any bind call.
     */
    private val binding = DrarevelMovieReputationContentContainerKtBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        gravity = Gravity.CENTER
        // Bottom padding of 3dp and a minimum height of 50dp are converted with the system display
        // metrics and rounded up; at density 2.75, 3dp is 8.25px, so the padding is 9px.
        setPadding(
            0,
            0,
            0,
            ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics)).toInt()
        )
        minimumHeight =
            ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics)).toInt()
    }

    fun bindReputation(model: ReputationModel, layoutCode: Int, bgColor: String, hasRefresh: Boolean, isShareMode: Boolean) {
        // Codes 1 and 3 show the wish view; every other code, unknown ones included, falls through
        // to the score view, which also receives the code.
        if (layoutCode == 3 || layoutCode == 1) {
            binding.wisContentView.visibility = VISIBLE
            binding.scoreContentView.visibility = GONE
            binding.wisContentView.setData(
                WishContentData(
                    wishCount = model.wishNum,
                    hasRefresh = hasRefresh,
                    wishUserVo = model.wishUserVo,
                    isShareMode = isShareMode,
                    isMovieType = model.isMovieType
                )
            )
        } else {
            binding.wisContentView.visibility = GONE
            binding.scoreContentView.visibility = VISIBLE
            binding.scoreContentView.setData(ScoreContentData(
                layoutCode,
                model.distributionVo,
                model.score,
                model.scoreNum,
                model.imdbScore,
                model.movieId,
                model.movieName,
                bgColor,
                hasRefresh,
                isShareMode,
                model.isMovieType
            ))
        }
    }

    fun bindRealtimeData(data: MovieRealtimeData) {
        bindWishCount(data.wish)
        // Each count reaches only the visible view: with code 1 or 3 the snum value is dropped,
        // and otherwise data.wish is ignored.
        if (binding.scoreContentView.visibility == VISIBLE) {
            binding.scoreContentView.setRaterNum(data.snum)
        }
    }

    fun bindWishCount(wishCount: Int) {
        // Calls are ignored while the score view is showing, so callers need not check the layout
        // code first.
        if (binding.wisContentView.visibility == VISIBLE) {
            binding.wisContentView.setWishNum(wishCount)
        }
    }

}
