/*
 * Shows one MineWishReservationModel.Model: setData stores the model, then fills the title, a
 * count badge and the auto-changing subtitle view of the inflated binding.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.rest.model.mine.MineWishReservationModel
import com.sankuai.movie.databinding.ViewMineWishReservationItemBinding
import com.sankuai.movie.ktx.utils.accountService

class MineWishReservationItemView : ConstraintLayout {
    private val binding: ViewMineWishReservationItemBinding
    /**
     * Assigned only by setData; reading it before that throws.
     */
    lateinit var itemData: MineWishReservationModel.Model

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewMineWishReservationItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setData(data: MineWishReservationModel.Model) {
        itemData = data
        binding.tvTitle.text = itemData.title
        // The font is loaded from assets on every setData call; any failure leaves the typeface
        // null, which means the default font.
        binding.subtitleText.typeface = try {
            Typeface.createFromAsset(binding.subtitleText.context.assets, "DrareVelHeiTi-H.otf")
        } catch (th: Throwable) {
            null
        }
        // Counts above 999 are capped, e.g. 1234 shows as "999+".
        binding.subtitleText.text = if (itemData.count <= 999) {
            itemData.count.toString()
        } else {
            "999+"
        }
        // Hidden when the user is logged out or the count is negative.
        binding.subtitleText.visibility = if (accountService.isLoggedIn && itemData.count >= 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.autoChangeView.setData(data.subTitle)
    }
}
