/*
 * Overlay that shows a pause icon and handles taps on its container. MuteListener callbacks toggle
 * the icon. A tap reports the player's prepared state to the VolumeToggleListener set through
 * setClickCallback, then changes looping.
 */
package com.sankuai.movie.moviedetail.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.drarevel.android.videoplayer.MuteListener
import com.drarevel.android.videoplayer.PlayerView
import com.sankuai.movie.R

class TrailerPauseLayer constructor(
    playerView: PlayerView, context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnClickListener, MuteListener {

    private val playerView: PlayerView
    private val rootView: View
    private lateinit var innerContainer: RelativeLayout
    private lateinit var pauseView: ImageView

    /**
     * Null until setClickCallback runs; taps before then still change looping.
     */
    private var listener: VolumeToggleListener? = null

    init {
        this.playerView = playerView
        rootView = inflateControls(context)
        addView(rootView)
    }

    private fun inflateControls(context: Context): View {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.movie_detail_top_trailer_player_pause_layer, this, false)
        innerContainer = root.findViewById(R.id.rl_container)!!
        pauseView = root.findViewById(R.id.view_pause)!!
        innerContainer.setOnClickListener(this)
        return root
    }

    fun setClickCallback(listener: VolumeToggleListener) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        if (v == innerContainer) {
            // The listener gets isPrepared as its muted argument. Looping is then set to the
            // opposite, with isPrepared read again after the listener returns.
            listener?.onMuteChanged(playerView.playerProxy.isPrepared)
            playerView.playerProxy.setLooping(!playerView.playerProxy.isPrepared)
        }
    }

    override fun onMuteChanged(hidden: Boolean) {
        // When hidden is false the pause icon shows; when true it is removed from layout with
        // GONE.
        pauseView.visibility = if (!hidden) View.VISIBLE else View.GONE
    }
}
