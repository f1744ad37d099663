/*
 * Handles taps on a celebrity row. It reports a click event carrying the row's map, then opens the
 * celebrity page for the actor's id and cnm through MovieIntents, using the context it was built
 * with. If PatchProxy reports a patch for onClick, the call is handed to accessDispatch instead.
 */
package com.sankuai.movie.movie.related.company.detail

import com.sankuai.movie.ktx.utils.sendEvent
import android.content.Context
import android.view.View
import com.drarevel.android.common.model.Actor
import com.drarevel.utils.MovieIntents
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActorClickListener(
    val map: Map<String, Any>,
    val actor: Actor,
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
                "8c7edbe3de641e5bb46360d4ac73062e",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8c7edbe3de641e5bb46360d4ac73062e")
            return
        }

        // The adapter builds map with index and celebrity_id, so the click event carries the same
        // fields as that row's view event.
        sendEvent(
            "b_movie_pf4i5r61_mc",
            "click",
            "c_ev09c2t",
            false,
            map
        )
        // The intent is built from the actor's id and cnm, and the context passed at bind time
        // starts it.
        val intent = MovieIntents.openCelebrityMrn(actor.id, actor.cnm)
        MovieIntents.startIntent(context, intent)
    }
}
