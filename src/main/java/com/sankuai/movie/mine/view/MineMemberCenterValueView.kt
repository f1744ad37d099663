/*
 * Shows a user's level and experience: a "current/total" bubble, an "Lv" label, a progress bar,
 * and a message. The message states the current value when keepLevel is 1 and otherwise the
 * experience still missing. The binding's member flag is true when userLevel is above zero. After
 * the text and the bar are filled, setData registers a one-shot layout listener. That listener
 * moves a guide view and the bubble along the bar by rewriting ConstraintLayout horizontal biases,
 * because placing the bubble needs measured widths.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.drarevel.rest.model.mine.MineUserExp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.ViewMineMemberCenterValueBinding
import kotlin.math.roundToInt

/**
 * 成长值进度
 */
class MineMemberCenterValueView : ConstraintLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The binding is inflated in the three-argument constructor when no PatchProxy redirect is
     * reported; setData relies on it being set.
     */
    lateinit var binding: ViewMineMemberCenterValueBinding

    constructor(context: Context) : this(context, null, 0) {
        val __arguments = arrayOf<Any?>(context)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 8210940)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 8210940)
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val __arguments = arrayOf<Any?>(context, attrs)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 2473919)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 2473919)
        }
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val __arguments = arrayOf<Any?>(context, attrs, defStyleAttr)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 8299405)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 8299405)
            return
        }
        binding = ViewMineMemberCenterValueBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Unlike the header view, this method takes a non-null value and has no hidden state.
     */
    fun setData(exp: MineUserExp) {
        val __arguments = arrayOf<Any?>(exp)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 3621672)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 3621672)
            return
        }
        val level = exp.userLevel
        val expVal = exp.currentExp
        val totalExpVal = exp.currentExp + exp.nextLevelExp
        // Example: keepLevel 0 and nextLevelExp 40 give "距升级只差40成长值"; keepLevel 1 with currentExp
        // 60 gives "您的当前成长值为60".
        val upLevelMsg = if (exp.keepLevel == 1) "您的当前成长值为$expVal" else "距升级只差${exp.nextLevelExp}成长值"
        binding.setIsMember(level > 0)
        binding.tvBubble.text = "$expVal/$totalExpVal"
        binding.referencedTvLevel.text = "Lv$level"
        binding.tvLevelResult.text = upLevelMsg
        // The zero-total guard avoids a NaN ratio, which would make roundToInt throw and would
        // also be passed on as a bias.
        val ratio = if (totalExpVal != 0) expVal.toFloat() / totalExpVal else 0F
        val progress = (ratio * 100).roundToInt()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress(progress, true)
        } else {
            binding.progressBar.progress = progress
        }
        // Each setData call adds a new listener. Each listener removes itself on its first call,
        // so the biases are applied once, at the next layout pass after the call.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                // Measured widths are only meaningful after layout, which is why this work waits
                // for the callback.
                val totalWidth = binding.progressBar.measuredWidth
                val textWidth = binding.tvBubble.measuredWidth / 2
                // Example: a bar width of 300 and a bubble width of 80 give a half width of 40. A
                // ratio of 0.1 gives 30, which is at most 40, so the bias is 0. A ratio of 0.9
                // gives 270, which is at least 260, so the bias is 1. Any ratio in between gives
                // 0.5.
                val textWidthPercent = when {
                    ratio * totalWidth <= textWidth -> 0F
                    ratio * totalWidth >= totalWidth - textWidth -> 1F
                    else -> 0.5F
                }
                val constraintSet = ConstraintSet()
                // Cloning the current constraints first keeps every other constraint in the
                // layout; only the two biases below change.
                constraintSet.clone(this@MineMemberCenterValueView)
                constraintSet.setHorizontalBias(binding.viewGuide.id, ratio)
                constraintSet.setHorizontalBias(binding.tvBubble.id, textWidthPercent)
                // applyTo writes the changed constraints back and triggers a new layout. This does
                // not loop, because the listener has already removed itself.
                constraintSet.applyTo(this@MineMemberCenterValueView)
            }
        })
    }
}
