/*
 * Header that fills a 50dp strip with a 30dp progress image and a spinner stacked in the same
 * spot, showing only one at a time. While the user pulls, the image drawable's level grows with
 * the pull fraction once it passes the threshold. When the refresh animation starts, the spinner
 * replaces the image; onFinish swaps them back and then returns the base class's result.
 */
package com.drarevel.ktx.scenes.refreshview

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.drarevel.ktx.scenes.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import kotlin.math.ceil
import kotlin.math.min

class CommonRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {
    private var refreshProgressView: ImageView? = null
    private var refreshProgressLoadingView: ProgressBar? = null
    /**
     * Pull fraction below which the image level is left untouched.
     */
    private var startThreshold = 0.3f
    // 下拉比例超过 startThreshold 后按此比例换算为 drawable 的 level
    private val levelScale = 10000f * (1f + startThreshold * 2)
    init {
        // Both children share the container's centred position, so the image and the spinner
        // overlap.
        val container: RelativeLayout = RelativeLayout(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }
        val imgSize: Int = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics)).toInt()
        refreshProgressView =
                ImageView(context).apply {
                    setImageResource(R.drawable.kt_common_refresh_header_progress)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
        container.addView(refreshProgressView, FrameLayout.LayoutParams(imgSize, imgSize))
        refreshProgressLoadingView = ProgressBar(context).apply {
            indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.kt_common_state_loading_progress)
            background = ContextCompat.getDrawable(context, R.drawable.kt_common_state_loading_in)
            isIndeterminate = false
            visibility = View.GONE
        }
        container.addView(refreshProgressLoadingView, FrameLayout.LayoutParams(imgSize, imgSize))
        val layoutHeight = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics)).toInt()
        addView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight))
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
        super.onMoving(isDragging, percent, offset, headerHeight, extendHeight)
        // Pulls under the threshold return early, so the level keeps its last value instead of
        // dropping to 0: after a pull of 0.5, easing back to 0.2 leaves it at 3200.
        if (percent < startThreshold) return
        // Example: percent 0.5 gives 16000 * 0.2 = 3200; anything from 0.925 up is capped at
        // 10000, the top of the Drawable level range.
        refreshProgressView?.run { drawable?.setLevel(min(10000f, levelScale * (percent - startThreshold)).toInt()) }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, refreshView: Int, extendView: Int) {
        super.onStartAnimator(refreshLayout, refreshView, extendView)
        refreshProgressLoadingView?.run { visibility = View.VISIBLE }
        refreshProgressView?.run { visibility = View.GONE }
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        refreshProgressView?.run { visibility = View.VISIBLE }
        refreshProgressLoadingView?.run { visibility = View.GONE }
        return super.onFinish(layout, success)
    }

    companion object
}
