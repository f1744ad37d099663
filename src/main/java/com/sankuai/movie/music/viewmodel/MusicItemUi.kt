/*
 * Maps a TagItem into the fields a music row displays: title, subtitle, type, description and play
 * icon resource.
 */
package com.sankuai.movie.music.viewmodel

import com.meituan.movie.model.datarequest.movie.bean.TagItem
import com.sankuai.movie.R

class MusicItemUi(item: TagItem) {

    val title = item.title

    /**
     * Type 1 items always show "MV", and other types use musicLocation, which may be null or
     * empty.
     */
    private val location = if (item.musicType == 1) {
        "MV"
    } else item.musicLocation

    val subtitle = if (location.isNullOrEmpty()) "" else location

    val musicType = item.musicType

    val description: String = item.desc

    /**
     * For example, a type 1 item with no videoTagVO gets subtitle "MV" but iconRes 0.
     */
    val iconRes = when {
        item.musicType == 2 -> R.drawable.ic_soundtrack_music_play
        item.musicType == 1 && item.videoTagVO != null -> R.drawable.ic_soundtrack_mv_play
        else -> 0
    }
}
