/*
 * Hosts two counter tiles, one for want-to-watch and one for watched, taken from its inflated
 * binding. updateCounts computes a single changeSize flag from all four counts. It passes that
 * flag, together with each tile's own counts, into the matching WatchItemData subclass, so both
 * tiles always use the same number size. setClickListeners attaches one listener to each tile.
 * Both methods depend on the binding created by the three-argument constructor.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.ViewMineWantWatchBinding

/**
 * 想看，看过，待评价什么的
 */
class MineWantWatchView : ConstraintLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the two tile views used by updateCounts and setClickListeners; it is assigned only
     * when no PatchProxy redirect is reported at construction.
     */
    lateinit var binding: ViewMineWantWatchBinding

    constructor(context: Context) : this(context, null, 0) {
        val __arguments = arrayOf<Any?>(context)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 4493515)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 4493515)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val __arguments = arrayOf<Any?>(context, attrs)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 10005178)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 10005178)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val __arguments = arrayOf<Any?>(context, attrs, defStyleAttr)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 13785127)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 13785127)
            return
        }
        binding = ViewMineWantWatchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The counts go straight to the tiles, which turn negative main numbers into "-" and cap large
     * values for display.
     */
    fun updateCounts(wantTitleNum: Int, watchedTitleNum: Int, wantSubtitleNum: Int, watchedSubtitleNum: Int) {
        val __arguments = arrayOf<Any?>(wantTitleNum, watchedTitleNum, wantSubtitleNum, watchedSubtitleNum)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 1310370)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 1310370)
            return
        }
        // The flag is shared, so one long count shrinks both numbers. Example: want 120 with
        // wantSubtitle 150 has three digits and a subtitle over 99, giving true; want 50 with 150
        // gives false; want 1000 gives true on its own. toString counts the minus sign, so -12
        // also has length 3.
        val changeSize = wantTitleNum > 999
                || watchedTitleNum > 999
                || (wantTitleNum.toString().length == 3 && wantSubtitleNum > 99)
                || (watchedTitleNum.toString().length == 3 && watchedSubtitleNum > 99)

        // run hands the newly built data object to the tile as this; a fresh object is created on
        // every update.
        MineWantWatchItemView.WatchItemData.WantToWatchData(wantTitleNum, wantSubtitleNum, changeSize).run { binding.wantItem.setData(this) }
        MineWantWatchItemView.WatchItemData.WatchedData(watchedTitleNum, watchedSubtitleNum, changeSize).run { binding.watchedItem.setData(this) }
    }

    /**
     * Each listener is set on the whole tile view, so the entire tile area is clickable; calling
     * this again replaces both listeners.
     */
    fun setClickListeners(want: OnClickListener, watched: OnClickListener) {
        val __arguments = arrayOf<Any?>(want, watched)
        if (PatchProxy.isSupport(__arguments, this, changeQuickRedirect, 1356065)) {
            PatchProxy.accessDispatch(__arguments, this, changeQuickRedirect, 1356065)
            return
        }
        binding.wantItem.setOnClickListener(want)
        binding.watchedItem.setOnClickListener(watched)
    }

}
