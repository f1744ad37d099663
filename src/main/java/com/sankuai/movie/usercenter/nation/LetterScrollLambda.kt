package com.sankuai.movie.usercenter.nation

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager

class LetterScrollLambda(
    private val layout: LinearLayout,
    private val density: Float,
    private val letters: List<String>,
    private val positions: Map<String, Int>,
    private val manager: LinearLayoutManager,
) : (Float) -> Unit {
    override fun invoke(rawY: Float) {
        scrollToLetter(rawY)
    }

    /** 根据屏幕 y 坐标算出落在字母栏的哪个字母，并把列表滚到该字母所在位置。 */
    private fun scrollToLetter(rawY: Float) {
        val pos = IntArray(2)
        layout.getLocationOnScreen(pos)
        val index = (
            ((rawY - pos[1]) / (density * 17f)).toInt()
        ).coerceIn(0, letters.size - 1)
        val charAt = letters[index]
        val dataPosition = positions[charAt]
        if (dataPosition != null) {
            manager.scrollToPositionWithOffset(dataPosition, 0)
        }
    }
}
