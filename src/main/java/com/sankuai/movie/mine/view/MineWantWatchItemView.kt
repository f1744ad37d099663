/*
 * Renders one counter tile: a title, a large number drawn in a font loaded from assets, and a
 * subtitle that counts a subset. The tile is filled from a WatchItemData. WatchItemData has a
 * private constructor, so only its two nested subclasses create instances. Each subclass fixes the
 * title and subtitle text and passes through two counts and a changeSize flag. setData caps the
 * main number at "999+" and the subtitle number at "99+", shows "-" for a negative main number,
 * and chooses a 15 or 20 sp number size from changeSize.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.ViewMineWantWatchItemBinding

/**
 * Instances are configured only through setData, which must run after construction because it uses
 * the inflated binding.
 */
class MineWantWatchItemView : ConstraintLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var binding: ViewMineWantWatchItemBinding

    constructor(context: Context) : this(context, null, 0) {
        val __arguments = arrayOf<Any?>(context)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 15952897)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 15952897)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val __arguments = arrayOf<Any?>(context, attrs)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 15439191)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 15439191)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val __arguments = arrayOf<Any?>(context, attrs, defStyleAttr)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 9975339)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 9975339)
            return
        }
        binding = ViewMineWantWatchItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Every field is rewritten on each call, so a reused tile keeps nothing from earlier data.
     */
    fun setData(type: WatchItemData) {
        val __arguments = arrayOf<Any?>(type)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 16221272)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 16221272)
            return
        }
        binding.tvTitle.text = type.title
        // The typeface is loaded from assets on every call, and createFromAsset throws if the
        // named font file is missing.
        binding.tvTitleNumber.typeface = Typeface.createFromAsset(context.assets, "DrareVelHeiTi-H.otf")
        // Examples: -1 shows "-", 1000 shows "999+", and 0 shows "0".
        binding.tvTitleNumber.text = type.titleNum.run { when { this < 0 -> "-"; this > 999 -> "999+"; else -> toString() } }
        // TextView.setTextSize(float) is in sp units, so the smaller size applies whenever the
        // parent reports that the numbers are long.
        binding.tvTitleNumber.textSize = if (type.changeSize) 15F else 20F
        // Visibility follows titleNum while the text follows subtitleNum. A titleNum of 5 with
        // subtitleNum 0 therefore leaves the subtitle visible but empty.
        binding.tvSubtitle.visibility = if (type.titleNum > 0) View.VISIBLE else View.GONE
        if (type.subtitleNum <= 0) {
            binding.tvSubtitle.text = ""
        } else {
            // Example: subtitleNum 120 in a WantToWatchData gives "99+部热映中", and 7 gives "7部热映中".
            val labelText = "${type.subtitleNum.run { if (this > 99) "99+" else toString() }}${type.subtitle}"
            binding.tvSubtitle.text = labelText
        }
    }

    /**
     * The abstract class with a private constructor limits subtypes to the nested classes below.
     * Those classes can reach the private constructor because they are declared inside it.
     */
    abstract class WatchItemData private constructor(val title: String, val titleNum: Int, val subtitle: String, val subtitleNum: Int, val changeSize: Boolean) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            // The Boolean is placed in the argument array as a byte, 1 or 0.
            val __arguments = arrayOf<Any?>(title, titleNum, subtitle, subtitleNum, (if (changeSize) 1 else 0).toByte())
            if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 11619750)) {
                PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 11619750)
            }
        }

        /**
         * Fixes the title "想看" and the subtitle suffix "部热映中"; only the counts and the size flag
         * vary.
         */
        class WantToWatchData(titleNum: Int, subtitleNum: Int, changeSize: Boolean) : WatchItemData("想看", titleNum, "部热映中", subtitleNum, changeSize) {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            init {
                val __arguments = arrayOf<Any?>(titleNum, subtitleNum, (if (changeSize) 1 else 0).toByte())
                if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 441595)) {
                    PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 441595)
                }
            }
        }

        /**
         * Fixes the title "看过" and the subtitle suffix "部待评价"; only the counts and the size flag
         * vary.
         */
        class WatchedData(titleNum: Int, subtitleNum: Int, changeSize: Boolean) : WatchItemData("看过", titleNum, "部待评价", subtitleNum, changeSize) {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            init {
                val __arguments = arrayOf<Any?>(titleNum, subtitleNum, (if (changeSize) 1 else 0).toByte())
                if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 5726354)) {
                    PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 5726354)
                }
            }
        }
    }
}
