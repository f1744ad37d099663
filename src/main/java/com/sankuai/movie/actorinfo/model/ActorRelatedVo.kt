/*
 * Response model for the flat actor-feature lists, pairing a type code with its ActorRelatedItem
 * entries; the companion constants name the type codes.
 */
package com.sankuai.movie.actorinfo.model

import com.meituan.robust.ChangeQuickRedirect

class ActorRelatedVo {
    @JvmField
    var type = 0
    @JvmField
    var items: List<ActorRelatedItem>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val TYPE_TRIVIA = 0
        const val TYPE_QUOTES = 1
        const val TYPE_EVALUATION = 2
    }
}
