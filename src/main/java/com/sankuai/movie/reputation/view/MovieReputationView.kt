/*
 * A rating card that hides itself when the reputation data has too little to show, otherwise picks
 * one of four display kinds and hands that kind to its child views. bindReputation must run first:
 * it sets movieId, movieType and isMovie, which the click handler, analytics and polling loop read
 * later. After binding it polls realtime data every three seconds, updates the children on the
 * main thread, stores the wish count in the background and posts it on the event bus. pause stops
 * polling and reload restarts it; share mode and non-movie items never poll.
 */
package com.sankuai.movie.reputation.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.drarevel.events.adapter.EventStreams
import com.drarevel.events.adapter.model.MovieWishCountRealModel
import com.drarevel.events.bus.BusApiFactory
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.ktx.scenes.util.runOnMainThread
import com.drarevel.ktx.scenes.viewscope.ViewScopes
import com.drarevel.rest.model.moviedetail.MovieRealtimeData
import com.drarevel.rest.model.moviedetail.ReputationModel
import com.drarevel.utils.MovieIntents
import com.sankuai.common.utils.MovieUtils
import com.sankuai.common.utils.WishUiUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.DrarevelMovieReputationKtBinding
import com.sankuai.movie.ktx.utils.wishProvider
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.movie.moviedetail.reputation.AwardAndOneSentenceViewFlipper
import com.sankuai.movie.reputation.model.RankBoardAndTagData
import com.sankuai.movie.reputation.model.ReputationHeaderData
import com.sankuai.movie.reputation.repo.createRepository
import com.sankuai.movie.share.model.RatingShareInfo
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class MovieReputationView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflated in init and attached to this card, so it is ready before any bind call.
     */
    val binding: DrarevelMovieReputationKtBinding
    var shareMode = false
    private var movieType = 0
    private var movieId = 0L
    var hasDistributionSchema = false
    private var refreshJob: Job? = null
    /**
     * Checked by the polling loop at the top of each round, so setting it ends the loop even if
     * cancellation is not observed first.
     */
    private var paused = false
    var isMovie = true
    var shareData = RatingShareInfo()
    var wishCountModel = MovieWishCountRealModel()

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    companion object {

        // Display kinds chosen by computeMovieType; they select the title, the analytics type and
        // whether distribution clicks are enabled.
        private const val MOVIE_OFFICIAL = 1
        private const val MOVIE_THREE_RATING = 2
        private const val MOVIE_WISH = 3
        private const val MOVIE_COMPOSITE_SCORE = 4

        // Groups digits with commas, e.g. "1234567" becomes "1,234,567"; null or non-numeric input
        // makes BigDecimal throw.
        fun formatNumber(input: String?): String {
            val formatter = DecimalFormat("#,###")
            return formatter.format(BigDecimal(input))
        }
    }

    init {
        cardElevation = 0f
        // Converts 8dp to pixels with the system display metrics and rounds up, e.g. density 2.75
        // gives 22px.
        radius = Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toDouble()).toFloat()
        setCardBackgroundColor(Color.parseColor("#2f000000"))


        binding = DrarevelMovieReputationKtBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindReputation(
            reputation: ReputationModel?,
            showWishListByDate: Boolean = true,
            bgColor: String = "#182037"
    ) {
        if (reputation == null) {
            // 缺少评分的 binding 数据，不显示
            visibility = View.GONE
            return
        }
        movieId = reputation.movieId
        isMovie = reputation.isMovieType
        shareData.reputation = reputation
        // The wish count is adjusted before computeMovieType and updateVisibility, so the 50-wish
        // threshold uses the adjusted value.
        reputation.wishNum = WishUiUtils.getWishCount(movieId, reputation.wishNum, context)
        computeMovieType(reputation)
        updateVisibility(reputation)
        // A hidden card skips child binding, analytics and polling.
        if (visibility == View.GONE) return
        bindDistribution(reputation)
        if (!shareMode) {
            sendEvent("b_movie_4r9fhgxi_mv", "view") {
                it["movie_id"] = this@MovieReputationView.movieId
                // Both rating kinds report "score"; wish and composite kinds report "wantsee".
                it["type"] = if (movieType == MOVIE_OFFICIAL || movieType == MOVIE_THREE_RATING) "score" else "wantsee"
            }
        }
        // The official and wish kinds share the same title string.
        binding.movieReputationTitle.text = when (movieType) {
            MOVIE_OFFICIAL -> {
                ApplicationProvider.getApplication().getString(R.string.movie_card_wish_look)
            }
            MOVIE_THREE_RATING -> {
                ApplicationProvider.getApplication().getString(R.string.movie_card_buy_score)
            }
            MOVIE_WISH -> {
                ApplicationProvider.getApplication().getString(R.string.movie_card_wish_look)
            }
            else -> {
                ApplicationProvider.getApplication().getString(R.string.movie_card_composite_score)
            }
        }
        binding.topRightView.setData(ReputationHeaderData(movieType, showWishListByDate, reputation.isOnshow, shareMode,
                reputation.score, reputation.wishNum, reputation.watchedNum, reputation.isMovieType))
        binding.rankBoardAndRecommendTagContainer.setData(RankBoardAndTagData(movieId, reputation.movieNewReputation, reputation.recommendTag, shareMode))
        binding.contentContainer.bindReputation(reputation, movieType, bgColor, showWishListByDate, shareMode)
        binding.viewAwardOneSentence.bindData(
                AwardAndOneSentenceViewFlipper.FlipItem(reputation.shortComment, reputation.movieHonor, movieId,
                        reputation.distributionVo?.schema, hasDistributionSchema),
                shareMode)
        startRefresh()
    }

    /**
     * Movies with a code and an allowed label get OFFICIAL or THREE_RATING only when on show with
     * a positive score, else WISH; e.g. an on-show movie scoring 8.5 whose label fails
     * isShowDianYingScore gets THREE_RATING. Everything else gets COMPOSITE_SCORE when showSt is
     * not 1 and the score is positive, otherwise WISH.
     */
    private fun computeMovieType(reputation: ReputationModel) {
        movieType = if (reputation.isMovieType && reputation.hasSarftCode
                && isValidScoreLabel(reputation.scoreLabel)) {
            if (reputation.isOnshow && reputation.score > 0) {
                // 上映
                if (MovieUtils.isShowDianYingScore(reputation.scoreLabel)) {
                    MOVIE_OFFICIAL
                } else {
                    MOVIE_THREE_RATING
                }
            } else {
                // 未上映或暂无评分
                MOVIE_WISH
            }
        } else if (reputation.showSt != 1 && reputation.score > 0) {
            MOVIE_COMPOSITE_SCORE
        } else {
            MOVIE_WISH
        }
    }

    /**
     * Hides only WISH cards that are not a movie, are on show or have no positive score, and have
     * fewer than 50 wishes; e.g. an unreleased movie with score 0 and 30 wishes hides, while one
     * with a positive score stays visible.
     */
    private fun updateVisibility(reputation: ReputationModel) {
        visibility =
            if (movieType == MOVIE_WISH && (!reputation.isMovieType || reputation.isOnshow || reputation.score <= 0) &&
                reputation.wishNum < 50) {
                // 缺少评分的 binding 数据
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun bindDistribution(reputation: ReputationModel) {
        // Reset on every bind so a rebind to a different movie never keeps an earlier click target
        // or flag; the flag is later passed to the award flipper.
        hasDistributionSchema = false
        binding.movieKoubei.setOnClickListener(null)
        // Only movies of the three-rating kind with a non-empty schema become clickable.
        if (!isMovie || movieType != MOVIE_THREE_RATING) return
        if (reputation.distributionVo?.schema?.isNotEmpty() == true) {
            hasDistributionSchema = true
            binding.movieKoubei.setOnClickListener {
                sendEvent("b_h46nqioo") {
                    it["movie_id"] = movieId
                }
                MovieIntents.openUri(context, reputation.distributionVo.schema)
            }
        }
    }

    /**
     * Returns false only for an exact match of one specific label; null and empty labels count as
     * valid.
     */
    private fun isValidScoreLabel(scoreLabel: String?): Boolean {
        if (!scoreLabel.isNullOrEmpty() && scoreLabel.contentEquals("猫眼综合评分")) return false
        return true
    }

    fun reload() {
        startRefresh()
    }

    fun pause() {
        cancelRefresh()
    }

    /**
     * Uses the parameter, not the bound movieId, to read the stored count for both children.
     */
    fun updateWishCount(movieId: Long) {
        binding.contentContainer.bindWishCount(wishProvider.wishCount(movieId))
        binding.topRightView.setWishCount(wishProvider.wishCount(movieId))
    }

    //半路暂停
    private fun cancelRefresh() {
        cancelJob()
        paused = true
    }

    private fun startRefresh() {
        // Share mode and non-movie cards never poll; any earlier job is cancelled first so only
        // one loop runs.
        if (shareMode || !isMovie) return
        cancelJob()
        paused = false
        // Runs on the view's own scope on the IO dispatcher; the delay comes before each fetch, so
        // the first update arrives about three seconds after start.
        refreshJob = ViewScopes.getViewScope(this).launch(Dispatchers.IO) {
            while (!paused) {
                delay(3000)
                try {
                    val repository = createRepository()
                    val data = repository.fetchRealTimeData(movieId)
                    // A null response skips that round without touching the UI.
                    if (data != null)
                        runOnMainThread {
                            // UI updates must run on the main thread because the loop runs on IO.
                            applyRealtime(data, movieId)
                        }
                } catch (t: Throwable) {
                    // 单次刷新失败时忽略，下一轮继续
                }
            }
        }
    }

    private fun cancelJob() {
        refreshJob?.apply {
            if (isActive) cancel()
        }
    }

    private fun applyRealtime(realtimeData: MovieRealtimeData, movieId: Long) {
        // Stores the adjusted count on the data object, so the share data, the stored count, the
        // children and the bus post all see the same value.
        realtimeData.wish = WishUiUtils.getWishCount(movieId, realtimeData.wish, context)
        shareData.realtimeData = realtimeData
        // The stored wish count is written on GlobalScope, so the write is not tied to this view's
        // lifetime.
        GlobalScope.launch(Dispatchers.IO) {
            wishProvider.insertOrReplaceWishCount(movieId, realtimeData.wish)
        }
        showRealtime(realtimeData)
        postWishCount(realtimeData.wish, movieId)
    }

    /**
     * Public, so callers can push realtime data to both children without the polling path.
     */
    fun showRealtime(realTime: MovieRealtimeData) {
        binding.topRightView.setRealtimeData(realTime)
        binding.contentContainer.bindRealtimeData(realTime)
    }

    private fun postWishCount(movieWishCount: Int, movieId: Long) {
        // The same model instance is mutated and posted on every call rather than a new one each
        // time.
        wishCountModel.movieId = movieId
        wishCountModel.movieWishCount = movieWishCount
        BusApiFactory.createProxy(EventStreams::class.java).observeMovieWishCountReal().post(wishCountModel)
    }
}
