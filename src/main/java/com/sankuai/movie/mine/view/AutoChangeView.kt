/*
 * Shows a list of strings one at a time, sliding each new one up into view. Two child item views,
 * each as tall as this view's own layout_height, are stacked vertically. A ValueAnimator moves
 * both children up by one item height while fading one out and the other in. At the end it moves
 * the top child to the bottom, binds the next string to it and schedules the next slide three
 * seconds later through a main-looper handler. Hiding the window or detaching cancels the animator
 * and every pending post, and showing the window again resumes the loop.
 */
package com.sankuai.movie.mine.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.movie.R
import kotlin.math.abs

/**
 *  原理是创建 2个 textview 进行 滚动
 *  无 动画跳转 的 滚动
 */
class AutoChangeView : LinearLayout {

    /**
     * Strings being cycled; every index into this list is taken modulo its size.
     */
    private val texts: MutableList<String> = mutableListOf()
    private var currentIndex = 0 // 当前的数据index, 也就是下一个显示的数据对应的index
    /**
     * Both the height given to each child and the distance of one slide step.
     */
    private var itemHeight: Int = 0
    private var animator: ValueAnimator? = null

    private val handler: Handler = Handler(Looper.getMainLooper())

    constructor(context: Context): this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {

        orientation = VERTICAL

        // The single-argument constructor passes null here, so it always throws.
        val attributes = attributeSet ?: throw IllegalArgumentException("Height must be set in layout for auto scrolling to work")
        // 获取 itemHeight
        val ta = context.obtainStyledAttributes(attributes, intArrayOf(android.R.attr.layout_height), 0, 0)

        // 有可能是 match_parent 有可能是 wrap_content ,也可能是 固定值
        itemHeight = ta.getLayoutDimension(0, LayoutParams.WRAP_CONTENT) //  负数代表 match_parent 或 wrap_content, 正数 就是 具体 值
        ta.recycle()
        // 初始化
        initViews()
    }


    private fun initViews() {
        // Ensures exactly two children, the pair the slide rotates.
        removeAllViews()
        repeat(2){
            val view = LayoutInflater.from(context)
                .inflate(R.layout.movie_auto_change_string_item, this, false)
            val layoutParams = view.layoutParams
            layoutParams.height = itemHeight // 自动change view 的 height 就是每一个 item 的height
            view.layoutParams = layoutParams
            addView(view)
        }
    }

    /**
     * 提供数据源
     */
    fun setData(list: List<String>?) {
        // Null or empty input only hides the view; the previous texts and any running loop are
        // kept.
        if(list.isNullOrEmpty()) {
            visibility = View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        texts.clear()
        texts.addAll(list)
        this.startScroll(true)
    }

    private fun startScroll(shouldInvalidate: Boolean) {
        if(this.texts.isEmpty()){
            return
        }
        // Cancels any earlier animator and pending start first, so repeated setData calls do not
        // stack loops.
        this.resetItems() // reset 所有的item， 设置为原始状态
        currentIndex = 0
        if (this.texts.size == 1) { //只有一条的话， 直接设置第一条数据即可
            bindItem(this.getChildAt(0), 0)
        } else {
            // With three texts, child 0 shows text 0 and child 1 shows text 1; currentIndex stays
            // at 1, the text on the lower child.
            bindItem(this.getChildAt(0), this.currentIndex % this.texts.size)
            this.currentIndex++
            bindItem(this.getChildAt(1), this.currentIndex % this.texts.size)
            this.startAnimation()
        }
    }

    // 绑定数据
    private fun bindItem(view: View, index: Int) {
        val title = texts.get(index)
        // Throws if the inflated item has no info_tv.
        view.findViewById<TextView>(R.id.info_tv)!!.text = title
    }

    private fun resetItems() {
        this.cancelAnimation()
        repeat(this.childCount){
            this.getChildAt(it).translationY = 0f // translationY 会改变 位置 ， y
            this.getChildAt(it).alpha = 1f
        }
    }

    // 每 3 秒向上滚动一个 item 高度，结束后把第一个 view 移到末尾
    private fun startAnimation() {
        // With zero height there is no distance to slide, and the alpha below divides by
        // itemHeight, so no loop is set up.
        if(itemHeight == 0)  return
        // With itemHeight 40, halfway through the value is -20, so each child is shifted up 20 and
        // both have alpha 0.5.
        animator = ValueAnimator.ofInt(0, -itemHeight).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                repeat(this@AutoChangeView.childCount){
                    this@AutoChangeView.getChildAt(it).translationY = value.toFloat()
                }
                this@AutoChangeView.getChildAt(0).alpha = 1 - abs(value).toFloat()/itemHeight
                this@AutoChangeView.getChildAt(1).alpha = abs(value).toFloat()/itemHeight
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // With three texts and currentIndex 1, it becomes 2, and the view moved to the
                    // bottom is bound to text 2.
                    currentIndex++
                    // 动画结束时，需要  删除第一条item,并在末尾添加一条， 并绑定数据
                    val view = this@AutoChangeView.getChildAt(0)
                    // The lower child becomes the top one, so once translations reset to 0 the
                    // visible text does not jump.
                    this@AutoChangeView.removeViewAt(0)
                    this@AutoChangeView.addView(view)
                    bindItem(view, currentIndex % texts.size)
                    // 重置 开始位置
                    repeat(this@AutoChangeView.childCount){
                        this@AutoChangeView.getChildAt(it).translationY = 0f
                    }
                    //循环 处理
                    handler.postDelayed(object : Runnable{
                        override fun run() {
                            // Restarting the same animator reuses its listeners, so the loop
                            // continues until cancelAnimation sets it to null.
                            this@AutoChangeView.animator?.start()
                        }
                    },3000)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
        }
        handler.postDelayed(object : Runnable{
            override fun run() {
                this@AutoChangeView.animator?.start()
            }
        },3000)
    }

    private fun stopScroll() {
        cancelAnimation()
    }

    private fun cancelAnimation() {
        if (this.animator?.isRunning == true) {
            // end() fires onAnimationEnd at once, which posts another start; the
            // removeCallbacksAndMessages below drops that post.
            this.animator?.end()
        }
        // A null animator is how onWindowVisibilityChanged tells that no loop is active.
        this.animator = null
        handler.removeCallbacksAndMessages(null)
    }

    public override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // On becoming visible again, scrolling resumes from the current children without rebinding
        // them.
        if (visibility != View.VISIBLE) {
            stopScroll()
        } else if (texts.size > 1 && this.animator == null) {
            // Start scroll when view is visible again
            startAnimation()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScroll()
    }
}
