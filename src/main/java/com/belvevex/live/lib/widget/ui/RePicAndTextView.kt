/*
 * Lays out ViewElement children left to right and wraps them onto new rows, storing each position
 * in the element's rect. Each onMeasure pass builds a new Line cursor from the width and padding,
 * measures every ViewElement's view and passes it to layoutElement. TextElement entries go to
 * layoutText. The Line holds the row bounds, the x used in the current row, the height of the
 * current row's tallest element and the y where that row starts.
 */
package com.belvevex.live.lib.widget.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

class RePicAndTextView(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int
) :
    ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Holds entries in flow order; onMeasure skips anything that is neither a ViewElement nor a
     * TextElement.
     */
    private val elements: MutableList<Any> = ArrayList<Any>()
    private lateinit var currentLine: Line
    private var availableWidth = 0

    override fun generateLayoutParams(attrs: LayoutParams?): LayoutParams {
        return LayoutParams(-2, -2)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // When the spec reports a width of 0, the width just measured by super is used instead.
        availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        if (availableWidth == 0) {
            availableWidth = measuredWidth
        }
        // With a width of 300 and padding of 10 on every side, the rect spans x 10 to 280, so each
        // row offers 270 px.
        currentLine = Line(
            Rect(paddingLeft, paddingTop, availableWidth - paddingRight - paddingLeft,
                paddingBottom + paddingTop)
        )
        for (`object` in elements) {
            if (`object` is ViewElement) {
                measureChildWithMargins(
                    `object`.view, widthMeasureSpec, 0, heightMeasureSpec, 0
                )
                layoutElement(`object`)
            } else if (`object` is TextElement) {
                layoutText(`object`)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    /**
     * 计算当前行剩余的宽度
     *
     * @param line 当前行对象
     * @return 当前行剩余的宽度
     */
    private fun remainingWidth(line: Line): Int {
        // For example, a row 270 wide with 200 px already used leaves 70.
        return line.rect.width() - line.lineOffsetX
    }

    private fun layoutElement(element: ViewElement) {
        val view = element.view
        // The view's padding is added to its measured size to get the space it takes in the row.
        val elementWidth = view.measuredWidth + view.paddingLeft + view.paddingRight
        val elementHeight = view.measuredHeight + view.paddingTop + view.paddingBottom
        // 当前行剩余宽度不足时换到新行后重新排布; an element wider than a whole row stays on its
        // own row.
        if (remainingWidth(currentLine) < elementWidth && currentLine.lineOffsetX > 0) {
            // The next row starts below the tallest element of the finished row, for example 40 px
            // lower. Both cursors are then reset before the retry.
            currentLine.offsetY += currentLine.lineOffsetY
            currentLine.lineOffsetX = 0
            currentLine.lineOffsetY = 0
            // Ends after one step, because lineOffsetX is now 0 and the wrap condition no longer
            // holds.
            layoutElement(element)
            return
        }

        val left = currentLine.rect.left + currentLine.lineOffsetX
        val top = currentLine.rect.top + currentLine.offsetY
        val right = currentLine.rect.left + currentLine.lineOffsetX + elementWidth
        val bottom = currentLine.rect.top + currentLine.offsetY + elementHeight
        element.rect = Rect(left, top, right, bottom)
        currentLine.lineOffsetX += elementWidth
        // The row height keeps the tallest element seen so far, so the next wrap clears all of
        // them.
        currentLine.lineOffsetY = max(currentLine.lineOffsetY, elementHeight)
    }

    private fun layoutText(textElement: TextElement) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both the entries and the child views are dropped, so they must be added again if the
        // view is attached once more.
        clearElements()
    }

    private fun clearElements() {
        elements.clear()
        removeAllViews()
    }

    data class Line(
        var rect: Rect,
        var lineOffsetX: Int = 0,
        var lineOffsetY: Int = 0,
        var offsetY: Int = 0
    )

    /**
     * rect stays null until layoutElement sets it during onMeasure.
     */
    data class ViewElement(
        val view: View,
        var rect: Rect?
    )

    data class TextElement(
        val text: CharSequence?,
        val textPaint: Paint?,
        var staticLayout: StaticLayout?,
        var rect: Rect?
    )

}
