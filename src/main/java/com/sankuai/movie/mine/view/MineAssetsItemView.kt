/*
 * Renders one asset entry as a title, a number and a subtitle, chosen by the subtype of the sealed
 * AssetItem passed to setData. Each AssetItem subclass fixes its own title and carries the counts
 * or flags that setData turns into text and visibility. A negative availableCount is the default
 * for three of the four subtypes; it means there is no figure, so the number is blanked and a
 * fixed prompt is shown instead. The view inflates its layout in init and remembers the subtitle's
 * starting margin on the first setData call. hideRedDot lets a caller clear the coupon marker
 * afterwards.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.ViewMineAssetsItemBinding
import java.math.BigDecimal
import kotlin.math.max

class MineAssetsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * A static field shared by every instance. Each method passes it to PatchProxy.isSupport,
         * and when that returns true the call goes to PatchProxy.accessDispatch instead of the
         * body below.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned only in the else branch of init. Every other method reads it, so they all rely on
     * init having taken that branch.
     */
    private lateinit var binding: ViewMineAssetsItemBinding

    /**
     * Null until the first setData call. After that it holds the marginStart the layout gave the
     * subtitle, so a branch that zeroes the margin can be undone on a later call.
     */
    private var subtitleMarginStart: Int? = null

    init {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(context, attrs, defStyleAttr), this, changeQuickRedirect,
                3032727
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(context, attrs, defStyleAttr), this, changeQuickRedirect,
                3032727
            )
        } else {
            binding = ViewMineAssetsItemBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun setData(type: AssetItem) {
        val changeQuickRedirect = MineAssetsItemView.changeQuickRedirect
        if (PatchProxy.isSupport(
                arrayOf<Any?>(type), this, changeQuickRedirect,
                11437593
            )
        ) {
            PatchProxy.accessDispatch(arrayOf<Any?>(type), this, changeQuickRedirect, 11437593)
            return
        }
        binding.tvTitle.text = type.title

        val subtitleView = binding.tvSubtitle
        // These are the subtitle's own params, edited in place. The marginStart from the layout is
        // kept on the first call and put back at the start of every call.
        val subtitleLayoutParams = subtitleView.layoutParams as ConstraintLayout.LayoutParams
        // Example: if the layout margin is 8, the first call caches 8. A call that drops it to 0
        // for a prompt is followed by a call that starts again from 8, not from 0.
        val defaultMarginStart = subtitleMarginStart ?: subtitleLayoutParams.marginStart
        subtitleMarginStart = defaultMarginStart
        subtitleLayoutParams.marginStart = defaultMarginStart
        val numView = binding.num
        // The when covers all four subclasses of the sealed type, so no else is needed, and each
        // branch returns at its end.
        when (type) {
            is AssetItem.CouponItem -> {
                // A negative count is the no-data state. The margin is dropped to 0 while the
                // number text is empty.
                if (type.availableCount < 0) {
                    numView.text = ""
                    subtitleView.text = "购票享优惠"
                    subtitleLayoutParams.marginStart = 0
                } else {
                    numView.text = type.availableCount.toString()
                    subtitleView.text = "张可用"
                    // The red dot follows newCouponFlag only when a count is shown; the negative
                    // branch leaves its visibility as it was.
                    binding.viewRedDot.visibility =
                        if ((!type.newCouponFlag)) View.GONE else View.VISIBLE
                }
                return
            }

            is AssetItem.CinemaCardItem -> {
                // Checked in order: a negative count shows the prompt, and a positive available
                // count wins over expired ones. Example: availableCount 0 with expireCount 3 shows
                // 3 with the expired label, while 0 and 0 shows 0 with the available label.
                if (type.availableCount < 0) {
                    numView.text = ""
                    subtitleView.text = "开卡立省"
                    subtitleLayoutParams.marginStart = 0
                } else if (type.availableCount > 0) {
                    numView.text = type.availableCount.toString()
                    subtitleView.text = "张可用"
                } else if (type.expireCount > 0) {
                    numView.text = type.expireCount.toString()
                    subtitleView.text = "张过期"
                } else {
                    numView.text = "0"
                    subtitleView.text = "张可用"
                }
                return
            }

            is AssetItem.DrarevelCardItem -> {
                // A false openFlag hides the figure even when availableCount is zero or more.
                if (type.availableCount < 0 || !type.openFlag) {
                    numView.text = ""
                    subtitleView.text = "去绑卡"
                    subtitleLayoutParams.marginStart = 0
                } else {
                    // availableCount is in cents, shown in yuan with two decimals
                    val cents: BigDecimal =
                        BigDecimal(type.availableCount.toString())
                    val hundred: BigDecimal = BigDecimal(100)
                    // Example: 1234 becomes 12.34; 500 divides to 5 and setScale pads it to 5.00;
                    // 7 gives 0.07. Dividing an integer by 100 always ends in a finite decimal of
                    // at most two places, so divide without a MathContext does not throw here and
                    // HALF_UP never has to round.
                    val yuan = cents.divide(hundred).setScale(2, BigDecimal.ROUND_HALF_UP)
                    numView.text = yuan.toString()
                    subtitleView.text = "元"
                }
                return
            }

            is AssetItem.CoinItem -> {
                // Only display type 1 shows a number, clamped at zero (so -5 shows 0), with the
                // subtitle hidden. Every other value blanks the number, shows assetNote or the
                // fixed fallback text, and makes the subtitle visible again.
                when (type.assetDisplayType) {
                    1 -> {
                        numView.text = max(type.availableCount, 0).toString()
                        subtitleView.visibility = View.GONE
                    }

                    else -> {
                        numView.text = ""
                        subtitleLayoutParams.marginStart = 0
                        subtitleView.text =
                            if (type.assetNote.isNotNullOrEmpty()) type.assetNote else "购票送喵币"
                        subtitleView.visibility = View.VISIBLE
                    }

                }
                // Tag text and visibility come from tagMessage in both display modes; a null
                // message becomes empty text and the tag is hidden.
                binding.referencedRedTip.text = type.tagMessage ?: ""
                binding.referencedRedTip.visibility =
                    if (!type.tagMessage.isNotNullOrEmpty()) View.GONE else View.VISIBLE
                return
            }
        }
    }

    /**
     * Touches only the dot. A later setData with a CouponItem and a non-negative count sets the
     * dot again from newCouponFlag.
     */
    fun hideRedDot() {
        val changeQuickRedirect = MineAssetsItemView.changeQuickRedirect
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 8635916)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 8635916)
            return
        }
        binding.viewRedDot.visibility = View.GONE
    }

    /**
     * Each subclass passes its own fixed title to this constructor, so callers supply only
     * availableCount and the subtype's extra fields. Every setter is private, so these values are
     * read-only from outside.
     */
    sealed class AssetItem(title: String, availableCount: Int) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        var title: String = ""
            private set
        var availableCount: Int = 0
            private set

        /**
         * Runs before any subclass init, so title and availableCount are already set when a
         * subclass assigns its own fields.
         */
        init {
            val changeQuickRedirect: ChangeQuickRedirect? = AssetItem.changeQuickRedirect
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(title, availableCount), this, changeQuickRedirect,
                    11125640
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf<Any?>(title, availableCount), this, changeQuickRedirect,
                    11125640
                )
            } else {
                this.title = title
                this.availableCount = availableCount
            }
        }

        /**
         * The defaults give the no-data state: count -1 and no new-coupon flag.
         */
        class CouponItem(availableCount: Int = -1, newCouponFlag: Boolean = false) :
            AssetItem(
                "优惠券", availableCount,
            ) {

            var newCouponFlag: Boolean = false
                private set

            companion object {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            init {
                if (PatchProxy.isSupport(
                        arrayOf<Any?>(availableCount, newCouponFlag),
                        this, changeQuickRedirect,
                        10548359
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOf<Any?>(availableCount, newCouponFlag),
                        this, changeQuickRedirect,
                        10548359
                    )
                } else {
                    this.newCouponFlag = newCouponFlag
                }
            }

        }


        /**
         * setData reads expireCount only when availableCount is exactly 0.
         */
        class CinemaCardItem(availableCount: Int = -1, expireCount: Int = -1) :
            AssetItem("影城卡", availableCount) {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            var expireCount: Int = 0
                private set

            init {
                if (PatchProxy.isSupport(
                        arrayOf<Any?>(availableCount, expireCount),
                        this, changeQuickRedirect,
                        209843
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOf<Any?>(availableCount, expireCount),
                        this, changeQuickRedirect,
                        209843
                    )
                } else {
                    this.expireCount = expireCount
                }
            }


        }


        /**
         * setData reads availableCount for this subtype as cents.
         */
        class DrarevelCardItem(availableCount: Int = -1, openFlag: Boolean = false) :
            AssetItem("猫享卡", availableCount) {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            var openFlag: Boolean = false
                private set

            init {
                val changeQuickRedirect: ChangeQuickRedirect? = DrarevelCardItem.changeQuickRedirect
                if (PatchProxy.isSupport(
                        arrayOf<Any?>(availableCount, openFlag),
                        this, changeQuickRedirect,
                        15325457
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOf<Any?>(availableCount, openFlag),
                        this, changeQuickRedirect,
                        15325457
                    )
                } else {
                    this.openFlag = openFlag
                }
            }


        }


        /**
         * Unlike the other subtypes, the default count is 0. The no-number state instead comes
         * from any assetDisplayType other than 1, which the default 0 gives.
         */
        class CoinItem(
            availableCount: Int = 0,
            assetDisplayType: Int = 0,
            assetNote: String? = null,
            tagMessage: String? = null
        ) :
            AssetItem("喵币", availableCount) {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            var assetDisplayType: Int = 0
                private set
            var assetNote: String? = null
                private set
            var tagMessage: String? = null
                private set

            init {
                if (PatchProxy.isSupport(
                        arrayOf<Any?>(
                            availableCount,
                            assetDisplayType,
                            assetNote,
                            tagMessage
                        ),
                        this, changeQuickRedirect,
                        3627911
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOf<Any?>(
                            availableCount,
                            assetDisplayType,
                            assetNote,
                            tagMessage
                        ),
                        this, changeQuickRedirect,
                        3627911
                    )
                } else {
                    this.assetDisplayType = assetDisplayType
                    this.assetNote = assetNote
                    this.tagMessage = tagMessage
                }
            }


        }
    }
}
