/*
 * Reads a movie id and name from the query parameters of the launch URI and passes them in a
 * Bundle to a MusicListFragment, which it places into content_layout. The parsed movieId field is
 * shared with getPageParams, so page parameters report it only after onCreate has run. The base
 * activity gets a plain view binding and an empty view model from this class.
 */
package com.sankuai.movie.music.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ActivityEmptyBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.music.fragment.MusicListFragment

class MovieMusicActivity : BaseActivityKt(){

    var movieId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A missing id gives 0; a non-numeric id such as "abc" makes toLong throw, the catch
            // swallows it, and movieId keeps its 0 default.
            movieId = intent.data?.getQueryParameter("id")?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A missing name becomes an empty string, so the fragment always receives both keys.
        val movieName = intent.data?.getQueryParameter("name") ?: ""
        val fragment = MusicListFragment()
        val bundle = Bundle()
        bundle.putLong("id", movieId)
        bundle.putString("name", movieName)
        fragment.arguments = bundle
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().replace(R.id.content_layout, fragment).commit()
    }

    private val frameBinding by ViewBindingLazy(this, { layoutInflater }, true, ActivityEmptyBinding::class.java)
    override fun getViewBinding(): ViewBinding {
        return frameBinding
    }

    override fun getViewModel(): BaseViewModel {
        return emptyViewModel
    }

    override fun getPageParams(): Map<String, Long> {
        return mapOf(
            "movie_id" to movieId
        )
    }
    /**
     * viewModels is lazy, so declaring this after getViewModel is harmless; the model is created
     * on first access.
     */
    private val emptyViewModel by viewModels<EmptyViewModel>()

    override fun getPageName(): String {
        return "c_ff5c9xs"
    }

    companion object
}
