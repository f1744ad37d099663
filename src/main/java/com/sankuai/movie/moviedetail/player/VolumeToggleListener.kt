/*
 * Callback through which trailer overlays report a new muted state.
 */
package com.sankuai.movie.moviedetail.player

interface VolumeToggleListener {

    fun onMuteChanged(muted: Boolean)
}
