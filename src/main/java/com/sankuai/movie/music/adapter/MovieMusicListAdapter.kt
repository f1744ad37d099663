package com.sankuai.movie.music.adapter

import com.sankuai.movie.ktx.utils.sendEvent
import com.drarevel.android.router.medium.MediumRouter
import com.drarevel.android.router.medium.ActivityLauncher
import com.drarevel.android.serviceloader.ServiceLoaderFacade
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseBindingAdapter
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import com.drarevel.utils.MovieIntents
import com.meituan.movie.model.datarequest.movie.bean.TagItem
import com.sankuai.movie.R
import com.sankuai.movie.databinding.MovieSoundtrackListItemBinding
import com.sankuai.movie.music.viewmodel.MusicItemUi

class MovieMusicListAdapter : BaseBindingAdapter<TagItem, MovieSoundtrackListItemBinding> {

    lateinit var movieName: String
    var movieId: Long = 0

    constructor() : super() {
        movieName = ""
        setOnDataItemClickListener { _, item, holder ->
            // Type 2 opens the item's link in a web page, type 1 opens its video tag.
            when {
                item.musicType == 2 && !item.url.isNullOrEmpty() -> {
                    val intent = ServiceLoaderFacade.load(holder.itemView.context, MediumRouter::class.java)
                            .web(MediumRouter.MediumWebBundle()
                                    .apply { targetUrl = item.url })
                    ActivityLauncher.startActivitySafely(holder.itemView.context, intent)
                    report("click")
                }
                item.musicType == 1 && (item.videoTagVO != null) -> {
                    val intent = MovieIntents.getSoundTrackPlayer(movieName, movieId, item.videoTagVO.id)
                    MovieIntents.startIntentWithCallback(holder.itemView.context, intent, null)
                    report("click")
                }
            }
        }
    }

    override fun onCreateView(dataViewType: Int): Int {
        return R.layout.movie_soundtrack_list_item
    }

    override fun onBindDataViewHolder(holder: BaseBindingViewHolder<MovieSoundtrackListItemBinding>, binding: MovieSoundtrackListItemBinding, dataPosition: Int, item: TagItem, payloads: MutableList<Any>) {
        binding.viewModel = MusicItemUi(item)
        binding.title = "${dataPosition + 1}"
        report("view")
    }


    private fun report(eventType: String) {
        val valRef = when (eventType) {
            "view" -> ""
            "click" -> ""
            else -> ""
        }
        if (valRef.isNotEmpty())
            Analytics(valRef, eventType, "") {
                it["movie_id"] = movieId
                it["type"] = "QQmusic"
            }
    }
}
