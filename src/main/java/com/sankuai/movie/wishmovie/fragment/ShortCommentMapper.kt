/*
 * Turns each short-comment sync event into a null `Void`, so it can be merged with the other
 * change signals.
 */
package com.sankuai.movie.wishmovie.fragment

import com.drarevel.android.data.sync.data.ShortCommentSyncData
import rx.functions.Func1

class ShortCommentMapper : Func1<ShortCommentSyncData, Void?> {
    override fun call(data: ShortCommentSyncData?): Void? {
        return null
    }

    companion object {
        val SHORT_COMMENT_INSTANCE = ShortCommentMapper()
    }

}
