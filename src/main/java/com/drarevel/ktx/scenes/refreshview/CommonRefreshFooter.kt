/*
 * Footer for the smart refresh layout library that shows one centred grey line of text in a strip
 * 40dp tall. Releasing a drag resets the text to the loading message. setNoMoreData picks the
 * text: the no-more-data message only when enableNoMoreTips is on, blank text when it is off, and
 * the loading message once more data can load again.
 */
package com.drarevel.ktx.scenes.refreshview

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.drarevel.ktx.scenes.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import kotlin.math.ceil

class CommonRefreshFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SimpleComponent(context, attrs, defStyleAttr), RefreshFooter {
    private val loadingMsg: String
    /**
     * Off by default, so the end-of-list state shows an empty line instead of a message.
     */
    var enableNoMoreTips: Boolean = false
    var noMoreDataMsg: String
    private var messageView: TextView? = null
    init {
        noMoreDataMsg = context.getString(R.string.kt_refresh_layout_footer_common_no_more_data)
        loadingMsg = context.getString(R.string.kt_refresh_layout_footer_common_loading_msg)
        messageView = TextView(context).apply {
            text = loadingMsg
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            setTextColor(0xFF999999.toInt())
            setTextSize(14f)
        }
        // 40dp is converted with the system display metrics and rounded up to whole pixels.
        addView(messageView, ViewGroup.LayoutParams.MATCH_PARENT, ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics)).toInt())
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onReleased(refreshLayout, height, maxDragHeight)
        messageView?.run { text = loadingMsg }
    }

    override fun setNoMoreData(isNoMoreData: Boolean): Boolean {
        messageView?.run { text = if (isNoMoreData) if (enableNoMoreTips) noMoreDataMsg else "" else loadingMsg }
        // Returning true tells the layout that this footer handles the no-more-data state.
        return true
    }

    companion object
}
