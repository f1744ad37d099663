/*
 * Is a variant of the phone-and-VIP row. It clips to its outline and makes the entire rootLayout
 * the dial target. textThird logs vipCid and opens the same privilege URL. It uses the same event
 * ids as AboutPhoneAndVipView, so both variants report identically.
 */
package com.sankuai.movie.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.android.router.medium.ActivityLauncher
import com.drarevel.utils.MovieIntents
import com.sankuai.movie.databinding.AboutPhoneVipV2KtBinding
import com.sankuai.movie.ktx.utils.sendEvent

class AboutPhoneAndVipViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: AboutPhoneVipV2KtBinding =
        AboutPhoneVipV2KtBinding.inflate(LayoutInflater.from(context), this, true)
    private val clickCid = "b_movie_85yvrsx4_mc"
    private val vipCid = "b_movie_m7iyjzka_mc"

    init {
        // Clipping only takes effect when the view has an outline, for example one from its
        // background.
        clipToOutline = true

        // textThird has its own listener, so taps on it open the VIP URL rather than dialing.
        binding.rootLayout.setOnClickListener {
            sendEvent(clickCid)
            ActivityLauncher.startActivitySafely(context, MovieIntents.dialServiceLine())
        }

        binding.textThird.setOnClickListener {
            sendEvent(vipCid)
            MovieIntents.openUri(context, "https://i.movie.example/asgard/vip/privilege/8?privilegeType=8")
        }
    }
}
