/*
 * Paints a vertical gradient over the whole view, running top to bottom through four colours
 * spread evenly. The Paint is made once in init and reused. The shader is built lazily on first
 * use and then kept. onDraw sets the shader on the paint before drawing one rectangle the size of
 * the view.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MineHeaderBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var paint: Paint
    /**
     * Keeps the gradient between draws; its block reads height only when first evaluated.
     */
    private lateinit var backGradientLazy: Lazy<LinearGradient>

    private val backGradient: LinearGradient
        get() {
            val changeQuickRedirect = MineHeaderBgView.changeQuickRedirect
            return if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 9015432)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 9015432) as LinearGradient
            } else {
                backGradientLazy.value
            }
        }

    init {
        if (PatchProxy.isSupport(arrayOf<Any?>(context, attrs, defStyleAttr), this, changeQuickRedirect, 10960176)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context, attrs, defStyleAttr), this, changeQuickRedirect, 10960176)
        } else {
            this.paint = Paint()
            // height is read only once, on first access, which happens in onDraw after layout. If
            // the view later changes height, the gradient keeps its first length, and CLAMP
            // extends the last colour past its end.
            this.backGradientLazy = lazy {
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    height.toFloat(),
                    intArrayOf(
                        0xFFFCD9D8.toInt(),
                        0xFFFBE1E2.toInt(),
                        0xFFF9EBEF.toInt(),
                        0xFFF5F5F5.toInt()
                    ), // 颜色数组
                    null, // 位置数组（null表示均匀分布）
                    Shader.TileMode.CLAMP

                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val changeQuickRedirect = MineHeaderBgView.changeQuickRedirect
        if (PatchProxy.isSupport(arrayOf<Any?>(canvas), this, changeQuickRedirect, 3963282)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(canvas), this, changeQuickRedirect, 3963282)
            return
        }
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        // After the first draw this costs little, because backGradient returns the same cached
        // object each time.
        paint.shader = backGradient
        canvas.drawRect(0f, 0f, width, height, paint)
    }
}
