/*
 * Loads a movie's parent guide and flattens it into the mixed list that ParentGuideAdapter
 * renders. load fetches on the IO dispatcher while tracking loading and refresh state. It builds
 * an official section (tips title, entries, divider) and then a user section (user title,
 * entries), each only when its list is non-empty. The result goes out through items, which the
 * fragment collects.
 */
package com.sankuai.movie.movie.related.parentguide

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.drarevel.android.service.net.CacheTime
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.R
import com.sankuai.movie.ktx.utils.createService
import com.sankuai.movie.movie.related.repo.MovieRelatedRepository
import com.sankuai.movie.movie.related.repo.MovieRelatedService
import com.sankuai.movie.movie.related.repo.create
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class ParentGuideVM(application: Application) : BaseViewModel(application), PagingLoader {

    var movieId: Long = 0

    private val repository: MovieRelatedRepository = create(
        createService(
            MovieRelatedService::class.java,
            "prefer_cache",
            CacheTime.MIN_5
        )
    )

    /**
     * Starts empty, so collectors see no rows until the first successful load.
     */
    val items: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())

    private val guideTips: String = ApplicationProvider.getApplication()
        .getString(R.string.movie_related_parentguide_tips)

    private val userTips: String = ApplicationProvider.getApplication()
        .getString(R.string.movie_related_parentguide_user)

    override fun load(owner: LifecycleOwner, refresh: Boolean) {

        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {
            // A null response skips the block, so items keeps whatever it held before.
            return@launchWithLoading repository.getParentGuide(movieId)?.also {
                val data = mutableListOf<Any>()
                // Example: gov with two entries and user with one gives [guideTips, g1, g2, Unit,
                // userTips, u1]; with only user entries the list is [userTips, u1] and has no
                // divider. Null entries are dropped in both sections.
                if (!it.gov.isNullOrEmpty()) {
                    data += guideTips
                    data.addAll(it.gov!!.filterNotNull())
                    // Unit marks a divider row between the two sections
                    data += Unit
                }

                if (!it.user.isNullOrEmpty()) {
                    data += userTips
                    data.addAll(it.user!!.filterNotNull())
                }

                // The whole list is replaced, and setting a MutableStateFlow value from the IO
                // thread is allowed.
                items.value = data
            }
        }
    }

}
