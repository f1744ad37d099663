/*
 * Loads a movie's technical entries for a paging screen. load runs the request on the IO
 * dispatcher through launchWithLoading, using the shared loading state, and posts the items list
 * to technicalsLiveData. Set movieId before calling load, since it is read when the request is
 * made.
 */
package com.sankuai.movie.movierelated.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.movierelated.model.MovieTechnicals
import com.sankuai.movie.movierelated.repo.MovieDetailRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MovieTechnicalVM(application: Application) : BaseViewModel(application), PagingLoader {

    /**
     * Stays 0 until a caller assigns it, and load sends whatever value is here.
     */
    var movieId: Long = 0

    val technicalsLiveData = MutableLiveData<MutableList<MovieTechnicals>?>()

    override fun load(owner: LifecycleOwner, refresh: Boolean) {
        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {
            async {
                // If the repository returns null, nothing is posted and observers keep the
                // previous list. A null items list is posted as null.
                MovieDetailRepo.getInstance().getMovieTechnicals2(movieId)?.also {
                    // postValue is needed because this code runs on an IO thread, not the main
                    // thread.
                    technicalsLiveData.postValue(it.items)
                }
            }
        }
    }
}
