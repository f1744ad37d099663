package com.sankuai.movie.reputation.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.drarevel.rest.model.moviedetail.DistributionVo
import com.drarevel.utils.MovieIntents
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.DrarevelMovieReputationScorestarContentKtBinding
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.movie.moviedetail.ScoreDistributeView
import com.sankuai.movie.reputation.model.ScoreContentData

class MovieReputationScoreContentView : LinearLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var binding: DrarevelMovieReputationScorestarContentKtBinding
    // 维护 scoreItemViews 以备动画使用
    lateinit var scoreItemViews: MutableList<ScoreDistributeView>

    constructor(context: Context) : this(context, null, 0) {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 6871585)) {
            PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 6871585)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        if (PatchProxy.isSupport(arrayOf(context, attrs), this, changeQuickRedirect, 6130220)) {
            PatchProxy.accessDispatch(arrayOf(context, attrs), this, changeQuickRedirect, 6130220)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (PatchProxy.isSupport(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, 10260327)) {
            PatchProxy.accessDispatch(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, 10260327)
            return
        }
        binding = DrarevelMovieReputationScorestarContentKtBinding.inflate(LayoutInflater.from(context), this, true)
        scoreItemViews = ArrayList()

        // 设置布局属性
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = HORIZONTAL

        // 设置字体
        binding.tvScore.typeface = runCatching {
            Typeface.createFromAsset(context.assets, "")
        }.getOrNull()
    }


    fun setData(contentVo: ScoreContentData) {
        if(PatchProxy.isSupport(arrayOf(contentVo), this, changeQuickRedirect, 7222725)) {
            PatchProxy.accessDispatch(arrayOf(contentVo), this, changeQuickRedirect, 7222725)
            return
        }
        if (contentVo.layoutCode == 2) {
            setDataBuyTicketScore(contentVo)
        } else {
            updateScoreView(contentVo.score, contentVo.imdbScore ?: "", contentVo.isMovieType)
        }
    }

    private fun setDataBuyTicketScore(contentVo: ScoreContentData) {
        if(PatchProxy.isSupport(arrayOf(contentVo), this, changeQuickRedirect, 13834752)) {
            PatchProxy.accessDispatch(arrayOf(contentVo), this, changeQuickRedirect, 13834752)
            return
        }
        // 设置分数
        binding.tvScore.text = if (isScoreEqual(contentVo.score, 0f) || isScoreEqual(contentVo.score, 10f)) {
            contentVo.score.toInt().toString()
        } else {
            contentVo.score.toString()
        }

        // 判断是否需要显示文字描述
        if (contentVo.distributionVo == null ||
                contentVo.distributionVo!!.distribution.isNullOrEmpty()) {
            // 如果没有分布数据，显示评分描述
            showScoreDescription(contentVo.score, contentVo.distributionVo?.distributionContent ?: "")
            return
        }
        // 显示评分分布
        val movieId = contentVo.movieId
        val hasRefresh = contentVo.hasRefresh
        val isShareMode = contentVo.isShareMode
        val raterNum = contentVo.scoreRaterNum
        val list = contentVo.distributionVo?.distribution

        updateDistribution(movieId, hasRefresh, isShareMode, raterNum, list)
    }

    private fun updateScoreView(score: Float, count: String, type: Boolean) {
        if(PatchProxy.isSupport(arrayOf(score, count, if (type) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 15846372)) {
            PatchProxy.accessDispatch(arrayOf(score, count, if (type) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 15846372)
            return
        }
        binding.tvScore.text = score.toString()
        updateRatingBar(score, type)
        binding.dstvScoreRaterNum.visibility = View.GONE
        binding.llScoreDistribution.visibility = View.GONE

        val countStr = if (count.isNotNullOrEmpty() && !count.contains("0.0") && !count.contains("0"))
            "$count"
        else
            ""
        if (countStr.isNotEmpty()) {
            binding.tvScoreDes.visibility = View.VISIBLE

            // 处理特殊布局
            if (!type) {
                val params = binding.tvScoreDes.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = 0
            }

            binding.tvScoreDes.text = countStr
        }
    }

    private fun updateDistribution(
            movieId: Long,
            isHotMode: Boolean,
            isShareMode: Boolean,
            raterNumber: Int,
            distributionList: List<DistributionVo.DistributionItem?>?
    ) {
        if(PatchProxy.isSupport(arrayOf(movieId, if (isHotMode) 1.toByte() else 0.toByte(), if (isShareMode) 1.toByte() else 0.toByte(), raterNumber, distributionList), this, changeQuickRedirect, 996143)) {
            PatchProxy.accessDispatch(arrayOf(movieId, if (isHotMode) 1.toByte() else 0.toByte(), if (isShareMode) 1.toByte() else 0.toByte(), raterNumber, distributionList), this, changeQuickRedirect, 996143)
            return
        }
        val isInStarRatingMode = !isHotMode && !isShareMode

        binding.tvScoreDes.visibility = View.GONE
        binding.dstvScoreRaterNum.visibility = View.VISIBLE

        if (isInStarRatingMode) {
            // 评分逻辑
            binding.dstvScoreRaterNum.setNumber(raterNumber.toString(), "", 1000, true)
        } else {
            // 非评分逻辑
            binding.apply {
                dstvScoreRaterNum.text = String.format(
                        "",
                        MovieReputationView.formatNumber(raterNumber.toString())
                )
            }
        }

        // 更新星级分布
        updateDistributionItems(distributionList, isHotMode)

        // 执行动画
        animateDistributionItems(if (isInStarRatingMode) 1000 else 0)

        // 设置点击事件
        binding.clReputationMainScore.setOnClickListener {
            sendEvent("") {
                it.put("movie_id", movieId)
            }
            val intent = MovieIntents.openMovieCommentList(movieId, 0, 0)
            (context as Activity).startActivityForResult(intent, 1030)
        }
    }

    private fun showScoreDescription(score: Float, description: String) {
        if(PatchProxy.isSupport(arrayOf(score, description), this, changeQuickRedirect, 4690942)) {
            PatchProxy.accessDispatch(arrayOf(score, description), this, changeQuickRedirect, 4690942)
            return
        }
        updateRatingBar(score, false)
        binding.dstvScoreRaterNum.visibility = View.GONE
        binding.tvScoreDes.visibility = View.VISIBLE
        binding.tvScoreDes.text = description
    }

    private fun updateRatingBar(score: Float, isNewLayout: Boolean) {
        if(PatchProxy.isSupport(arrayOf(score, if (isNewLayout) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 4232152)) {
            PatchProxy.accessDispatch(arrayOf(score, if (isNewLayout) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 4232152)
            return
        }
        if (!isNewLayout) {
            val params = binding.ratingBarScoreStars.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalBias = 0.7f
        }
        binding.ratingBarScoreStars.visibility = if (score <= 0) View.GONE else View.VISIBLE
        if (score > 0) {
            binding.ratingBarScoreStars.rating = score / 2.0f
        }
    }

    private fun updateDistributionItems(
            distributionList: List<DistributionVo.DistributionItem?>?,
            hasRefresh: Boolean
    ) {
        if(PatchProxy.isSupport(arrayOf(distributionList, if (hasRefresh) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 4619252)) {
            PatchProxy.accessDispatch(arrayOf(distributionList, if (hasRefresh) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 4619252)
            return
        }
        if (distributionList.isNullOrEmpty()) return

        binding.llScoreDistribution.removeAllViews()
        scoreItemViews.clear()

        val size = distributionList.size
        for (i in 0 until size) {
            val scoreView = ScoreDistributeView(context)
            val item = distributionList[i]!!
            scoreItemViews.add(scoreView.setScore(item.percent, i, hasRefresh))
            binding.llScoreDistribution.addView(scoreView)
        }
    }

    private fun animateDistributionItems(delay: Int) {
        if(PatchProxy.isSupport(arrayOf(delay), this, changeQuickRedirect, 1266515)) {
            PatchProxy.accessDispatch(arrayOf(delay), this, changeQuickRedirect, 1266515)
            return
        }
        if (scoreItemViews.isEmpty()) return
        scoreItemViews.forEach {
            it.animateProgress(delay)
        }
    }

    fun setRaterNum(raterNum: Int) {
        if(PatchProxy.isSupport(arrayOf(raterNum), this, changeQuickRedirect, 8509616)) {
            PatchProxy.accessDispatch(arrayOf(raterNum), this, changeQuickRedirect, 8509616)
            return
        }
        binding.apply {
            if (dstvScoreRaterNum.visibility == View.VISIBLE) {
                dstvScoreRaterNum.text = String.format(
                        "",
                        MovieReputationView.formatNumber(raterNum.toString())
                )
            }
        }
    }

    private fun isScoreEqual(value1: Float, value2: Float): Boolean {
        if(PatchProxy.isSupport(arrayOf(value1, value2), this, changeQuickRedirect, 9753709)) {
            return PatchProxy.accessDispatch(arrayOf(value1, value2), this, changeQuickRedirect, 9753709) as Boolean
        }
        return kotlin.math.abs(value1 - value2) < 0.000001
    }
}
