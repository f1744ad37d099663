/*
 * Adapter for a numbered list of soundtrack TagItems. Binding a row fills it from the item, sets
 * its rank, and logs a view event. A click branches on musicType: type 2 with a url opens a web
 * page through the router, type 1 with a video tag opens the movie's video, and any other item
 * does nothing. The movieId and tagName fields are set from outside and read when a click or event
 * fires, so they must be assigned before the list is shown.
 */
package com.sankuai.movie.music.soundtrack

import com.drarevel.android.router.medium.ActivityLauncher
import com.drarevel.android.router.medium.MediumRouter
import com.drarevel.android.serviceloader.ServiceLoaderFacade
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.adapter.ItemClickListener
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.utils.MovieIntents
import com.meituan.movie.model.datarequest.movie.bean.TagItem
import com.sankuai.movie.R
import com.sankuai.movie.databinding.MovieSoundtrackListItemBinding
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.music.viewmodel.MusicItemUi

class SoundtrackListItem :
    DataBindingAdapter<TagItem, MovieSoundtrackListItemBinding>() {
    /**
     * Stays 0 unless the caller assigns it; it is sent with every event and passed to the video
     * screen.
     */
    var movieId = 0L
    var tagName: String = ""

    init {
        setClickListener(
            ItemClickListener { _: Int, t: TagItem, holder: BindingViewHolder<MovieSoundtrackListItemBinding> ->
                // Music type 2 opens the item's url, music type 1 opens its video tag
                if (t.musicType == 2 && !t.url.isNullOrEmpty()) {
                    val params = MediumRouter.WebParams()
                    params.url = t.url
                    val intent =
                        ServiceLoaderFacade.load(holder.itemView.context, MediumRouter::class.java).web(params)
                    ActivityLauncher.startActivitySafely(holder.itemView.context, intent)
                    trackEvent("click")
                } else if (t.musicType == 1 && t.videoTagVO != null) {
                    // The video screen receives tagName and movieId as they are at click time, not
                    // at bind time.
                    val intent = MovieIntents.openMovieVideo(tagName, movieId, t.videoTagVO!!.id)
                    MovieIntents.startIntentWithCallback(holder.itemView.context, intent, null)
                    trackEvent("click")
                }
            })
    }

    override fun bindItem(
        holder: BindingViewHolder<MovieSoundtrackListItemBinding>,
        binding: MovieSoundtrackListItemBinding,
        position: Int,
        item: TagItem?,
        payloads: List<Any>
    ) {
        // A null item throws here, so the list must not contain nulls.
        binding.viewModel = MusicItemUi(item!!)
        // The rank is 1-based, so position 0 shows "1".
        binding.title = (position + 1).toString()
        // Fires on every bind, so a row scrolled back into view logs another view event.
        trackEvent("view")
    }

    /**
     * Returns the same layout whatever type is passed.
     */
    override fun isHeaderViewType(type: Int): Int {
        return R.layout.movie_soundtrack_list_item
    }


    private fun trackEvent(act: String) {
        // Any act other than "view" or "click" maps to an empty id, and the check below then sends
        // nothing.
        val cid = when (act) {
            "view" -> "b_movie_c53a2j5m_mv"
            "click" -> "b_movie_c53a2j5m_mc"
            else -> ""
        }
        if (cid.isNotEmpty()) {
            sendEvent(cid, act, "c_ff5c9xs") { map ->
                map["movie_id"] = movieId
                map["type"] = "QQmusic"
            }
        }
    }
}
