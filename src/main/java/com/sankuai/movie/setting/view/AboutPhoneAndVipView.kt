/*
 * Inflates a phone-and-VIP row into this ConstraintLayout and wires two taps. A tap on the phone
 * area logs clickCid and dials the service line through ActivityLauncher.startActivitySafely. A
 * tap on vipText logs vipCid and opens a fixed privilege URL. The listeners are set in init, so
 * they apply as soon as the view is constructed.
 */
package com.sankuai.movie.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarevel.android.router.medium.ActivityLauncher
import com.drarevel.utils.MovieIntents
import com.sankuai.movie.databinding.AboutPhoneVipKtBinding
import com.sankuai.movie.ktx.utils.sendEvent

class AboutPhoneAndVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this with attachToParent true makes the layout's children direct children of this
     * view.
     */
    private val binding: AboutPhoneVipKtBinding =
        AboutPhoneVipKtBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Event id logged on a phone tap.
     */
    private val clickCid = "b_movie_85yvrsx4_mc"
    /**
     * Event id logged on a VIP text tap.
     */
    private val vipCid = "b_movie_m7iyjzka_mc"

    init {
        binding.clPhone.setOnClickListener {
            sendEvent(clickCid)
            ActivityLauncher.startActivitySafely(context, MovieIntents.dialServiceLine())
        }

        // vipText has its own listener, so a tap on it logs vipCid and opens the privilege URL
        // instead of running the root action.
        binding.vipText.setOnClickListener {
            sendEvent(vipCid)
            MovieIntents.openUri(context, "https://i.movie.example/asgard/vip/privilege/8?privilegeType=8")
        }
    }
}
