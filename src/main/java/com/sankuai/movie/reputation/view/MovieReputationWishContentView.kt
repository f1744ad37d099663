/*
 * Shows the accumulated wish count next to a pager of users who marked the movie. All three
 * constructors end in the three-argument one, which inflates the binding into this view and loads
 * the count's typeface. setData and setWishNum both read that binding, so they must run only after
 * construction. setData sets the count either as plain formatted text or through the tvWishNum
 * setNumber call, then shows or hides wishUserPager and passes it the share flag; setWishNum only
 * rewrites the count as formatted text.
 */
package com.sankuai.movie.reputation.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.DrarevelMovieReputationWishContentKtBinding
import com.sankuai.movie.reputation.model.WishContentData

/**
 * 包含人数描述与累计数字
 */
class MovieReputationWishContentView : ConstraintLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned in the three-argument constructor; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DrarevelMovieReputationWishContentKtBinding

    constructor(context: Context) : this(context, null, 0) {
        if (PatchProxy.isSupport(arrayOf<Any?>(context), this, changeQuickRedirect, 1761396)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context), this, changeQuickRedirect, 1761396)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        if (PatchProxy.isSupport(arrayOf<Any?>(context, attrs), this, changeQuickRedirect, 2615575)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context, attrs), this, changeQuickRedirect, 2615575)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(context, attrs, defStyleAttr),
                this,
                changeQuickRedirect,
                11854529
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(context, attrs, defStyleAttr),
                this,
                changeQuickRedirect,
                11854529
            )
            return
        }
        binding = DrarevelMovieReputationWishContentKtBinding.inflate(LayoutInflater.from(context), this, true)
        //字体加载失败时置空，使用默认字体
        binding.tvWishNum.typeface = runCatching {
            Typeface.createFromAsset(
                context.assets,
                "DrareVelHeiTi-H.otf"
            )
        }.getOrNull()
    }

    fun setData(content: WishContentData) {
        if (PatchProxy.isSupport(arrayOf<Any?>(content), this, changeQuickRedirect, 2111010)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(content), this, changeQuickRedirect, 2111010)
            return
        }
        //如果是生成分享图片逻辑则不走数字动画
        if (content.hasRefresh || content.isShareMode) {
            // Either flag being true sets the formatted text at once. Only content with both flags
            // false reaches setNumber, which gets the raw digits of wishCount rather than the
            // formatNumber result.
            binding.tvWishNum.text =
                MovieReputationView.formatNumber(content.wishCount.toString())
        } else {
            binding.tvWishNum.setNumber(
                content.wishCount.toString(),
                "",
                1000,
                true
            )
        }
        val wishUserVo = content.wishUserVo
        // The pager is shown only for a non-null, non-empty list. When there are no users, a
        // non-movie type hides it, while a movie type keeps whatever visibility the pager already
        // had.
        if (wishUserVo?.wishUserList != null && wishUserVo.wishUserList.isNotEmpty()) {
            // VISIBLE is set here because showWishUsers itself only ever sets INVISIBLE.
            binding.wishUserPager.visibility = View.VISIBLE
            binding.wishUserPager.showWishUsers(wishUserVo.wishUserList, content.isShareMode)
        } else if (!content.isMovieType) {
            binding.wishUserPager.visibility = View.GONE
        }
    }

    /**
     * 设置累计想看数
     */
    fun setWishNum(wishCount: Int) {
        if (PatchProxy.isSupport(arrayOf(wishCount), this, changeQuickRedirect, 4605252)) {
            PatchProxy.accessDispatch(arrayOf(wishCount), this, changeQuickRedirect, 4605252)
            return
        }
        // Sets the text directly with no number animation, the same path setData takes for
        // refreshed or share-mode content.
        binding.tvWishNum.text =
            MovieReputationView.formatNumber(wishCount.toString())
    }
}
