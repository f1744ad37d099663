/*
 * Shows a user's experience progress as a "current/total" label and a 0 to 100 progress bar. The
 * three-argument constructor inflates the binding, and the other two constructors delegate to it.
 * setData hides the view first and shows it again only when data is present, so a null argument
 * leaves it hidden. The total is the current experience plus the experience still needed for the
 * next level.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.rest.model.mine.MineUserExp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.MineCenterGrowViewBinding
import kotlin.math.roundToInt

/**
 * 成长值进度
 */
class MineHeaderGrowView : ConstraintLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The binding is assigned in the three-argument constructor only when PatchProxy reports no
     * redirect; setData reads it.
     */
    lateinit var binding: MineCenterGrowViewBinding

    /**
     * Kotlin runs this body after the delegated constructor has finished, so the layout is already
     * inflated by the time this check runs.
     */
    constructor(context: Context) : this(context, null, 0) {
        val __arguments = arrayOf<Any?>(context)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 15324893)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 15324893)
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val __arguments = arrayOf<Any?>(context, attrs)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 10919917)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 10919917)
        }
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val __arguments = arrayOf<Any?>(context, attrs, defStyleAttr)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 15781493)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 15781493)
            // Returning here skips the inflate, so binding stays unassigned on this path.
            return
        }
        binding = MineCenterGrowViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Example: currentExp 30 and nextLevelExp 70 give the label "30/100", a ratio of 0.3 and
     * progress 30.
     */
    fun setData(data: MineUserExp?) {
        val __arguments = arrayOf<Any?>(data)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 3632529)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 3632529)
            return
        }
        // The view is hidden before the null check, so a null argument keeps it hidden rather than
        // leaving the previous values on screen.
        visibility = View.GONE
        data ?: return
        visibility = View.VISIBLE
        val expVal = data.currentExp
        val totalExpVal = data.currentExp + data.nextLevelExp
        val expStr = "${expVal}/${totalExpVal}"
        binding.value.text = expStr
        // When the total is zero, the guard sets the ratio to 0, because 0/0 as a float is NaN and
        // roundToInt throws on NaN.
        val ratio = if (totalExpVal != 0) expVal.toFloat() / totalExpVal else 0F
        val progress = (ratio * 100).roundToInt()
        // The two-argument setProgress, which animates the change, exists only from API 24 (N);
        // older devices set the progress without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress(progress, true)
        } else {
            binding.progressBar.progress = progress
        }
    }
}
