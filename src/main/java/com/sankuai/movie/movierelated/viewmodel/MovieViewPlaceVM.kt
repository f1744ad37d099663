/*
 * Loads a movie's shooting places and its shooting city. load posts the places to itemsLiveData
 * and records the first place's image in imgUrl. loadShootingCity fetches the movie detail and
 * posts its shootingCty to cityLiveData. Both run on the IO dispatcher under launchWithLoading and
 * read movieId, which must be set first.
 */
package com.sankuai.movie.movierelated.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.utils.CollectionUtils2
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace
import com.sankuai.movie.movierelated.repo.MovieDetailRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MovieViewPlaceVM(application: Application) : BaseViewModel(application), PagingLoader {

    var movieId: Long = 0

    val itemsLiveData = MutableLiveData<MutableList<MovieViewPlace.ItemsEntity>>()

    /**
     * A plain field, not LiveData, so nothing is notified when it changes. It keeps its old value
     * when a load returns no places.
     */
    var imgUrl: String = ""

    val cityLiveData = MutableLiveData<String>()

    override fun load(owner: LifecycleOwner, refresh: Boolean) {
        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {
            async {
                MovieDetailRepo.getInstance().getMovieViewPlace2(movieId)?.also {
                    // The list is posted even when it is null or empty. The cover image below is
                    // updated only for a nonempty list.
                    itemsLiveData.postValue(it.items)
                    val itemsEntities = it.items
                    // The first place's image serves as the cover image
                    if (itemsEntities != null && !CollectionUtils2.isEmpty(itemsEntities)) {
                        // A null first image resets imgUrl to empty instead of keeping an earlier
                        // image.
                        imgUrl = if (itemsEntities[0].img != null) {
                            itemsEntities[0].img
                        } else {
                            ""
                        }
                    }
                }
            }
        }
    }

    fun loadShootingCity() {
        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {
            async {
                MovieDetailRepo.getInstance().getMovieDetail2(movieId, "")?.also {
                    // Posted from the IO thread. A null shootingCty is passed through unchanged.
                    cityLiveData.postValue(it.shootingCty)
                }
            }
        }
    }
}
