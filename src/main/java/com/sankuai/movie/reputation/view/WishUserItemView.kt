/*
 * Lays out one wish-user row: a centered horizontal strip holding a time label and up to three
 * avatar slots from the inflated binding. The constructor sets orientation, gravity and padding,
 * then inflates the binding into itself. setData fills the label and the avatar slots from a
 * WishUser. WishUserAutoPlay creates a fresh instance for each row and calls setData once on it.
 */
package com.sankuai.movie.reputation.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.drarevel.rest.model.moviedetail.WishUser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.WishUserItemBinding
import kotlin.math.ceil

class WishUserItemView : LinearLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned at the end of the constructor, after the layout properties are set.
     */
    lateinit var binding: WishUserItemBinding

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(context, attrs, defStyleAttr),
                this,
                changeQuickRedirect,
                15426934
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(context, attrs, defStyleAttr),
                this,
                changeQuickRedirect,
                15426934
            )
            return
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        //上下各留3dp间距
        setPadding(
            0,
            ceil(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                Resources.getSystem().displayMetrics
            ).toDouble()).toInt(),
            0,
            ceil(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    Resources.getSystem().displayMetrics
                ).toDouble()
            ).toInt()
        )
        binding = WishUserItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(data: WishUser) {
        if (PatchProxy.isSupport(arrayOf(data), this, changeQuickRedirect, 10280761)) {
            PatchProxy.accessDispatch(arrayOf(data), this, changeQuickRedirect, 10280761)
            return
        }
        // A null or empty markTime gives an empty label, so no earlier text remains.
        binding.titleView.text = if (!data.markTime.isNullOrEmpty()) data.markTime else ""
        // A slot and its overlay are shown only when the list reaches that index, so one avatar
        // shows one slot and entries past the third are not shown. No slot is set to GONE here, so
        // unused slots keep the layout's own visibility.
        if (data.avatars.size > 0) {
            binding.mengcengOne.visibility = View.VISIBLE
            binding.avatarOne.visibility = View.VISIBLE
            binding.avatarOne.setAvatarUrl(data.avatars.get(0))
        }
        if (data.avatars.size > 1) {
            binding.mengcengTwo.visibility = View.VISIBLE
            binding.avatarTwo.visibility = View.VISIBLE
            binding.avatarTwo.setAvatarUrl(data.avatars.get(1))
        }
        if (data.avatars.size > 2) {
            binding.mengcengThree.visibility = View.VISIBLE
            binding.avatarThree.visibility = View.VISIBLE
            binding.avatarThree.setAvatarUrl(data.avatars.get(2))
        }

    }
}
