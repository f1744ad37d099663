/*
 * Overlay of trailer controls: a seek bar with elapsed and total time, plus a volume button. A
 * ProgressReporter built over the player's proxy sends position, buffer and duration to
 * onProgress, which redraws the times and the seek bar. When the user drags the bar, the player
 * seeks to the new point. The volume button flips the local muted flag, tells the
 * VolumeToggleListener and sets the player speed, and MuteListener callbacks show or hide the
 * whole control content.
 */
package com.sankuai.movie.moviedetail.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.exoplayer2.util.Util
import com.drarevel.android.videoplayer.MuteListener
import com.drarevel.android.videoplayer.PlayerView
import com.drarevel.android.videoplayer.control.ProgressReporter
import com.sankuai.movie.R
import java.util.Formatter
import java.util.Locale

class TrailerControlLayer constructor(
    playerView: PlayerView, context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
    ProgressReporter.ProgressListener, MuteListener {

    private val playerView: PlayerView
    private val rootView: View
    private lateinit var contentView: RelativeLayout
    private lateinit var proxyBridge: ProgressReporter
    private lateinit var timeBar: SeekBar
    private lateinit var durationView: TextView
    private lateinit var positionView: TextView
    private lateinit var volumeButton: ImageView
    private val formatBuilder: StringBuilder
    private val formatter: Formatter
    /**
     * Starts true to match the speed of 0 set in init. Only onClick flips it, after it has used
     * the old value.
     */
    private var muted = true
    private var listener: VolumeToggleListener? = null

    init {
        this.playerView = playerView
        formatBuilder = StringBuilder()
        formatter = Formatter(formatBuilder, Locale.getDefault())
        // Speed 0 here pairs with muted = true, so the first volume tap sets the speed to 1.
        playerView.playerProxy.setSpeed(0f)
        rootView = inflateControls(context)
        addView(rootView)
        // Registering this layer makes each reporter tick arrive in onProgress.
        proxyBridge = ProgressReporter(playerView.playerProxy, playerView.atwTransceiver)
        proxyBridge.addListener(this)
    }

    private fun inflateControls(context: Context): View {
        val root = LayoutInflater.from(context).inflate(
            R.layout.movie_detail_top_trailer_player_ctrl_layer, this, false
        )
        // The !! fails at construction if the layout lacks any of these ids, so later code can use
        // the views without checks.
        durationView = root.findViewById(R.id.ctrl_duration)!!
        positionView = root.findViewById(R.id.ctrl_position)!!
        volumeButton = root.findViewById(R.id.iv_volume)!!
        timeBar = root.findViewById(R.id.ctrl_progress)!!
        contentView = root.findViewById(R.id.rl_content)!!
        timeBar.isEnabled = true
        volumeButton.setOnClickListener(this)
        timeBar.setOnSeekBarChangeListener(this)
        return root
    }

    private fun setContentVisible(visible: Boolean) {
        contentView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showControls() {
        setContentVisible(true)
    }

    private fun hideControls() {
        setContentVisible(false)
    }

    override fun onMuteChanged(hidden: Boolean) {
        if (hidden) {
            hideControls()
        } else {
            showControls()
        }
    }

    override fun onClick(v: View) {
        if (v == volumeButton) {
            // The listener receives the state after the toggle, while the speed and icon below
            // still branch on the old value. That is why muted is flipped last.
            listener?.onMuteChanged(!muted)
            playerView.playerProxy.setSpeed(if (muted) 1.0f else 0f)
            volumeButton.setImageResource(
                if (muted) R.drawable.icon_video_volume_open else R.drawable.icon_video_volume_close
            )
            muted = !muted
        }
    }

    // The seek bar works in whole seconds, the player in milliseconds.
    private fun updateProgress(duration: Long, position: Long, buffer: Long) {
        // getStringForTime resets the shared formatBuilder before each write, so the duration and
        // position strings don't mix.
        durationView.text = Util.getStringForTime(formatBuilder, formatter, duration)
        positionView.text = Util.getStringForTime(formatBuilder, formatter, position)
        // Integer division drops the fraction: position 12_345 ms and duration 95_900 ms give
        // progress 12 out of max 95.
        timeBar.progress = (position / 1000).toInt()
        timeBar.secondaryProgress = (buffer / 1000).toInt()
        timeBar.max = (duration / 1000).toInt()
    }

    override fun onProgress(currentPosition: Long, bufferedPosition: Long, duration: Long) {
        updateProgress(duration, currentPosition, bufferedPosition)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // The fromUser check stops the programmatic updates from updateProgress from seeking.
            // A drag to 42 seeks to 42_000 ms.
            playerView.playerProxy.seekTo(seekBar!!.progress * 1000L)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Touching the bar shows the controls even if a mute callback had hidden them.
        showControls()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    fun setListener(listener: VolumeToggleListener) {
        this.listener = listener
    }
}
