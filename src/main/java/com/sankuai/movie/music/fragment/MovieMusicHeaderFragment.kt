/*
 * A RelativeLayout that inflates the soundtrack header binding into itself and fills it with one
 * album's cover, name and singer. loadAlbum launches an IO coroutine on the caller's lifecycle
 * scope and fetches the album through a repository built over a cache-preferring service. It then
 * switches to the main thread to write the image and text into the binding, so the constructor
 * must have set the binding first. Each entry point first asks PatchProxy and, when it accepts,
 * hands the call over instead of running its own body.
 */
package com.sankuai.movie.music.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.android.service.net.CacheTime
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.MovieSoundtrackHeaderFragmentLayoutBinding
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.music.repo.MusicRepositoryFactory
import com.sankuai.movie.music.repo.MusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MovieMusicHeaderFragment @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set only in the non-dispatched branch of init; loadAlbum reads it on the main thread after
     * the fetch.
     */
    private lateinit var binding: MovieSoundtrackHeaderFragmentLayoutBinding

    init {
        if (PatchProxy.isSupport(
                arrayOf(context, attrs, defStyleAttr, defStyleRes),
                this, changeQuickRedirect, 8255355
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(context, attrs, defStyleAttr, defStyleRes),
                this, changeQuickRedirect, 8255355
            )
        } else {
            // Passing true attaches the inflated layout to this view, so the header content lives
            // inside this RelativeLayout.
            binding = MovieSoundtrackHeaderFragmentLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun loadAlbum(owner: LifecycleOwner?, id: Long) {
        if (PatchProxy.isSupport(arrayOf(owner, id), this, changeQuickRedirect, 5940652)) {
            PatchProxy.accessDispatch(arrayOf(owner, id), this, changeQuickRedirect, 5940652)
            return
        }
        // A null owner means nothing is launched; the coroutine is cancelled along with the
        // owner's lifecycle.
        owner?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                // Each call builds a new repository over a service created with "prefer_cache" and
                // CacheTime.HOUR_3.
                val repository =  MusicRepositoryFactory.create(MusicService
                    .createService(
                        "prefer_cache",
                        CacheTime.HOUR_3
                    ))
                val result = repository.fetchAlbum(id)
                // A null album leaves the header unchanged.
                result?.let {
                    // Views and binding fields are touched only on the main thread, and only the
                    // fetch runs on IO.
                    withContext(Dispatchers.Main) {
                        if (!it.img.isNullOrEmpty()) {
                            // The cover is requested resized to 140 by 140, with the same gray
                            // drawable shown while loading and on error.
                            imageLoader.loadWithPlaceHoderAndError(binding.musicCover,
                                ImageUrlUtils.getResizedUrl(result.img, 140, 140), R.drawable.bg_default_cat_gray,
                                R.drawable.bg_default_cat_gray
                            )
                        } else {
                            imageLoader
                                .load(binding.musicCover, R.drawable.bg_default_cat_gray)
                        }
                        // A null or empty album name is written as an empty string; singer is
                        // written as returned, null included.
                        binding.albumName = if (result.albumName.isNullOrEmpty()) "" else result.albumName
                        binding.singer = result.singer
                    }
                }
            } catch (e: Exception) {
                // A failure while building the repository, fetching or updating views is only
                // printed, not rethrown.
                e.printStackTrace()
            }
        }
    }

    companion object {

        /**
         * Read by every PatchProxy check in this class; it stays null unless assigned from
         * outside.
         */
        @JvmField
        @Suppress("ObjectPropertyName")
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
