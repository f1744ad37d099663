/*
 * A draggable image button that the user can move inside a RelativeLayout and tap. addToLayout
 * gives it a fixed id and a 57 dp square size, places it by margins and stores the parent.
 * onTouchEvent records start positions on down, moves the view within the parent's bounds on move,
 * and treats an up within 5 pixels of the start as a click. show and hide keep a flag in step with
 * the view's visibility. addToLayout must run before any drag, because move handling reads the
 * stored parent.
 */
package com.belvevex.live.app.sdk.ui.game

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.belvevex.live.R
import com.belvevex.live.common.util.ScreenUtils
import kotlin.math.abs

class GameFloatButton(context: Context) : ImageView(context), Draggable {

    companion object {
        /**
         * Assigned as the view id in addToLayout and returned by getViewId.
         */
        private const val viewId = 0xffff

        fun getViewId(): Int {
            return viewId
        }
    }

    /**
     * Changed only by show and hide, so it reads false until show is called, even though the view
     * is visible by default.
     */
    private var visible = false

    /**
     * View position captured on down; every move adds the total finger offset to this base rather
     * than to the previous move.
     */
    private var viewStartX = 0f
    private var viewStartY = 0f
    private var touchStartX = 0f
    private var touchStartY = 0f

    /**
     * Set in addToLayout; a move event before that throws because the property is uninitialized.
     */
    private lateinit var mViewGroup: ViewGroup

    init {
        setImageResource(R.drawable.qiju_li_ic_game_float_button)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    fun hide() {
        visible = false
        visibility = View.GONE
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun show() {
        visible = true
        visibility = View.VISIBLE
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录按下的时候手指在屏幕中的坐标
                touchStartX = event.rawX
                touchStartY = event.rawY
                //记录按下的时候view在父布局中的坐标
                viewStartX = x
                viewStartY = y
                //请求所有父控件不要干扰我的操作
                parent?.requestDisallowInterceptTouchEvent(true)

            }
            MotionEvent.ACTION_MOVE -> {
                //记录手指移动的时候在屏幕中的坐标
                val moveX = event.rawX
                val moveY = event.rawY

                //计算手指移动了多少
                val disX = moveX - touchStartX
                val disY = moveY - touchStartY
                //最终View的坐标应该是按下的时候View的坐标加上手指移动了多少
                var viewEndX = viewStartX + disX
                var viewEndY = viewStartY + disY
                //进行边界检查 不允许超出所在布局的范围

                //最小值的处理
                val minX = 0f
                val minY = 0f
                //最大值的处理
                val maxX = (mViewGroup.width - width).toFloat()
                val maxY = (mViewGroup.height - height).toFloat()

                if (viewEndX < minX) viewEndX = minX
                else if (viewEndX > maxX) {
                    viewEndX = maxX
                }
                if (viewEndY < minY) viewEndY = minY
                else if (viewEndY > maxY) {
                    viewEndY = maxY
                }
                //最终移动View的坐标
                x = viewEndX
                y = viewEndY
            }
            MotionEvent.ACTION_UP -> {
                val moveX = event.rawX
                val moveY = event.rawY
                //若移动的距离很小则可以认为这次是一次点击,并不是拖动View
                //判断依据是移动的距离小于5
                if (abs(moveX - touchStartX) >= 5 || abs(moveY - touchStartY) >= 5) {

                } else {
                    callOnClick()
                }
            }
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true
    }

    fun addToLayout(viewGroup: RelativeLayout, top: Int, left: Int) {
        id = viewId
        val size = ScreenUtils.dpToPx(context, 57.0f)
        val layoutParams = RelativeLayout.LayoutParams(size, size)
        // Margins set only the starting place; dragging moves the view through x and y and leaves
        // the margins unchanged.
        layoutParams.topMargin = top
        layoutParams.leftMargin = left
        viewGroup.addView(this, layoutParams)
        this.mViewGroup = viewGroup
    }
}
