/*
 * Wraps an inflated header layout and forwards album loads to the MovieMusicHeaderFragment found
 * in it under R.id.header. The list fragment adds getHeaderView() to its adapter and calls
 * loadAlbum on the first view setup and on later tag changes.
 */
package com.sankuai.movie.music.header

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.music.fragment.MovieMusicHeaderFragment
import androidx.lifecycle.LifecycleOwner

class MusicHeaderHolder(rootView: View) {

    private lateinit var headerView: View

    private lateinit var header: MovieMusicHeaderFragment

    init {
        if (PatchProxy.isSupport(arrayOf<Any>(rootView), this, changeQuickRedirect, 10114709)) {
            PatchProxy.accessDispatch(arrayOf<Any>(rootView), this, changeQuickRedirect, 10114709)
        } else {
            headerView = rootView
            // The !! makes construction throw if the layout has no view with this id.
            header = rootView.findViewById(R.id.header)!!
        }
    }

    /**
     * Returns the root passed to the constructor, not the inner header view.
     */
    fun getHeaderView() = headerView

    fun loadAlbum(owner: LifecycleOwner?, id: Long) {
        if (PatchProxy.isSupport(arrayOf(owner, id), this, changeQuickRedirect, 4383530)) {
            PatchProxy.accessDispatch(arrayOf(owner, id), this, changeQuickRedirect, 4383530)
            return
        }
        // Owner and id pass through unchanged; a null owner means no load is started.
        header.loadAlbum(owner, id)
    }

    companion object {

        @JvmField
        @Suppress("ObjectPropertyName")
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
