/*
 * Handles taps on a movie row. It reports a click event with the map built at bind time, which
 * holds the company id, movieId and index, then opens the movie page. PatchProxy may hand the call
 * to a patch first, in which case nothing else here runs.
 */
package com.sankuai.movie.movie.related.company.detail

import com.sankuai.movie.ktx.utils.sendEvent
import android.content.Context
import android.view.View
import com.drarevel.android.common.model.Movie
import com.drarevel.utils.MovieIntents
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MovieClickListener(
    val map: Map<String, Any>,
    val movie: Movie,
    val context: Context
) : View.OnClickListener {

    companion object {
        // Set by Robust when a hotfix patch is loaded; patched methods are dispatched to it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        val os = arrayOf<Any?>(v)
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "8c9634949d7ff40968a9e1a2814b1488",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8c9634949d7ff40968a9e1a2814b1488")
            return
        }
        // The map is the same one the adapter sent with the view event, so the view and click
        // events share their fields.
        sendEvent(
            "b_movie_vygb6y3k_mc",
            "click",
            "c_ev09c2t",
            false,
            map
        )
        // The movie page intent takes the id, nm and enm fields, and the context given at bind
        // time starts it.
        val intent = MovieIntents.openMovie(movie.id, movie.nm, movie.enm)
        MovieIntents.startIntent(context, intent)
    }
}
