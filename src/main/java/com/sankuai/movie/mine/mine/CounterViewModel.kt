/*
 * Keeps a position and a count as observable state, both starting at 0; setters replace values
 * directly, while the count can also be stepped up or down by one.
 */
package com.sankuai.movie.mine.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CounterViewModel : ViewModel() {

    private val mutablePosition = MutableLiveData<Int>(0)
    private val mutableCount = MutableLiveData<Int>(0)

    val position : LiveData<Int> = mutablePosition
    val count : LiveData<Int> = mutableCount

    fun setPosition(value: Int) {
        mutablePosition.value = value
    }

    fun setCount(value: Int) {
        mutableCount.value = value
    }

    fun increaseCount() {
        // A null value counts as 0, so the first increment gives 1.
        val updatedValue = (mutableCount.value ?: 0) + 1
        mutableCount.value = updatedValue
    }

    fun decreaseCount() {
        val updatedValue = (mutableCount.value ?: 0) - 1
        // 确保计数不会小于零
        mutableCount.value = updatedValue.coerceAtLeast(0)
    }


}
