/*
 * Holds two child items, one filled from the reservation part of the model and one from the wish
 * part. On a click, each child passes its own jumpUrl to the callback it was given.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.rest.model.mine.MineWishReservationModel
import com.sankuai.movie.databinding.MineWishReservationBinding

class MineWishReservationBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: MineWishReservationBinding =
        MineWishReservationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The wish data goes to secondItem and the reservation data to firstItem, and setListeners
     * uses the same pairing.
     */
    fun setData(data: MineWishReservationModel) {
        binding.secondItem.setData(data.wish)
        binding.firstItem.setData(data.reservation)
    }

    fun setListeners(
        wishListener: WishActionCallback,
        reservationListener: WishActionCallback
    ) {
        binding.secondItem.setOnClickListener {
            // itemData is read when the click happens, so the URL comes from the latest setData
            // call.
            wishListener.onAction(binding.secondItem.itemData.jumpUrl)
        }
        binding.firstItem.setOnClickListener {
            reservationListener.onAction(binding.firstItem.itemData.jumpUrl)
        }
    }
}
