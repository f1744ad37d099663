/*
 * Groups four MineAssetsItemView children, one per AssetItem subtype, and routes data, click
 * listeners and the coupon red-dot reset to them. Construction inflates the layout and then fills
 * every child with a default item, so each slot shows its no-data prompt until real data arrives.
 * Later setData calls replace one slot at a time, picked by the item's class, and leave the other
 * three as they were.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.ViewMineAssetsBinding

class MineAssetsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set in the else branch of init before setDefaultData runs, since setDefaultData reads it.
     */
    private lateinit var binding: ViewMineAssetsBinding

    init {
        if (PatchProxy.isSupport(arrayOf<Any?>(context, attrs, defStyleAttr), this, changeQuickRedirect, 5789913)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context, attrs, defStyleAttr), this, changeQuickRedirect, 5789913)
        } else {
            binding = ViewMineAssetsBinding.inflate(LayoutInflater.from(context), this, true)
            // Must come after inflate, because it writes through binding.
            setDefaultData()
        }
    }

    fun setData(type: MineAssetsItemView.AssetItem) {
        val changeQuickRedirect = MineAssetsView.changeQuickRedirect
        if (PatchProxy.isSupport(arrayOf<Any?>(type), this, changeQuickRedirect, 955909)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(type), this, changeQuickRedirect, 955909)
            return
        }
        // Slot mapping: itemFirst holds DrarevelCardItem, itemSecond CoinItem, itemThird CouponItem,
        // and itemFourth CinemaCardItem.
        when (type) {
            is MineAssetsItemView.AssetItem.CouponItem -> {
                // Each subtype goes to one fixed child: CouponItem to viewCouponItem,
                // CinemaCardItem to viewDiscountItem, DrarevelCardItem to viewCatItem and CoinItem
                // to viewCoinItem.
                binding.viewCouponItem.setData(type)
                return
            }

            is MineAssetsItemView.AssetItem.CinemaCardItem -> {
                binding.viewDiscountItem.setData(type)
                return
            }

            is MineAssetsItemView.AssetItem.DrarevelCardItem -> {
                binding.viewCatItem.setData(type)
                return
            }

            is MineAssetsItemView.AssetItem.CoinItem -> {
                binding.viewCoinItem.setData(type)
                return
            }
        }
    }

    /**
     * Listeners are matched by position: coupon, discount, cat and coin go to the children of the
     * same names. Passing them out of order wires the wrong slot.
     */
    fun setClickListeners(
        coupon: View.OnClickListener,
        discount: View.OnClickListener,
        cat: View.OnClickListener,
        coin: View.OnClickListener
    ) {
        val changeQuickRedirect = MineAssetsView.changeQuickRedirect
        if (PatchProxy.isSupport(
                arrayOf<Any?>(coupon, discount, cat, coin),
                this,
                changeQuickRedirect,
                7233579
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(coupon, discount, cat, coin),
                this,
                changeQuickRedirect,
                7233579
            )
            return
        }
        binding.viewCouponItem.setOnClickListener(coupon)
        binding.viewDiscountItem.setOnClickListener(discount)
        binding.viewCatItem.setOnClickListener(cat)
        binding.viewCoinItem.setOnClickListener(coin)
    }


    fun setDefaultData() {
        val changeQuickRedirect = MineAssetsView.changeQuickRedirect
        if (PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                5066522
            )
        ) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 5066522)
            return
        }
        // Default constructors give CouponItem, CinemaCardItem and DrarevelCardItem a count of -1
        // and CoinItem display type 0, so all four show a prompt with no number.
        binding.viewCouponItem.setData(MineAssetsItemView.AssetItem.CouponItem())
        binding.viewDiscountItem.setData(MineAssetsItemView.AssetItem.CinemaCardItem())
        binding.viewCatItem.setData(MineAssetsItemView.AssetItem.DrarevelCardItem())
        binding.viewCoinItem.setData(MineAssetsItemView.AssetItem.CoinItem())
    }

    fun hideCouponRedDot() {
        val changeQuickRedirect = MineAssetsView.changeQuickRedirect
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 6310174)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 6310174)
            return
        }
        // Only the coupon child ever shows the red dot, since setData sets it in the CouponItem
        // branch alone.
        binding.viewCouponItem.hideRedDot()
    }
}
