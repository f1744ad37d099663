/*
 * A flat card with rounded corners that stacks permission rows vertically. Each row is inflated
 * from PermissionManagerItemBinding. The constructor builds a single vertical LinearLayout that
 * fills the card's width. addItem is the only way rows enter it, and it appends them in call
 * order. Every row after the first gets a thin divider above it, and each call returns the row's
 * binding so the caller can reach its views.
 */
package com.sankuai.movie.privacy.scene

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.PermissionManagerItemBinding
import kotlin.math.ceil

class PermissionCardView(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {
    /**
     * Holds every row and divider, all added through addItem.
     */
    private val container: LinearLayout

    init {
        container = (LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        })
        setCardBackgroundColor(-1)
        setCardElevation(0.0f)
        // The corner radius is 12 dp, converted with the system display metrics and rounded up to
        // whole pixels before it is passed as a float.
        setRadius(ceil(TypedValue.applyDimension(1, 12.0f, Resources.getSystem().displayMetrics)).toInt().toFloat())
        // Padding is 12 dp on the left and right and 15 dp on the top and bottom, each rounded up
        // to whole pixels.
        setContentPadding(ceil(TypedValue.applyDimension(1, 12.0f, Resources.getSystem().displayMetrics)).toInt(), ceil(TypedValue.applyDimension(1, 15.0f, Resources.getSystem().displayMetrics)).toInt(), ceil(TypedValue.applyDimension(1, 12.0f, Resources.getSystem().displayMetrics)).toInt(), ceil(TypedValue.applyDimension(1, 15.0f, Resources.getSystem().displayMetrics)).toInt())
        addView(container, -1, -2)
    }

    /**
     * A null title or desc leaves the layout's own text untouched. granted picks the row style:
     * null hides the switch, while true or false shows it in that state. The listener is set on
     * the switch even when the switch is hidden.
     */
    fun addItem(
        title: String?,
        desc: String?,
        granted: Boolean? = null,
        listener: CompoundButton.OnCheckedChangeListener? = null
    ): PermissionManagerItemBinding? {
        // When PatchProxy.isSupport reports a redirect for this method, no row is built or added
        // here, and whatever accessDispatch returns is handed back.
        if (PatchProxy.isSupport(arrayOf<Any?>(title, desc, granted, listener), this, changeQuickRedirect, 6996086)) {
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(title, desc, granted, listener),
                this,
                changeQuickRedirect,
                6996086
            ) as PermissionManagerItemBinding?
        } else {
            val item: PermissionManagerItemBinding = PermissionManagerItemBinding.inflate(LayoutInflater.from(context))
            if (title != null) {
                item.tvTitle.text = title
            }

            if (desc != null) {
                item.tvContent.text = desc
            }
            // With no granted state the switch is hidden and the button shown instead
            item.switchBtn.visibility = if (granted == null) 8 else 0
            item.switchBtn.isChecked = granted ?: false
            // The listener is attached after isChecked is set, so setting the initial state does
            // not fire it; only later changes do.
            item.switchBtn.setOnCheckedChangeListener(listener)
            item.ivBtn.visibility = if (granted != null) 8 else 0
            // A divider goes in only when the container already has children, so three calls give
            // row, divider, row, divider, row.
            if (container.childCount > 0) {
                val line = View(context)
                line.setBackgroundColor(Color.parseColor("#e8e8e8"))
                // The divider is 0.5 dp high and full width, with 15 dp above and below it; at a
                // density of 3 its height is ceil(1.5) = 2 px.
                val params = ViewGroup.MarginLayoutParams(-1, ceil(TypedValue.applyDimension(1, 0.5f, Resources.getSystem().displayMetrics)).toInt())
                params.topMargin = ceil(TypedValue.applyDimension(1, 15.0f, Resources.getSystem().displayMetrics)).toInt()
                params.bottomMargin = ceil(TypedValue.applyDimension(1, 15.0f, Resources.getSystem().displayMetrics)).toInt()
                container.addView(line, params)
            }

            container.addView(item.root, -1, -2)
            return item
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
