/*
 * Loads a movie's music list and publishes it to the fragment. In load, launchWithLoading runs the
 * work on the IO dispatcher and reports progress through the base class's state and refreshState.
 * The work builds a repository with "prefer_cache" and CacheTime.HOUR_3, then fetches the list by
 * movieId. It then switches to Main to post the TagView to tags and copy the items, movieId and
 * query into pagingState. Set movieId and query before calling load, because load reads them when
 * it runs.
 */
package com.sankuai.movie.music.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drarevel.android.service.net.CacheTime
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.movie.model.datarequest.movie.bean.TagView
import com.sankuai.movie.music.repo.MusicRepositoryFactory
import com.sankuai.movie.music.repo.MusicService
import com.sankuai.movie.music.soundtrack.SoundtrackListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicListFragmentVM(application: Application) : BaseViewModel(application), PagingLoader {
    var query = ""

    var movieId = 0L

    val tags = MutableLiveData<TagView>()

    val pagingState = SoundtrackListItem()

    override fun load(owner: LifecycleOwner, refresh: Boolean) {
        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {
            val repository =
                MusicRepositoryFactory.create(
                    MusicService.createService(
                        "prefer_cache",
                        CacheTime.HOUR_3
                    )
                )
            // A null response ends the block with null, so tags and pagingState keep their
            // previous values.
            val tagView = repository.fetchMusicList(movieId) ?: return@launchWithLoading null
            // LiveData.value must be set on the main thread, and the paging data is updated there
            // along with it.
            withContext(Dispatchers.Main) {
                tags.value = tagView
                pagingState.setData(tagView.items)
                pagingState.movieId = movieId
                pagingState.tagName = query
            }
            tagView
        }
    }
}
