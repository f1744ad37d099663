/*
 * Turns a count into a short display string: values below 10,000 stay plain digits, and larger
 * ones are shown in units of 万 (ten thousand). Each DecimalFormat is kept in a ThreadLocal because
 * DecimalFormat is not thread-safe, so every thread formats with its own instance.
 */
package com.sankuai.movie.ktx.utils

import java.text.DecimalFormat

object CountFormatter {

    private val decimalOneFormat = DecimalOneFormatHolder()

    private val integerFormat = IntegerFormatHolder()

    fun formatCount(count: Int): String {
        val countFloat = count.toFloat()
        if (countFloat >= 1e4f) {
            val formatCount = (countFloat / 1e4f).toDouble()
            // For example, 12345 gives 1.2345 and is shown as "1.2万". From 1,000,000 up, the
            // decimals are dropped, so 1234567 gives 123.4567 and is shown as "123万".
            val formatCountStr = if (countFloat >= 1e6f) {
                integerFormat.get()!!.format(formatCount)
            } else {
                decimalOneFormat.get()!!.format(formatCount)
            }
            return "${formatCountStr}万"
        } else {
            return count.toString()
        }
    }

    private class DecimalOneFormatHolder : ThreadLocal<DecimalFormat>() {
        override fun initialValue(): DecimalFormat {
            return createDecimalOneFormat()
        }

        private fun createDecimalOneFormat(): DecimalFormat {
            return DecimalFormat("0.0")
        }
    }

    private class IntegerFormatHolder : ThreadLocal<DecimalFormat>() {
        override fun initialValue(): DecimalFormat {
            return createIntegerFormat()
        }

        private fun createIntegerFormat(): DecimalFormat {
            return DecimalFormat("#")
        }
    }

}
