package com.sankuai.movie.reputation.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.drarevel.rest.model.moviedetail.DistributionVo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ProvinceDistributionBinding
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.movie.provincecomment.MovieProvinceCommentsActivity

class MovieReputationProvinceDistributionView : LinearLayout {

    lateinit var binding: ProvinceDistributionBinding

    constructor(context: Context) : this(context, null, 0) {
        val args = arrayOf<Any?>(context)
        if (PatchProxy.isSupport(
                args,
                this,
                changeQuickRedirect,
                7212267
            )
        ) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7212267)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val args = arrayOf<Any?>(context, attrs)
        if (PatchProxy.isSupport(
                args,
                this,
                changeQuickRedirect,
                13132300
            )
        ) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13132300)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val args = arrayOf<Any?>(context, attrs, defStyleAttr)
        if (PatchProxy.isSupport(
                args,
                this,
                changeQuickRedirect,
                6923812
            )
        ) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6923812)
            return
        }
        binding = ProvinceDistributionBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        val padding = Math.ceil(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2F,
                Resources.getSystem().displayMetrics
            ).toDouble()
        ).toInt()
        setPadding(
            0,
            padding,
            0,
            Math.ceil(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2F,
                    Resources.getSystem().displayMetrics
                ).toDouble()
            ).toInt()
        )
        setBackgroundResource(R.drawable.reputation_area_block)
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = LinearLayout.VERTICAL
    }


    fun bind(distribution: DistributionVo?, movieId: Long, movieName: String, bgColor: String) {
        val args = arrayOf<Any?>(distribution, movieId, movieName, bgColor)
        if (PatchProxy.isSupport(
                args,
                this,
                changeQuickRedirect,
                9096995
            )
        ) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9096995)
            return
        }
        if (distribution == null || distribution.provinceDistribution.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val item = distribution.provinceDistribution[0]
        with(binding) {
            tvAreaTitleCity.text = item.province
            tvAreaScore.text = item.score.toString()
        }
        setOnClickListener(ProvinceClickListener(item, this, bgColor, movieName, movieId))
    }

    class ProvinceClickListener(
        private val distribution: DistributionVo.ProvinceDistribution,
        private val view: MovieReputationProvinceDistributionView,
        private val bgColor: String,
        private val title: String,
        private val movieId: Long
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            view.binding.ivReputationAreaArrow.isSelected = true
            sendEvent("")
            val score =
                if (bgColor.length == 7) "".plus(bgColor.substring(1)) else bgColor
            view.context.startActivity(
                MovieProvinceCommentsActivity.createIntent(
                    view.context,
                    title,
                    movieId,
                    distribution.province,
                    distribution.score,
                    score
                )
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
